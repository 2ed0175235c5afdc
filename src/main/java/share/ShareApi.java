package share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import app.keys.ShareParams;

/**
 * Runs one share through the Umeng share SDK. Targets: 327 WeChat, 328 WeChat Moments,
 * 329 QQ, 336 Qzone.
 */
public class ShareApi {
    private static final ShareApi INSTANCE = new ShareApi();
    private UMShareListener listener;

    public static ShareApi getInstance() {
        return INSTANCE;
    }

    public void setListener(UMShareListener listener) {
        this.listener = listener;
    }

    public void share(Activity activity, ShareParams params, int target) {
        ShareAction action = new ShareAction(activity).setPlatform(platformOf(target)).withText(textOf(params));
        // an image share (ShareParams.createImage) carries its picture's path as thumbImagePath
        if (params.getShareType() == ShareParams.TYPE_IMAGE) {
            action.withMedia(new UMImage(activity, new File(params.getThumbImagePath())));
        }
        action.setCallback(listener).share();
    }

    public void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    static SHARE_MEDIA platformOf(int target) {
        switch (target) {
            case 327: return SHARE_MEDIA.WEIXIN;
            case 328: return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 336: return SHARE_MEDIA.QZONE;
            default: return SHARE_MEDIA.QQ;
        }
    }

    private static String textOf(ShareParams params) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{params.getTitle(), params.getSummary(), params.getTargetUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
