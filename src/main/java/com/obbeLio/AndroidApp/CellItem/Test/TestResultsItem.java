/*
 * Pairs a string num with a string isTure, both stored as given and null until set.
 */
package com.obbeLio.AndroidApp.CellItem.Test;

public class TestResultsItem {

    private String isTure;

    private String num;

    public void setIsTure(String isTure) {
        this.isTure = isTure;
    }

    public String getIsTure() {
        return isTure;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
