package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selsarix.link.R;
import w3.c_2;
import w3.d_2;

/**
 * Views of one pop-up menu row: an icon and a title under a LinearLayout root.
 */
public final class PopMenuItemBinding implements c_2 {
    @j.o0_2 public final LinearLayout root;
    @j.o0_2 public final AppCompatImageView menuIcon;
    @j.o0_2 public final TextView titleText;

    public PopMenuItemBinding(@j.o0_2 LinearLayout root, @j.o0_2 AppCompatImageView menuIcon,
                               @j.o0_2 TextView titleText) {
        this.root = root;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

    @j.o0_2 @Override public LinearLayout a() { return root; }

    @j.o0_2 public static PopMenuItemBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to parent only when attachToParent is set; a
     * null parent then throws at addView.
     */
    @j.o0_2 public static PopMenuItemBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                        @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pop_menu_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The icon is checked before the title, and id names whichever lookup returned null first.
     */
    @j.o0_2 public static PopMenuItemBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.menu_icon;
        AppCompatImageView menuIcon = (AppCompatImageView) d_2.a(rootView, id);
        if (menuIcon != null) { id = R.ViewIds.menu_title; TextView titleText = (TextView) d_2.a(rootView, id);
        if (titleText != null) { return new PopMenuItemBinding((LinearLayout) rootView, menuIcon, titleText); } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
