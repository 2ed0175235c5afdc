package com.selsarix.link;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.selsarix.link.home.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import loopback.LoopbackServer;

/**
 * The start command (see README): runs the app under Robolectric, its host here. Launches
 * MyApplication and LauncherActivity, follows the screens the code opens (through the guide on a
 * first run: the start button on its last page), prints each screen reached and saves a PNG of the
 * last one to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        LoopbackServer.start();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        for (int hops = 0; hops < 5; hops++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                if (!followGuide(activity)) break;
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + activity.getClass().getName());
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** On the guide, pages to its last page and presses the start button, as a first-run user does. */
    private boolean followGuide(Activity activity) {
        View start = activity.findViewById(R.id.tv_start);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager_new);
        if (start == null || pager == null) return false;
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        System.out.println("guide page: " + pager.getCurrentItem());
        return start.performClick();
    }
}
