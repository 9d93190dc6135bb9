/*
 * Wraps a ViewPager that fills the frame and draws the page dots itself in dispatchDraw, after the
 * children, so the dots sit over the pages. The adapter given to setSliderAdapter supplies the
 * page count that both run() and dispatchDraw read, and a null adapter counts as zero pages. Page
 * changes reach onPageSelected whether they come from a swipe or from run(), and it invalidates so
 * the dots follow the shown page. Nothing in the class posts itself first: cycling starts only
 * once this view is posted on handler, and each run() then reposts itself until its callbacks are
 * removed.
 */
package com.lanberia.horrorringcalling.util.imageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanberia.horrorringcalling.util.imageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Pages through its adapter's items and, once started, moves to the next page every
 * scrollTimeInMillis on its handler: each run() turns one page and posts itself again. Dots at the
 * bottom mark the page shown.
 */
public class SliderView extends FrameLayout implements Runnable {
    /**
     * Values for setAutoCycleDirection; run() checks only for BACK_AND_FORTH, so any other value
     * cycles rightward with wrap-around.
     */
    private static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    private static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /**
     * Main-looper handler, so run() and its page changes happen on the UI thread; it is the only
     * handler run() reposts on, and callers post or remove this Runnable through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read on every repost, so a new delay takes effect from the next run().
     */
    public int scrollTimeInMillis = 2000;
    private final ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    /**
     * Set in BACK_AND_FORTH mode when the last page is reached and cleared at the first page;
     * between the ends it keeps its direction.
     */
    private boolean movingBack;
    private int indicatorSelectedColor = Color.WHITE, indicatorUnselectedColor = Color.GRAY;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Redraws so the dots match the new adapter's count.
        invalidate();
    }

    // WORM and SIMPLETRANSFORMATION are the only indicator and page animations: the dots move with
    // the page, and pages slide as the ViewPager slides them.
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        // Converts to milliseconds, e.g. 3 gives 3000.
        scrollTimeInMillis = seconds * 1000;
    }

    @Override
    public void run() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count > 1) {
            int current = viewPager.getCurrentItem();
            // With 3 pages this goes 0, 1, 2, then movingBack flips at 2 and it goes 1, 0, then
            // forward again.
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (current == count - 1) {
                    movingBack = true;
                } else if (current == 0) {
                    movingBack = false;
                }
                viewPager.setCurrentItem(movingBack ? current - 1 : current + 1, true);
            } else {
                // Wraps after the last page: with 4 pages, current 3 goes to (3 + 1) % 4 = 0.
                viewPager.setCurrentItem((current + 1) % count, true);
            }
        }
        // Reposts even with fewer than two pages, so cycling resumes once an adapter with more
        // pages is set.
        handler.postDelayed(this, scrollTimeInMillis);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dot radius of 4 dp; centres are 3 radii apart, leaving one radius of gap between dots.
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Centres the row: the first centre sits (count - 1) * 1.5 radii left of the middle, so 3
        // dots of radius 8 px on a 400 px wide view are centred at 176, 200 and 224.
        float x = getWidth() / 2f - (count - 1) * 1.5f * radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? indicatorSelectedColor : indicatorUnselectedColor);
            // Each dot's centre sits 2 radii above the bottom edge.
            canvas.drawCircle(x + i * 3 * radius, getHeight() - 2 * radius, radius, paint);
        }
    }
}
