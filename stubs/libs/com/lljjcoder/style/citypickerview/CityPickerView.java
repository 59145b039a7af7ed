// Replacement for citypickerview's CityPickerView (com.lljjcoder), which no registry serves: the
// app only creates one (RegisterAcc_TwoActivity) and never shows it, so it holds nothing.
package com.lljjcoder.style.citypickerview;

public class CityPickerView {
    public CityPickerView() {
    }
}
