package com.obbeLio.AndroidApp.utils.strongkill;

/**
 * Holds the app's start status; the splash screen sets it when the app starts.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
