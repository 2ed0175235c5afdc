/*
 * An EditText that shows a clear icon in the right compound drawable slot only while it is focused
 * and holds text. Tapping that slot on release empties the field. The constructor reads two
 * attributes and then init sets up the drawable, a focus listener and a text watcher. Both
 * listeners funnel into updateClearIcon, which rebuilds the compound drawables each time.
 * setupListeners, when it is called, turns off long press, selection and the selection toolbar,
 * and uses reflection to switch off the cursor handle controllers.
 */
package com.selsarix.link.module.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.selsarix.link.R;

import java.lang.reflect.Field;

import app.common.SimpleTextWatcher;

public class DeletableEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Positions in the array returned by getCompoundDrawables(), which is ordered left, top,
     * right, bottom.
     */
    public static final int DRAWABLE_LEFT = 0;
    public static final int DRAWABLE_TOP = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_BOTTOM = 3;

    public Drawable clearDrawable;
    public boolean showClearButton;
    public float clearButtonSize;
    public long lastTouchTime = 0;
    /**
     * Holds the last focus value from onFocusChange. The text watcher reads it, so edits made
     * while unfocused keep the icon hidden. It starts true to match init.
     */
    public boolean hasFocus = true;

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        // Defaults to the platform editTextStyle, so an instance inflated without a style still
        // looks like a standard EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr); // 初始化自定义属性
        init();
    }

    public void setupListeners() {
        // 禁用长按粘贴功能
        this.setLongClickable(false);
        // 禁用文本选择
        this.setTextIsSelectable(false);
        // 拦截长按事件
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The controllers are switched off on every ACTION_DOWN, before any cursor handle
                // can appear. Returning false lets normal touch handling continue.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEditorControls();
                }
                return false;
            }
        });

        // 禁用文本选择工具栏
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false here cancels the action mode, so no selection toolbar is shown.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // 无需操作
            }
        });
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DeletableEditText, defStyleAttr, 0);

        showClearButton = typedArray.getBoolean(0, true);
        // The default size is 14dp in pixels. At density 3.0 it is 14*3+0.5=42.5, which truncates
        // to 42.
        clearButtonSize = typedArray.getDimension(1, dpToPx(context, 14f));

        typedArray.recycle();
    }

    @Override
    public void finalize() throws Throwable {
        clearDrawable = null;
        super.finalize();
    }

    /**
     * 初始化清除按钮Drawable
     */
    public final void initClearDrawable() {
        // Uses a right drawable set in XML if there is one, otherwise the built-in clear icon.
        // setCompoundDrawables draws with the bounds the drawable already has, so the square
        // bounds must be set here before updateClearIcon runs.
        clearDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.icon_login_clear_edittext);
        }
        clearDrawable.setBounds(0, 0, (int) clearButtonSize, (int) clearButtonSize);
    }

    /**
     * Uses reflection to set the private insertion and selection controller flags on TextView's
     * editor. If a field is missing or access is refused, the exception is caught and printed and
     * the controls stay as they were.
     */
    public final void hideEditorControls() {
        try {
            // 禁用光标控制器
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(this);
            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field insertionControllerField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            insertionControllerField.setAccessible(true);
            insertionControllerField.set(editor, false);
            Field selectionControllerField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            selectionControllerField.setAccessible(true);
            selectionControllerField.set(editor, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 更新清除按钮显示状态
     */
    public final void updateClearIcon(boolean isFocused) {
        // The icon appears only when all three hold: text is not empty, the view is focused, and
        // showClearButton is true. In every other case the right slot is set to null. The left,
        // top and bottom slots are read back and kept.
        if (length() > 0 && isFocused) {
            if (showClearButton) {
                setCompoundDrawables(getCompoundDrawables()[DRAWABLE_LEFT],
                        getCompoundDrawables()[DRAWABLE_TOP],
                        clearDrawable,
                        getCompoundDrawables()[DRAWABLE_BOTTOM]);
            } else {
                setCompoundDrawables(getCompoundDrawables()[DRAWABLE_LEFT],
                        getCompoundDrawables()[DRAWABLE_TOP],
                        null,
                        getCompoundDrawables()[DRAWABLE_BOTTOM]);
            }
        } else {
            setCompoundDrawables(getCompoundDrawables()[DRAWABLE_LEFT],
                    getCompoundDrawables()[DRAWABLE_TOP],
                    null,
                    getCompoundDrawables()[DRAWABLE_BOTTOM]);
        }
    }

    public final void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        initClearDrawable();
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearTextWatcher());
        // Text set from XML is applied in the super constructor, before the watcher is added. This
        // first call makes such text show the icon straight away.
        updateClearIcon(true);
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        hasFocus = focused;
        updateClearIcon(focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable rightDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the drawable's left edge to the right side of the view. For
            // example, with width 600, right padding 20 and a 42px icon, any release at x>=538
            // clears the text.
            int drawableStart = getWidth() - getPaddingRight() - rightDrawable.getBounds().width();
            if (event.getX() >= drawableStart) {
                // Clearing fires the watcher; with length 0 it removes the icon. Returning true
                // consumes this ACTION_UP, so the default handling does not run for it.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 文本监听器
     */
    public class ClearTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Uses the stored focus flag rather than querying the view.
            updateClearIcon(hasFocus);
        }
    }

}
