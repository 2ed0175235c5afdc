package app.permission

/** The name some callers give Logger2. */
typealias Logger = Logger2
