/*
 * Holds one test record row: driver name, card number, finish time, state, test result and test
 * title, plus a string ID. Every value, including the time and the result, is kept as text exactly
 * as set, so any parsing or formatting falls to the code that reads it, and each field is null
 * until set.
 */
package com.obbeLio.AndroidApp.CellItem.Test;

public class TestRecordItem {

    private String driverName;

    private String finishTime;

    private String state;

    private String testResults;

    private String testTitle;

    /**
     * ID is a String here, unlike the Integer ID in the order items, so matching IDs across these
     * types needs a conversion.
     */
    private String ID;

    private String cardNum;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setTestResults(String testResults) {
        this.testResults = testResults;
    }

    public String getTestResults() {
        return testResults;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public String getTestTitle() {
        return testTitle;
    }
}
