/*
 * Event with an integer code, a message and optional string parameters; Code limits the code to
 * two values for lint checks.
 */
package com.selsarix.link.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class ScanEvent {

    /**
     * SOURCE retention drops the annotation after compilation, so nothing enforces the range at
     * runtime.
     */
    @IntDef({Code.LOGIN_1, Code.LOGIN_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
        int LOGIN_1 = 1;
        int LOGIN_2 = 2;
    }

    public int code;
    public String msg;
    public Map<String, String> param;

    /**
     * Leaves param null.
     */
    public ScanEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ScanEvent(int code, String msg, Map<String, String> param) {
        this.code = code;
        this.msg = msg;
        this.param = param;
    }
}
