package app.delegates

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.ensureArguments(): Bundle {
    return nonNullArgs()
}

/**
 * Returns the fragment's arguments, creating and attaching an empty bundle if there are none.
 */
fun Fragment.nonNullArgs(): Bundle {
    // Attaches the new bundle so later writes land in the fragment's own arguments.
    return arguments ?: Bundle().also { arguments = it }
}
