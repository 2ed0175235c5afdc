package androidx.databinding;

import android.view.View;

import com.selsarix.link.R;

import app.ui.binding.SettingsBinding;
import app.ui.binding.SoundSwitchBinding;

/**
 * The app's binder mapper, which the data-binding compiler would write: DataBindingUtil asks it for
 * the binding class of each data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_setting) {
            return new SettingsBinding(component, view);
        } else if (layoutId == R.layout.item_setting) {
            return new SoundSwitchBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/item_setting_0":
                return R.layout.item_setting;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
