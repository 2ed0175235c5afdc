/*
 * Result of a native call, decoded from its JSON reply into a numeric code and a message.
 */
package com.selsarix.obrr.ffi;

import java.io.Serializable;

public class ClientResult implements Serializable {
    public long code;
    public String msg;
}
