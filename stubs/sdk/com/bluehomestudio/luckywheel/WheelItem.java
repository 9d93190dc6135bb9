// Stand-in for the LuckyWheel_Android widget (com.bluehomestudio.luckywheel), which is not served
// here: one slice of the wheel, drawn in its colour with its bitmap and text.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
    final int color;
    final Bitmap bitmap;
    final String text;

    public WheelItem(int color, Bitmap bitmap, String text) {
        this.color = color;
        this.bitmap = bitmap;
        this.text = text;
    }
}
