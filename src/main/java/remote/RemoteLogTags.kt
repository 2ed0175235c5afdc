/*
 * Log tag used by the classes in this package that write logs.
 */
package remote

const val TAG = "RemoteKeyController"
