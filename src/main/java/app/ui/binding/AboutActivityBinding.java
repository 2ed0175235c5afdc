/*
 * Holds typed references to the views of the about-screen layout so callers can skip repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * each of the fifteen required children by id in a fixed order and builds the binding only if
 * every one is present. Otherwise it throws, naming the first id it could not find. All fields are
 * final, so one binding stays tied to one view tree, and getRoot returns that tree's top
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AboutActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final RoundedImageView logoImage;

    @NonNull
    public final RelativeLayout logcatLayout;

    @NonNull
    public final RelativeLayout privacyPolicyLayout;

    /**
     * Filled by bind from the view whose id is iv_web_arrow, not from an id named after this
     * field.
     */
    @NonNull
    public final ImageView privacyPolicySummaryArrow;

    @NonNull
    public final RelativeLayout privacyPolicySummaryLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView updateImage;

    @NonNull
    public final RelativeLayout userAgreementLayout;

    @NonNull
    public final LinearLayout versionLayout;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final TextView versionCodeText;

    @NonNull
    public final TextView versionDescText;

    /**
     * Arguments are positional, and their order differs from the field declaration order:
     * shareImage, updateImage and privacyPolicySummaryArrow come right after logoImage. A caller
     * must follow this parameter list, not the field list. Nothing is null-checked here; bind
     * calls this only after every lookup has succeeded.
     */
    public AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
            @NonNull FrameLayout flContainer, @NonNull ImageView arrowImage,
            @NonNull RoundedImageView logoImage, @NonNull ImageView shareImage,
            @NonNull ImageView updateImage, @NonNull ImageView privacyPolicySummaryArrow,
            @NonNull RelativeLayout logcatLayout, @NonNull RelativeLayout privacyPolicyLayout,
            @NonNull RelativeLayout privacyPolicySummaryLayout,
            @NonNull RelativeLayout userAgreementLayout, @NonNull LinearLayout versionLayout,
            @NonNull TextView copyrightText, @NonNull TextView versionCodeText,
            @NonNull TextView versionDescText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.flContainer = flContainer;
        this.arrowImage = arrowImage;
        this.logoImage = logoImage;
        this.shareImage = shareImage;
        this.updateImage = updateImage;
        this.privacyPolicySummaryArrow = privacyPolicySummaryArrow;
        this.logcatLayout = logcatLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.privacyPolicySummaryLayout = privacyPolicySummaryLayout;
        this.userAgreementLayout = userAgreementLayout;
        this.versionLayout = versionLayout;
        this.copyrightText = copyrightText;
        this.versionCodeText = versionCodeText;
        this.versionDescText = versionDescText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has nothing to build the root's layout params from, so
        // the layout attributes on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and attaching is done separately below, so inflate returns the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing view still throws even though the tree has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up. When a lookup returns null, the nested ifs fall
        // through with id still set to that value, and the code after the chain uses it to name
        // the missing view.
        int id;
        id = R.id.back_img;
        // Each later lookup runs only if this one found a view, so this order decides which id is
        // reported when several are absent. For example, if back_img exists but fl does not, the
        // chain stops with id set to R.id.fl and iv_arrow is never checked.
        ImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = R.id.fl;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer != null) {
                id = R.id.iv_arrow;
                ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                if (arrowImage != null) {
                    id = R.id.iv_logo;
                    RoundedImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                    if (logoImage != null) {
                        id = R.id.iv_share;
                        ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
                        if (shareImage != null) {
                            id = R.id.iv_update;
                            ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
                            if (updateImage != null) {
                                id = R.id.iv_web_arrow;
                                // The view found here is passed in the constructor slot for
                                // privacyPolicySummaryArrow.
                                ImageView webArrowImage = ViewBindings.findChildViewById(rootView, id);
                                if (webArrowImage != null) {
                                    id = R.id.rl_logcat;
                                    RelativeLayout logcatLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (logcatLayout != null) {
                                        id = R.id.rl_privacy_policy;
                                        RelativeLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (privacyPolicyLayout != null) {
                                            id = R.id.rl_privacy_policy_summary;
                                            RelativeLayout privacyPolicySummaryLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (privacyPolicySummaryLayout != null) {
                                                id = R.id.rl_user_agreement;
                                                RelativeLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (userAgreementLayout != null) {
                                                    id = R.id.setting_rl_version;
                                                    LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (versionLayout != null) {
                                                        id = R.id.tv_copyright;
                                                        TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
                                                        if (copyrightText != null) {
                                                            id = R.id.tv_version_code;
                                                            TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
                                                            if (versionCodeText != null) {
                                                                id = R.id.version_desc;
                                                                TextView versionDescText = ViewBindings.findChildViewById(rootView, id);
                                                                if (versionDescText != null) {
                                                                    // The root is cast to LinearLayout; a root of any
                                                                    // other type throws ClassCastException instead of
                                                                    // the missing-view error.
                                                                    return new AboutActivityBinding((LinearLayout) rootView, backImage, flContainer, arrowImage, logoImage, shareImage, updateImage, webArrowImage, logcatLayout, privacyPolicyLayout, privacyPolicySummaryLayout, userAgreementLayout, versionLayout, copyrightText, versionCodeText, versionDescText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form, so the message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
