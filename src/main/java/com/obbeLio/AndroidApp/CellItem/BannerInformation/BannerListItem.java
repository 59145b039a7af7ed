/*
 * Carries the data for one banner entry: content, title, timer and image strings, an int ID, an
 * int read marker and two Boolean flags. It has no logic of its own; each field is only written by
 * its setter and read by its getter.
 */
package com.obbeLio.AndroidApp.CellItem.BannerInformation;

public class BannerListItem {

    private String contentStr;
    private String titleSrtr;
    private String timer;
    private String imageStr;
    /**
     * Both Boolean flags start as null, not false, so callers that unbox them must set them first.
     */
    private Boolean isShowGree;
    private int ID;
    private Boolean isSticky;
    /**
     * Kept as an int rather than a Boolean; an item never set reads 0, as does an unset ID.
     */
    private int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    public void setSticky(Boolean sticky) {
        isSticky = sticky;
    }

    public Boolean getSticky() {
        return isSticky;
    }

    public void setShowGree(Boolean showGree) {
        isShowGree = showGree;
    }

    public Boolean getShowGree() {
        return isShowGree;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getTimer() {
        return timer;
    }

    public void setTitleSrtr(String titleSrtr) {
        this.titleSrtr = titleSrtr;
    }

    public String getTitleSrtr() {
        return titleSrtr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getContentStr() {
        return contentStr;
    }
}
