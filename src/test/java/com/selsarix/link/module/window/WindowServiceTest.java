package com.selsarix.link.module.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selsarix.link.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.atomic.AtomicInteger;

import app.floatwindow.FloatWindowController;
import app.floatwindow.IWindow;
import app.floatwindow.IWindowClickListener;

@RunWith(RobolectricTestRunner.class)
public class WindowServiceTest {

    @After
    public void removeWindow() {
        FloatWindowController.getInstance().dismiss();
    }

    @Test
    public void boundClientShowsClicksAndHidesTheWindow() throws Exception {
        ServiceController<WindowService> controller = Robolectric.buildService(WindowService.class).create();
        IWindow window = IWindow.WindowStub.asInterface(controller.get().onBind(null));
        AtomicInteger clicks = new AtomicInteger();

        window.bindClickListener("Weather", "2", new IWindowClickListener.WindowClickListenerStub() {
            @Override
            public void onClick() {
                clicks.incrementAndGet();
            }
        });
        window.show();

        FloatWindowController controllerWindow = FloatWindowController.getInstance();
        assertTrue(controllerWindow.isShowing());
        View view = controllerWindow.windowView;
        assertEquals("Weather 2", ((TextView) view.findViewById(R.id.titleTV)).getText().toString());
        view.findViewById(R.id.dragView).performClick();
        assertEquals(1, clicks.get());

        window.hide();
        assertFalse(controllerWindow.isAdded());
    }

    @Test
    public void destroyingTheServiceRemovesTheWindow() throws Exception {
        ServiceController<WindowService> controller = Robolectric.buildService(WindowService.class).create();
        IWindow.WindowStub.asInterface(controller.get().onBind(null)).show();
        assertTrue(FloatWindowController.getInstance().isAdded());

        controller.destroy();

        assertFalse(FloatWindowController.getInstance().isAdded());
    }
}
