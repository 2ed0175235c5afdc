/*
 * Shows a two-button confirmation dialog: onCreate inflates the layout binding and wires the
 * action and cancel texts, each running its optional callback and then dismissing the dialog.
 */
package app.di2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import app.ui.binding.DeleteDialogLayoutBinding

class ConfirmDialog(
    context: Context,
    themeResId: Int,
    private var onConfirmClick: (() -> Unit)? = null,
    private var onCancleClick: (() -> Unit)? = null,

    ) :
    Dialog(context, themeResId) {
    /**
     * Assigned in onCreate; setupListeners reads it, so it must run after inflation.
     */
    private lateinit var binding: DeleteDialogLayoutBinding

    private fun handleConfirmClick(v: View) {
        // The callback runs before dismiss, so a null callback still closes the dialog.
        onConfirmClick?.invoke()
        dismiss()
    }

    private fun handleCancelClick(v: View) {
        onCancleClick?.invoke()
        dismiss()
    }

    private fun setupListeners() {
        binding.actionText.setOnClickListener {
            handleConfirmClick(it)
        }
        binding.cancelText.setOnClickListener {
            handleCancelClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteDialogLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupListeners()
    }
}
