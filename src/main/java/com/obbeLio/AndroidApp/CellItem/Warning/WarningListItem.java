/*
 * Describes one warning row: start and end times, startLoac and endLoac, waringTime and
 * waringType, a card number, an int ID and an isOpen flag. The text values are stored unchanged as
 * strings and are null until set, while the ID and the flag behave differently when unset.
 */
package com.obbeLio.AndroidApp.CellItem.Warning;

public class WarningListItem {

    /**
     * isOpen is boxed and starts null, so code that unboxes it before setOpen is called gets a
     * NullPointerException; setting it when the item is built avoids that.
     */
    private Boolean isOpen;

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    private String startTime;

    private String cardNum;

    private String endLoac;

    private String endTime;

    private String startLoac;

    private String waringTime;

    private String waringType;

    /**
     * ID is a primitive int, so an unset ID reads as 0 rather than null, unlike the Integer ID in
     * the order items.
     */
    private int ID;

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEndLoac() {
        return endLoac;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndLoac(String endLoac) {
        this.endLoac = endLoac;
    }

    public String getStartLoac() {
        return startLoac;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartLoac(String startLoac) {
        this.startLoac = startLoac;
    }

    public String getWaringTime() {
        return waringTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWaringType() {
        return waringType;
    }

    public void setWaringTime(String waringTime) {
        this.waringTime = waringTime;
    }

    public void setWaringType(String waringType) {
        this.waringType = waringType;
    }
}
