/*
 * Holds one alert list row: a message, an ID, a vehicle ID and an isClcik flag, all plain fields
 * behind setter and getter pairs.
 */
package com.obbeLio.AndroidApp.CellItem;

public class AlertListAdapterItem {

    /**
     * Boxed, so it stays null until setClcik runs, and unboxing that to boolean throws
     * NullPointerException.
     */
    private Boolean isClcik;
    private String msgStr;
    private String ID;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    private String vehicleId;

    public void setClcik(Boolean clcik) {
        isClcik = clcik;
    }

    public Boolean getClcik() {
        return isClcik;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }
}
