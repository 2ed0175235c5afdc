/*
 * Draggable thumbnail cell for an album item. It inflates item_drag_view once in its constructors
 * and keeps references to its cover, select and duration views. bindData loads the cover with
 * Glide and shows a duration only for videos. setViewAlpha dims the cell and its children while
 * something hovers over it.
 */
package com.selsarix.link.module.album.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsarix.link.R;
import com.selsarix.link.module.album.bean.FileData;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.delegates.DensityUtils;

public class DragPhotoView extends FrameLayout {
    public ImageView coverView,selectView;
    public TextView durationView;
    public DragPhotoView(Context context) {
        super(context);
        initView();
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the child views exist before bindData or setViewAlpha can
     * be used. The inflated layout is centred inside this frame at its own size.
     */
    public void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_drag_view, null);
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        addView(mView, param);
        coverView = mView.findViewById(R.id.ivCover);
        selectView = mView.findViewById(R.id.cbSelect);
        durationView = mView.findViewById(R.id.tvVideoDuring);
        // The select indicator is always shown here, with the selected icon, so every drag cell
        // looks checked.
        selectView.setVisibility(VISIBLE);
        selectView.setBackgroundResource(R.drawable.icon_select);
    }

    public void bindData(FileData fileData) {
        // Types other than 1 or 2 change nothing, so the cell keeps whatever it showed before.
        if (fileData.type == 1) {



            // Decoded as a bitmap and sized to 74 by 78 dp, converted to pixels, so a small image
            // is loaded rather than the full file.
            Glide.with(getContext())
                    .asBitmap()
                    .load(fileData.cover)
                    .placeholder(R.drawable.album_photo_default)
                    .override(DensityUtils.dp2px(getContext(), 74), DensityUtils.dp2px(getContext(), 78))
                    .into(coverView);
            durationView.setVisibility(GONE);
        }else if(fileData.type == 2){
            // Without asBitmap, Glide decides how to load the cover path; the size override is the
            // same as for images.
            Glide.with(getContext())
                    .load(fileData.cover)
                    .placeholder(R.drawable.album_photo_default)
                    .override(DensityUtils.dp2px(getContext(), 74), DensityUtils.dp2px(getContext(), 78))
                    .into(coverView);
            durationView.setVisibility(VISIBLE);
            // Formatting the duration as an epoch offset in UTC gives minutes and seconds with no
            // time-zone shift. For example, 75000 ms shows as "01:15". Minutes wrap at an hour, so
            // 3725000 ms shows as "02:05".
            SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
            durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            durationView.setText(durationFormat.format(fileData.duration));
        }
    }

    public void setViewAlpha(boolean hasHover){
        // Dims both the frame and each child to 0.8 while hovering; the else branch restores full
        // opacity on all four.
        if(hasHover){
            setAlpha(0.8f);
            coverView.setAlpha(0.8f);
            selectView.setAlpha(0.8f);
            durationView.setAlpha(0.8f);
        } else {
            setAlpha(1.0f);
            coverView.setAlpha(1.0f);
            selectView.setAlpha(1.0f);
            durationView.setAlpha(1.0f);
        }
    }
}
