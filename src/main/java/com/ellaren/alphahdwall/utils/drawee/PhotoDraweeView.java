/*
 * Draws a Fresco image under a zoom matrix that its Attacher owns. setPhotoUri loads the image.
 * When Fresco reports the final image, its size goes to Attacher.update, which resets the matrix
 * and invalidates the view. Each onDraw then applies that matrix before the normal drawee drawing.
 */
package com.ellaren.alphahdwall.utils.drawee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * SimpleDraweeView whose image is drawn through its Attacher's matrix, so it can be zoomed.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * Both constructors set this, and onDraw depends on it.
     */
    private Attacher mAttacher;

    public PhotoDraweeView(Context context) {
        super(context);
        mAttacher = new Attacher(this);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new Attacher(this);
    }

    public Attacher getAttacher() {
        return mAttacher;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count keeps the zoom matrix from affecting whatever the canvas
        // draws after this view.
        int saveCount = canvas.save();
        canvas.concat(mAttacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Loads the image, and once it is set gives the attacher its size.
     */
    public void setPhotoUri(Uri uri) {
        // The current controller is passed to the builder so it can be reused.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // With null info the attacher keeps its earlier size. setScale then works
                        // on the previous image's size, or does nothing if no image was ever set.
                        if (imageInfo != null) {
                            mAttacher.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .build();
        setController(controller);
    }
}
