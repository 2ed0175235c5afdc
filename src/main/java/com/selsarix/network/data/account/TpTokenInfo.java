/*
 * Serializable pair of a token string and its expiry, both kept as text.
 */
package com.selsarix.network.data.account;

import java.io.Serializable;

public class TpTokenInfo implements Serializable {
    public String tp_token;
    public String expires_in;
}
