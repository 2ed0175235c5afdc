/*
 * Serializable holder for a login result: the tokens, the token type, the expiry kept as text, the
 * session and open ids, and a cancel flag.
 */
package com.selsarix.network.data.account;

import java.io.Serializable;

public class AccountLoginInfo implements Serializable {
    public String access_token;
    public String open_id;
    public String refresh_token;
    public String token_type;
    public String expires_in;
    public String session_id;
    public boolean is_cancel;
}
