/*
 * Declares the sync state as a flow of Ints, each meant to be one of the SyncType constants.
 */
package account

import kotlinx.coroutines.flow.Flow

interface AccountSyncRepository {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class SyncType {
        companion object SyncTypes {
            const val NONE = 0
            const val KEEP = 1
            const val MOBILE = 2
            const val QQ = 3
            const val OTHER = 4
        }
    }

    /**
     * SyncType has source retention only, so nothing restricts the emitted Int at runtime.
     */
    val syncType: Flow<@SyncType Int>
}
