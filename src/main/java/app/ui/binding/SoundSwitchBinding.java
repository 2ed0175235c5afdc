/*
 * Data-binding implementation for a settings row with an icon and a title, built on
 * SettingItemBinding. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits in one locked step and pushes
 * only the changed values into the views. The static map assigns slots 3 and 4 of the five-element
 * bindings array to the icon background and the sound switch, and the constructor hands those to
 * the superclass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selsarix.link.R;

public class SoundSwitchBinding extends SettingItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    // bit 0: title changed, bit 1: icon changed, bit 2: rebind everything
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon_bg, 3);
        sparseIntArray.put(R.id.switchSound, 4);
    }

    public SoundSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an array of 5 views, and the second constructor reads slots 0 to 4
        // from it, so this count must cover every index used there.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the title and 2 is the icon, matching the ids passed to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setTitle((String) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            setIcon((Drawable) variable);
        }
        return true;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String stringTitle = this.mTitle;
        Drawable stringIcon = this.mIcon;
        // Each mask combines a change bit with bit 2: 5 means title or all, and 6 means icon or
        // all. For example, after only setTitle the flags are 1, so 1&6 is 0 and the icon is left
        // alone, while 1&5 is 1 and the text is updated.
        long dirtyFlagsOrSoundSwitch = dirtyFlags & 5L;
        if ((dirtyFlags & 6L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, stringIcon);
        }
        if (dirtyFlagsOrSoundSwitch != 0L) {
            TextViewBindingAdapter.setText(this.label, stringTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public SoundSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[2]
        );
        // This -1 is overwritten by invalidateAll below, which leaves only bit 2 set.
        mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
