/*
 * Wraps one nullable value in an immutable holder, exposed as a field.
 */
package app.ref

class ValueHolder(@JvmField val value: Any?)
