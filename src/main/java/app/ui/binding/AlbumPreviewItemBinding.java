/*
 * Wraps the item_album_preview_v2 layout in a holder that gives typed access to a cover image, a
 * play image and a PhotoView beneath a ConstraintLayout root. The inflate overloads build the tree
 * and delegate to bind. bind resolves every child by id before it builds the holder, so a holder
 * only exists when all three views are present. A missing id ends in a NullPointerException that
 * carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.github.chrisbanes.photoview.PhotoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumPreviewItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView coverImage;
    @NonNull public final ImageView playImage;
    @NonNull public final PhotoView photoView;

    public AlbumPreviewItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView coverImage,
                                   @NonNull ImageView playImage, @NonNull PhotoView photoView) {
        this.root = root;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.photoView = photoView;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return root; }

    @NonNull public static AlbumPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static AlbumPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent
        // without being added to it yet.
        View root = inflater.inflate(R.layout.item_album_preview_v2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each successful lookup moves id forward to the next required view. If photoView alone is
     * missing, id is still R.id.photoView when control reaches the throw, so the message names
     * that view.
     */
    @NonNull public static AlbumPreviewItemBinding bind(@NonNull View rootView) {
        int id = R.id.ivVideoCover;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) { id = R.id.ivVideoPlay; ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (playImage != null) { id = R.id.photoView; PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
        // rootView is cast only after all three children are found. A root of the wrong type
        // therefore fails with ClassCastException, not with the missing-view message.
        if (photoView != null) { return new AlbumPreviewItemBinding((ConstraintLayout) rootView, coverImage, playImage, photoView); } } }
        // The message is built from the last id tried, which is the first one that could not be
        // found.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
