/*
 * When authorization expires, a subclass gets a new token in onRenew and passes it to
 * setRenewToken, which forwards it to RtmManager.
 */
package com.selsarix.videocall.message;

import app.videocall.rtm.RtmManager;

public abstract class BaseRenewTokenAction {

    /**
     * 授权过期,需要在这里重新获取Token并调用 setRenewToken
     */
    public abstract void onRenew();

    public void setRenewToken(String token){
        RtmManager.getInstance().renewToken(token);
    }
}
