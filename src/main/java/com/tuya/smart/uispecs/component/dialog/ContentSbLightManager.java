/*
 * Builds the seek-bar panel of a light dialog and tracks the chosen hue, saturation, brightness
 * and color temperature. initView picks the bars by light type: brightness only, brightness plus
 * temperature, or hue, saturation and brightness for any other type. The show* methods turn the
 * bean's device values into the shared m* fields, then call init* methods that configure each bar
 * and its listener. Change callbacks update those fields and redraw dependent bars; stop-touch
 * sends a getData snapshot with the bean's position to a ConfirmReturnListener.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.progress.ColorSeekBar;
import com.tuya.smart.uispecs.component.util.ColorTemperatureUtils;
import com.tuya.smart.uispecs.component.util.DisplayUtil;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.uispecs.component.util.PercentUtils;

public class ContentSbLightManager extends IContentManager {
    private FrameLayout flTemp;
    private ColorSeekBar seekTemp;
    private FrameLayout flColor;
    private ColorSeekBar seekColor;
    private FrameLayout flSaturation;
    private ColorSeekBar seekSaturation;
    private FrameLayout flBrightness;
    private ColorSeekBar seekBrightness;

    /**
     * Hue is kept in degrees; saturation and value are kept in the point form produced by
     * PercentUtils.valueToPoint and default to 1.
     */
    private float mHue = 0;
    private float mSat = 1;
    private float mVal = 1;
    /**
     * Device ranges for brightness and saturation. The saturation pair is only set by showColor
     * and stays 0 for the white types.
     */
    private int mBrightMax = 0;
    private int mBrightMin = 0;
    private int mSaturationMax = 0;
    private int mSaturationMin = 0;
    private int mTemp = 0;
    /**
     * Bounds captured from the hue bar's progress drawable, later applied to every rebuilt
     * saturation drawable.
     */
    private Rect bound;
    private IDialogListener listener;
    private ContentTypeLightBean bean;
    private ContentTypeEnum lightType;
    /**
     * Corner radius of 8dp, in pixels, shared by the hue and saturation gradients.
     */
    private int mRadius = 0;

    public ContentSbLightManager(Context context, ContentTypeEnum type, ContentTypeLightBean bean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_seekbar, null);
        this.bean = bean;
        this.listener = listener;
        this.lightType = type;
        this.mRadius = DisplayUtil.dp2px(context, 8);
        initView();
    }

    private void handleProgressDrawableStyle(int progress) {
        // The bar's max is set to this same span in initBrightness, so progress divided by it
        // gives the filled fraction.
        int middle = mBrightMax - mBrightMin;
        Drawable leveledDrawable = ((LayerDrawable) seekBrightness.getProgressDrawable())
                .getDrawable(1);
        float percent = (float) progress * 1.0f / middle;
        int mDrawableWidthPX = seekBrightness.getWidth() - seekBrightness.getPaddingLeft() - seekBrightness.getPaddingRight();
        // Fraction of the track covered by the thumb's visible width. It needs the measured width,
        // which is why this also runs from the global layout listener.
        float levelWidthPercent = (seekBrightness.getThumb().getIntrinsicWidth() - seekBrightness.getThumbOffset() * 2) * 1.0f / mDrawableWidthPX;
        // The level starts at the thumb's share and rises linearly to 10000, the full Drawable
        // level. For example, a 40px thumb with no offset on a 400px track gives 0.1, so progress
        // at half gives 10000 × (0.1 × 0.5 + 0.5) = 5500.
        int currentLevel = (int) (10000 * levelWidthPercent * (1 - percent) + percent * 10000);
        leveledDrawable.setLevel(currentLevel);
    }

    private void initBrightness() {
        flBrightness.setVisibility(View.VISIBLE);
        seekBrightness.setMax(mBrightMax - mBrightMin);
        seekBrightness.setProgress(PercentUtils.pointToValue(mVal, 0, mBrightMax - mBrightMin));
        // Before layout the bar's width is 0, so the first fill level is applied once layout has
        // run. onDestroy removes this listener.
        seekBrightness.getViewTreeObserver().addOnGlobalLayoutListener(mOnBrightSeekBarGlobalLayoutListener);
        seekBrightness.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // Progress starts at 0, so it is shifted by mBrightMin to get the device value
                // before it is converted back to point form.
                mVal = PercentUtils.valueToPoint(mBrightMin + progress, mBrightMin, mBrightMax);
                handleProgressDrawableStyle(progress);
            }

            @Override
            public void onSeekStopTouch() {
                // Each bar reports the full getData snapshot on release, not just its own value.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
        // Tints the brightness bar with the current hue for the color types; it does nothing for
        // the white types.
        updateBrightnessProgressColor();
    }

    private void initColorBar() {
        flColor.setVisibility(View.VISIBLE);
        // The 361-stop hue gradient spans the whole bar, so the progress position lines up with
        // the hue in degrees.
        int[] array = generateStretchColorArray();
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(mRadius);
        Drawable[] layers = new Drawable[]{
                gradientDrawable, gradientDrawable, gradientDrawable};
        seekColor.setProgressDrawable(new LayerDrawable(layers));
        // This must run before initSaturation, because setSeekBarBack applies these bounds.
        // showColor calls initColorBar first for that reason.
        bound = seekColor.getProgressDrawable().getBounds();
        seekColor.setProgress((int) mHue);
        seekColor.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // A hue change rebuilds the saturation gradient toward the new hue and retints the
                // brightness bar.
                mHue = progress;
                setSeekBarBack();
                updateBrightnessProgressColor();
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
    }

    private void initSaturation() {
        // Builds the saturation gradient for the current hue before the bar is shown.
        setSeekBarBack();
        flSaturation.setVisibility(View.VISIBLE);
        seekSaturation.setMax(mSaturationMax - mSaturationMin);
        seekSaturation.setProgress(PercentUtils.pointToValue(mSat, 0, mSaturationMax - mSaturationMin));
        seekSaturation.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // As with brightness, progress is shifted by mSaturationMin so that the conversion
                // works on the device value.
                mSat = PercentUtils.valueToPoint(progress + mSaturationMin, mSaturationMin, mSaturationMax);
                updateBrightnessProgressColor();
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });

    }

    private void initTemperature(int max, int min) {
        flTemp.setVisibility(View.VISIBLE);
        seekTemp.setMax(max - min);
        seekTemp.setProgress(mTemp - min);
        seekTemp.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void onSeekChange(int progress) {
                // The temperature also overwrites hue and saturation through tempToHSV, so getData
                // reports the matching HSV. No bar is redrawn because the white types have no hue
                // tint.
                mTemp = progress + min;
                float[] array = ColorTemperatureUtils.tempToHSV(mTemp);
                mHue = array[0];
                mSat = array[1];
            }

            @Override
            public void onSeekStopTouch() {
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(bean.getPosition(), getData());
                }
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnBrightSeekBarGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // once the seek bar has its size, the progress drawable level can be computed
                    int value = PercentUtils.pointToValue(mVal, 0, mBrightMax - mBrightMin);
                    handleProgressDrawableStyle(value);
                }
            };

    private void initView() {
        flColor = mContentView.findViewById(R.id.fl_color);
        seekColor = mContentView.findViewById(R.id.seek_color);
        flSaturation = mContentView.findViewById(R.id.fl_saturation);
        seekSaturation = mContentView.findViewById(R.id.seek_saturation);
        flTemp = mContentView.findViewById(R.id.fl_temp);
        seekTemp = mContentView.findViewById(R.id.seek_temp);
        flBrightness = mContentView.findViewById(R.id.fl_brightness);
        seekBrightness = mContentView.findViewById(R.id.seek_brightness);
        switch (lightType) {
            case TYPE_LIGHT_WHITE_B:
                // For the white types, index 0 of the current, max and min arrays is brightness
                // and index 1 is color temperature.
                showBrightness((int) bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0]);
                break;
            case TYPE_LIGHT_WHITE_BAT:
                showBrightness((int) bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0]);
                showTemp((int) bean.getColorCurrent()[1], bean.getColorMax()[1], bean.getColorMin()[1]);
                break;
            default:
                // For every other type, hsv[0] is the hue taken as it stands; index 0 of max and
                // min is the saturation range and index 1 the brightness range.
                showColor(bean.getColorCurrent(), bean.getColorMax(), bean.getColorMin());
                break;
        }
    }

    private void setSeekBarBack() {
        // The gradient runs from light grey at zero saturation to the current hue at full
        // saturation and value.
        int[] startColor = {Color.rgb(240, 240, 240), Color.HSVToColor(new float[]{mHue, 1, 1})};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, startColor);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(mRadius);
        Drawable[] layers = new Drawable[]{
                gradientDrawable, gradientDrawable, gradientDrawable};
        seekSaturation.setProgressDrawable(new LayerDrawable(layers));
        seekSaturation.invalidate();
        // A new drawable has empty bounds, so the hue bar's captured bounds are applied to keep
        // the gradient visible before the next layout pass.
        seekSaturation.getProgressDrawable().setBounds(bound);
    }

    private void showBrightness(int val, int max, int min) {
        // Hue and saturation come from a fixed 4500 K, and only the brightness comes from the
        // device value.
        float[] array = ColorTemperatureUtils.kelvinToHsv(4500, val);
        mHue = array[0];
        mVal = PercentUtils.valueToPoint(val, min, max);
        mSat = array[1];
        mBrightMax = max;
        mBrightMin = min;
        initBrightness();
    }

    private void showColor(float[] hsv, int[] max, int[] min) {
        mHue = hsv[0];
        // Casting to int drops any fraction of the device values before they are converted to
        // point form.
        mSat = PercentUtils.valueToPoint((int) hsv[1], min[0], max[0]);
        mVal = PercentUtils.valueToPoint((int) hsv[2], min[1], max[1]);
        mSaturationMax = max[0];
        mSaturationMin = min[0];
        mBrightMax = max[1];
        mBrightMin = min[1];
        initColorBar();
        initSaturation();
        initBrightness();
    }

    private void updateBrightnessProgressColor() {
        if (lightType == ContentTypeEnum.TYPE_LIGHT_COLOR_OLD || lightType == ContentTypeEnum.TYPE_LIGHT_COLOR_NEW) {
            // Only the hue is used, at full saturation and value, so saturation changes do not
            // change this tint. SRC_IN keeps each layer's shape and replaces its color.
            int color = Color.HSVToColor(new float[]{mHue, 1, 1});
            LayerDrawable shape = (LayerDrawable) seekBrightness.getProgressDrawable();
            shape.getDrawable(0).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            shape.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public Object getData() {
        // A new bean is built on every call, so each stop-touch gets its own snapshot.
        ContentTypeLightBackBean light = new ContentTypeLightBackBean();
        light.setPointHSV(getPointHSV());
        light.setValueHSV(getValueHSV());
        light.setTemp(getTemp());
        light.setBrightness(getBrightness());
        return light;
    }

    @Override
    public void onDestroy() {
        // initBrightness runs for every light type, so this listener is always registered by the
        // time the manager is destroyed.
        seekBrightness.getViewTreeObserver().removeOnGlobalLayoutListener(mOnBrightSeekBarGlobalLayoutListener);
        super.onDestroy();
    }

    public void showTemp(int currentTemp, int ctMax, int ctMin) {
        mTemp = currentTemp;
        float[] array = ColorTemperatureUtils.tempToHSV(currentTemp);
        mHue = array[0];
        mSat = array[1];
        initTemperature(ctMax, ctMin);
    }

    private int[] generateStretchColorArray() {
        // Hue runs from 0 to 360 inclusive, and both ends give red, so the gradient starts and
        // ends on the same color.
        int[] array = new int[361];
        int index = 0;
        for (int i = 0; i <= 360; i++) {
            array[index++] = Color.HSVToColor(new float[]{(float) i, 1, 1});
        }
        return array;
    }

    private int getBrightness() {
        return PercentUtils.pointToValue(mVal, mBrightMin, mBrightMax);
    }

    private float[] getPointHSV() {
        return new float[]{mHue, mSat, mVal};
    }

    private int getTemp() {
        return mTemp;
    }

    private int[] getValueHSV() {
        // The hue is truncated to whole degrees, and saturation and brightness are mapped back
        // into their device ranges. For the white types the saturation range stays at 0 to 0.
        return new int[]{(int) mHue,
                PercentUtils.pointToValue(mSat, mSaturationMin, mSaturationMax),
                PercentUtils.pointToValue(mVal, mBrightMin, mBrightMax)
        };
    }
}
