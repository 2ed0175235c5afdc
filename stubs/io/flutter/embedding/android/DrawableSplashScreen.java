// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry): the members the app calls.
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/** Shows a drawable until the first Flutter frame. */
public class DrawableSplashScreen implements SplashScreen {
    private final Drawable drawable;
    private View splashView;

    public DrawableSplashScreen(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public View createSplashView(Context context, Bundle savedInstanceState) {
        ImageView view = new ImageView(context);
        view.setImageDrawable(drawable);
        splashView = view;
        return view;
    }

    @Override
    public void transitionToFlutter(Runnable onTransitionComplete) {
        if (splashView != null) splashView.setAlpha(0f);
        onTransitionComplete.run();
    }
}
