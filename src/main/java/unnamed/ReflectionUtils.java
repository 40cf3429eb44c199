/*
 * Calls public methods by name through reflection. invokeVirtual looks the method up on the
 * object's runtime class, while invokeStatic loads a class by name and calls with a null receiver;
 * both pass through invokeWithClass. getMethod finds only public methods, inherited ones included,
 * and exceptions thrown by the target method arrive wrapped in InvocationTargetException.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
    public static Object invokeVirtual(Object obj, String methodName, Class[] types, Object ... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> ptr = obj.getClass();
        return invokeWithClass(ptr, methodName, obj, types, args);
    }

    public static Object invokeWithClass(Class<?> ptr, String methodName, Object obj, Class[] types, Object ... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = ptr.getMethod(methodName, types);
        return method.invoke(obj, args);
    }

    public static Object invokeStatic(String clz, String methodName, Class[] types, Object ... args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> ptr = Class.forName(clz);
        return invokeWithClass(ptr, methodName, null, types, args);
    }
}
