/*
 * Screenshot result that EventHandler parses from JSON and then stamps with the sender's remoteID.
 */
package com.selsarix.link.event;

import java.io.Serializable;

public class ScreenShotResultEvent implements Serializable {
    public String result;
    public String content;
    public String remoteID;
}
