package com.ellaren.alphahdwall.utils.drawee;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * Holds the zoom of a PhotoDraweeView. The view draws its image through getDrawMatrix(), and the
 * scale always stays between the minimum and the maximum.
 */
public class Attacher {
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final PhotoDraweeView mDraweeView;
    private final Matrix mMatrix = new Matrix();
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private int mImageInfoWidth = -1, mImageInfoHeight = -1;

    public Attacher(PhotoDraweeView draweeView) {
        mDraweeView = draweeView;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public Matrix getDrawMatrix() {
        return mMatrix;
    }

    /**
     * A new image starts unzoomed.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageInfoWidth = imageInfoWidth;
        mImageInfoHeight = imageInfoHeight;
        mMatrix.reset();
        mDraweeView.invalidate();
    }

    /**
     * Scales about the focus point, in view pixels. Nothing happens before an image is set.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (mImageInfoWidth <= 0 || mImageInfoHeight <= 0) {
            return;
        }
        float target = Math.max(mMinScale, Math.min(mMaxScale, scale));
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
            animator.addUpdateListener(animation -> scaleTo((float) animation.getAnimatedValue(), focalX, focalY));
            animator.start();
        } else {
            scaleTo(target, focalX, focalY);
        }
    }

    private void scaleTo(float scale, float focalX, float focalY) {
        float factor = scale / getScale();
        mMatrix.postScale(factor, factor, focalX, focalY);
        mDraweeView.invalidate();
    }
}
