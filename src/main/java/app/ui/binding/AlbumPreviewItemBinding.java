package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.github.chrisbanes.photoview.PhotoView;
import w3.c_2;
import w3.d_2;

/**
 * Views of one album preview item: a video cover, a play icon and a PhotoView under a
 * ConstraintLayout root.
 */
public final class AlbumPreviewItemBinding implements c_2 {
    @j.o0_2 public final ConstraintLayout root;
    @j.o0_2 public final ImageView coverImage;
    @j.o0_2 public final ImageView playImage;
    @j.o0_2 public final PhotoView photoView;

    public AlbumPreviewItemBinding(@j.o0_2 ConstraintLayout root, @j.o0_2 ImageView coverImage,
                                   @j.o0_2 ImageView playImage, @j.o0_2 PhotoView photoView) {
        this.root = root;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.photoView = photoView;
    }

    @j.o0_2 @Override public ConstraintLayout a() { return root; }

    @j.o0_2 public static AlbumPreviewItemBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached, then added by hand only when attachToParent is set. A null parent with
     * attachToParent true fails at addView.
     */
    @j.o0_2 public static AlbumPreviewItemBinding inflate(@j.o0_2 LayoutInflater inflater,
                                                             @j.q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_preview_v2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run cover, play icon, then photoView. id is updated before each lookup, so the error
     * names the first absent view.
     */
    @j.o0_2 public static AlbumPreviewItemBinding bind(@j.o0_2 View rootView) {
        int id = R.ViewIds.ivVideoCover;
        ImageView coverImage = (ImageView) d_2.a(rootView, id);
        if (coverImage != null) { id = R.ViewIds.ivVideoPlay; ImageView playImage = (ImageView) d_2.a(rootView, id);
        if (playImage != null) { id = R.ViewIds.photoView; PhotoView photoView = (PhotoView) d_2.a(rootView, id);
        // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
        if (photoView != null) { return new AlbumPreviewItemBinding((ConstraintLayout) rootView, coverImage, playImage, photoView); } } }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
