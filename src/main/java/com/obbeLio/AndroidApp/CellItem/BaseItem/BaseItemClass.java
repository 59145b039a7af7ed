/*
 * Holds generic row data: image, title, detail and time strings, a string ID and a Boolean sticky
 * flag. Values go in and out through setter and getter pairs, and isSticky can also be reached
 * directly since it is public.
 */
package com.obbeLio.AndroidApp.CellItem.BaseItem;

public class BaseItemClass {
    private String imageStr;
    private String titleStr;
    private String detailStr;
    private String timeStr;
    private String ID;
    /**
     * Null until set, so getSticky() may return null.
     */
    public Boolean isSticky;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setSticky(Boolean sticky) {
        isSticky = sticky;
    }

    public Boolean getSticky() {
        return isSticky;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setDetailStr(String detailStr) {
        this.detailStr = detailStr;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getImageStr() {
        return imageStr;
    }
}
