package touch.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Static wrappers around android.util.Log that add an optional bracketed marker to the message,
 * never to the tag.
 */
public class TouchLogger {
    public static String tagPrefix = null;

    public static void logInfoTagged(String subTag,String tag,String msg)
    {
        // A null subTag logs msg unchanged; subTag "net" with msg "ok" logs "[net]ok".
        if(subTag==null)
        {
            Log.i(tag,msg);
        }else
        {
            Log.i(tag,"["+subTag+"]"+msg);
        }

    }
    public static void logErrorTagged(String subTag,String tag,String msg)
    {
        if(subTag==null)
        {
            Log.e(tag,msg);
        }else
        {
            Log.e(tag,"["+subTag+"]"+msg);
        }

    }
    public static void logDebugTagged(String subTag,String tag,String msg)
    {
        if(subTag==null)
        {
            Log.d(tag,msg);
        }else
        {
            Log.d(tag,"["+subTag+"]"+msg);
        }

    }
    public static void logWarnTagged(String subTag,String tag,String msg)
    {
        if(subTag==null)
        {
            Log.w(tag,msg);
        }else
        {
            Log.w(tag,"["+subTag+"]"+msg);
        }
    }
    public static void logInfo(String tag,String msg){
        if(tagPrefix==null) Log.i(tag,msg);
        else Log.i(tag,tagPrefix+msg);
    }
    public static void logWarn(String tag,String msg){
        if(tagPrefix==null) Log.i(tag,msg);
        else Log.w(tag,tagPrefix+msg);
    }
    public static void logError(String tag,String msg){
        if(tagPrefix==null) Log.i(tag,msg);
        else Log.e(tag,tagPrefix+msg);
    }
    public static void logDebug(String tag,String msg){
        if(tagPrefix==null) Log.i(tag,msg);
        else Log.d(tag,tagPrefix+msg);
    }

    /**
     * Null or empty input keeps any earlier prefix. Example: "cam" sets the prefix to "[cam] ".
     */
    public static void setTagPrefix(String prefixSource){
        if(!TextUtils.isEmpty(prefixSource)){
            tagPrefix = "[" + prefixSource +"] ";
        }
    }
}
