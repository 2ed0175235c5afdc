package app.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountService;
import app.account.TestLogin;
import app.delegates.CaptchaImageCache;
import app.support.ServiceLocator;
import loopback.LoopbackServer;

/** Image-captcha dialog: shows the server's captcha, confirms at exactly 4 characters. */
@RunWith(RobolectricTestRunner.class)
public class ImageCaptchaDialogFragmentTest {
    @Test
    public void showsTheLoadedCaptchaAndHandsOnAFourCharacterCode() throws Exception {
        LoopbackServer.start();
        Bitmap image = TestLogin.await(
                ServiceLocator.getInstance(AccountService.class).fetchQrCode(152, 56)).value;
        CaptchaImageCache.getInstance().setBitmap(image);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageCaptchaDialogFragment dialog = new ImageCaptchaDialogFragment();
        List<String> entered = new ArrayList<>();
        dialog.setListener(new ImageCaptchaDialogFragment.EmptyCaptchaListener() {
            @Override
            public void onCaptchaEntered(String code) {
                entered.add(code);
            }
        });
        dialog.showNow(activity.getSupportFragmentManager(), ImageCaptchaDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(image, ((BitmapDrawable) dialog.previewImage.getDrawable()).getBitmap());
        dialog.inputField.setText("AB3");
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.inputField.setText("AB3K");
        assertTrue(dialog.confirmButton.isEnabled());

        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("AB3K"), entered);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ImageCaptchaDialogFragment.TAG));
        assertNull(CaptchaImageCache.getInstance().getBitmap());
    }
}
