package storage

import app.userinfo.UserInfoPrefs
import com.google.gson.Gson
import profile.UserProfile

/** Persists the video-call user profile (with its RTM token) where UserInfoCenter reads it back. */
fun saveAgoraUserInfo(userProfile: UserProfile) {
    UserInfoPrefs.saveUserInfoJson(Gson().toJson(userProfile))
}
