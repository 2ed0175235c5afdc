/*
 * Failed upgrade state whose error message cannot be null.
 */
package model.bean

data class OtaUpgradeFailed(
    override val errorMsg: String,
) : OtaUpgradeState()
