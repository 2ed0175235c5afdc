/*
 * Upgrade state whose progress value cannot be null.
 */
package model.bean

data class OtaUpgradeProgress(
    override val progress: Int
) : OtaUpgradeState()
