package errorcode

/** A state that reports itself as one numeric value. */
interface ConnectStateBase {
    fun toValue(): Int
}
