/*
 * Wraps the activity_miniprogram_debug layout in a holder with final fields for two edit texts,
 * two images, two radio buttons with their group, a RecyclerView and header and footer texts.
 * inflate creates the view tree and passes it to bind. bind resolves ten children by id, one after
 * another, and builds the holder only if every one is found. The id of the first missing child
 * goes into the exception message, so a broken layout reports one precise view and not a generic
 * failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MiniProgramDebugBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final EditText firstEdit;
    @NonNull public final EditText secondEdit;
    @NonNull public final ImageView leftImage;
    @NonNull public final ImageView rightImage;
    /**
     * Held separately from radioGroup, so callers can reach a button directly without going
     * through the group.
     */
    @NonNull public final RadioButton flutterRadio;
    @NonNull public final RadioButton webViewRadio;
    /**
     * Holds the group itself, distinct from the two buttons stored above.
     */
    @NonNull public final RadioGroup radioGroup;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView headerText;
    @NonNull public final TextView footerText;

    public MiniProgramDebugBinding(@NonNull ConstraintLayout root, @NonNull EditText firstEdit,
                                    @NonNull EditText secondEdit, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                                    @NonNull RadioButton flutterRadio, @NonNull RadioButton webViewRadio, @NonNull RadioGroup radioGroup,
                                    @NonNull RecyclerView recyclerView, @NonNull TextView headerText, @NonNull TextView footerText) {
        this.root = root;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.flutterRadio = flutterRadio;
        this.webViewRadio = webViewRadio;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return root; }

    @NonNull public static MiniProgramDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static MiniProgramDebugBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but never attached here. The
        // attach step follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_miniprogram_debug, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in this order: first_edit, second_edit, leftImage, rightImage, rbFlutter,
     * rbWebView, radio_group, recycler_view, header_text, footer_text. Each step first sets id and
     * then searches. For example, if the first four views exist but rbFlutter does not, the fifth
     * test fails, the remaining nested blocks are skipped, and the throw below reports
     * R.id.rbFlutter.
     */
    @NonNull public static MiniProgramDebugBinding bind(@NonNull View rootView) {
        int id = R.id.first_edit; EditText firstEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (firstEdit != null) { id = R.id.second_edit; EditText secondEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (secondEdit != null) { id = R.id.leftImage; ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) { id = R.id.rightImage; ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightImage != null) { id = R.id.rbFlutter; RadioButton flutterRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (flutterRadio != null) { id = R.id.rbWebView; RadioButton webViewRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (webViewRadio != null) { id = R.id.radio_group; RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
        if (radioGroup != null) { id = R.id.recycler_view; RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) { id = R.id.header_text; TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) { id = R.id.footer_text; TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The holder is created only inside the innermost block, where all ten locals are
        // non-null. Adding a required view means adding one more nested step and one more
        // constructor argument in the same order.
        if (footerText != null) { return new MiniProgramDebugBinding((ConstraintLayout) rootView, firstEdit, secondEdit, leftImage, rightImage, flutterRadio, webViewRadio, radioGroup, recyclerView, headerText, footerText); } } } } } } } } } }
        // id holds the last id tried, which is the first one that was not found. getResourceName
        // turns it into a readable package:type/entry name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
