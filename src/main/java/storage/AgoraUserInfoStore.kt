package storage

import android.content.Context
import app.core.AppContext
import com.google.gson.Gson
import profile.UserProfile

private const val PREFS = "agora_user_info"
private const val KEY_PROFILE = "profile"

/** Keeps the video-call profile (open id, RTM token) fetched at login. */
fun saveAgoraUserInfo(profile: UserProfile) {
    AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .edit().putString(KEY_PROFILE, Gson().toJson(profile)).apply()
}
