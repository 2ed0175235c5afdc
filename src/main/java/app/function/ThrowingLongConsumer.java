package app.function;

/**
 * Primitive long avoids boxing; accept may throw any checked Exception to its caller.
 */
public interface ThrowingLongConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(long value) throws Exception;

}
