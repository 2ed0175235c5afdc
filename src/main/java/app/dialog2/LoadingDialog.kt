package app.dialog2

/**
 * Contract for a loading indicator that can be shown, hidden, cancelled or dismissed.
 */
interface LoadingDialog {
    fun hideLoading()
    fun cancel()
    fun dismiss()
    fun showLoading()
}
