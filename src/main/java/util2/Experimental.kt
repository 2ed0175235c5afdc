/*
 * Declares a marker annotation with no parameters for parameters, functions and properties; it is
 * itself tagged with ExperimentalMarker.
 */
package util2

import experimental.ExperimentalMarker

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY
)
@ExperimentalMarker
@SinceKotlin("1.3")
annotation class Experimental(
)
