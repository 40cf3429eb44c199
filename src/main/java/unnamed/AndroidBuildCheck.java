/*
 * Sets isAndroid once, at class load, according to whether the class android.os.Build can be
 * loaded.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * 安卓构建检查工具
 * 用于检测当前环境是否为安卓环境
 */
public final class AndroidBuildCheck {

    /**
     * 是否为安卓环境的标志
     */
    public static final boolean isAndroid;

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Class.forName("android.os.Build");
            ResultImpl.constructor(result);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(th);
            ResultImpl.constructor(result);
        }
        // Any Throwable from the lookup becomes a failure wrapper, so isAndroid is false off
        // Android rather than making class loading fail.
        isAndroid = ResultImpl.isSuccess(result);
    }

    /**
     * 检查当前环境是否为安卓
     * 
     * @return 如果是安卓环境返回true，否则false
     */
    public static final boolean isAndroid() {
        return isAndroid;
    }
}
