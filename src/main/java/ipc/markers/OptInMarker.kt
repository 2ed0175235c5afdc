/*
 * Marks declarations whose callers must opt in or get a warning.
 */
package ipc.markers

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
annotation class OptInMarker
