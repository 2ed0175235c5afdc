/*
 * Callback that receives an authentication session, whose state it can read, on a state change.
 */
package app.auth;

public interface AuthStateListener {
    void onStateChanged(AuthSession authSession);
}
