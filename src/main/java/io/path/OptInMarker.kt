package io.path

/**
 * This annotation marks the experimental API.
 *
 * Any usage of a declaration annotated with `@OptInMarker` must be accepted either by
 * annotating that usage with the [OptInMarker] annotation,
 * e.g. `@OptInMarker fun usage() { ... }`, or by using the compiler argument `-Xopt-in=io.path.OptInMarker`.
 */
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.TYPEALIAS
)
/**
 * ERROR level makes any use that isn't accepted a compile error, not a warning. BINARY retention
 * keeps the marker in compiled classes so other modules still see it.
 */
@SinceKotlin("1.4")
public annotation class OptInMarker
