/*
 * Shows an image from a URI through a Fresco controller and reacts to load failures whose message
 * contains "reset". setPhotoUri builds a controller that reuses the current one, tags it with the
 * fragment's context, and installs a listener. On such a failure the listener raises
 * AppUtils.needChangeMainServer, records the uri as failed in AppDatabase when a context is
 * available, and asks the fragment to change its main server. Each of the four constructors runs
 * the empty init hook after the superclass setup.
 */
package com.ellaren.alphahdwall.utils.drawee;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.fragment.BaseFragment;
import com.ellaren.alphahdwall.utils.AppUtils;

public class ThumbDraweeView extends SimpleDraweeView {
    public ThumbDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public ThumbDraweeView(Context context) {
        super(context);
        init();
    }

    public ThumbDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty hook called at the end of every constructor, so a subclass can override it to add
     * setup that runs whichever constructor is used.
     */
    protected void init() {
    }

    /**
     * Replaces the view's controller with a new one for uri. fragmentBase must be non-null because
     * its context and changeMainServer are used, though its context may already be null by the
     * time a failure arrives.
     */
    public void setPhotoUri(final Uri uri, @NonNull final BaseFragment fragmentBase) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(fragmentBase.getContext())
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        // Only a failure whose message contains "reset" triggers the server
                        // switch; a null message or any other text ends here after the superclass
                        // handling.
                        if (throwable != null) {
                            try {
                                String message = throwable.getMessage();
                                if (message != null && message.contains("reset")) {
                                    // The flag is raised first, so it stays set even if the
                                    // database update or the server change below throws and lands
                                    // in the catch.
                                    AppUtils.needChangeMainServer = true;
                                    // Mark the uri as failed and switch to another server
                                    if (fragmentBase.getContext() != null)
                                        AppDatabase.getInstance(fragmentBase.getContext()).setFailedByUri(uri);
                                    // Runs even when the context is null, so the server still
                                    // changes although the uri is not recorded as failed.
                                    fragmentBase.changeMainServer();
                                }
                            } catch (Exception ex) {
                                // An exception from these recovery steps is printed and not
                                // rethrown out of the Fresco callback.
                                ex.printStackTrace();
                            }
                        }
                    }

                    // This and the two overrides below only delegate to the superclass and add no
                    // behavior.
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        super.onIntermediateImageFailed(id, throwable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        super.onIntermediateImageSet(id, imageInfo);
                    }
                })
                .build();
        setController(controller);
    }
}
