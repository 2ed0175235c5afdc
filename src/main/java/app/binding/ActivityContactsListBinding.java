/*
 * Binds the contacts-list screen layout and exposes fifteen of its views as typed fields: header
 * parts, apply controls, list, refresh container, load tips and several text lines. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by id in a fixed
 * sequence. It constructs the binding only when all of them exist, otherwise it throws, so callers
 * can use every field without null checks. Several field names differ from their ids, and the ids
 * mix camelCase and snake_case, so edits to the layout must keep the exact id spellings that bind
 * uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.widget.NullableRecyclerView;
import com.selsarix.tvpi.library.views.LoadTipsView;
import com.liaoinstan.springview.widget.SpringView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout applyLayout;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMultiChat;

  /**
   * Bound from the loadtipview id, whose spelling differs from this field's name; search the
   * layout for loadtipview when renaming it.
   */
  @NonNull
  public final LoadTipsView loadTipsView;

  /**
   * Holds the SpringView found under refresh_layout; the field name follows that id, not the
   * widget type.
   */
  @NonNull
  public final SpringView refreshLayout;

  /**
   * Declared as NullableRecyclerView, so the rv_contacts view in the layout must be that class or
   * a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NullableRecyclerView rvContacts;

  /**
   * A plain RelativeLayout here, unlike the contacts-choose screen, so it has no title-bar
   * methods; the title texts and back icon are bound as separate fields.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvApplyCount;

  @NonNull
  public final TextView tvLoginStatus;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseTip;

  @NonNull
  public final TextView tvVersionDesc;

  /**
   * Takes sixteen views, seven of them TextViews, in the order that bind passes them; swapping two
   * same-typed arguments compiles but binds the wrong view to a field.
   */
  public ActivityContactsListBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout applyLayout, @NonNull ImageView ivApply, @NonNull ImageView ivBack,
      @NonNull ImageView ivMultiChat, @NonNull LoadTipsView loadTipsView,
      @NonNull SpringView refreshLayout, @NonNull NullableRecyclerView rvContacts,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvApplyCount,
      @NonNull TextView tvLoginStatus, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvUseTip,
      @NonNull TextView tvVersionDesc) {
    this.root = root;
    this.applyLayout = applyLayout;
    this.ivApply = ivApply;
    this.ivBack = ivBack;
    this.ivMultiChat = ivMultiChat;
    this.loadTipsView = loadTipsView;
    this.refreshLayout = refreshLayout;
    this.rvContacts = rvContacts;
    this.titleBar = titleBar;
    this.tvApplyCount = tvApplyCount;
    this.tvLoginStatus = tvLoginStatus;
    this.tvMoreInfo = tvMoreInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUseTip = tvUseTip;
    this.tvVersionDesc = tvVersionDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when it is given; attaching is left to attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // ids are looked up as written, camelCase and snake_case mixed, so each must match the
      // layout's id exactly.
      id = R.id.applyLayout;
      RelativeLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMultiChat;
      ImageView ivMultiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiChat == null) {
        break missingId;
      }

      // Note the mismatch: the id is loadtipview while the local and field are loadTipsView.
      id = R.id.loadtipview;
      LoadTipsView loadTipsView = ViewBindings.findChildViewById(rootView, id);
      if (loadTipsView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SpringView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Uses the snake_case id rv_contacts, while the contacts-choose layout binds its list from
      // rvContacts.
      id = R.id.rv_contacts;
      NullableRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvApplyCount;
      TextView tvApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_tip;
      TextView tvUseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTip == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root throws ClassCastException, not the
      // missing-view exception.
      return new ActivityContactsListBinding((RelativeLayout) rootView, applyLayout, ivApply,
          ivBack, ivMultiChat, loadTipsView, refreshLayout, rvContacts, titleBar, tvApplyCount,
          tvLoginStatus, tvMoreInfo, tvSubTitle, tvTitle, tvUseTip, tvVersionDesc);
    }
    // Only one id is reported: with tvApplyCount and tv_login_status both absent, the message
    // names tvApplyCount, since that lookup comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
