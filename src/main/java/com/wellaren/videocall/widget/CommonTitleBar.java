/*
 * A title bar view that inflates its own layout, fills the title, subtitle and right-hand action
 * from XML attributes, and keeps those child views in step with four fields. initAttributes reads
 * the fields and initViews inflates and wires the children; initViews ends in refreshViews, which
 * sets visibility, centring and text size from the current field values. setTextByType changes one
 * text field at runtime and calls refreshViews again. Taps on the back icon report LEFT and taps
 * on either right-hand control report RIGHT, all through a single TitleBarClickListener.
 */
package com.wellaren.videocall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

public class CommonTitleBar extends RelativeLayout {

    /**
     * Child views looked up in initViews; they stay null until the layout is inflated, so
     * refreshViews must not run before initViews.
     */
    public TextView titleView;
    public TextView subtitleView;
    public ImageView backButton;
    public ImageView rightImageButton;
    public TextView rightTextButton;

    /**
     * Current texts and right image resource; refreshViews reads only these fields, never the text
     * already held by the child views. A rightImageRes of 0 means no image.
     */
    public String title;
    public String subtitle;
    public String rightText;
    public int rightImageRes;

    public CommonTitleBar(Context context) {
        this(context, null, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initViews, because initViews ends in refreshViews, which
     * decides what to show from those fields.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        title = typedArray.getString(R.styleable.CommonTitleBar_videocall_title_title);
        this.subtitle = subtitle = typedArray.getString(R.styleable.CommonTitleBar_videocall_title_subtitle);
        this.rightText = rightText = typedArray.getString(R.styleable.CommonTitleBar_videocall_title_right_text);
        // getResourceId returns the default 0 when the attribute is absent, and refreshViews
        // treats 0 as no right image.
        rightImageRes = typedArray.getResourceId(R.styleable.CommonTitleBar_videocall_title_right_image, 0);
        typedArray.recycle();
    }

    public final void initViews() {
        // attachToRoot true adds the layout's views as children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_videocall_titlebar, this, true);

        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubTitle);
        backButton = findViewById(R.id.ivBack);
        rightImageButton = findViewById(R.id.ivRightButton);
        rightTextButton= findViewById(R.id.tvRightButton);


        setFitsSystemWindows(true);

        //返回键
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onTitleBarClick(ClickSide.LEFT);
                }
            }
        });
        // Both right-hand controls report the same RIGHT side, so the listener cannot tell the
        // image from the text control. Each handler reads clickListener at tap time, so a listener
        // set after construction still takes effect.
        rightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onTitleBarClick(ClickSide.RIGHT);
                }
            }
        });
        rightTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onTitleBarClick(ClickSide.RIGHT);
                }
            }
        });

        refreshViews();
    }
    /**
     * Stores the value in the matching field and view, then refreshViews reapplies visibility and
     * layout. For example, setting an empty subtitle hides it and re-centres the title at the
     * larger size.
     */
    public void setTextByType(TitleTextType type, String value){
        switch (type) {
            case TITLE:
                title=value;
                titleView.setText(value);
                break;
            case SUBTITLE:
                subtitle=value;
                subtitleView.setText(value);
                break;
            case RIGHT_BUTTON:
                rightText=value;
                rightTextButton.setText(value);
                break;
        }
        refreshViews();
    }
    public final void refreshViews() {
        // With a subtitle, the CENTER_IN_PARENT rule is removed (a verb of 0 clears it) and the
        // title is centred horizontally at 15sp; without one, it is centred both ways at 18sp.
        // Example: title Chat with subtitle Online gives a horizontally centred 15sp title;
        // clearing the subtitle gives an 18sp fully centred title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            if (!TextUtils.isEmpty(subtitle)) {
                params.addRule(CENTER_IN_PARENT, 0);
                params.addRule(CENTER_HORIZONTAL);
                titleView.setTextSize(15);
            }else{
                params.addRule(CENTER_IN_PARENT);
                titleView.setTextSize(18);
            }
            titleView.setLayoutParams(params);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(VISIBLE);
            rightTextButton.setText(rightText);
        } else {
            rightTextButton.setVisibility(View.GONE);
        }
        // This check runs after the text-button check, so a non-zero image wins: if both rightText
        // and rightImageRes are set, the image shows and the text button is hidden. The image is
        // applied as the background, not the source.
        if (rightImageRes != 0) {
            rightTextButton.setVisibility(View.GONE);
            rightImageButton.setVisibility(VISIBLE);
            rightImageButton.setBackgroundResource(rightImageRes);
        } else {
            rightImageButton.setVisibility(View.GONE);
        }
    }

    public enum TitleTextType {
        TITLE,
        SUBTITLE,
        RIGHT_BUTTON
    }

    public enum ClickSide {
        LEFT,
        RIGHT
    }

    /**
     * Single listener slot: a later call replaces the earlier listener, and null stops all
     * reports.
     */
    public TitleBarClickListener clickListener;

    /**
     * This overload takes a TitleBarClickListener and leaves
     * View.setOnClickListener(OnClickListener) untouched, so click handling on the bar itself is
     * unaffected.
     */
    public void setOnClickListener(TitleBarClickListener listener) {
        clickListener = listener;
    }

    public interface TitleBarClickListener {
        void onTitleBarClick(ClickSide side);
    }
}
