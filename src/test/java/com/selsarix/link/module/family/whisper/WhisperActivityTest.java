package com.selsarix.link.module.family.whisper;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhisperActivityTest {

    /** What is typed shows in the note preview. */
    @Test
    public void typedTextShowsInThePreview() {
        WhisperActivity activity = Robolectric.buildActivity(WhisperActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.whisper_et)).setText("早点睡");
        assertEquals("早点睡", ((TextView) activity.findViewById(R.id.whisper_tv)).getText().toString());
    }
}
