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
import w3.c_2;
import w3.d_2;

/**
 * Views of the mini program debug screen: two edit fields, two images, a Flutter/WebView radio
 * pair with its group, a list, and header and footer text.
 */
public final class MiniProgramDebugBinding implements c_2 {
    @j.o0_2 public final ConstraintLayout root;
    @j.o0_2 public final EditText firstEdit;
    @j.o0_2 public final EditText secondEdit;
    @j.o0_2 public final ImageView leftImage;
    @j.o0_2 public final ImageView rightImage;
    @j.o0_2 public final RadioButton flutterRadio;
    @j.o0_2 public final RadioButton webViewRadio;
    @j.o0_2 public final RadioGroup radioGroup;
    @j.o0_2 public final RecyclerView recyclerView;
    @j.o0_2 public final TextView headerText;
    @j.o0_2 public final TextView footerText;

    public MiniProgramDebugBinding(@j.o0_2 ConstraintLayout root, @j.o0_2 EditText firstEdit,
                                    @j.o0_2 EditText secondEdit, @j.o0_2 ImageView leftImage, @j.o0_2 ImageView rightImage,
                                    @j.o0_2 RadioButton flutterRadio, @j.o0_2 RadioButton webViewRadio, @j.o0_2 RadioGroup radioGroup,
                                    @j.o0_2 RecyclerView recyclerView, @j.o0_2 TextView headerText, @j.o0_2 TextView footerText) {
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

    @j.o0_2 @Override public ConstraintLayout a() { return root; }

    @j.o0_2 public static MiniProgramDebugBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and added to parent only when attachToParent is true; that case requires a
     * non-null parent.
     */
    @j.o0_2 public static MiniProgramDebugBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                             @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_miniprogram_debug, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Ten views are required and are checked in the order of the fields. id is reassigned just
     * before each lookup. When one lookup returns null, the thrown message names that view and the
     * later views are never looked up. Reordering the checks changes which missing view is
     * reported.
     */
    @j.o0_2 public static MiniProgramDebugBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.first_edit; EditText firstEdit = (EditText) d_2.a(rootView, id);
        if (firstEdit != null) { id = R.ViewIds.second_edit; EditText secondEdit = (EditText) d_2.a(rootView, id);
        if (secondEdit != null) { id = R.ViewIds.leftImage; ImageView leftImage = (ImageView) d_2.a(rootView, id);
        if (leftImage != null) { id = R.ViewIds.rightImage; ImageView rightImage = (ImageView) d_2.a(rootView, id);
        if (rightImage != null) { id = R.ViewIds.rbFlutter; RadioButton flutterRadio = (RadioButton) d_2.a(rootView, id);
        if (flutterRadio != null) { id = R.ViewIds.rbWebView; RadioButton webViewRadio = (RadioButton) d_2.a(rootView, id);
        if (webViewRadio != null) { id = R.ViewIds.radio_group; RadioGroup radioGroup = (RadioGroup) d_2.a(rootView, id);
        if (radioGroup != null) { id = R.ViewIds.recycler_view; RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
        if (recyclerView != null) { id = R.ViewIds.header_text; TextView headerText = (TextView) d_2.a(rootView, id);
        if (headerText != null) { id = R.ViewIds.footer_text; TextView footerText = (TextView) d_2.a(rootView, id);
        // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException after
        // every lookup has succeeded.
        if (footerText != null) { return new MiniProgramDebugBinding((ConstraintLayout) rootView, firstEdit, secondEdit, leftImage, rightImage, flutterRadio, webViewRadio, radioGroup, recyclerView, headerText, footerText); } } } } } } } } } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
