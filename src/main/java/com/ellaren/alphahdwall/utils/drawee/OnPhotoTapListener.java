/*
 * Listener that receives the tapped view and the x and y of the tap.
 */
package com.ellaren.alphahdwall.utils.drawee;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);

}
