/*
 * Binds video_record_item_layout, a ConstraintLayout row with a rounded cover image, a point text
 * and a title text. bind looks up the three views by id and throws a NullPointerException naming
 * the first missing one. The inflate overloads create the row and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class VideoRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView ivVideoCover;

    @NonNull
    public final TextView tvVideoPoint;

    @NonNull
    public final TextView tvVideoTitle;

    public VideoRecordItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvVideoPoint,
            @NonNull TextView tvVideoTitle) {
        this.rootLayout = rootLayout;
        this.ivVideoCover = ivVideoCover;
        this.tvVideoPoint = tvVideoPoint;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. parent is used only for layout params, and for addView when
        // attachToParent is true, in which case it must be non-null.
        View root = inflater.inflate(R.layout.video_record_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoRecordItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cover, point, then title; id keeps the value of the failing lookup when the
        // block is left.
        missingId: {
            id = R.id.video_cover_iv;
            RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.video_point;
            TextView tvVideoPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPoint == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // The row's root must be a ConstraintLayout, or this cast fails.
            return new VideoRecordItemBinding((ConstraintLayout) rootView, ivVideoCover,
                    tvVideoPoint, tvVideoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
