/*
 * Single-method callback that a listener implements to receive a clicked Category.
 */
package com.ellaren.alphahdwall.utils.callback;

import com.ellaren.alphahdwall.model.Category;

public interface CategoryCallback {

    void onclick(Category category);

}
