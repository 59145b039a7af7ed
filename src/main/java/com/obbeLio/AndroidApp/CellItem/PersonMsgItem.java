/*
 * Pairs an image string with a title string for one list item, each reachable only through its
 * setter and getter.
 */
package com.obbeLio.AndroidApp.CellItem;

public class PersonMsgItem {
    private String imgStr;

    private String titleStr;

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleStr() {
        return titleStr;
    }
}
