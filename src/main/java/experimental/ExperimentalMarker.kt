package experimental

/** Marks an annotation class as an experimental-API marker. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMarker
