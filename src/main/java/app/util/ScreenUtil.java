/*
 * Scales layout sizes and fonts against a 375-unit-wide reference screen, converts between dp and
 * px, and builds rounded-rectangle drawables. init caches the display metrics in a static field
 * and recomputes widthScale and fontScale. scaleWidth, scaleFont and calcFontRatio then read those
 * scales. Until init runs, both scales stay at 1 and dp2px/px2dp have no metrics to read.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 手机的屏幕工具类
 *
 */
public class ScreenUtil {

	/**
	 * Shared singleton created by the first init call; until then it is null, and that is what
	 * getInstance returns.
	 */
	public static ScreenUtil instance;
	/**
	 * dp2px and px2dp read this without a null check, so init must run before them.
	 */
	public static DisplayMetrics displayMetrics;

	/**
	 * Screen width in pixels divided by 375; stays 1 until init runs.
	 */
	public static float widthScale = 1f;//default scale, see init
	public static float fontScale  = 1f;


	/**
	 * 获取系统的状态栏高度
	 * 
	 * @param context
	 *            上下文对象
	 * @return System status bar height.
	 */
	public int getStatusBarHeight(Context context) {
		// getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
		// 0.
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}


	public static int scaleWidth(int width) {
		// Adding 0.5 before truncating rounds to nearest for non-negative input: with widthScale
		// 2.88, scaleWidth(10) gives 28.8 + 0.5 = 29.3, so 29.
		return (int) (width * widthScale + 0.5f);
	}

	public static int scaleFont(int size){
		return (int)(size * fontScale + 0.5f);
	}

    /**
     * 宽度不大于scaleWidth(500)时返回1.1,
     * 否则 ratio = ( scaleWidth(50) + width ) / width
     */
	public static float calcFontRatio(int width){
	    // With widthScale 2.88 the threshold is scaleWidth(500) = 1440. Width 1800 gives (144 +
	    // 1800) / 1800 = 1.08, so the ratio shrinks toward 1 as width grows, while widths up to
	    // the threshold get 1.1.
	    float ratio =  1.1f;
        if(width > scaleWidth(500)){
            ratio = (float)((scaleWidth(50) + width) * 1.0 / width);
        }
	    return ratio;
    }

	public static float getWidthScale() {
		return widthScale;
	}

	public static float getFontScale(){
		return fontScale;
	}

	//创建圆角矩形
	public static GradientDrawable createRoundRect(int color, float cornerRadius){
		// The array holds eight values, an x and y radius for each of the four corners, so every
		// corner gets the same radius; stroke width 0 draws no outline.
		return createGradientDrawable(color, new float[]{cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius}, 0, 0);
	}

	//创建可描边的圆角矩形
	public static GradientDrawable createStrokedRoundRect(int color, float cornerRadius, int strokeColor, int strokeWidth){
		return createGradientDrawable(color, new float[]{cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius, cornerRadius,cornerRadius}, strokeColor, strokeWidth);
	}

	/**
	 * cornerRadius must hold eight values, in the form GradientDrawable.setCornerRadii expects.
	 */
	public static GradientDrawable createGradientDrawable(int color, float[] cornerRadius, int strokeColor, int strokeWidth){
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setStroke(strokeWidth, strokeColor);
		shape.setCornerRadii(cornerRadius);
		return shape;
	}

	/**
	 * 获取实例
	 * 
	 * @param context
	 *            上下文对象
	 * @return 实例对象
	 */
	public static ScreenUtil init(Context context) {
		if (instance == null) {
			instance = new ScreenUtil();
		}
		if (displayMetrics == null) {
			// Only the first context's metrics are kept; a later call with another context reuses
			// them and just recomputes the scales.
			displayMetrics = context.getResources().getDisplayMetrics();
		}

		// Example: 1080 px wide at density 3 gives widthScale 2.88 and fontScale 0.96, so
		// fontScale is the width scale expressed per dp.
		widthScale = displayMetrics.widthPixels / 375f; //以375的宽度作为标准
		fontScale  = widthScale / displayMetrics.density;
	
		return instance;
	}

	/**
	 * 获取实例
	 * 
	 * @return 如果之前没初始化就返回null
	 */
	public static ScreenUtil getInstance() {
		return instance;
	}

	/**
	 * 根据用户传来的Activity和要寻找的ViewID返回一个View对象
	 * 
	 * @param context
	 *            用户传来的Activity
	 * @param id
	 *            要寻找的ViewID
	 * @return 一个View对象
	 */
	public <T extends View> T findView(Context context, int id) {
		// context must be an Activity or the cast throws ClassCastException. The generic return is
		// an unchecked cast, so a wrong T fails only where the caller uses the result.
		return (T) ((Activity) context).findViewById(id);
	}

	/**
	 * 根据用户传来的View和要寻找的ViewID返回一个View对象
	 * 
	 * @param myView
	 *            用户传来的View
	 * @param id
	 *            要寻找的ViewID
	 * @return 一个View对象
	 */
	public <T extends View> T findViewIn(View myView, int id) {
		return (T) myView.findViewById(id);
	}

	/**
	 * 返回屏幕参数
	 */

	public DisplayMetrics getDisplayMetrics2() {
		return displayMetrics;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(float dpValue) {
		final float scale = displayMetrics.density;
		// Rounded to nearest by the +0.5: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dp(float pxValue) {
		final float scale = displayMetrics.density;
		// px2dp(28) at density 2.75 gives about 10.18 + 0.5, so 10.
		return (int) (pxValue / scale + 0.5f);
	}

}
