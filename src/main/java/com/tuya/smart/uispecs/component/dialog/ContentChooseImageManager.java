/*
 * Builds dialog content that shows the bean's image URIs in a four-column grid with a top gap on
 * each cell, and it lets the user toggle one selection. The bean's current object is the shared
 * state. Binding compares it to each URI to pick which overlay to show. A tap either stores the
 * tapped URI or clears it to an empty string, then redraws the grid. getData returns that value.
 * onDestroy should be the last call, because it nulls the context reference that
 * onCreateViewHolder dereferences.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.util.Utils;

public class ContentChooseImageManager extends IContentManager {
    private ChooseImageAdapter adapter;
    private RecyclerView rv;
    private ContentTypeChooseImageBean bean;

    public ContentChooseImageManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 4));
        // The 13 dp gap is converted to pixels once here, and the decoration adds it above every
        // cell.
        rv.addItemDecoration(new ItemDecoration(Utils.convertDpToPixel(activityWeakReference.get(), 13)));
        adapter = new ChooseImageAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run more than once without failing.
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    @Override
    public View getContentView(Dialog dialog) {
        return mContentView;
    }

    @Override
    public Object getData() {
        // Holds the selected URI, an empty string after the user deselects, or whatever value the
        // bean started with.
        return bean.getCurrentObject();
    }

    public class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull ChooseImageViewHolder holder, int position) {
            final String url = bean.getImageUris()[position];
            holder.sdvDevice.setImageURI(url);
            // The two overlays swap. A selected cell shows viewCover and hides viewCoverBack.
            // Otherwise viewCover becomes INVISIBLE, so it still takes up its space, and
            // viewCoverBack is shown.
            if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                holder.viewCover.setVisibility(View.VISIBLE);
                holder.viewCoverBack.setVisibility(View.GONE);
            } else {
                holder.viewCover.setVisibility(View.INVISIBLE);
                holder.viewCoverBack.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles the selection. With current "a", tapping "a" gives "" and
                    // tapping "b" gives "b". At most one URI is selected at a time.
                    if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                        bean.setCurrentObject("");
                    } else {
                        bean.setCurrentObject(url);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public ChooseImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChooseImageViewHolder(View.inflate(activityWeakReference.get(), R.layout.uipsecs_item_family_dialog_content_choose_image, null));
        }

        @Override
        public int getItemCount() {
            return bean.getImageUris().length;
        }
    }

    public static class ChooseImageViewHolder extends RecyclerView.ViewHolder {
        private View viewCover;
        private SimpleDraweeView sdvDevice;
        private View viewCoverBack;

        public ChooseImageViewHolder(View view) {
            super(view);
            viewCover = view.findViewById(R.id.view_cover);
            sdvDevice = view.findViewById(R.id.sdv_device);
            viewCoverBack = view.findViewById(R.id.view_cover_back);
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = spacing;
        }
    }
}
