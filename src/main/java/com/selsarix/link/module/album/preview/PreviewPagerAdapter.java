/*
 * PagerAdapter for the large album preview. Each page is a 551 dp tall FrameLayout: a video page
 * holds a thumbnail and a play button, and an image page holds a PhotoView. Pages are kept in the
 * layouts map and PhotoViews in the photoViews map, both keyed by page index. getItemPosition
 * returns POSITION_NONE, so setData rebuilds every page. Play clicks go to the listener, and
 * uncheckItem clears an item's isCheck flag.
 */
package com.selsarix.link.module.album.preview;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.selsarix.link.R;
import com.selsarix.link.module.album.bean.FileData;
import com.selsarix.link.module.album.preview.view.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.delegates.DensityUtils;

public class PreviewPagerAdapter extends PagerAdapter {

    public Context context;
    public List<FileData> dataList = new ArrayList();
    /**
     * Index to page map; destroyItem stores null for an index instead of removing the key.
     */
    public HashMap<Integer, FrameLayout> layouts;
    /**
     * Holds PhotoViews for pages that are currently instantiated, so instantiateItem can reuse one
     * that is still held.
     */
    public HashMap<Integer, PhotoView> photoViews;
    public PreviewPagerAdapter.OnPageActionListener listener;

    public interface OnPageActionListener {
        void onPlayClick(int position);
        void onItemSelected(FileData fileData, int position);
    }

    public PreviewPagerAdapter(Context context) {
        this.context = context;
        photoViews = new HashMap();
        layouts = new HashMap<>();
    }

    public void clearLayouts() {
        if(layouts != null){
            layouts.clear();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 551));
        FileData fileData = dataList.get(position);
        // Type 2 is treated as video; any other type, including 0, gets the image branch.
        if (fileData.type == 2) { //视频封面及播放按钮
            ImageView coverView = new ImageView(context);
            // The thumbnail bitmap is created from the file path before Glide gets it. Skipping
            // the memory cache stops these per-page bitmaps from being kept there.
            Glide.with(context).load(ThumbnailUtils.createVideoThumbnail(fileData.path, MediaStore.Video.Thumbnails.MINI_KIND))
                    .placeholder(R.drawable.album_photo_default_big)
                    .skipMemoryCache(true)
                    .into(coverView);
            layout.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 551), Gravity.CENTER));

            ImageView playImageView = new ImageView(context);
            playImageView.setBackgroundResource(R.drawable.icon_video_play);
            layout.addView(playImageView, new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 80),
                    DensityUtils.dp2px(context, 80), Gravity.CENTER));
            playImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The page index captured when the page was built is reported, so the
                        // activity can record which item the play button belonged to.
                        listener.onPlayClick(position);
                    }
                }
            });

        } else { //图片内容填充
            // An existing PhotoView for this index is reused without reloading. A new one loads
            // fileData.cover once and is stored under the index.
            PhotoView photoView = photoViews.get(position);
            if (photoView == null) {
                photoView = new PhotoView(context);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 551)));
                photoView.loadImage(fileData.cover);
                photoViews.put(position, photoView);
            }
            layout.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 551), Gravity.CENTER));
        }

        params.gravity = Gravity.CENTER;
        container.addView(layout, params);
        layouts.put(position, layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The PhotoView is dropped from the map, so the next instantiateItem for this index builds
        // and loads a fresh view.
        PhotoView photoView = (PhotoView) photoViews.get(position);
        if (photoView != null) {
            photoViews.remove(position);
        }
        layouts.put(position, null);
    }

    public List<FileData> getData() {
        return dataList;
    }

    public void setData(List<FileData> dataList) {
        // A null list is ignored and the current data is kept. Otherwise the contents are copied
        // into the adapter's own list, so later changes to the caller's list do not affect it.
        if (dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void setListener(PreviewPagerAdapter.OnPageActionListener listener) {
        this.listener = listener;
    }

    public void uncheckItem(FileData fileData) {
        // The index starts at 0, so if no item has a matching path, item 0 is the one unchecked.
        int position = 0;
        for (int index = 0; index < dataList.size(); index ++) {
            if (dataList.get(index).path.equals(fileData.path)) {
                position = index;
                break;
            }
        }
        FrameLayout layout = layouts.get(position);
        FileData data = dataList.get(position);
        data.isCheck = false;
        // The page's tag is used as the selection indicator. If the page is not currently built,
        // or it has no tag, only the data flag changes.
        setSelectedBackground(layout == null ? null : (ImageView) layout.getTag(), data.isCheck);
    }

    public final void setSelectedBackground(View imageView, boolean isSelected) {
        // A null view is skipped, so callers can pass the result of a lookup that found nothing.
        if(imageView == null){
            return;
        }
        if (isSelected) {
            imageView.setBackgroundResource(R.drawable.icon_select_big);
        } else {
            imageView.setBackgroundResource(R.drawable.icon_no_select_big);
        }
    }

}
