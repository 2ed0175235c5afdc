/*
 * Builds dialog content that lists rows, each with an icon and a title, taken from two parallel
 * arrays in the bean, in a vertical list. Binding fills each row from the same index in both
 * arrays. The list length comes from the image array. A tap reports the row's position to the
 * listener passed in, but only when that listener is a FamilyDialogUtils.ItemClickListener. This
 * class keeps no selection of its own.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeItemClickBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class ContentItemClickManger extends IContentManager {
    private RecyclerView mRv;
    private ItemClickAdapter adapter;
    private ContentTypeItemClickBean bean;
    private IDialogListener listener;

    public ContentItemClickManger(Context context, ContentTypeItemClickBean bean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        this.bean = bean;
        this.listener = listener;
        initView();
    }

    private void initView() {
        mRv = mContentView.findViewById(R.id.rv_text);
        mRv.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
        adapter = new ItemClickAdapter();
        mRv.setAdapter(adapter);
    }

    public class ItemClickAdapter extends RecyclerView.Adapter<ItemClickViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ItemClickViewHolder holder, int position) {
            // The image and title arrays are read at the same index. Because the count comes from
            // the image array, the titles array must be at least as long.
            holder.sdvIcon.setImageURI(bean.getImageUri()[position]);
            holder.tvTitle.setText(bean.getTitles()[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener, or one of any other type, fails the instanceof test, so the
                    // tap is silently ignored.
                    if (listener instanceof FamilyDialogUtils.ItemClickListener) {
                        ((FamilyDialogUtils.ItemClickListener) listener).onItemClick(position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ItemClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemClickViewHolder(View.inflate(activityWeakReference.get(), R.layout.uipsecs_item_family_dialog_content_item_click, null));
        }

        @Override
        public int getItemCount() {
            // Row count follows the image array alone.
            return bean.getImageUri().length;
        }
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding only sets their content.
     */
    public class ItemClickViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvIcon;
        private TextView tvTitle;

        public ItemClickViewHolder(View view) {
            super(view);
            sdvIcon = view.findViewById(R.id.sdv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
