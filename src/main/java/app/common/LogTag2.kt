/*
 * Declares the top-level TAG that PrivacyManager's log calls resolve to.
 */
package app.common

val TAG = "LogSubmitUtil"
