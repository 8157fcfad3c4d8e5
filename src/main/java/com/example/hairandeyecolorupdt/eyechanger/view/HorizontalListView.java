package com.example.hairandeyecolorupdt.eyechanger.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The adapter's items laid out from left to right, scrolled sideways with a finger. A tap on an
 * item goes to the OnItemClickListener; setSelection scrolls an item to the left edge.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Adapter position of the leftmost child and that child's left edge (0 or less).
     */
    private int firstPosition;
    private int firstLeft;
    private final Queue<View> recycled = new LinkedList<>();
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                firstLeft -= (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        return performItemClick(child, position, adapter.getItemId(position));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        firstPosition = 0;
        firstLeft = 0;
        requestLayout();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    /**
     * The leftmost item.
     */
    @Override
    public View getSelectedView() {
        return getChildAt(0);
    }

    /**
     * Scrolls so that position is the leftmost item; a position past the end shows the last one.
     */
    @Override
    public void setSelection(int position) {
        firstPosition = Math.max(0, Math.min(position, getCount() - 1));
        firstLeft = 0;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The list takes every touch itself: drags scroll it, taps pick the item.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = getCount();
        if (count == 0) return;
        int width = right - left;
        int height = bottom - top;
        firstPosition = Math.min(firstPosition, count - 1);

        fillLeft(height);
        int end = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            end += getChildAt(i).getMeasuredWidth();
        }
        int next = firstPosition + getChildCount();
        while (end < width && next < count) {
            end += addItem(next++, -1, height).getMeasuredWidth();
        }
        // Scrolled past the last item: the end goes back to the right edge.
        if (end < width && next == count) {
            firstLeft += width - end;
            fillLeft(height);
        }
        // Items scrolled out at the left are given back.
        while (getChildCount() > 1 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
            View gone = getChildAt(0);
            firstLeft += gone.getMeasuredWidth();
            firstPosition++;
            removeViewInLayout(gone);
            recycled.add(gone);
        }

        int x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Adds the items before the first one while a gap shows at the left; at the first item the gap
     * closes.
     */
    private void fillLeft(int height) {
        if (getChildCount() == 0) {
            addItem(firstPosition, -1, height);
        }
        while (firstLeft > 0 && firstPosition > 0) {
            firstPosition--;
            firstLeft -= addItem(firstPosition, 0, height).getMeasuredWidth();
        }
        firstLeft = Math.min(firstLeft, 0);
    }

    private View addItem(int position, int index, int height) {
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
        return child;
    }
}
