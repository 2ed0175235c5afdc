/*
 * Converts dp and sp values to pixels using the density or scaled density of the application in
 * ApplicationHolder, returning -1 when no application is set.
 */
package app.delegates

fun Float.dp(): Float {
    return if (ApplicationHolder.application != null)
        this * ApplicationHolder.application!!.getResources().getDisplayMetrics().density + 0.5f
    else
        -1.0f
}

/**
 * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 3 at density 1.5
 * gives 4.5 + 0.5 = 5.
 */
fun Int.dp(): Int {
    return if (ApplicationHolder.application != null)
        (this * ApplicationHolder.application!!.getResources().getDisplayMetrics().density + 0.5f).toInt()
    else
        -1
}


fun Float.sp(): Float {
    return if (ApplicationHolder.application != null)
        this * ApplicationHolder.application!!.getResources().getDisplayMetrics().scaledDensity + 0.5f
    else
        -1.0f
}

fun Int.sp(): Int {
    return if (ApplicationHolder.application != null)
        (this * ApplicationHolder.application!!.getResources().getDisplayMetrics().scaledDensity + 0.5f).toInt()
    else
        -1
}
