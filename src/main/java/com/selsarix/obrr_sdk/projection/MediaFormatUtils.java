/*
 * Copies MediaFormat entries by calling MediaFormat's private getMap method through reflection. It
 * also finds an encoder for a MIME type in MediaCodecList. Reflection failures surface as
 * unchecked RuntimeException.
 */
package com.selsarix.obrr_sdk.projection;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.lang.reflect.Method;
import java.util.Map;

public class MediaFormatUtils {

    private MediaFormatUtils(){

    }

    /**
     * Starts from an empty MediaFormat and copies every entry of the source map with putAll, so
     * values are shared by reference, not duplicated.
     */
    @SuppressWarnings("unchecked")
    public static MediaFormat clone(MediaFormat format){

        MediaFormat mediaFormat = new MediaFormat();
        try {
            Method getMap = MediaFormat.class.getDeclaredMethod( "getMap");
            getMap.setAccessible(true);
            Map<String, Object> targetMap = (Map<String, Object>) getMap.invoke(format);
            Map<String, Object> dstMap = (Map<String, Object>) getMap.invoke(mediaFormat);
            dstMap.putAll(targetMap);

            return mediaFormat;

        } catch (ReflectiveOperationException e) {

            throw new RuntimeException(e);
        }

    }

    /**
     * Copies all of targetFormat's entries into dstFormat. With removeAll false, keys that only
     * dstFormat has survive and shared keys take targetFormat's value; with true, dstFormat ends
     * up as an exact copy.
     */
    @SuppressWarnings("unchecked")
    public static void set(MediaFormat targetFormat,MediaFormat dstFormat,boolean removeAll){
        try {
            Method getMap = MediaFormat.class.getDeclaredMethod( "getMap");
            getMap.setAccessible(true);
            Map<String, Object> targetMap = (Map<String, Object>) getMap.invoke(targetFormat);
            Map<String, Object> dstMap = (Map<String, Object>) getMap.invoke(dstFormat);
            if (removeAll) {
                dstMap.clear();
            }
            dstMap.putAll(targetMap);

        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Scans codecs in MediaCodecList order, skipping decoders, and returns the first encoder that
     * lists the given MIME type, compared case-insensitively; returns null when none matches.
     */
    public static MediaCodecInfo getMediaCodecInfoByte(String codecByte) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(codecByte)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }
}
