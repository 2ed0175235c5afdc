/*
 * Lets the user pick test or default for three server settings (account, cyridex and mini
 * program), saves the picks to ServerConfig, and then restarts the app. onCreate first copies the
 * three stored types into fields, then initView binds one spinner per setting. Each spinner's
 * selection overwrites its field, so after setup the fields hold the pending picks, not the stored
 * values. The switch button runs hasServerChanged against fresh ServerConfig reads and, only if
 * some pick differs, calls switchServerType. switchServerType writes the picks, reads them back to
 * check them, and after a delay kills the app's other processes and then its own.
 */
package com.selsarix.link.module.lab

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import app.delegates.ToastUtil2
import app.network2.ServerConfig
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import kotlin.jvm.JvmStatic
import app.executor.BackgroundExecutor

class SmartServerConfigActivity : BaseActivity() {

    /**
     * The order is the position mapping: index 0 is "test" and index 1 is "default", matching
     * positionToServerType and serverTypeToPosition.
     */
    private val envLabels = listOf("测试环境", "正式环境")

    /**
     * Holds the type read at start until a spinner reports a selection; after that it holds the
     * user's pick.
     */
    private var accountServer:String? = null
    private var cyridexServer:String? = null
    private var miniProgramServer:String? = null

    private fun initServerType() {
        accountServer = ServerConfig.getServerType()
        cyridexServer = ServerConfig.getCyridexServerType()
        miniProgramServer = ServerConfig.getMiniProgramServerType()
        Log.d(TAG, "initServerType: account server $accountServer")
        Log.d(TAG, "initServerType: cyridex server $cyridexServer")
        Log.d(TAG, "initServerType: mini program server $miniProgramServer")
    }

    /**
     * Nothing is written to ServerConfig before switchServerType, so these reads still return the
     * stored values, and the check is pick against stored. Any one of the three differing makes it
     * true, and null counts as different from a non-null value.
     */
    private fun hasServerChanged(): Boolean {
        val accountServerNew = ServerConfig.getServerType()
        val cyridexServerNew = ServerConfig.getCyridexServerType()
        val miniProgramServerNew = ServerConfig.getMiniProgramServerType()

        return accountServer != accountServerNew ||
                cyridexServer != cyridexServerNew ||
                miniProgramServer != miniProgramServerNew
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_config_switch)

        initServerType()
        initView()
    }

    private fun initView() {

        // account
        val accountSpinner = findViewById<Spinner>(R.id.accountSpinner)
        val accountAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, envLabels)
        accountSpinner.adapter = accountAdapter

        accountSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                accountServer = positionToServerType(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // A null stored type falls back to "default", which is position 1. If the stored type is
        // neither "test" nor "default" (for example "stage"), it also gets position 1, and when
        // the listener reports that position the field becomes "default", so hasServerChanged then
        // sees a change.
        accountSpinner.setSelection(serverTypeToPosition(accountServer ?: "default"))

        // cyridex
        val connectSpinner = findViewById<Spinner>(R.id.connectSpinner)
        val connectAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, envLabels)
        connectSpinner.adapter = connectAdapter

        connectSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                cyridexServer = positionToServerType(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        connectSpinner.setSelection(serverTypeToPosition(cyridexServer ?: "default"))

        // mini program
        val miniProgramSpinner = findViewById<Spinner>(R.id.miniProgramSpinner)
        val miniProgramAdapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, envLabels)
        miniProgramSpinner.adapter = miniProgramAdapter

        miniProgramSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                miniProgramServer = positionToServerType(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        miniProgramSpinner.setSelection(serverTypeToPosition(miniProgramServer ?: "default"))

        // button
        val button = findViewById<AppCompatButton>(R.id.btnSwitch)
        button.setOnClickListener {
            // With no difference, the toast is shown and nothing is written or restarted.
            if (!hasServerChanged()) {
                ToastUtil2.getInstance().show("服务器环境没有变化")

                return@setOnClickListener
            }
            switchServerType()
        }
    }

    /**
     * Only position 0 gives "test"; 1 and any other index give "default".
     */
    private fun positionToServerType(position: Int, ): String {
        return when (position) {
            0 -> "test"
            else -> "default"
        }
    }
    /**
     * Unknown strings fall to 1, the same as "default", so this mapping is not the exact inverse
     * of positionToServerType for values outside the two types.
     */
    private fun serverTypeToPosition(serverType: String): Int {
        return when(serverType) {
            "test" -> 0
            "default" -> 1
            else -> 1
        }
    }

    private fun switchServerType() {
        Log.d(TAG, "switchServerType: account server $accountServer")
        Log.d(TAG, "switchServerType: cyridex server $cyridexServer")
        Log.d(TAG, "switchServerType: mini program server $miniProgramServer")

        // All three are written even when only one changed.
        ServerConfig.setServerType(accountServer)
        ServerConfig.setCyridexServerType(cyridexServer)
        ServerConfig.setMiniProgramServerType(miniProgramServer)

        // Reads the values back to confirm that each write took effect. If any read differs from
        // its pick, the failure toast is shown and the app is not killed.
        if ((accountServer ==  ServerConfig.getServerType()) &&
            (cyridexServer ==  ServerConfig.getCyridexServerType()) &&
            (miniProgramServer == ServerConfig.getMiniProgramServerType())) {
            ToastUtil2.getInstance().show("切换成功，请重新启动app！")
            // The 2000 ms delay gives the success toast time on screen. The check inside skips the
            // kill if this activity was destroyed or is finishing by then.
            BackgroundExecutor.runDelayed(2000L) {
                if (!isDestroyed && !isFinishing) {
                    killAppProcesses(this)
                }
            }
        } else {
            ToastUtil2.getInstance().show("切换失败，请重新尝试！")
        }
    }

    /**
     * Loops over the running processes whose package list includes this app's package and skips
     * the current pid. A process whose name contains "miniprogram" gets the finish broadcast;
     * every other match is killed right away.
     */
    private fun killAppProcesses(context: Context) {
        Log.i(TAG, "start killAppProcesses  ${context.packageName}")
        val current = Process.myPid()
        val app = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = app.runningAppProcesses
        val pkg = context.packageName

        for (appProcess in runningAppProcesses) {
            if (appProcess.pid != current) {
                val packageNameList = appProcess.pkgList
                if (packageNameList != null) {
                    if (packageNameList.contains(pkg)) {
                        Log.i(TAG, "killAppProcesses : [" + appProcess.pid + "]" + appProcess.processName)
                        // the mini program process is asked to finish itself instead of being killed
                        if (appProcess.processName.contains("miniprogram")) {
                            finishMiniAppIfNeeded()
                        } else {
                            Process.killProcess(appProcess.pid)
                        }
                    }
                }
            }
        }
        Log.i(TAG, "killAppProcesses self : [" + current + "]" + context.packageName)
        // The current process is killed last, so the loop over the other processes finishes first.
        Process.killProcess(current)
    }

    /**
     * Sends a broadcast on the mini program action with the extra cmd=finish. It runs once for
     * each matching process, so several mini program processes lead to several broadcasts.
     */
    private fun finishMiniAppIfNeeded() {
        Log.d(TAG, "finishMiniAppIfNeeded")
        val intent = Intent()
        intent.action = "com.selsarix.link.MINI_APP_ACTION"
        intent.putExtra("cmd", "finish")
        sendBroadcast(intent)
    }

    companion object {
        /**
         * Tag shared by every log line in this class.
         */
        const val TAG = "SmartServerConfigActivityNew"
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, SmartServerConfigActivity::class.java)
            context.startActivity(i)
        }
    }
}
