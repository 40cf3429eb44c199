/*
 * Builds Typefaces from raw font data by reaching the hidden android.graphics.FontFamily class and
 * Typeface.createFromFamiliesWithDefault through reflection. The static block resolves these once.
 * If any lookup fails, all four handles are set to null together, so isSupported returning true
 * means every handle is present. Both factory methods create an empty family and add each font
 * buffer with its TTC index, weight and italic flag. They then wrap the family in a one-element
 * array to build the Typeface. Any failed load or add returns null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

public class FontFamilyReflector extends FontProvider {

    public static final Class<?> familyClass;
    public static final Constructor<?> familyConstructor;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class<?> clazz = null;
        Constructor<?> constructor = null;
        Method addFontWeightStyle = null;
        Method createFromFamiliesWithDefault = null;
        try {
            clazz = Class.forName("android.graphics.FontFamily");
            constructor = clazz.getConstructor();
            addFontWeightStyle = clazz.getMethod("addFontWeightStyle",
                new Class[]{ByteBuffer.class, int.class, List.class, int.class, boolean.class});
            // The parameter type is FontFamily[], taken from the class of a one-element array
            // because the element class is only known at runtime.
            createFromFamiliesWithDefault =
                Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(clazz, 1).getClass());
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.getClass().getName();
            clazz = null;
            constructor = null;
            addFontWeightStyle = null;
            createFromFamiliesWithDefault = null;
        }
        familyClass = clazz;
        familyConstructor = constructor;
        addFontWeightStyleMethod =
            addFontWeightStyle;
        createFromFamiliesMethod =
            createFromFamiliesWithDefault;
    }

    public static boolean addFontToFamily(
        Object obj, ByteBuffer bb, int ttcIndex, int weight, boolean style) {
        try {
            // The null List argument sits between ttcIndex and weight to match the looked-up
            // signature. Reflective access failures and exceptions thrown inside the call both
            // yield false.
            return (Boolean) addFontWeightStyleMethod.invoke(obj, bb, ttcIndex, null, weight, style);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    public static Typeface createTypeface(Object family) {
        try {
            Object familyArray = Array.newInstance(familyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Callers must check this before using the other helpers. With null handles those helpers
     * throw NullPointerException, which their catch clauses do not cover.
     */
    public static boolean isSupported() {
        return addFontWeightStyleMethod != null;
    }

    public static Object newFontFamily() {
        try {
            return familyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontInfo(Context context,
                                       FontRequest.FontFamilySpec request, Resources r, int weight) {
        Object family = newFontFamily();
        if (family == null) {
            return null;
        }
        // One unreadable or rejected file aborts the whole family instead of building a partial
        // one.
        for (FontRequest.FontFileSpec spec : request.getFileSpecs()) {
            ByteBuffer buffer = FontLoader.loadFromResources(context, r, spec.getResourceId());
            if (buffer == null) { // not loaded
                return null;
            }
            if (!addFontToFamily(family, buffer, spec.getTtcIndex(), spec.getWeight(),
                spec.isItalic())) {
                return null;
            }
        }
        final Typeface typeface = createTypeface(family);
        return typeface;
    }

    @Override
    public Typeface createFromFontFiles(Context context,
                                        CancellationSignal cancellationSignal,
                                        FontProviderResult.FontFile[] fontFiles, int weight) {
        Object family = newFontFamily();
        if (family == null) {
            return null;
        }
        // Caches buffers by URI, so several faces sharing one file, such as different indexes of a
        // TTC collection, read it only once.
        UriBufferMap loadedBuffers = new UriBufferMap<>();
        for (FontProviderResult.FontFile file : fontFiles) {
            Uri uri = file.getUri();
            ByteBuffer buffer = (ByteBuffer) loadedBuffers.get(uri);
            if (buffer == null) {
                buffer = FontLoader.loadFromUri(context, cancellationSignal, uri);
                loadedBuffers.put(uri, buffer);
            }
            if (buffer == null) { // not loaded
                return null;
            }
            if (!addFontToFamily(family, buffer, file.getTtcIndex(), file.getWeight(),
                file.isItalic())) {
                return null;
            }
        }
        final Typeface typeface = createTypeface(family);
        if (typeface == null) {
            return null;
        }
        // Unlike the resource path, this path passes the result through Typeface.create with the
        // requested weight.
        return Typeface.create(typeface, weight);
    }

}
