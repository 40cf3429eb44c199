/*
 * Holds a string-keyed map of simple values and turns it into bytes and back. Builder admits only
 * boxed primitives, Strings and arrays of them, and boxes primitive arrays. build serializes the
 * result once to enforce a 10240-byte limit and throws if the bytes run over. The byte form is an
 * int count, then each key as UTF followed by its value written with writeObject. deserialize
 * reads that same layout back. Equality and hashing depend only on the map contents.
 */
package unnamed;

import androidx.work.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataBundle {
    /**
     * The log tag is built with WorkManager's Logger prefix helper.
     */
    public static final String DATA_KEY = Logger.tagWithPrefix("Data");

    /**
     * Built through Builder, so it too passes the size check in build.
     */
    public static final DataBundle EMPTY = new Builder().build();

    /**
     * Public and mutable. The no-argument constructor leaves it null, so methods that read it need
     * it set first.
     */
    public Map<String, Object> values;

    public DataBundle() {
    }

    public DataBundle(DataBundle data) {
        // Copies the map but not its values, so arrays are shared with the source bundle.
        values = new HashMap<>(data.values);
    }

    public DataBundle(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    /**
     * Gives a read-only view that still shows later changes made through the public field.
     */
    public Map<String, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DataBundle dataBundle = (DataBundle) o;

        return values.equals(dataBundle.values);
    }

    @Override
    public int hashCode() {
        int result = 31;
        // Depends only on values, so it agrees with equals. For example, an empty map hashes to 0
        // and gives 0.
        return result * values.hashCode();
    }


    @SuppressWarnings("UnusedDeclaration")
    public String getString(String key) {
        // Returns null both for a missing key and for a value that is not a String.
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * The number of values contained in this DataBundle.
     */
    public int size() {
        return values.size();
    }

    public static final class Builder {
        public Map<String, Object> values = new HashMap<>();

        public Builder() {
        }

        /**
         * Checks the exact runtime class, so types such as Short or Character throw
         * IllegalArgumentException. Primitive arrays are stored in boxed form: int[]{1, 2} becomes
         * Integer[]{1, 2}. A null value is kept as a null entry.
         */
        public Builder put(String key, Object value) {
            if (value == null) {
                values.put(key, null);
            } else {
                Class valueClass = value.getClass();
                if (valueClass == Boolean.class || valueClass == Byte.class || valueClass == Integer.class
                        || valueClass == Long.class || valueClass == Float.class || valueClass == Double.class
                        || valueClass == String.class || valueClass == Boolean[].class || valueClass == Byte[].class
                        || valueClass == Integer[].class || valueClass == Long[].class || valueClass == Float[].class
                        || valueClass == Double[].class || valueClass == String[].class) {
                    values.put(key, value);
                } else if (valueClass == boolean[].class) {
                    values.put(key, boxBooleans((boolean[]) value));
                } else if (valueClass == byte[].class) {
                    values.put(key, boxBytes((byte[]) value));
                } else if (valueClass == int[].class) {
                    values.put(key, boxInts((int[]) value));
                } else if (valueClass == long[].class) {
                    values.put(key, boxLongs((long[]) value));
                } else if (valueClass == float[].class) {
                    values.put(key, boxFloats((float[]) value));
                } else if (valueClass == double[].class) {
                    values.put(key, boxDoubles((double[]) value));
                } else {
                    throw new IllegalArgumentException(String.format("Key %s has invalid type %s", key, valueClass));
                }
            }

            return this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder putAll(Map<String, Object> values) {
            // Each entry goes through put, so a rejected type throws partway with earlier entries
            // already added.
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }

            return this;
        }

        public Builder putAll(DataBundle data) {
            return putAll(data.values);
        }

        public Builder putString(String key, String value) {
            // Skips the type check, but a String or null is accepted by put anyway.
            values.put(key, value);
            return this;
        }

        public DataBundle build() {
            // The constructor copies the builder's map, so later puts on the builder do not change
            // this bundle.
            DataBundle result = new DataBundle(values);
            // The bytes are thrown away. The call only makes build throw IllegalStateException
            // when the serialized form is over 10240 bytes.
            serialize(result);
            return result;
        }
    }

    /**
     * Each element is autoboxed. An empty input gives an empty result.
     */
    public static Boolean[] boxBooleans(boolean[] values) {
        Boolean[] result = new Boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static Byte[] boxBytes(byte[] values) {
        Byte[] result = new Byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static Integer[] boxInts(int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static Long[] boxLongs(long[] values) {
        Long[] result = new Long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static Float[] boxFloats(float[] values) {
        Float[] result = new Float[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static Double[] boxDoubles(double[] values) {
        Double[] result = new Double[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static DataBundle deserialize(byte[] data) {
        // Rejects input over 10240 bytes before parsing, the same limit serialize enforces.
        if (data.length > 10 * 1024) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }

        Map<String, Object> map = new HashMap<String, Object>();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            // A count of zero or less gives an empty bundle.
            int size = ois.readInt();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String key = ois.readUTF();
                    Object value = ois.readObject();
                    map.put(key, value);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // On a read error the entries read so far are kept, so a partial bundle is returned
            // rather than an exception.
            Logger.get().error(DATA_KEY, "Error in DataBundle deserialization", e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException ignored) {
            }
            try {
                bais.close();
            } catch (IOException ignored) {
            }
        }
        return new DataBundle(map);
    }

    /**
     * Values that Builder.put admits are all Serializable. A map passed straight to the
     * constructor may hold values that are not, and writeObject then throws
     * NotSerializableException, an IOException caught below.
     */
    public static byte[] serialize(DataBundle data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeInt(data.size());
            for (Map.Entry<String, Object> entry : data.values.entrySet()) {
                oos.writeUTF(entry.getKey());
                oos.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            // on a write failure the partial output is returned without the size check
            return baos.toByteArray();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ignored) {
            }
            try {
                baos.close();
            } catch (IOException ignored) {
            }
        }

        // Checked after the finally block, because closing the object stream flushes its buffered
        // data into baos, so the size counts every byte written.
        if (baos.size() > 10 * 1024) {
            throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
        }

        return baos.toByteArray();
    }
}
