/*
 * Builds dialog content that shows the bean's image URIs as a six-column grid and tracks one
 * selected icon. The bean is the shared state. The adapter reads its URI array for the item count
 * and for binding. A tap stores the tapped URI as the bean's current object and redraws the grid.
 * getData hands back that current object. The constructor assigns bean before initView, so the
 * adapter is attached only once the bean it reads is set.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

public class ContentChooseIconManager extends IContentManager {
    private ChooseIconAdapter adapter;
    private RecyclerView rv;
    private ContentTypeChooseImageBean bean;

    public ContentChooseIconManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = mContentView.findViewById(R.id.rl_rv);
        // Six cells per row; for example, 14 URIs give two full rows and a third row with two
        // icons.
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 6));
        adapter = new ChooseIconAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    public Object getData() {
        // After a tap this is the tapped URI string; tapping the selected icon again stores the
        // same URI, so it stays selected.
        return bean.getCurrentObject();
    }

    public class ChooseIconAdapter extends RecyclerView.Adapter<ChooseIconViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull ChooseIconViewHolder holder, int position) {
            // The position indexes straight into the URI array, which stays in range because
            // getItemCount reads the same array.
            final String url = bean.getImageUris()[position];
            holder.sdvDevice.setImageURI(url);
            // Both branches set a filter, so a recycled holder never keeps the tint from an
            // earlier binding.
            if (bean.isNeedColorFilter()) {
                holder.sdvDevice.setColorFilter(activityWeakReference.get().getResources().getColor(R.color.ty_theme_color_b4_n3), PorterDuff.Mode.SRC_IN);
            } else {
                holder.sdvDevice.setColorFilter(Color.TRANSPARENT);
            }
            // The current object is turned into a string first, so a null current object becomes
            // the text "null" and marks no cell unless a URI is literally that text.
            if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                holder.viewCover.setVisibility(View.VISIBLE);
            } else {
                holder.viewCover.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setCurrentObject(url);
                    // Redraws every cell because the previously selected position is not stored
                    // and its cover must be hidden.
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public ChooseIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so layout attributes on the item root are not applied by
            // the inflater.
            return new ChooseIconViewHolder(View.inflate(activityWeakReference.get(), R.layout.uipsecs_item_family_dialog_content_choose_icon, null));
        }

        @Override
        public int getItemCount() {
            return bean.getImageUris().length;
        }
    }

    public static class ChooseIconViewHolder extends RecyclerView.ViewHolder {
        private View viewCover;
        private SimpleDraweeView sdvDevice;

        public ChooseIconViewHolder(View view) {
            super(view);
            viewCover = view.findViewById(R.id.view_cover);
            sdvDevice = view.findViewById(R.id.sdv_device);
        }
    }
}
