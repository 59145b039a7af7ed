package com.obbeLio.AndroidApp;

/**
 * Has no fields or behaviour; the constructor does nothing.
 */
public class TabViewChild {

    public TabViewChild() {
    }
}
