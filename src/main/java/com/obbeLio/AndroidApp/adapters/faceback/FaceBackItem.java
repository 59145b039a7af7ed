package com.obbeLio.AndroidApp.adapters.faceback;

/**
 * One cell of the feedback picture grid: an uploaded picture or video URL ("" for the add cell)
 * and the count shown with it.
 */
public class FaceBackItem {
    private String imgUrl;
    private int num;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
