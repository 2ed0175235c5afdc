/*
 * Declares an annotation for annotation classes that carries a message and a level, ERROR by
 * default.
 */
package util2

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.3")
annotation class Deprecation(
    val message: String = "",
    val level: DeprecationLevel = DeprecationLevel.ERROR
) {
    enum class DeprecationLevel {
        WARNING, ERROR
    }
}
