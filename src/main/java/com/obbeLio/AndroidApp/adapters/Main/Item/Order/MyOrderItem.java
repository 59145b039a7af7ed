/*
 * Holds one order row as plain strings, which the caller fills and MyOrderAdapter reads when it
 * binds a row. The first group keeps order data whose codes are strings, such as payType and
 * isPay, which are compared to "1". The second group keeps ready-made display text for the row's
 * image, content, state and time. No field has a default, so any value not yet set stays null.
 */
package com.obbeLio.AndroidApp.adapters.Main.Item.Order;

public class MyOrderItem {
    private String allMoney;
    private String allPoint;
    /**
     * Payment kind as a string code. MyOrderAdapter shows points for "1", money for "2" and both
     * for any other value, so it must not be null when the row is bound.
     */
    private String payType;
    private String isPay;
    private String endTime;
    private String ID;

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllPoint(String allPoint) {
        this.allPoint = allPoint;
    }

    public String getAllPoint() {
        return allPoint;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    private String imgStr;
    private String contentStr;
    private String stateStr;
    private String timeStr;
    private String rightStr;

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
