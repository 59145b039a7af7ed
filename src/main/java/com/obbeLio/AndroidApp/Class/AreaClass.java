package com.obbeLio.AndroidApp.Class;

/**
 * One row of the area table: a province, city or district.
 */
public class AreaClass {
    private final int ID;
    private final String areaName;

    public AreaClass(int ID, String areaName) {
        this.ID = ID;
        this.areaName = areaName;
    }

    public int getID() {
        return ID;
    }

    public String getAreaName() {
        return areaName;
    }
}
