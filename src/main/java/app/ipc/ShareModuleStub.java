package app.ipc;

import android.os.Binder;

/** Binder base of the mini-program share module: its two share entry points. */
public abstract class ShareModuleStub extends Binder {

    public abstract void shareUrl(String url, String desc);

    public abstract void share(String id, String title, String content, int type, String extra);
}
