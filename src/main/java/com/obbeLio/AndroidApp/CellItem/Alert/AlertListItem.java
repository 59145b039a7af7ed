package com.obbeLio.AndroidApp.CellItem.Alert;

/**
 * One due-date reminder row: what falls due and the days left until then (negative when
 * overdue), as integer text.
 */
public class AlertListItem {
    private String timeStr;
    private String typeStr;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
