// Replacement for Android-PickerView's wheel adapter interface (com.contrarywind), which no
// registry serves: the items a WheelView turns through.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
