/*
 * Pads one-character numbers with a leading zero: 5 gives "05" and 12 stays "12".
 */
package app.permission

fun Int.formatTwoDigits(): String {
    return if (this.toString().length > 1) "${this}" else "0${this}"
}
