/*
 * Receives drag deltas, fling start points and velocities, scale factors with their focus point,
 * and the end of a scale gesture.
 */
package com.ellaren.alphahdwall.utils.drawee;

public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();

}
