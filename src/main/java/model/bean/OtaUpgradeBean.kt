/*
 * Immutable upgrade flags for in progress, needed and forced, all false by default.
 */
package model.bean

data class OtaUpgradeBean(
    val isUpgrading: Boolean = false,
    val isNeedUpgrade: Boolean = false,
    val isForceUpgrade: Boolean = false
)
