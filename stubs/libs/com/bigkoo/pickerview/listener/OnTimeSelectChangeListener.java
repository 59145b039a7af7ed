// Replacement for Android-PickerView's listener (com.bigkoo.pickerview), which no registry
// serves: told the date a TimePickerView's wheels show each time one of them comes to rest.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
