/*
 * Binds the avatar source picker layout, whose LinearLayout root holds three text views for
 * cancel, album and camera. inflate creates the layout, and bind checks the ids cancel, from_album
 * and from_camera in that order. It returns a binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class SelectAvatarFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView fromAlbumText;

    @NonNull
    public final TextView fromCameraText;

    public SelectAvatarFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelText, @NonNull TextView fromAlbumText,
            @NonNull TextView fromCameraText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.fromAlbumText = fromAlbumText;
        this.fromCameraText = fromCameraText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate yields the layout's own root. When attachToParent
        // is true, parent must not be null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectAvatarFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A missing cancel view stops the chain at once: the album and camera ids are never looked
        // up, and the message names cancel.
        id = R.id.cancel;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            id = R.id.from_album;
            TextView fromAlbumText = ViewBindings.findChildViewById(rootView, id);
            if (fromAlbumText != null) {
                id = R.id.from_camera;
                TextView fromCameraText = ViewBindings.findChildViewById(rootView, id);
                if (fromCameraText != null) {
                    // The cast requires a LinearLayout at the top of the layout; otherwise a
                    // ClassCastException is thrown instead of the missing-view error.
                    return new SelectAvatarFragmentBinding((LinearLayout) rootView, cancelText, fromAlbumText, fromCameraText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
