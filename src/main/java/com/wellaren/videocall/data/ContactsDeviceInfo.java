/*
 * Plain data holder for one device or account entry attached to a contact. It exposes a getter and
 * a setter for every field and can serialise itself to JSON with Gson. String fields stay null and
 * boolean flags stay false until a setter fills them. The class is Serializable, so instances can
 * travel inside an Intent or Bundle.
 */
package com.wellaren.videocall.data;

import java.io.Serializable;

import com.google.gson.Gson;

public class ContactsDeviceInfo implements Serializable {
    private String channelSize;
    private String extData;
    private String friendYxAccountId;
    /**
     * Read through isDuplicate() and written through setDuplicate(). Gson, however, serialises the
     * field itself, so the JSON key is "isDuplicate".
     */
    private boolean isDuplicate;
    /**
     * The getter is getSupportHomeCare() rather than an is-prefixed name. Gson ignores accessors,
     * so the JSON key stays "isSupportHomeCare".
     */
    private boolean isSupportHomeCare;
    /**
     * Kept as text. No parsing or date handling happens in this class.
     */
    private String lastUpdateTime;
    private String yxAccountId;
    private String yxChip;
    private String yxModel;
    private String yxNickName;
    private String yxOpenId;
    private String yxRegisterCode;
    private String yxRegisterType;

    public String getChannelSize() {
        return this.channelSize;
    }

    public String getExtData() {
        return this.extData;
    }

    public String getFriendYxAccountId() {
        return this.friendYxAccountId;
    }

    public String getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public boolean getSupportHomeCare() {
        return this.isSupportHomeCare;
    }

    public String getYxAccountId() {
        return this.yxAccountId;
    }

    public String getYxChip() {
        return this.yxChip;
    }

    public String getYxModel() {
        return this.yxModel;
    }

    public String getYxNickName() {
        return this.yxNickName;
    }

    public String getYxOpenId() {
        return this.yxOpenId;
    }

    public String getYxRegisterCode() {
        return this.yxRegisterCode;
    }

    public String getYxRegisterType() {
        return this.yxRegisterType;
    }

    public boolean isDuplicate() {
        return this.isDuplicate;
    }

    public void setChannelSize(String channelSize) {
        this.channelSize = channelSize;
    }

    public void setDuplicate(boolean isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setFriendYxAccountId(String friendYxAccountId) {
        this.friendYxAccountId = friendYxAccountId;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setSupportHomeCare(boolean isSupportHomeCare) {
        this.isSupportHomeCare = isSupportHomeCare;
    }

    public void setYxAccountId(String yxAccountId) {
        this.yxAccountId = yxAccountId;
    }

    public void setYxChip(String yxChip) {
        this.yxChip = yxChip;
    }

    public void setYxModel(String yxModel) {
        this.yxModel = yxModel;
    }

    public void setYxNickName(String yxNickName) {
        this.yxNickName = yxNickName;
    }

    public void setYxOpenId(String yxOpenId) {
        this.yxOpenId = yxOpenId;
    }

    public void setYxRegisterCode(String yxRegisterCode) {
        this.yxRegisterCode = yxRegisterCode;
    }

    public void setYxRegisterType(String yxRegisterType) {
        this.yxRegisterType = yxRegisterType;
    }

    /**
     * Serialises this whole object with Gson. Renaming fields or
     * accessors may change the produced keys.
     */
    public String toJson() {
        // A fresh Gson with default settings is built on every call. Those defaults leave out
        // fields that are still null, so unset string fields produce no key at all in the output.
        return new Gson().toJson(this);
    }
}
