// Stand-in for the Umeng share SDK's UMImage (com.umeng.umsdk:share-core, not on Maven Central): an
// image to share, here a local picture file, which ShareAction hands to the platform's app.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public File asFileImage() {
        return file;
    }
}
