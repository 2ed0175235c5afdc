/*
 * IOException used as an interrupt signal; calling the no-argument printStackTrace on the shared
 * INTERRUPTED instance throws IllegalAccessError instead of printing.
 */
package app.io.errors;

import java.io.IOException;

/**
 * 中断信号异常，共享实例用作退出信号。
 */
public class InterruptedSignalException extends IOException {

    // 信号实例不应打印堆栈
    public static final InterruptedSignalException INTERRUPTED = new InterruptedSignalException() {
        @Override
        public void printStackTrace() {
            throw new IllegalAccessError("Stack is ignored for signal");
        }
    };

    public InterruptedSignalException() {
        super("Interrupted");
    }
}
