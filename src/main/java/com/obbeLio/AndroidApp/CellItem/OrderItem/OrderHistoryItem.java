/*
 * Holds one row of order history as plain mutable state: every field starts null and each setter
 * stores its argument unchanged, so callers fill the item field by field and must handle null for
 * anything never set.
 */
package com.obbeLio.AndroidApp.CellItem.OrderItem;

//  历史接单纪律Cell数据模型
public class OrderHistoryItem {

    private String titleStr;

    /**
     * Boxed Integer, so an unset ID reads as null, and unboxing it into an int throws.
     */
    private Integer ID;

    private String orderNum;

    private String orderTimer;

    private String nPrice;

    public void setnPrice(String nPrice) {
        this.nPrice = nPrice;
    }

    public String getnPrice() {
        return nPrice;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderTimer(String orderTimer) {
        this.orderTimer = orderTimer;
    }

    public String getOrderTimer() {
        return orderTimer;
    }
}
