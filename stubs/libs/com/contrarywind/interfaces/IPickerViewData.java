// Replacement for Android-PickerView's wheel item interface (com.contrarywind), which no registry
// serves: the text a wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
