/*
 * Single-method callback that a listener implements to receive the clicked View.
 */
package com.ellaren.alphahdwall.utils.callback;

import android.view.View;

public interface TabRadioCallback {
    void onclick(View view);
}
