/*
 * Binds the item_mini_program_home_recommend layout, a ConstraintLayout holding a title text, a
 * ShapeableImageView cover and a description text, to typed fields. inflate builds the view tree,
 * and bind checks the three children in order (title, cover, description), throwing with the name
 * of the first missing id. The root is cast to ConstraintLayout only once all three children are
 * found.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMiniProgramHomeRecommendBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is root, title, cover, description, matching the order in which bind finds
     * them.
     */
    public ItemMiniProgramHomeRecommendBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView titleText2, @NonNull ShapeableImageView coverImage2, @NonNull TextView descriptionText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.coverImage = coverImage2;
        this.descriptionText = descriptionText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMiniProgramHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMiniProgramHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root; with attachToParent true,
        // parent must be non-null for the manual addView.
        View root = inflater.inflate(R.layout.item_mini_program_home_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMiniProgramHomeRecommendBinding bind(@NonNull View rootView2) {
        // id tracks the lookup that failed, so the error reports that view; e.g. a missing
        // coverImage leaves id2 in id.
        int id = R.id.titleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (textView != null) {
            int id2 = R.id.coverImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (shapeableImageView != null) {
                int id3 = R.id.descriptionText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id3);
                if (textView2 != null) {
                    return new ItemMiniProgramHomeRecommendBinding((ConstraintLayout) rootView2, textView, shapeableImageView, textView2);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // Only reached on a failed lookup; the message carries the resource name of the missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
