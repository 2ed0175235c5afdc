package app.ref

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Keeps the referent's hash after the referent is cleared; a null referent hashes to 0.
 */
class HashedWeakReference<T> constructor(ref: T?, queue: ReferenceQueue<T>?) :
    WeakReference<T>(ref, queue) {
    @JvmField
    val hash = ref?.hashCode() ?: 0 // hash of the referent, taken when the reference is created
}
