// Stand-in for the vendor UI kit's spec list (com.tuya.smart.uispec, not served): one row type of the list as an
// adapterdelegates4 delegate. It inflates the row's layout, makes its holder, lets the operator bind
// listeners, and fills the holder from the row's model.
package com.tuya.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.operate.IOperator;

import java.util.List;

public abstract class BaseUIDelegate<B extends IUIItemBean, VH extends RecyclerView.ViewHolder>
        extends AdapterDelegate<List<IUIItemBean>> {
    protected Context mContext;
    protected HolderViewListener mHolderViewListener;

    public BaseUIDelegate(Context context) {
        mContext = context;
    }

    public abstract VH generateViewHolder(View view);

    public abstract void updateViewHolder(VH holder, B bean);

    @Nullable
    public abstract IOperator generateOperator();

    public abstract int getLayoutResId();

    public abstract boolean isUIItemBeanYouT(IUIItemBean bean);

    public void setHolderViewListener(HolderViewListener listener) {
        mHolderViewListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IUIItemBean> items, int position) {
        return isUIItemBeanYouT(items.get(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        VH holder = generateViewHolder(view);
        IOperator operator = generateOperator();
        if (operator != null) {
            operator.listenerBind(holder);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull List<IUIItemBean> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        updateViewHolder((VH) holder, (B) items.get(position));
    }

    /** What a row holder hands back to its delegate's owner. */
    public interface HolderViewListener {
    }
}
