/*
 * Response envelope fixed to an UpgradeData payload; it has the fields of BaseResp except ret.
 */
package com.selsarix.network.data.upgrade;

public class UpgradeResp {
    public int code;
    public String msg;
    public UpgradeData data;
}
