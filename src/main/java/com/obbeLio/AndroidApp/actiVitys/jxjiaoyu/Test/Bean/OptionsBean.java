package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test.Bean;

/**
 * One answer option of an exam question: its label (e.g. "A"), its text and whether it is chosen
 * (null until chosen or not).
 */
public class OptionsBean {
    private String options;
    private String optionsString;
    private Boolean choose;

    public String getOptions() {
        return options;
    }

    public String getOptionsString() {
        return optionsString;
    }

    public Boolean getChoose() {
        return choose;
    }
}
