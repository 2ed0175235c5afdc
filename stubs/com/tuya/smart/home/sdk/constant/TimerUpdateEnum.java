// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.home.sdk.constant;

/** What to do with every timer of a task: open (status 1), close (status 0) or delete. */
public enum TimerUpdateEnum {
    OPEN, CLOSE, DELETE
}
