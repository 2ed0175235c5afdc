package com.selsarix.link.module.more.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Avatar source sheet: camera is 1, album is 2, cancel closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class AvatarSourceDialogTest {
    @Test
    public void choicesReachTheListenerAndCancelCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AvatarSourceDialog dialog = new AvatarSourceDialog();
        List<Integer> chosen = new ArrayList<>();
        dialog.setSourceListener(chosen::add);
        dialog.showNow(activity.getSupportFragmentManager(), AvatarSourceDialog.TAG);

        dialog.cameraButton.performClick();
        dialog.albumButton.performClick();
        assertEquals(List.of(1, 2), chosen);

        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AvatarSourceDialog.TAG));
    }
}
