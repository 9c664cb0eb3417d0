package com.ellaren.alphahdwall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

public class MyRadioButton extends AppCompatRadioButton {
    /**
     * Only the one-argument constructor sets this; the other constructors leave it null.
     */
    Context context;
    public MyRadioButton(Context context) {
        super(context);
        this.context = context;
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are set before the parent draws, so this frame uses them. Index 0 is the left
        // drawable.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // center the 20px left drawable together with the text when gravity is CENTER
            int dx = 0;
            if (this.getGravity() == Gravity.CENTER) {
                // Example: width 200 and text width 60 give dx = (200 - 20 - 60) / 2 = 60. The 20
                // is raw pixels, not dp.
                dx = (int) (getWidth() - 20 - getPaint().measureText(getText().toString()))/2;
            }
            drawableLeft.setBounds(dx, 0, dx + 20, 20);
        }
        super.onDraw(canvas);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5f rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
