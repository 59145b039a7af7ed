/*
 * Declares an empty public class in the alert package, with no members.
 */
package com.obbeLio.AndroidApp.actiVitys.Alert;

public class BaseShowAlert {

}
