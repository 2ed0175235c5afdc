package com.selsarix.link.module.window;

import static app.account.TestLogin.waitFor;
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
import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class WindowServiceTest {

    @After
    public void removeWindow() {
        FloatWindowController.getInstance().dismiss();
    }

    @Test
    public void boundClientShowsClicksAndHidesTheWindow() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        AtomicInteger iconLoads = new AtomicInteger();
        server.on("/float/weather.png", r -> {
            iconLoads.incrementAndGet();
            return new LoopbackServer.Response(200, "image/png", new byte[0]);
        });
        ServiceController<WindowService> controller = Robolectric.buildService(WindowService.class).create();
        IWindow window = IWindow.WindowStub.asInterface(controller.get().onBind(null));
        AtomicInteger clicks = new AtomicInteger();

        // WindowServiceManager.updateWindowContent(icon, title, listener)
        window.bindClickListener(server.baseUrl() + "/float/weather.png", "Weather", new IWindowClickListener.WindowClickListenerStub() {
            @Override
            public void onClick() {
                clicks.incrementAndGet();
            }
        });
        window.show();

        FloatWindowController controllerWindow = FloatWindowController.getInstance();
        assertTrue(controllerWindow.isShowing());
        View view = controllerWindow.windowView;
        assertEquals("Weather", ((TextView) view.findViewById(R.id.titleTV)).getText().toString());
        waitFor(() -> iconLoads.get() > 0);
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
