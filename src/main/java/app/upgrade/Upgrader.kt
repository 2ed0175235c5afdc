/*
 * Checks a config service for a newer release and shows a full-screen upgrade dialog.
 * upgradeLatest signs the app id and sends the request on the IO scheduler. UpgradeObserver
 * receives the reply on the main thread, parses it and hands the data to an UpgradeListener.
 * showUpgrade builds the dialog. Its commit button passes the data to UpgradeManager; its close
 * icon saves the offered version_code so isCancelledVersion can recognise that version later.
 */
package app.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.delegates.ApplicationHolder
import app.delegates.FileSizes
import app.delegates.SpUtils
import app.device2.CyridexServerUtil
import app.network.ApiClient
import com.selsarix.link.R
import com.selsarix.network.data.upgrade.UpgradeData
import com.selsarix.network.data.upgrade.UpgradeResp
import json.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

object Upgrader {

    const val TAG = "Upgrader"

    private const val KEY_LAST_CANCEL_VERSION = "key_last_cancel_version"
    private const val APP_ID = "1"

    /**
     * 检测更新
     */
    fun upgradeLatest(listener: UpgradeListener?) {
        // Only app_id is sent; signParams turns the map into the sign value that getLatestUpgrade
        // receives.
        val params = HashMap<String, String>()
        params["app_id"] = APP_ID
        val sign = CyridexServerUtil.signParams(params)
        Log.d(TAG, "upgradeLatest: $sign")
        // subscribeOn keeps the request off the main thread, and observeOn runs the observer
        // callbacks on the main thread, where showUpgrade can build views.
        ApiClient.getInstance().getConfigService()
            .getLatestUpgrade(sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpgradeObserver(listener))
    }

    fun getAppVersionCode(context: Context): Long {
        // Stays 0 if the package lookup throws, so callers get 0 instead of an exception.
        var versionCode: Long = 0
        try {
            val pi: PackageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            versionCode = pi.versionCode.toLong()
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }

        Log.d(TAG, "getAppVersionCode: versionCode：" + versionCode);
        return versionCode
    }


    /**
     * 显示更新弹窗
     */
    private fun showUpgradeDialog(activity: Activity, data: UpgradeData) {
        val dialog =
            Dialog(activity)
        dialog.setContentView(R.layout.custom_version_dialog_layout)
        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val tvContent: TextView = dialog.findViewById(R.id.tvContent)
        val btCommit: TextView = dialog.findViewById(R.id.versionchecklib_version_dialog_commit)
        val btCancel: ImageView = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel)
        tvTitle.setText("发现新版本" + data.app_version)
        val updateContent = data.update_log
        // Full-width semicolons in the log become line breaks, so "a；b" shows as two lines.
        tvContent.setText(updateContent.replace("；", "\n"))
        btCommit.setText("立即更新" + "（" + FileSizes.BTrim.format(data.filesize) + "）")

        if (dialog.getWindow() != null) {
            dialog.getWindow()?.setBackgroundDrawableResource(R.color.transparent)
            // A transparent background and MATCH_PARENT size let the custom layout fill the whole
            // window.
            dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        btCommit.setOnClickListener { v -> onUpgradeClick(activity, data, dialog, v) }

        btCancel.setOnClickListener { v -> onCancelClick(data, dialog, v) }

        dialog.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }

        // update_way 2 hides the close icon and disables cancelling; any other value shows the
        // icon and allows cancelling.
        if (data.update_way == 2) {
            // 强制更新
            btCancel.setVisibility(View.GONE)
            dialog.setCancelable(false)
        } else {
            btCancel.visibility = View.VISIBLE
            dialog.setCancelable(true)
        }

        dialog.show()
    }

    private fun onUpgradeClick(
        activity: Activity,
        upgradeData: UpgradeData,
        versionDialog: Dialog,
        view: View
    ) {
        // The dialog is dismissed after UpgradeManager gets the data; this path saves no cancel
        // record.
        UpgradeManager.start(activity, upgradeData)
        versionDialog.dismiss()
    }

    private fun onCancelClick(upgradeData: UpgradeData, versionDialog: Dialog, view: View) {
        // Only the last cancelled version is kept, so cancelling a newer offer replaces the
        // earlier one.
        saveCancelledVersion(upgradeData)

        versionDialog.dismiss()
    }

    // Consumes the back key so it never dismisses the dialog
    private fun onDialogKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returns true for both down and up events of the back key; any other key is left to the
        // dialog.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    fun isCancelledVersion(upgradeData: UpgradeData): Boolean {
        // Defaults to 0 when nothing was saved, so an offer whose version_code is 0 also counts as
        // cancelled.
        val cancelledVersion: Long =
            SpUtils.getLong(ApplicationHolder.getApplication(), KEY_LAST_CANCEL_VERSION, 0)

        val isCancelled: Boolean = (cancelledVersion == upgradeData.version_code)

        return isCancelled
    }

    private fun saveCancelledVersion(upgradeData: UpgradeData) {
        SpUtils.putLong(ApplicationHolder.getApplication(), KEY_LAST_CANCEL_VERSION, upgradeData.version_code)
    }

    /**
     * onUpgrade may receive null data, and onError gets the failures the request stream reports.
     */
    interface UpgradeListener {

        fun onUpgrade(data: UpgradeData?);

        fun onError(e: Throwable?);
    }

    fun showUpgrade(activity: Activity, upgradeData: UpgradeData) {
        showUpgradeDialog(activity, upgradeData);
    }

    class UpgradeObserver constructor(private var listener: Upgrader.UpgradeListener?) :
        DisposableObserver<ResponseBody>() {
        override fun onNext(t: ResponseBody) {
            try {
                // If reading or parsing fails, the error is only printed, so the listener gets
                // neither onUpgrade nor onError.
                val string: String = t.string()
                Log.d(TAG, "onNext: " + string)

                val upgradeResp: UpgradeResp =
                    JsonParser().fromJson(string, UpgradeResp::class.java);
                listener?.onUpgrade(upgradeResp.data);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(e: Throwable) {
            Log.d(TAG, "onError: $e");
            listener?.onError(e);
        }

        override fun onComplete() {
        }
    }
}
