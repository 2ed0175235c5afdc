package com.selsarix.link.module.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The APK installer: the list screen opens, and its "system files" link opens the picker for APKs. */
@RunWith(RobolectricTestRunner.class)
public class SearchApkActivityTest {

    @Test
    public void systemFilesLinkOpensApkPicker() {
        SearchApkActivity page = Robolectric.buildActivity(SearchApkActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.apkRecycler);
        assertNotNull(list.getAdapter());

        TextView tips = page.findViewById(R.id.agreement_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // only the second part (the system files) is the link
        assertEquals(page.getString(R.string.cyridex_download_file).length(), text.getSpanStart(links[0]));
        links[0].onClick(tips);

        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/vnd.android.package-archive", picker.getType());
    }
}
