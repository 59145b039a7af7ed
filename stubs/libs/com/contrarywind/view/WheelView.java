// Replacement for Android-PickerView's WheelView (com.contrarywind), which no registry serves: a
// view (usable from XML) that shows its adapter's items on a vertical wheel, the chosen one in the
// centre between two divider lines. Dragging or flinging turns it, a tap above or below the
// centre turns it to the tapped item, and when it comes to rest on an item the listener is told
// that item's index. Items that are IPickerViewData show getPickerViewText(), others toString().
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    // Index (in items, fractional while turning) of the item at the centre.
    private float position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragged;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = clamp(scroller.getCurrY() / itemHeight());
                invalidate();
                postDelayed(this, 16);
                return;
            }
            int target = Math.round(position);
            if (Math.abs(position - target) * itemHeight() >= 1f) {
                smoothScrollTo(target);
            } else {
                settle(target);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = clamp(position);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        stop();
        position = clamp(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(position);
        return cyclic ? mod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, (int) paint.measureText(textOf(i)) + getPaddingLeft() + getPaddingRight());
        }
        int height = Math.max((int) (itemHeight() * VISIBLE_ITEMS), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int count = count();
        if (count > 0) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            int base = (int) Math.floor(position);
            float fraction = position - base;
            int half = (int) (centerY / itemHeight) + 1;
            for (int i = -half; i <= half + 1; i++) {
                int index = base + i;
                if (cyclic) {
                    index = mod(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = centerY + (i - fraction) * itemHeight;
                paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
                canvas.drawText(textOf(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            }
        }
        int textColor = paint.getColor();
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        paint.setColor(textColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    position = clamp(position - (event.getY() - lastY) / itemHeight());
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(-velocityTracker.getYVelocity());
                } else {
                    smoothScrollTo(Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / itemHeight()));
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(Math.round(position));
                recycleTracker();
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void fling(float velocity) {
        float itemHeight = itemHeight();
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * itemHeight);
        scroller.fling(0, Math.round(position * itemHeight), 0, (int) velocity, 0, 0, min, max);
        removeCallbacks(stepper);
        post(stepper);
    }

    private void smoothScrollTo(int target) {
        target = Math.round(clamp(target));
        float itemHeight = itemHeight();
        int from = Math.round(position * itemHeight);
        scroller.startScroll(0, from, 0, Math.round(target * itemHeight) - from, 200);
        removeCallbacks(stepper);
        post(stepper);
    }

    private void settle(int target) {
        position = clamp(target);
        if (cyclic && count() > 0) {
            position = mod(target, count());
        }
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private void stop() {
        scroller.forceFinished(true);
        removeCallbacks(stepper);
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float clamp(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(Math.max(0, count() - 1), value));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(1f, (fm.descent - fm.ascent) * lineSpacingMultiplier);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private static int mod(int value, int count) {
        return ((value % count) + count) % count;
    }
}
