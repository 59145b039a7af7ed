/*
 * Holds one order list row: a title, an Integer ID, two price strings and an image string, each
 * kept exactly as the setter received it with no parsing or checks.
 */
package com.obbeLio.AndroidApp.CellItem.OrderItem;

public class OrderListItem {

    private String titleStr;

    private Integer ID;

    /**
     * Prices are stored as strings, so any numeric formatting or arithmetic on them is left to the
     * code that reads them.
     */
    private String nPrice;

    private String oPrice;

    private String infoImg;

    public void setInfoImg(String infoImg) {
        this.infoImg = infoImg;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public Integer getID() {
        return ID;
    }

    public void setnPrice(String nPrice) {
        this.nPrice = nPrice;
    }

    public String getnPrice() {
        return nPrice;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public String getoPrice() {
        return oPrice;
    }
}
