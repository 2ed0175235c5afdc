/*
 * Card that shows one of two membership states. showVipStatus fills in the cover image, name,
 * expiry line and a details action, while setNotVipStatus hides the cover and shows a free-claim
 * offer with a claim action. Each call replaces the action's click listener and records the state
 * for getVipStatus. The text views stay as inflated until one of the two is called.
 */
package com.sf.ipcamera.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.sf.ipcamera.R;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IpcVipStatusView extends RelativeLayout {

    public static final int VIP = 0;
    public static final int NOT_VIP = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface VipStatusSource {
    }

    /**
     * Starts as NOT_VIP even before setNotVipStatus has filled the views.
     */
    public int vipStatus = NOT_VIP;
    public ShapeableImageView coverImage;
    public TextView nameText;
    public TextView actionText;
    public TextView descriptionText;

    public IpcVipStatusView(Context context) {
        this(context,null);
    }

    public IpcVipStatusView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors delegate here with null attrs and style 0, so inflation happens
     * once.
     */
    public IpcVipStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // Attaches the layout to this view, so findViewById below searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ipc_vip_status, this, true);
        coverImage = findViewById(R.id.iv_vip_cover);
        nameText = findViewById(R.id.iv_vip_name);
        descriptionText = findViewById(R.id.iv_vip_desc_or_time);
        actionText = findViewById(R.id.iv_get_or_introduce_vip);
    }

    public interface OnFreeClaimListener {
        void onClaim();
    }

    public interface OnVipDetailListener {
        void onDetail();
    }

    public void showVipStatus(String imgUrl, String vipName, String time, OnVipDetailListener detailListener) {
        vipStatus = VIP;
        coverImage.setVisibility(VISIBLE);
        // An empty or null URL skips loading and leaves the image the view already had.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(getContext())
                    .load(imgUrl)
                    .into(coverImage);
        }
        nameText.setText(vipName);
        descriptionText.setText("智慧眼VIP会员有效期至" + time);
        actionText.setText("了解更多权益");
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is captured at call time; a null one fails with a
                // NullPointerException only when the action is tapped.
                detailListener.onDetail();
            }
        });
    }

    public void setNotVipStatus(OnFreeClaimListener claimListener) {
        vipStatus = NOT_VIP;
        // GONE also removes the cover's space from the layout.
        coverImage.setVisibility(GONE);
        nameText.setText("新用户免费领取");
        descriptionText.setText("365天大屏智慧眼VIP，大屏看护更省心");
        actionText.setText("立即领取");
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                claimListener.onClaim();
            }
        });
    }

    public int getVipStatus() {
        return vipStatus;
    }
}
