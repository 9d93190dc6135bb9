// Stand-in for the LuckyWheel_Android widget (com.bluehomestudio.luckywheel), which is not served
// here: a wheel of equal slices, slot 1 starting at the pointer on top and the others following
// clockwise. rotateWheelTo turns it three times round and on until the given slot is under the
// pointer, then tells the listener.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
    private final List<WheelItem> wheelItems = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path pointer = new Path();
    private OnLuckyWheelReachTheTarget onLuckyWheelReachTheTarget;
    /** How far the wheel is turned clockwise, in degrees. */
    private float wheelAngle;

    public LuckyWheel(Context context) {
        this(context, null);
    }

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addWheelItems(List<WheelItem> items) {
        wheelItems.addAll(items);
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        onLuckyWheelReachTheTarget = listener;
    }

    /** Turns the wheel until slot {@code number} (1 = the first item) is under the pointer. */
    public void rotateWheelTo(int number) {
        float sweep = 360f / wheelItems.size();
        float target = 360f - (number - 0.5f) * sweep;
        float end = wheelAngle - wheelAngle % 360f + 3 * 360f + target;
        ValueAnimator animator = ValueAnimator.ofFloat(wheelAngle, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            wheelAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                wheelAngle = end % 360f;
                invalidate();
                if (onLuckyWheelReachTheTarget != null) {
                    onLuckyWheelReachTheTarget.onReachTarget();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wheelItems.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * 0.9f;
        float sweep = 360f / wheelItems.size();
        float iconSize = radius / 4;
        textPaint.setTextSize(radius / 8);

        canvas.save();
        canvas.rotate(wheelAngle, centerX, centerY);
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int i = 0; i < wheelItems.size(); i++) {
            WheelItem item = wheelItems.get(i);
            slicePaint.setColor(item.color);
            canvas.drawArc(rect, -90 + i * sweep, sweep, true, slicePaint);
            // Turned so that the middle of this slice points up: its icon and text stand on it.
            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, centerX, centerY);
            if (item.bitmap != null) {
                float iconY = centerY - radius * 0.75f;
                rect.set(centerX - iconSize / 2, iconY - iconSize / 2, centerX + iconSize / 2, iconY + iconSize / 2);
                canvas.drawBitmap(item.bitmap, null, rect, null);
                rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            }
            canvas.drawText(item.text, centerX, centerY - radius * 0.45f, textPaint);
            canvas.restore();
        }
        canvas.restore();

        // The pointer stands still on top and points down into the wheel.
        pointer.reset();
        pointer.moveTo(centerX - radius * 0.08f, centerY - radius * 1.1f);
        pointer.lineTo(centerX + radius * 0.08f, centerY - radius * 1.1f);
        pointer.lineTo(centerX, centerY - radius * 0.88f);
        pointer.close();
        slicePaint.setColor(Color.RED);
        canvas.drawPath(pointer, slicePaint);
    }
}
