/*
 * Runs an SMS login for the view model's phone number once the number has been checked. An invalid
 * number shows a toast and clears digitsFlow. A valid one calls repo.smsLogin with a result
 * handler, an error toast and a captcha callback. The captcha callback publishes the bitmap to
 * captchaFlow and suspends until imageCodeFlow holds a four-character code.
 */
package com.selsarix.link.module.account.viewmodel

import android.graphics.Bitmap
import android.util.Log
import app.delegates.ToastUtil2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class VerifyLoginTask(
    private val viewModel: PhoneNumberVerifyViewModel,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke(phoneNumberValid: Boolean) {
        if (!phoneNumberValid) {
            ToastUtil2.getInstance().showToast("手机号码验证失败，请重新输入")
            // smsLogin is not called on this path.
            viewModel.digitsFlow.value = ""
            return
        } else {
            val result = viewModel.repo.smsLogin(
                viewModel.phoneNumberFlow.value,
                loginResultHandler(scope, viewModel),
                { bitmap: Bitmap? ->
                    Log.d("PhoneNumberVerifyViewMo", "image verify: $bitmap")
                    viewModel.captchaFlow.value = bitmap
                    // Suspend until the user has entered a 4-character image code
                    suspendCancellableCoroutine { cont ->
                        val job = scope.launch {
                            // Shorter or longer values are skipped, so the login waits until
                            // exactly four characters are typed.
                            viewModel.imageCodeFlow.filter { it.length == 4 }
                                .collectLatest {
                                    cont.resume(it)
                                    viewModel.captchaFlow.value = null
                                    // Clearing the code means a later captcha request does not
                                    // instantly pick up this one.
                                    viewModel.imageCodeFlow.value = ""
                                    // Ending the collector stops a second matching code from
                                    // resuming the continuation again, which would throw.
                                    cancel()
                                }
                        }
                        // If the waiting login is cancelled, the collector job is handed to
                        // cancelJobOnCancel.
                        cont.invokeOnCancellation {
                            cancelJobOnCancel(job)
                        }
                    }
                },
                { error: String ->
                    ToastUtil2.getInstance().showToast(error)
                }
            )
            // The returned value is only logged here.
            Log.d("PhoneNumberVerifyViewMo", "login result: $result")
        }
    }

}
