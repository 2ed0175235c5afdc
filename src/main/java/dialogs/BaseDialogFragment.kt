/*
 * Base dialog fragment that applies a shared style, lets a tap outside close the dialog, and
 * guards both show overloads so an instance that is already added is not shown again. The
 * FragmentManager overload also removes this instance in its own transaction before showing.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.selsarix.link.R

open class BaseDialogFragment: DialogFragment() {

    var logTag = "MiteeDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or it would not
        // apply to the created dialog.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) {
            Log.d(logTag, "${javaClass.simpleName} DialogFragment already added(showed.) $this")
            return
        }
        // A match on the tag is only logged, and showing still goes ahead below.
        if (manager.findFragmentByTag(tag) != null) {
            Log.d(logTag, "${javaClass.simpleName} DialogFragment can be findFragmentByTag, think already added(showed.) $this")
        }

        // Removing first clears any earlier attachment of this instance. Exceptions from either
        // transaction, such as a commit after the state is saved, are printed and swallowed, so in
        // that case the dialog simply does not appear.
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (isAdded) {
            Log.d(logTag, "DialogFragment already added(showed.) $this")
            // -1 tells the caller that nothing was committed, in place of the back-stack id that
            // the superclass returns.
            return -1
        }
        return super.show(transaction, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
