package com.selsarix.commonlib.event;

import java.io.Serializable;

/**
 * 账号在其它设备登录 被踢的事件
 */
public class SameUserKickOffEvent implements Serializable {
}
