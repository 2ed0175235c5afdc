package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private final List<String> results = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    };

    @Test
    public void grantedPermissionAnswersAtOnceMissingOneShowsItsExplanation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionRequester.INSTANCE.requestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        assertEquals("granted", results.get(0));
        assertTrue(PermissionRequester.INSTANCE.hasPermission(activity, Manifest.permission.RECORD_AUDIO));

        PermissionRequester.INSTANCE.requestPermission(activity, Manifest.permission.CAMERA, callback);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExplainReasonDialog);
        assertEquals("相机权限使用说明", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(1, results.size());
    }
}
