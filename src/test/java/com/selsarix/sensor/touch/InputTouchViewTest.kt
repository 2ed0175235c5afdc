package com.selsarix.sensor.touch

import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.client.input.InputClient
import app.sensor2.TouchEventData
import com.alibaba.fastjson.JSON
import config.Config
import connection.Connection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A finger on the touch pad reaches the TV as a scaled motion-event command. */
@RunWith(RobolectricTestRunner::class)
class InputTouchViewTest {

    @Test
    fun touchIsSentAsScaledMotionCommand() {
        val sent = LinkedBlockingQueue<Pair<String, String>>()
        val client = InputClient(Config("phone", "tv"))
        client.setConnection(object : Connection {
            override fun isConnected() = true
            override fun sendCommand(cmd: String, targetSSId: String) { sent.put(cmd to targetSSId) }
            override fun sendMessage(msg: String, targetSSId: String) {}
        })
        val view = InputTouchView(ApplicationProvider.getApplicationContext())
        view.setEventSender(client)
        client.setScale(0.5f, 0.5f)

        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, 100f, 200f, 0))

        val (cmd, target) = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals("tv", target)
        val msg = JSON.parseObject(cmd)
        assertEquals("client-motion-event", msg.getString("type"))
        val data = JSON.parseObject(msg.getString("content"), TouchEventData::class.java)
        assertEquals(MotionEvent.ACTION_DOWN, data.action)
        assertEquals(50f, data.pointerCoords[0].x, 0.01f)
        assertEquals(100f, data.pointerCoords[0].y, 0.01f)
    }
}
