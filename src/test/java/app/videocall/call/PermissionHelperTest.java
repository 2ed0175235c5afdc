package app.videocall.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Camera and microphone prompts before a call. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static PermissionCallback recorder(List<String> out) {
        return new PermissionCallback() {
            @Override
            public void onGranted() {
                out.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                out.add("denied " + permission);
            }
        };
    }

    @Test
    public void grantedPermissions_goStraightThrough() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionHelper.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, recorder(results));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("granted"), results);
    }

    @Test
    public void missingPermission_explainsWhyBeforeAsking() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, recorder(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ExplainReasonDialog);
        assertTrue(shown.isShowing());
    }
}
