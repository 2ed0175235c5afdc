package account

import android.graphics.Bitmap
import com.selsarix.network.data.account.SelsarixUserInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    fun observeUserInfo(): Flow<SelsarixUserInfo>

    /** Whether a user is signed in, again after each change of the current user. */
    fun statusFlow(): Flow<Boolean?>
    /**
     * Codes are requested through the suspend callbacks, so login waits until the caller supplies
     * them; the image code is read from a Bitmap.
     */
    suspend fun smsLogin(
        phone: String,
        inputVerifyCode: suspend () -> String,
        inputImageVerifyCode: suspend (Bitmap) -> String,
        onMessage: suspend (String) -> Unit = {}
    ): Result<SelsarixUserInfo?>

    suspend fun thirdPartyLogin(
        media: SHARE_MEDIA,
        params: Map<String, String>
    ): Result<SelsarixUserInfo>
}
