// Replacement for Android-PickerView's listener (com.bigkoo.pickerview), which no registry
// serves: told the confirmed index of each wheel of an OptionsPickerView (0 for an unused wheel)
// and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
