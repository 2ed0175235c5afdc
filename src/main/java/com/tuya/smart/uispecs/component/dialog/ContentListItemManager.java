/*
 * Builds dialog content whose inflated root is itself a RecyclerView and lists ListItemBean rows,
 * each with an image URI, a title and a disabled flag. Binding reads the bean at each position
 * from the content item's list, and the item count is that list's size. A tap passes the row's
 * bean to the listener, which is cast to OnListItemClickListener. getData returns the content
 * item's current object, which nothing in this class changes.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.IconView;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeListItem;

public class ContentListItemManager extends IContentManager {

    private ListItemAdapter mAdapter;
    private ContentTypeListItem mContentTypeListItem;
    private IDialogListener mListener;

    public ContentListItemManager(Context context, ContentTypeListItem mContentTypeListItem, IDialogListener listener) {
        super(context, R.layout.uispecs_layout_family_dialog_content_list_item, null);
        this.mContentTypeListItem = mContentTypeListItem;
        this.mListener = listener;

        // The cast requires the root of the content layout to be a RecyclerView; any other root
        // type throws ClassCastException here.
        mAdapter = new ListItemAdapter();
        ((RecyclerView) mContentView).setAdapter(mAdapter);
        ((RecyclerView) mContentView).setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
    }

    @Override
    public Object getData() {
        return mContentTypeListItem.getCurrentObject();
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView simpleDraweeView;

        public TextView tv_title;

        public ImageView iv_arrow;

        public IconView iv_grey_icon;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            iv_grey_icon = (IconView) itemView.findViewById(R.id.iv_grey_icon);
        }
    }

    public class ListItemAdapter extends RecyclerView.Adapter<ListItemViewHolder> {


        @NonNull
        @Override
        public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListItemViewHolder(View.inflate(activityWeakReference.get(), R.layout.uispecs_item_family_dailog_content_list_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ListItemViewHolder holder, int position) {
            // The list is read again on each bind, so its size must still match getItemCount when
            // rows are rebound.
            final ContentTypeListItem.ListItemBean listItemBean = mContentTypeListItem.getListItemBeans().get(position);

            final Uri image = listItemBean.getImage();
            String title = listItemBean.getTitle();

            holder.simpleDraweeView.setImageURI(image);
            holder.tv_title.setText(title);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener ignores taps. A non-null listener must implement
                    // OnListItemClickListener, or the cast throws on tap. Disabled rows still get
                    // this click handler.
                    if (mListener != null) {
                        ((OnListItemClickListener)mListener).onItemClick(listItemBean);
                    }
                }
            });

            // A disabled row is drawn at 60% opacity with the grey icon shown and the arrow
            // hidden. The else branch restores all three values, because recycled holders would
            // otherwise keep the disabled look.
            if (listItemBean.isDisabled()) {
                holder.itemView.setAlpha(0.6f);
                holder.iv_grey_icon.setVisibility(View.VISIBLE);
                holder.iv_arrow.setVisibility(View.GONE);
            } else {
                holder.itemView.setAlpha(1f);
                holder.iv_grey_icon.setVisibility(View.GONE);
                holder.iv_arrow.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list that binding indexes.
            return mContentTypeListItem.getListItemBeans().size();
        }

    }
}
