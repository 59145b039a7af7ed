/*
 * Carries one sign-in cell for two adapters: SinginTopAdapter reads num, bottomDays and the signed
 * flag, and SinginBottomAdapter reads leftTitle, currNum and hiddLine.
 */
package com.obbeLio.AndroidApp.adapters.Main.Item.Signin;

public class SinginItem {
    private String leftTitle;
    private String currNum;

    public void setBottomDays(String bottomDays) {
        this.bottomDays = bottomDays;
    }

    public String getBottomDays() {
        return bottomDays;
    }

    /**
     * SinginTopAdapter compares this literally to "今天" to pick the label color.
     */
    private String bottomDays;

    private String Num;

    public void setNum(String num) {
        Num = num;
    }

    public String getNum() {
        return Num;
    }

    /**
     * Boxed flags start as null, and the adapters test them directly in an if. Each flag they read
     * must be set first, or unboxing throws a NullPointerException.
     */
    private Boolean isSingin;
    private Boolean isShowImg;

    public void setSingin(Boolean singin) {
        isSingin = singin;
    }

    public Boolean getSingin() {
        return isSingin;
    }

    public void setShowImg(Boolean showImg) {
        isShowImg = showImg;
    }

    public Boolean getShowImg() {
        return isShowImg;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setCurrNum(String currNum) {
        this.currNum = currNum;
    }

    public String getCurrNum() {
        return currNum;
    }

    private Boolean isHiddLine;

    public void setHiddLine(Boolean hiddLine) {
        isHiddLine = hiddLine;
    }

    public Boolean getHiddLine() {
        return isHiddLine;
    }
}
