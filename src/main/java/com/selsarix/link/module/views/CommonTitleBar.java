/*
 * Builds a title bar from XML attributes: a centred title with an optional subtitle, a left icon,
 * and a right slot that holds either an icon or a text button. The constructor reads the
 * attributes into the public fields, inflates the layout, applies the fields, and then attaches
 * the click handlers. setText and setIcon each change one field and re-run updateViews, which
 * works out every child's visibility again from all the fields. A single TitleBarClickListener
 * receives each click, reported as LEFT or RIGHT.
 */
package com.selsarix.link.module.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;

/**
 * @Description: 支持设置左、右图标，中间标题，右边文字
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * May be null; clicks are then dropped, because each handler checks it before calling.
     */
    public TitleBarClickListener listener;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView rightText;
    public String title;
    public String subtitle;
    public String rightButtonText;
    public int leftIconRes;
    public int rightIconRes;
    public int textColor;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: updateViews reads the fields that initAttributes fills, and setListeners
     * uses the views that initViews looks up.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initViews();
        setListeners();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The numeric indices follow the order of the CommonTitleBar styleable array. If an
        // attribute is absent, the left icon falls back to the back drawable, the right icon to 0
        // (none) and the text colour to black.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        title = typedArray.getString(4);
        subtitle = typedArray.getString(3);
        subtitle = typedArray.getString(3);
        rightButtonText = typedArray.getString(2);
        leftIconRes = typedArray.getResourceId(0, R.drawable.icon_back_black);
        rightIconRes = typedArray.getResourceId(1, 0);
        textColor = typedArray.getColor(5, getResources().getColor(R.color.black));
        typedArray.recycle();
    }

    public final void initViews() {
        // The layout is attached to this view, so the findViewById calls below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_titlebar, this, true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        subtitleView = (TextView) findViewById(R.id.tvSubTitle);
        leftButton = (ImageView) findViewById(R.id.ivLeftButton);
        rightButton = (ImageView) findViewById(R.id.ivRightButton);
        rightText = (TextView) findViewById(R.id.tvRightButton);
        setFitsSystemWindows(true);
        updateViews();
    }

    /**
     * Recomputes every child from the fields, so it is safe to call again after any change. The
     * right icon block runs last and wins over the right text. For example, with rightButtonText
     * "Save" and a nonzero rightIconRes, the text is hidden and the icon shown.
     */
    public final void updateViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            if (!TextUtils.isEmpty(subtitle)) {
                // The layout params carry over between calls, so CENTER_IN_PARENT is cleared
                // first. With a subtitle, the title is centred horizontally only and drawn at
                // 15sp; without one, it is fully centred at 18sp.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                titleView.setTextSize(15);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleView.setTextSize(18);
            }
            titleView.setLayoutParams(layoutParams);
            titleView.setText(title);
            titleView.setTextColor(textColor);
        } else titleView.setVisibility(GONE);
        // A null or empty subtitle hides the subtitle view.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        } else subtitleView.setVisibility(GONE);
        if (!TextUtils.isEmpty(rightButtonText)) {
            // A text button hides the icon first; the icon block below turns it back on if
            // rightIconRes is nonzero.
            rightButton.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightButtonText);
        } else rightText.setVisibility(GONE);
        // A resource id of 0 hides the left button, so setIcon(LEFT, 0) removes it. The icon is
        // applied as a background, not as the image content.
        if (leftIconRes != 0) {
            leftButton.setVisibility(VISIBLE);
            leftButton.setBackgroundResource(leftIconRes);
        } else leftButton.setVisibility(GONE);
        if (rightIconRes != 0) {
            rightText.setVisibility(GONE);
            rightButton.setVisibility(VISIBLE);
            rightButton.setBackgroundResource(rightIconRes);
        } else rightButton.setVisibility(GONE);
    }

    public final void setListeners() {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon and the right text both report RIGHT, so a listener cannot tell
                // them apart.
                if (listener != null) listener.onButtonClick(ButtonSide.LEFT);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onButtonClick(ButtonSide.RIGHT);
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onButtonClick(ButtonSide.RIGHT);
            }
        });
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It only stores the
     * title bar listener and does not register a click handler on the bar itself.
     */
    public void setOnClickListener(TitleBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null or "" hides that element on the next updateViews, because TextUtils.isEmpty
     * treats both as empty.
     */
    public void setText(TextTarget target, String text) {
        switch (target) {
            case TITLE:
                title = text;
                break;
            case SUBTITLE:
                subtitle = text;
                break;
            case RIGHT_BUTTON:
                rightButtonText = text;
                break;
            default:
                break;
        }
        updateViews();
    }

    public void setIcon(IconSide side, int resId) {
        switch (side) {
            case LEFT:
                leftIconRes = resId;
                break;
            case RIGHT:
                rightIconRes = resId;
                break;
            default:
                break;

        }
        updateViews();
    }


    public enum TextTarget {
        TITLE,
        SUBTITLE,
        RIGHT_BUTTON,
    }

    public enum ButtonSide {
        LEFT,
        RIGHT
    }

    public enum IconSide {
        LEFT,
        RIGHT,
    }

    public interface TitleBarClickListener {
        void onButtonClick(ButtonSide side);
    }

}
