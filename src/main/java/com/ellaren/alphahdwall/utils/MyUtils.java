/*
 * Data-binding adapters that load images into Fresco views, plus a helper that reuses one Toast.
 * The two file-name adapters add the .jpg suffix and hand the view to the AppUtils singleton with
 * the server index read at bind time.
 */
package com.ellaren.alphahdwall.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellaren.alphahdwall.utils.drawee.PhotoDraweeView;
import com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView;

public class MyUtils {
    private static volatile Toast mToast;

    @BindingAdapter("imageUriLocal")
    public static void imageLoader(SimpleDraweeView draweeView, int imageUriLocal) {
        draweeView.setImageURI(Uri.parse("res://" + AppUtils.packageName + "/" + imageUriLocal));
    }

    @BindingAdapter("imgFileName")
    public static void imageLoader2(ThumbDraweeView draweeView, String fileName) {
        AppUtils.getInstance(draweeView.getContext().getApplicationContext()).connectThumb(draweeView.getContext(), draweeView, fileName + ".jpg", AppUtils.mServerIDX);
    }

    @BindingAdapter("wpsFileName")
    public static void imageLoader3(PhotoDraweeView draweeView, String fileName) {
        AppUtils.getInstance(draweeView.getContext().getApplicationContext()).connectWps(draweeView.getContext(), draweeView, fileName + ".jpg", AppUtils.mServerIDX);
    }

    //显示Toast提示信息，Toast为单例对象
    public static void showToast(@NonNull Context context, String message) {
        // One Toast is shared: the first call creates it with the message, later calls only change
        // its text, so repeated messages replace the shown text rather than queue new toasts.
        if (mToast == null) {
            synchronized (MyUtils.class) {
                if (mToast == null) {
                    try {
                        // If makeText throws, mToast stays null and the failing show() below is
                        // caught, so nothing appears.
                        // The application context, so that the kept toast holds no activity.
                        mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                mToast.setText(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached from both branches; a failing show is logged, not thrown.
        try {
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
