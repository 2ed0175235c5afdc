/*
 * Singleton state marking a finished upgrade, with progress and error left null.
 */
package model.bean

object OtaUpgradeDone : OtaUpgradeState()
