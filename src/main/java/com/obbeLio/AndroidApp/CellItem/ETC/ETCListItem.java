/*
 * Holds one row of an ETC list: state, time, card, name, phone, worker name, ID and ETCCardStr
 * strings. Each setter stores its argument unchanged and each getter returns it, with no checks or
 * conversion, so any field never set reads null.
 */
package com.obbeLio.AndroidApp.CellItem.ETC;

public class ETCListItem {

    private String stateStr;
    private String timeStr;
    /**
     * Separate from ETCCardStr; the two card strings are set and read on their own, and writing
     * one leaves the other untouched.
     */
    private String cardStr;
    private String nameStr;
    private String phoneStr;
    private String workersName;

    public void setWorkersName(String workersName) {
        this.workersName = workersName;
    }

    public String getWorkersName() {
        return workersName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    private String ID;

    public void setETCCardStr(String ETCCardStr) {
        this.ETCCardStr = ETCCardStr;
    }

    public String getETCCardStr() {
        return ETCCardStr;
    }

    /**
     * Declared after its accessors; where a field is declared in the class has no effect on
     * behaviour.
     */
    private String ETCCardStr;

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setCardStr(String cardStr) {
        this.cardStr = cardStr;
    }

    public String getCardStr() {
        return cardStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setPhoneStr(String phoneStr) {
        this.phoneStr = phoneStr;
    }

    public String getPhoneStr() {
        return phoneStr;
    }
}
