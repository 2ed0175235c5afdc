/*
 * Contract for sending key codes, plus negative sentinel codes that are handled locally.
 */
package remote

interface KeySender {
    fun sendKey(keyCode: Int)

    enum class SpecialKey(var keyCode: Int) {
        ShortCut(-100)//截屏键
    }
}
