/*
 * Carries one row of a test list: title, state, description, image string, vUrl, timing values, a
 * mouthStr value and two button labels, plus two separate type fields. Each setter stores its
 * value without checks. type is a primitive int that starts at 0 while typeInt is a boxed Integer
 * that starts null, so the two are independent and a reader must pick the one its code sets.
 */
package com.obbeLio.AndroidApp.CellItem.Test;

public class TestListItem {

    private String titleStr;

    private String stateStr;

    /**
     * The button labels are public and also have accessors, so writing the field directly and
     * calling the setter have the same effect.
     */
    public String leftBtn;

    public String rightBtn;

    private String ID;

    private String currentTime;

    private String infoStr; //  描述

    private int type;

    private String vUrl;

    /**
     * allTime is a number but durationStr is text; nothing here converts between them or keeps
     * them consistent, so each must be set on its own.
     */
    private Integer allTime; //  总时长

    private String durationStr; //  做题时长

    private String imgStr; //  题目图片

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setAllTime(Integer allTime) {
        this.allTime = allTime;
    }

    public Integer getAllTime() {
        return allTime;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    public String getInfoStr() {
        return infoStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    /**
     * An item whose type is never set reports 0, which is a real value for an int, so callers
     * cannot tell unset from set-to-zero.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike type, an unset typeInt is null, and unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer typeInt;

    public void setTypeInt(Integer typeInt) {
        this.typeInt = typeInt;
    }

    public Integer getTypeInt() {
        return typeInt;
    }

    private String mouthStr;

    public void setMouthStr(String mouthStr) {
        this.mouthStr = mouthStr;
    }

    public String getMouthStr() {
        return mouthStr;
    }
}
