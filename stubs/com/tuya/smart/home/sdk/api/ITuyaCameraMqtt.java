// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;

/** The MQTT side of the cameras: a wake message on "m/w/<devId>" brings a sleeping camera on line. */
public class ITuyaCameraMqtt {

    public void publishWirelessWake(String topic, byte[] msg) {
        if (topic != null && topic.startsWith("m/w/") && msg != null && msg.length == 4) {
            StandInCloud.setOnline(topic.substring(4), true);
        }
    }
}
