/*
 * A read-only Map singleton that is always empty. Every lookup misses and the size is zero. Its
 * views are the shared empty set and empty list, and any mutation throws
 * UnsupportedOperationException. readResolve swaps a deserialized copy for INSTANCE, so identity
 * checks still hold.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyMap implements Map, Serializable {
    private static final long serialVersionUID = 8246714829545688274L;
    public static final EmptyMap INSTANCE = new EmptyMap();

    /**
     * Java deserialization calls this method, and returning INSTANCE means a round trip through a
     * stream gives back the same singleton.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public boolean containsKey(Object obj) {
        return false;
    }

    /**
     * Only containsValue calls this, and only for a Void instance, which cannot exist. So
     * containsValue answers false for every argument, null included.
     */
    public boolean containsVoidValue(Void value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof Void) {
            return containsVoidValue((Void) obj);
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        return getEntries();
    }

    /**
     * Follows the Map contract, which compares contents and not class, so
     * EmptyMap.INSTANCE.equals(new HashMap()) is true.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Map) && ((Map) obj).isEmpty();
    }

    public Set<Entry> getEntries() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Object get(Object obj) {
        return getVoidValue(obj);
    }

    public int getSize() {
        return 0;
    }

    public Void getVoidValue(Object obj) {
        return null;
    }

    @Override
    public final Set keySet() {
        return getKeys();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection values() {
        return getValues();
    }

    /**
     * A map's hash is the sum of its entry hashes, so an empty map hashes to 0, which keeps it
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Set<Object> getKeys() {
        return EmptySet.INSTANCE;
    }

    public Collection getValues() {
        return EmptyList.INSTANCE;
    }

    @Override
    public String toString() {
        return "{}";
    }
}
