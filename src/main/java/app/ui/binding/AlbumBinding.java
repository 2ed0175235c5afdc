/*
 * Holds typed references to the album screen's views, built from the activity_album_v2 layout.
 * Both inflate overloads lead into bind. bind looks up eight required children beneath a
 * ConstraintLayout root and passes them, with the root, to the constructor. If a child is absent,
 * bind throws an error naming the first missing ID. Every field is final and set once, so an
 * instance always points at the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.link.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgMiracast;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView startMiracastIcon;

  @NonNull
  public final RelativeLayout lastMiracastLayout;

  /**
   * Bound from R.id.miracastInfoLayout rather than an ID matching the field name, just as leftIcon
   * comes from ivAlbumLeftIcon and tabIndicator from tabLayout.
   */
  @NonNull
  public final Group miracastInfoGroup;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView miracastCount;

  @NonNull
  public final ViewPager2 viewPager;

  public AlbumBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMiracast,
      @NonNull ImageView leftIcon, @NonNull ImageView startMiracastIcon,
      @NonNull RelativeLayout lastMiracastLayout, @NonNull Group miracastInfoGroup,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView miracastCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgMiracast = bgMiracast;
    this.leftIcon = leftIcon;
    this.startMiracastIcon = startMiracastIcon;
    this.lastMiracastLayout = lastMiracastLayout;
    this.miracastInfoGroup = miracastInfoGroup;
    this.tabIndicator = tabIndicator;
    this.miracastCount = miracastCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // caller must attach the root and supply those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Attach is still
    // forced to false so that the inflated root, not the parent, comes back and can be attached
    // separately below.
    View root = inflater.inflate(R.layout.activity_album_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves this block with id still set to the lookup that returned null, which the
    // code after the block relies on.
    missingId: {
      id = R.id.bgMiracast;
      View bgMiracast = ViewBindings.findChildViewById(rootView, id);
      if (bgMiracast == null) {
        break missingId;
      }

      id = R.id.ivAlbumLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivStartMiracast;
      ImageView startMiracastIcon = ViewBindings.findChildViewById(rootView, id);
      if (startMiracastIcon == null) {
        break missingId;
      }

      id = R.id.lastMiracastLayout;
      RelativeLayout lastMiracastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastMiracastLayout == null) {
        break missingId;
      }

      id = R.id.miracastInfoLayout;
      Group miracastInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (miracastInfoGroup == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tvMiracastCount;
      TextView miracastCount = ViewBindings.findChildViewById(rootView, id);
      if (miracastCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new AlbumBinding((ConstraintLayout) rootView, bgMiracast, leftIcon, startMiracastIcon,
          lastMiracastLayout, miracastInfoGroup, tabIndicator, miracastCount, viewPager);
    }
    // Example: if ivStartMiracast is absent, the two earlier lookups have succeeded, id holds
    // R.id.ivStartMiracast, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
