/*
 * Event object carrying whether the user is now logged in.
 */
package com.selsarix.commonlib.event;

/**
 * 用户登录事件
 */
public class UserLoginEvent {
    public boolean isLogin; //是否登录账号

    public UserLoginEvent(boolean login) {
        isLogin = login;
    }
}
