/*
 * Runs two experiments on coroutine failure on the main thread, logging numbered steps and handler
 * output under TAG. In each, a first child throws, a second child waits for it and then suspends
 * indefinitely, and the outer coroutine joins both around a cancel call; onCreate runs only the
 * second.
 */
package com.selsarix.link.test

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineTestActivity : Activity() {


    /**
     *  Exception handler on a child coroutine
     */
    fun testException1() {
        var coroutineContext = Dispatchers.Main

        // Children are dispatched to the main queue and start only once this coroutine suspends in
        // firstChild.join(), so steps 1, 2 and 5 are logged before 3 and 4.
        CoroutineScope(coroutineContext).launch {

            Log.d(TAG, "step: 1")

            var supervisorJob = SupervisorJob()

            Log.d(TAG, "step: 2")

            var scope = CoroutineScope(coroutineContext + supervisorJob)

            // Under a SupervisorJob a failing child handles its own exception, so this handler
            // receives it and secondChild keeps running.
            var firstChild = scope.launch(CoroutineExceptionHandler { _, exception ->
                Log.d(TAG, "CoroutineExceptionHandler: ${exception.message}")
            }) {
                Log.d(TAG, "step: 3")
                throw RuntimeException("firstChild throw exception")
            }

            var secondChild = scope.launch {
                Log.d(TAG, "step: 4")
                firstChild.join()

                try {
                    // Ends only through cancellation, which supervisorJob.cancel() supplies; the
                    // CancellationException is caught and its message logged.
                    delay(Long.MAX_VALUE)
                } catch (e: Exception) {
                    Log.d(TAG, e.message.toString())
                }
            }

            Log.d(TAG, "step: 5")

            firstChild.join()

            Log.d(TAG, "step: 6")

            supervisorJob.cancel()

            Log.d(TAG, "step: 7")

            secondChild.join()
        }
    }

    /**
     *  Exception handler on the parent coroutine
     */
    fun testException2() {

        var coroutineContext = Dispatchers.Main

        CoroutineScope(coroutineContext + CoroutineExceptionHandler { _, exception ->
            Log.d(TAG, "father CoroutineExceptionHandler: ${exception.message}")
        }).launch {

            var supervisorJob = SupervisorJob()


            // This scope gets the dispatcher and the outer handler plus a fresh Job.
            var scope = CoroutineScope(coroutineContext + this.coroutineContext[CoroutineExceptionHandler]!!)

            var firstChild = scope.launch {
                // With the scope's plain Job as parent, this failure cancels that Job and
                // secondChild, and the exception reaches the outer handler, logging a null
                // message.
                throw RuntimeException()
            }

            var secondChild = scope.launch {
                firstChild.join()

                try {
                    // Cancellation here comes from firstChild's failure through the shared scope
                    // Job.
                    delay(Long.MAX_VALUE)
                } catch (e: Exception) {
                    Log.d(TAG, e.message.toString())
                }
            }

            firstChild.join()

            supervisorJob.cancel()

            secondChild.join()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        testException2()
    }


    companion object{

        const val TAG = "CoroutineTest"

        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, CoroutineTestActivity::class.java))
        }
    }


}
