/*
 * DSL marker that stops nested blocks from implicitly using an outer builder receiver.
 */
package app.viewmodel

@DslMarker
annotation class ViewModelBuilderMarker
