/*
 * Sealed status type whose only shown state is idle.
 */
package model.bean

sealed class OtaStatus {

    object OtaStatusIdle : OtaStatus()

}
