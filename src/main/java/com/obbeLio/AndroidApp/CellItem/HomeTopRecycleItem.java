/*
 * Holds one item of a home top list: string ID, title and number text, an int imgStr and a String
 * imgUrl, each behind a setter and getter.
 */
package com.obbeLio.AndroidApp.CellItem;

public class HomeTopRecycleItem {

    private String ID;
    private String titleStr;
    /**
     * An int, not a String; it reads 0 until setImgStr runs, while imgUrl reads null.
     */
    private int imgStr;
    private String imgUrl;
    private String numStr;

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setImgStr(int imgStr) {
        this.imgStr = imgStr;
    }

    public int getImgStr() {
        return imgStr;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }
}
