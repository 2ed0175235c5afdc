/*
 * Base for upgrade states, where progress and error stay null unless a subclass overrides them.
 */
package model.bean

sealed class OtaUpgradeState(
    open val progress: Int? = null,
    open val errorMsg: String? = null,
)
