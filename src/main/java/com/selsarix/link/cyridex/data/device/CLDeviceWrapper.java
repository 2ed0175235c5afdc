/*
 * Wraps a CLDevice with a shortcut image and shortcut state so the bundle can be serialized or
 * written out as Gson JSON.
 */
package com.selsarix.link.cyridex.data.device;

import java.io.Serializable;

import com.google.gson.Gson;

public class CLDeviceWrapper implements Serializable {
    public CLDevice clDevice;
    public String shortcutImage;
    public int shortcutState;

    public CLDeviceWrapper(CLDevice clDevice) {
        this.clDevice = clDevice;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }
}
