package com.obbeLio.AndroidApp;

/**
 * Generated holder for the custom permission name string below.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.obbeLio.AndroidApp.permission.JPUSH_MESSAGE";
    }
}
