/*
 * Callback that receives a clicked Wps item together with its position.
 */
package com.ellaren.alphahdwall.utils.callback;

import com.ellaren.alphahdwall.model.Wps;

public interface WpsCallback {

    void onclick(Wps wps, int position);

}
