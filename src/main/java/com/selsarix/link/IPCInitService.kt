/*
 * Runs one-time IPC setup inside a JobScheduler job. scheduleJob queues the job. onStartJob
 * installs a credentials provider on AccountManager, then initialises IPCManager and marks the job
 * finished at once.
 */
package com.selsarix.link

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.util.Log
import account.AccountManager
import credentials.CredentialsProvider
import app.camera.ipc.IPCManager

class IPCInitService : JobService() {
    val TAG = IPCInitService::class.java.simpleName

    /**
     * Set by onStopJob; once true, onStartJob on this instance skips the setup and returns false.
     */
    var stopped: Boolean = false

    companion object {
        const val JOB_ID = 1
        const val JOB_DEADLINE_MS = 1000L // 1 seconds

        fun scheduleJob(context: Context) {
            // The 1000 ms override deadline lets the job run within about a second even if no
            // other condition is met, and setPersisted(false) keeps it from surviving a reboot.
            // Scheduling again with JOB_ID 1 replaces a pending job with that ID.
            val builder = JobInfo.Builder(JOB_ID, ComponentName(context, IPCInitService::class.java))
                .setOverrideDeadline(JOB_DEADLINE_MS)
                .setPersisted(false)

            val jobScheduler = context.getSystemService(JobScheduler::class.java)
            jobScheduler.schedule(builder.build())
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
    }

    override fun onStartJob(params: android.app.job.JobParameters?): Boolean {
        Log.d(TAG, "onStartJob: ")
        if (stopped) {
            return false
        }

        AccountManager.getInstance().setCredentials(object : CredentialsProvider {
            override fun getAppKey(): String {
                return "YOUR_APP_KEY"
            }

            override fun getMessageSecret(): String {
                return "YOUR_MESSAGE_SECRET"
            }
            // Return your available app_key
        })

        // onStartJob runs on the main thread, so this init runs synchronously there, after the
        // credentials are set.
        IPCManager.init(application)

        // All work is done by this point, so the job is finished without a reschedule, and false
        // tells the scheduler that nothing is still running.
        jobFinished(params, false)
        return false
    }

    override fun onStopJob(params: android.app.job.JobParameters?): Boolean {
        Log.d(TAG, "onStopJob: ")
        stopped = true
        // Returning true asks the scheduler to reschedule the job if it is stopped while running.
        return true
    }
}
