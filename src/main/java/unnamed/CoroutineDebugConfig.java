/*
 * Reads the coroutine debug system properties once, at class load, and exposes them as constant
 * flags along with a shared sequence counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * 协程调试配置
 * 管理协程相关的调试标志和配置项
 */
public final class CoroutineDebugConfig {

    /**
     * 断言是否启用
     */
    public static final boolean assertionsEnabled;

    /**
     * 序列号生成器，用于协程追踪
     */
    public static final AtomicLong lastSequenceNumber = new AtomicLong(0L);

    /**
     * 是否启用堆栈追踪恢复
     */
    public static final boolean stackTraceRecovery;

    /**
     * 是否启用调试模式
     */
    public static final boolean debugEnabled;

    static {
        // Assertions are fixed to false here and are not read from any property.
        assertionsEnabled = false;

        boolean z = false;
        String str = SystemPropsKt.systemProp("kotlinx.coroutines.debug");
        if (str != null) {
            // An unset property leaves debug off. "" and "on" enable it, while "auto" and "off"
            // disable it; any other value throws, which fails this class's static initialization
            // with an ExceptionInInitializerError.
            switch (str) {
                case "":
                case "on":
                    z = true;
                    break;
                case "auto":
                case "off":
                    z = false;
                    break;
                default:
                    throw new IllegalStateException(("System property 'kotlinx.coroutines.debug' has unrecognized value '" + str + '\'').toString());
            }
        }
        debugEnabled = z;
        // Stack trace recovery needs debug to be on; its own property then defaults to true when
        // unset.
        stackTraceRecovery = z && SystemPropsKt.systemProp("kotlinx.coroutines.stacktrace.recovery", true);
    }

    /**
     * 获取断言是否启用
     * 
     * @return 如果断言启用返回true，否则false
     */
    public static final boolean getAssertionsEnabled() {
        return assertionsEnabled;
    }

    /**
     * 获取最后的序列号生成器
     * 
     * @return AtomicLong实例，用于生成协程序列号
     */
    public static final AtomicLong getLastSequenceNumber() {
        return lastSequenceNumber;
    }

    /**
     * 获取调试模式是否启用
     * 
     * @return 如果调试模式启用返回true，否则false
     */
    public static final boolean getDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 获取堆栈追踪恢复是否启用
     * 
     * @return 如果堆栈追踪恢复启用返回true，否则false
     */
    public static final boolean getStackTraceRecovery() {
        return stackTraceRecovery;
    }
}
