/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it holds text and
 * has focus, and empties itself when a tap ends over that icon. The icon is resolved once at
 * construction, from an existing right drawable or a fallback resource, and sized square to
 * drawableSize. Focus changes and text changes both call updateClearIcon; the text watcher uses
 * the focus state last recorded by onFocusChange.
 */
package com.wellaren.videocall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.wellaren.videocall.R;

import app.contacts.TextWatcher2;

/**
 * 带清空功能的EditText，输入文本时尾部会出现清空按钮
 */
public class DeletableEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Indexes into getCompoundDrawables(), which returns left, top, right, bottom in that order;
     * slot 2 holds the clear icon.
     */
    public static final int SLOT_0 = 0; // left,top,right,bottom
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;

    /**
     * Read from attributes with a default of true; updateClearIcon shows the icon only while this
     * is true.
     */
    public boolean disableClear;
    public float drawableSize;
    public Drawable clearDrawable;
    /**
     * Starts true to match the updateClearIcon(true) call in init, which runs before any focus
     * event arrives.
     */
    public boolean focused = true;

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        init();
    }
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeletableEditText, defStyleAttr, 0);
        disableClear = typedArray.getBoolean(R.styleable.DeletableEditText_mClearEditText_disableClear, true);
        // The default size is 14dp converted to pixels; the icon is later made square at this
        // size, truncated to an int.
        drawableSize = typedArray.getDimension(R.styleable.DeletableEditText_mClearEditText_rightDrawableSize,dpToPx( context,14.0f));
        typedArray.recycle();
    }
    public final void initClearDrawable(){
        clearDrawable = getCompoundDrawables()[SLOT_2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.login_delete_pwd);
        }
        // setCompoundDrawables, unlike the intrinsic-bounds variant, uses the bounds already on
        // the drawable, so they are set here once.
        clearDrawable.setBounds(0, 0,
                (int) drawableSize, (int) drawableSize);
    }
    /**
     * Rebuilds the four drawables, keeping left, top and bottom and changing only the right slot.
     * The slot gets the icon when the text is non-empty, the field has focus and disableClear is
     * true; otherwise it is null.
     */
    public final void updateClearIcon(boolean hasFoucs){
        // 当输入框里面内容为空，不显示右侧的删除按钮
        if (length() > 0 && hasFoucs) {
            if (disableClear) {
                setCompoundDrawables(
                        getCompoundDrawables()[SLOT_0],
                        getCompoundDrawables()[SLOT_1],
                        clearDrawable,
                        getCompoundDrawables()[SLOT_3]);
            }
            else {
                setCompoundDrawables(getCompoundDrawables()[SLOT_0],
                        getCompoundDrawables()[SLOT_1],
                        null,
                        getCompoundDrawables()[SLOT_3]);
            }
        } else {
            setCompoundDrawables(getCompoundDrawables()[SLOT_0],
                    getCompoundDrawables()[SLOT_1], null,
                    getCompoundDrawables()[SLOT_3]);
        }
    }


    @Override
    public void finalize() throws Throwable {
        clearDrawable = null;
        super.finalize();
    }

    public final void init(){
        setGravity(Gravity.CENTER_VERTICAL);
        initClearDrawable();
        setOnFocusChangeListener(this);
        /**
         * 设置输入框里面内容发生改变的监听
         */
        addTextChangedListener(new ClearButtonWatcher());
        // Sets the initial state: with empty text, the right slot is cleared even though focus is
        // assumed.
        updateClearIcon(true);
    }


    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在  EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown. Example: with width 300, right padding 20 and icon
        // width 40, a tap ending at x between 240 and 280 clears the text. The event is still
        // passed on to super either way.
        if (getCompoundDrawables()[SLOT_2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                boolean isInnerWidth;
                isInnerWidth = (((getWidth() - getPaddingRight() - getCompoundDrawables()[SLOT_2]
                        .getBounds().width())) <= event.getX())
                        && (event.getX() <= (getWidth() - getPaddingRight()));


                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        updateClearIcon(hasFocus);

    }


    public class ClearButtonWatcher extends TextWatcher2 {

        @Override
        public void afterTextChanged(Editable s) {
            updateClearIcon(focused);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 14dp at density 2.625 is 36.75,
     * plus 0.5 gives 37.25, so the result is 37 px.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

}
