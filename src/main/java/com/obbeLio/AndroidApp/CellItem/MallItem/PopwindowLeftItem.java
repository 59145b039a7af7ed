/*
 * Holds one list entry: ID and title strings and three Boolean flags, isClick, isShowLine and
 * isTextC, each with its own setter and getter.
 */
package com.obbeLio.AndroidApp.CellItem.MallItem;

public class PopwindowLeftItem {

    private String ID;
    private String titleStr;
    /**
     * All three flags are boxed Boolean and null until set, so unboxing an unset flag throws
     * NullPointerException.
     */
    private Boolean isClick;
    private Boolean isShowLine;
    private Boolean isTextC;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    public Boolean getClick() {
        return isClick;
    }

    public void setShowLine(Boolean showLine) {
        isShowLine = showLine;
    }

    public Boolean getShowLine() {
        return isShowLine;
    }

    public void setTextC(Boolean textC) {
        isTextC = textC;
    }

    public Boolean getTextC() {
        return isTextC;
    }

}
