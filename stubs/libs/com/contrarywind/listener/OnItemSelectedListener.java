// Replacement for Android-PickerView's wheel listener (com.contrarywind), which no registry
// serves: told the index of the item a WheelView comes to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
