package com.obbeLio.AndroidApp.actiVitys.Main.Message.entity;

/**
 * One reminder setting as sent to submitPrompt: type 1 due date, 2 insurance, 3 loans,
 * 4 mileage.
 */
public class DendAlertEntity {
    private int type;
    private String item;
    private String promptContent;
    private String promptTime;

    public void setType(int type) {
        this.type = type;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }

    public void setPromptTime(String promptTime) {
        this.promptTime = promptTime;
    }
}
