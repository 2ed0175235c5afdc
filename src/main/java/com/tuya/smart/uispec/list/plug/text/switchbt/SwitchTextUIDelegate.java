/*
 * Binds SwitchTextBean items to a row with a text label and a switch. generateViewHolder wraps the
 * inflated layout, and updateViewHolder copies the bean's state into the holder. The operator from
 * generateOperator attaches one shared checked-change listener to each holder. On a toggle, that
 * listener reads the bean back from the switch's tag, which the holder sets in update. It writes
 * the new checked state and the button into the bean, then forwards the bean to the listener set
 * through setOnSwitchListener.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

import androidx.annotation.Nullable;

public class SwitchTextUIDelegate extends BaseUIDelegate<SwitchTextBean,SwitchTextViewHolder> {


    public SwitchTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    public SwitchTextViewHolder generateViewHolder(View view) {
        return new SwitchTextViewHolder(view);
    }

    @Override
    public void updateViewHolder(SwitchTextViewHolder holder, SwitchTextBean bean) {
        holder.update(bean);
    }


    @Nullable
    @Override
    public IOperator generateOperator() {
        return mOperator;
    }

    private IOperator mOperator = new IOperator<SwitchTextViewHolder>() {
        @Override
        public void listenerBind(SwitchTextViewHolder holder) {
            if (mSwitchListener!=null){
                holder.updateSwitchListener(mSwitchListener);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.baselist_delegate_text_switch;
    }

    @Override
    public boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof SwitchTextBean;
    }

    private OnSwitchListener mOnSwitchListener=null;

    /**
     * One instance serves every row and tells rows apart only by the bean in the switch's tag, so
     * holder.update must have run before the user can toggle.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SwitchTextBean switchItemBean= (SwitchTextBean) buttonView.getTag();
            switchItemBean.setOpen(isChecked);
            switchItemBean.setmButton(buttonView);
            if (mOnSwitchListener!=null) {
                mOnSwitchListener.onSwitchChanged(switchItemBean);
            }
        }
    };

    /**
     * The current value is read on every toggle, so it can be replaced at any time; with null the
     * bean is still updated but nothing is notified.
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }
}
