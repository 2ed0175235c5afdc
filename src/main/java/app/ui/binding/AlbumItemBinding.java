/*
 * Wraps the item_album_v2 layout in a holder with a typed field for each required view. Either
 * inflate method builds the view tree and passes it to bind. bind looks up the check box, cover
 * image and duration text by id and stores them with the root in final fields. The same root
 * object is stored in both root and container. If any required child is missing, binding stops
 * with an exception that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final CheckBox checkBox;
    @NonNull public final ShapeableImageView coverImage;
    /**
     * This is the same object as root, because bind passes the cast rootView for both parameters.
     */
    @NonNull public final ConstraintLayout container;
    @NonNull public final TextView durationText;

    public AlbumItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
                             @NonNull ShapeableImageView coverImage, @NonNull ConstraintLayout container,
                             @NonNull TextView durationText) {
        this.root = root;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.container = container;
        this.durationText = durationText;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return root; }

    /**
     * Inflates with no parent, so the root gets no layout params from any container.
     */
    @NonNull public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params to the new
        // root. Attaching happens separately on the next line, and only when the caller asks for
        // it.
        View root = inflater.inflate(R.layout.item_album_v2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order and sets id just before each lookup. The
     * first null skips the remaining nested blocks and falls through to the throw. At that point
     * id still holds the id that failed: if checkBox is found but ivCover is not, the message
     * names ivCover.
     */
    @NonNull public static AlbumItemBinding bind(@NonNull View rootView) {
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) { id = R.id.ivCover; ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout. This
        // happens before the duration text is looked up.
        if (coverImage != null) { ConstraintLayout container = (ConstraintLayout) rootView; id = R.id.tvDuring; TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (durationText != null) { return new AlbumItemBinding(container, checkBox, coverImage, container, durationText); } } }
        // getResourceName returns the full package:type/entry name, which makes the error message
        // point at the exact view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
