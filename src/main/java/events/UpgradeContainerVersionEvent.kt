package events

/**
 * Asks the mini-program container to tell the user that this app is too old for the mini program.
 */
class UpgradeContainerVersionEvent
