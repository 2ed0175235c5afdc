package markers

/** Marks a receiver that must be a property reference literal. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class PropertyLiteral
