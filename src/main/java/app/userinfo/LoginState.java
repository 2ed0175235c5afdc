/*
 * Reports whether login is available; DefaultLoginState always answers true.
 */
package app.userinfo;

public interface LoginState {
    boolean isAvailable();


    class DefaultLoginState implements LoginState {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

}
