package com.sf.ipcamera.module.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sf.ipcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcLoadStateViewTest {

    @Test
    public void eachStateShowsOnlyItsOwnWidgets() {
        IpcLoadStateView view = new IpcLoadStateView(ApplicationProvider.getApplicationContext());
        view.setFailedText("\u7f51\u7edc\u5f02\u5e38");
        View loading = view.findViewById(R.id.imgLoading);
        View result = view.findViewById(R.id.imgLoadResult);
        TextView text = view.findViewById(R.id.txtLoadResult);

        view.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, result.getVisibility());

        view.cancel();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("\u7f51\u7edc\u5f02\u5e38", text.getText().toString());

        view.hideLoading();
        assertEquals("", text.getText().toString());

        view.dismiss();
        assertEquals(View.GONE, view.getVisibility());
    }
}
