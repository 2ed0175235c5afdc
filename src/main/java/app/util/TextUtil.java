/*
 * Static string helpers for parsing URL query strings, validating and masking user input,
 * measuring displayed text and rounding numbers. It also has password checks that mark an EditText
 * with a success or error icon. parseQuery relies on extractQuery to cut out the part after '?',
 * then splits it into pairs. The password validators and measureTextWidth depend on app resources,
 * DensityUtils and the application context, and the validators report failures through ToastUtil2.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import app.core.AppContext;
import app.delegates.DensityUtils;

import com.selsarix.tvpi.library.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class TextUtil
{


	public static double parseDouble(String str){
		// Throws NumberFormatException for text that is not a number and NullPointerException for
		// null.
		return Double.valueOf(Double.parseDouble(str));
	}

	/**
	 * 从url中解析query参数，如果url中没有query部分，则返回空Map
	 * 
	 * @param url
	 * @return Map<String, String>
	 */
	public static Map<String, String> parseQuery(String url)
	{
		Map<String, String> params = new HashMap<String, String>();
		// A null result means the url has no non-empty part after '?', so an empty map is
		// returned.
		String query = extractQuery(url);
		if (query == null)
		{
			return params;
		}
		String[] strs = query.split("[&]");
		for (String tmp : strs)
		{
			// Traces: 'x=1' gives x:1. Both 'x=' and 'x' give x:'' because split drops trailing
			// empty strings. 'x=1=2' keeps only 1. A later duplicate key overwrites the earlier
			// one, and an empty segment from '&&' is skipped.
			String[] kv = tmp.split("[=]");
			if (kv.length > 1)
			{
				params.put(kv[0], kv[1]);
			} else if (!"".equals(kv[0]))
			{
				params.put(kv[0], "");
			}
		}
		return params;
	}

	/**
	 * 连接字符串
	 */
	public static String concat(Object... args)
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : args)
		{
			// A null argument is appended as the text null.
			sb.append(o);
		}
		return sb.toString();
	}

	public static String randomDigits(int len)
	{
		Random rand = new Random();
		String digits = "";
		for (int i = 0; i < len; i++)
		{
			// Each pass adds one digit 0–9, so the result has exactly len characters (empty for
			// len ≤ 0) and may start with 0.
			digits += rand.nextInt(10);
		}
		return digits;
	}
	/**
	 * 中文占2个element, 其它占一个
	 * @param charStr
	 */
	public static int getCharWidth(String charStr) {
	      int valueLength = 0;
	      String chinese = "[\u4e00-\u9fa5]";
	      for (int i = 0; i < charStr.length(); i++)
	      {
	          String temp = charStr.substring(i, i + 1);
	          // Characters in U+4E00–U+9FA5 count 2, all others 1: 'ab中' gives 4.
	          if (temp.matches(chinese))
	          {
	              valueLength += 2;
	          } else
	          {
	              valueLength += 1;
	          }
	      }
	      int valueCount=(int)Math.ceil(valueLength);
		return valueCount;
	  }

	/**
	 * 根据TextSize得到要显示的内容的宽度
	 * 
	 * @param text
	 * @param textSize
	 */
	public static int measureTextWidth(String text, float textSize) {
		if (text == null || "".equals(text)) {
			return 0;
		}
		Paint paint = new Paint();
		// textSize is passed through DensityUtils.dp2px with the application context before
		// measuring, and the measured width is truncated to int.
		paint.setTextSize(DensityUtils.dp2px(AppContext.getContext(), textSize));
		int dispWidth = (int) paint.measureText(text);
		return dispWidth;
	}

	/**
	 * 验证邮箱
	 * @param strEmail
	 */
	public static boolean isEmail(String strEmail) {  

        // Requires word characters before and after '@' and allows '-', '+' or '.' between word
        // runs in the local part. The domain part needs at least one '.'.
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";  
          
        if (TextUtils.isEmpty(strEmail)) {  
            return false;  
        } else {  
            return Pattern.compile(strPattern).matcher(strEmail).matches();  
        }  
    }  
	
	/**
	 * 验证手机号码
	 * @param phoneNumber
	 */
	public static boolean isPhoneNumber(String phoneNumber){
		if(TextUtils.isEmpty(phoneNumber))
			return false;
		
		// Accepts exactly 11 ASCII digits and checks nothing else.
		if(phoneNumber.length()==11){
			 Pattern pattern = Pattern.compile("^[0-9]*$");  
		     return pattern.matcher(phoneNumber).matches();  
		}else{
			return false;
		}
	}
	
	/**
	 * 验证是否为数字
	 * @param number
	 */
	  public static boolean isDigits(String  number){  
	       // The * also matches the empty string, so isDigits("") is true.
	       return Pattern.compile("[0-9]*").matcher(number).matches(); 
	  }    
	 
	 /**
		 * 去掉参数中的重复项
		 * @param uri
		 */
		public static String removeDuplicateParams(String uri) {
			String[] arr1 = uri.split("&");
			Set<String> set1 = new HashSet<String>();
			String r = "";
			for (String item : arr1) {
				// Set.add returns false for an exact repeat, so only the first copy of each
				// segment is kept, in original order: 'a=1&b=2&a=1' becomes 'a=1&b=2'.
				if (set1.add(item)) {
					r += item + "&";
				}
			}
			// Drops the trailing '&'; an empty uri splits into one empty segment and returns ''.
			return r.substring(0, r.length() - 1);
	}

	public static String joinWithAmpersand(List<String> params) {
		if (params == null)
			return null;
		StringBuilder builder = new StringBuilder();
		for (String s : params) {
			builder.append(s);
			builder.append("&");
		}
		// An empty list gives ''; otherwise the last '&' is cut, so [a, b] becomes 'a&b'.
		if (builder.length() == 0)
			return "";
		return builder.toString().substring(0, builder.toString().length() - 1);
	}
	
	/**
	 * 隐藏手机号码部分 
	 */
	public static String maskPhoneNumber(String phoneNumber){
		if(!isPhoneNumber(phoneNumber))
			return phoneNumber;
		else
			
			return phoneNumber.substring(0,phoneNumber.length()-phoneNumber.substring(3).length())+"****"+phoneNumber.substring(7);
	}

	
	
	public static double roundTo(double value, int scale){
		BigDecimal b = new BigDecimal(value);
		// HALF_DOWN sends exact ties toward zero: roundTo(2.5, 0) gives 2.0.
		return b.setScale(scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
	}
	/**
	 * 从地址中提取城市信息
	 */
	public static String extractCity(String address) {
		int locationA = 0;
		// locationA marks where the city text starts. For '省' it is the index just past it, so
		// '广东省深圳市' gives 3; without either marker it stays 0.
		if (address.indexOf("自治区") != -1) {
			locationA = address.indexOf("自治区");
			locationA = locationA + 1;
		} else if (address.indexOf("省") != -1) {
			locationA = address.indexOf("省");
			locationA = locationA + 1;
		}
		// indexOf returns -1 when '市' is missing, making locationB 0. Otherwise it is just past
		// '市', so '广东省深圳市南山区' yields '深圳市'.
		int locationB = address.indexOf("市") + 1;
		if (locationB == 0) {
			locationB = Math.min(locationA + 3, address.length());   //没有“市”时从省份之后截取最多3个字符
		}
		address = address.substring(locationA, locationB);
		return address;
	}
	/**
	 * 从url中提取query部分
	 * 
	 * @param url
	 * @return String, 不包括键值对分割符?
	 */
	public static String extractQuery(String url)
	{
		// Only the segment between the first and second '?' is returned: 'a?b?c' gives 'b', while
		// 'a?' and '?' give null.
		String[] strs = url.split("[?]");
		if (url.length() > 1 && strs.length > 1 && strs[1] != null)
		{
			return strs[1];
		}
		return null;
	}
	
	/**
	 * 验证密码(6-25位)
	 * @param context
	 * @param mEditText
	 * @param toast 是否显示提示语
	 */
	public static boolean validatePassword(Context context,EditText mEditText,boolean toast){
		
		Drawable errDrawable = context.getResources().getDrawable(R.drawable.validate_err);
		Drawable succDrawable = context.getResources().getDrawable(R.drawable.validate_succ);
		// Both icons are sized to a 20 dp square. setCompoundDrawables draws a drawable only with
		// bounds already set, which is why setBounds comes first.
		int widthAndHeight = DensityUtils.dp2px(context, 20);
		Rect rect = new Rect(0, 0, widthAndHeight, widthAndHeight);
    	errDrawable.setBounds(rect);
    	succDrawable.setBounds(rect);
    	
		String checkContent=mEditText.getText().toString();
		// Valid lengths are 6 to 25 inclusive. The error toast appears only on failure and only
		// when toast is true.
		if(TextUtils.isEmpty(checkContent)||checkContent.length()<6||checkContent.length()>25){
			mEditText.setCompoundDrawables(null, null, errDrawable, null);
			if(toast)
				ToastUtil2.showShortTextOnContext(context, context.getString(R.string.psw_error), false);
			return false;
		}else{
			mEditText.setCompoundDrawables(null, null, succDrawable, null);
			return true;
		}
	}
	
	/**
	 * 验证确认密码
	 * @param context
	 * @param password
	 * @param mEditText
	 * @param toast 是否显示提示语
	 */
	public static boolean validatePasswordConfirm(Context context,String password,EditText mEditText,boolean toast){
		
		Drawable errDrawable = context.getResources().getDrawable(R.drawable.validate_err);
		Drawable succDrawable = context.getResources().getDrawable(R.drawable.validate_succ);
		int widthAndHeight = DensityUtils.dp2px(context, 20);
		Rect rect = new Rect(0, 0, widthAndHeight, widthAndHeight);
    	errDrawable.setBounds(rect);
    	succDrawable.setBounds(rect);
    	
		String checkContent=mEditText.getText().toString();
		// Length is checked before equality, so a too-short entry gets the length message even if
		// it matches password.
		if(TextUtils.isEmpty(checkContent)||checkContent.length()<6||checkContent.length()>25){
			mEditText.setCompoundDrawables(null, null, errDrawable, null);
			if(toast)
				ToastUtil2.showShortTextOnContext(context, context.getString(R.string.verify_psw_error), false);
			return false;
		}else if(!checkContent.equals(password)){
			mEditText.setCompoundDrawables(null, null, errDrawable, null);
			if(toast)
				ToastUtil2.showShortTextOnContext(context, context.getString(R.string.verify_psw_notsame), false);
			return false;
		}else{
			mEditText.setCompoundDrawables(null, null, succDrawable, null);
			return true;
		}
	}
	
	/**
	 * 获取SDK版本
	 */
	public static int getSdkVersion(){
		// Build.VERSION.SDK holds the API level as a string; 0 is returned when it cannot be
		// parsed as an integer.
		int sdkVersion =0;
		try {
			sdkVersion=Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return sdkVersion;
	}
	
	
}
