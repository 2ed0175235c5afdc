package util2

/**
 * @property expression удобочитаемое выражение, которое следует использовать в качестве замены
 * @property imports список имен пакетов или имен классов, которые следует добавить в
 * для данного класса
 */
@Target()
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class ReplaceWith(
    val expression: String,
    vararg val imports: String
)
