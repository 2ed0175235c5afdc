package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;
import w3.c_2;
import w3.d_2;

/**
 * Views of one album grid item: a selection CheckBox, a ShapeableImageView cover and a duration
 * label.
 */
public final class AlbumItemBinding implements c_2 {
    @j.o0_2 public final ConstraintLayout root;
    @j.o0_2 public final CheckBox checkBox;
    @j.o0_2 public final ShapeableImageView coverImage;
    /**
     * This is the same object as root, because bind passes the root view for both.
     */
    @j.o0_2 public final ConstraintLayout container;
    @j.o0_2 public final TextView durationText;

    public AlbumItemBinding(@j.o0_2 ConstraintLayout root, @j.o0_2 CheckBox checkBox,
                             @j.o0_2 ShapeableImageView coverImage, @j.o0_2 ConstraintLayout container,
                             @j.o0_2 TextView durationText) {
        this.root = root;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.container = container;
        this.durationText = durationText;
    }

    @j.o0_2 @Override public ConstraintLayout a() { return root; }

    @j.o0_2 public static AlbumItemBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached and added by hand only when attachToParent is true, which then needs a
     * non-null parent.
     */
    @j.o0_2 public static AlbumItemBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                      @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_v2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @j.o0_2 public static AlbumItemBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.checkBox;
        CheckBox checkBox = (CheckBox) d_2.a(rootView, id);
        if (checkBox != null) { id = R.ViewIds.ivCover; ShapeableImageView coverImage = (ShapeableImageView) d_2.a(rootView, id);
        // container is the cast root, not a lookup, so it cannot be missing. Only the check box,
        // cover and duration can be reported by id.
        if (coverImage != null) { ConstraintLayout container = (ConstraintLayout) rootView; id = R.ViewIds.tvDuring; TextView durationText = (TextView) d_2.a(rootView, id);
        if (durationText != null) { return new AlbumItemBinding(container, checkBox, coverImage, container, durationText); } } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
