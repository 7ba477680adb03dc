// Stand-in for Android-PickerView (com.contrarywind:wheelview), written from its callers in this project:
// items that implement it are shown in the options picker by this text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
