/*
 * Outcome of an upgrade check: nothing to do, or the installed bundle URL and version.
 */
package miniapp.upgrade

sealed class UpgradeResult(
    open val upgradeUrl: String? = null,
    open val upgradeVersion: String? = null
) {

    object NotNeededResult : UpgradeResult()

    data class Upgraded(
        override val upgradeUrl: String,
        override val upgradeVersion: String
    ) : UpgradeResult()

}
