package com.selsarix.link.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputDialogActivityTest {

    // The TV's text arrives as the extra and is echoed to the TV sender, which needs the app's
    // device graph; this opens the sheet the way the TV's empty input box does.
    @Test
    public void opensWithTheInputBoxFocusedAndATapOutsideCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InputDialogActivity.class);
        InputDialogActivity activity = Robolectric.buildActivity(InputDialogActivity.class, intent).setup().get();

        EditText editText = activity.findViewById(R.id.editText);
        assertTrue(editText.isFocused());
        assertEquals("", editText.getText().toString());

        activity.findViewById(R.id.input_dialog_root).performClick();
        assertTrue(activity.isFinishing());
    }
}
