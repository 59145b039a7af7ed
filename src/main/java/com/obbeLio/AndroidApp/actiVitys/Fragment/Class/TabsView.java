/*
 * Declares an empty class with no fields or methods.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment.Class;

public class TabsView {
}
