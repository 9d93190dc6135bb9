package com.lanberia.horrorringcalling.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanberia.horrorringcalling.R;

import java.util.Arrays;

/**
 * A grey cover over the prize that the finger scratches away. After each touch it reports the
 * fraction of the card scratched so far, from 0 to 1. A hidden card takes no more touches.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(float percentageRevealed);
    }

    // The card counts as GRID x GRID cells; a cell is scratched once the brush passes over its centre.
    private static final int GRID = 10;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private final Path path = new Path();
    private final Paint coverPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScratchListener listener;
    private float lastX, lastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(ContextCompat.getColor(context, R.color.scratchCover));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        // The cleared strokes must show what lies under the card, so the card draws in its own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    /** Covers the whole card again and shows it, for a new scratch. */
    public void reset() {
        path.reset();
        Arrays.fill(scratched, false);
        setVisibility(VISIBLE);
        invalidate();
    }

    private float brushRadius() {
        return Math.max(getWidth(), getHeight()) / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), coverPaint);
        canvas.drawText("Scratch Here", getWidth() / 2f, getHeight() / 2f, textPaint);
        clearPaint.setStrokeWidth(2 * brushRadius());
        canvas.drawPath(path, clearPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        }
        path.lineTo(x, y);
        scratch(lastX, lastY, x, y);
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) {
            listener.onScratch(revealedFraction());
        }
        return true;
    }

    // Marks every cell whose centre the brush covers on its way from one touch point to the next.
    private void scratch(float fromX, float fromY, float toX, float toY) {
        float radius = brushRadius();
        int steps = (int) (Math.hypot(toX - fromX, toY - fromY) / (radius / 2)) + 1;
        for (int step = 0; step <= steps; step++) {
            float x = fromX + (toX - fromX) * step / steps;
            float y = fromY + (toY - fromY) * step / steps;
            for (int cell = 0; cell < scratched.length; cell++) {
                float cellX = (cell % GRID + 0.5f) * getWidth() / GRID;
                float cellY = (cell / GRID + 0.5f) * getHeight() / GRID;
                if (Math.hypot(cellX - x, cellY - y) <= radius) {
                    scratched[cell] = true;
                }
            }
        }
    }

    private float revealedFraction() {
        int count = 0;
        for (boolean cell : scratched) {
            if (cell) {
                count++;
            }
        }
        return count / (float) scratched.length;
    }
}
