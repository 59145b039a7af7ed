/*
 * Holds one bill entry: time and content strings, an Integer count, a string ID and a Boolean
 * isShowLine flag, each set and read through accessors.
 */
package com.obbeLio.AndroidApp.CellItem.MallItem;

public class BillBaseItem {

    private String timeStr;
    private String contentStr;
    /**
     * Boxed Integer: getNum() returns null until set, and unboxing that into an int throws
     * NullPointerException.
     */
    private Integer num;

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getNum() {
        return num;
    }

    private String ID;
    private Boolean isShowLine;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setShowLine(Boolean showLine) {
        isShowLine = showLine;
    }

    public Boolean getShowLine() {
        return isShowLine;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getContentStr() {
        return contentStr;
    }
}
