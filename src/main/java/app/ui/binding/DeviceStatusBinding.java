/*
 * Binds the device status layout: a ConstraintLayout root holding a nested content layout, two
 * text views and four image views. inflate creates the layout and passes the root to bind. bind
 * checks the seven child ids in a fixed order and builds the binding only when all are found.
 * Otherwise it throws with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sf.ipcamera.R;

public final class DeviceStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final AppCompatImageView deviceListButton;

    /**
     * Declared before iconThird but passed after it in the constructor; bind also looks up
     * icon_third first.
     */
    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatImageView iconThird;

    /**
     * Looked up by its own id as a descendant, so it is a view distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    /**
     * Positional arguments follow the order add, device list, third, fourth, content, name,
     * status. Nothing is null-checked here; bind guarantees every view before calling.
     */
    public DeviceStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addButton,
            @NonNull AppCompatImageView deviceListButton, @NonNull AppCompatImageView iconThird,
            @NonNull AppCompatImageView iconFourth, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView nameText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.deviceListButton = deviceListButton;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from com.selsarix.link.R, while the imported R is com.sf.ipcamera.R.
        // Every id looked up in bind must exist in this inflated layout.
        View root = inflater.inflate(com.selsarix.link.R.layout.device_status_layout, parent, false);
        // A true attachToParent needs a non-null parent. The view is added only after inflating
        // with attach set to false, so root stays the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceStatusBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup runs only when the previous one succeeded, which leaves id at the first
        // absent view for the message below.
        id = R.id.iv_add;
        AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton != null) {
            // Only this id is taken from com.selsarix.link.R; the other ids come from the imported
            // R.
            id = com.selsarix.link.R.id.iv_device_list;
            AppCompatImageView deviceListButton = ViewBindings.findChildViewById(rootView, id);
            if (deviceListButton != null) {
                id = R.id.icon_third;
                AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
                if (iconThird != null) {
                    id = R.id.icon_fourth;
                    AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
                    if (iconFourth != null) {
                        id = R.id.content_layout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.tv_name;
                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = R.id.tv_status;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    // rootView is cast to ConstraintLayout; any other root type
                                    // raises ClassCastException instead of the missing-view error.
                                    return new DeviceStatusBinding((ConstraintLayout) rootView, addButton, deviceListButton, iconThird, iconFourth, contentLayout, nameText, statusText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName looks the id up in the view's Resources. That yields the name whichever
        // R class the id came from, as long as those resources define it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
