/*
 * Unchecked exception for engine errors; ThreshEngine throws it when its options lack a module
 * name.
 */
package app.engine;

/**
 * js 引擎上报异常基类
 */
public class ThreshException extends RuntimeException {

    public ThreshException() {
        super();
    }
    public ThreshException(String detailMessage) {
        super(detailMessage);
    }
    public ThreshException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    public ThreshException(Throwable throwable) {
        super(throwable);
    }

}
