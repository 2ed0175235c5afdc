/*
 * Binds the web load failure layout, a LinearLayout root with two buttons. inflate creates the
 * layout, and bind looks up first_button then retry. It returns a binding only if both exist and
 * otherwise throws with the resource name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class WebLoadFailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button retryButton;

    public WebLoadFailBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
            @NonNull Button retryButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebLoadFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned. A non-null parent still provides
        // layout params, and the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.state_web_load_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebLoadFailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.first_button;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.retry;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                // rootView must be a LinearLayout for this cast to succeed.
                return new WebLoadFailBinding((LinearLayout) rootView, firstButton, retryButton);
            }
        }
        // If first_button is absent, retry is never checked and id still holds R.id.first_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
