/*
 * Supplies empty before- and after-change callbacks, so subclasses of this abstract TextWatcher
 * need only implement onTextChanged.
 */
package com.zs.paypay.modulebase.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
}
