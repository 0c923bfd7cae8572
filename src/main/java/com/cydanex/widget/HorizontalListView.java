/*
 * Keeps one scroll offset and rebuilds its children from it on every layout. layoutItems pools all
 * children, clamps the offset to between 0 and maxScroll, and asks the adapter for cells from
 * offset / itemWidth up to the right edge. Drags change the offset directly; flings run a Scroller
 * that computeScroll drains frame by frame. itemWidth is reset whenever the adapter or its data
 * changes, so the next layout measures again.
 */
package com.cydanex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list: lays out its adapter's views left to right, scrolls and flings sideways,
 * reuses the views that scroll out, and reports a tap on a cell through performItemClick. Every
 * cell takes the width of the first one.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * 0 means not yet measured; layoutItems measures cell 0 when it sees 0.
     */
    private int itemWidth;
    /**
     * Pixels scrolled from the first cell; callers may store any value here, and layoutItems
     * clamps it.
     */
    private int scrollOffset;
    /**
     * Adapter position of the leftmost child; a tap adds the child index to it.
     */
    private int firstPosition;
    private final List<View> recycled = new ArrayList<View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemWidth = 0;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            itemWidth = 0;
            scrollOffset = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling where it is; returning true lets the detector see
                // the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, so adding it moves the content
                // with the finger.
                scrollTo(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward swipe is negative and must raise the
                // offset; the fling stays between 0 and maxScroll.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // Child i sits at firstPosition + i because layoutItems adds cells in
                        // order, starting from firstPosition.
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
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
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, resetting the width and returning the offset to the start.
        observer.onInvalidated();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Before the first layout itemWidth is 0, so any position lands at offset 0; a position
        // that is too large is clamped by layoutItems.
        scrollTo(position * itemWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // True while a fling runs; each frame lays out and invalidates, which brings another
        // computeScroll.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the list is as tall as its first cell.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
                && adapter.getCount() > 0) {
            // measureFirstItem also sets itemWidth as a side effect.
            int height = measureFirstItem() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // For example, a padded cell height of 120 under AT_MOST 100 gives 100.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems();
    }

    private void scrollTo(int offset) {
        scrollOffset = offset;
        layoutItems();
        invalidate();
    }

    private int maxScroll() {
        int count = adapter == null ? 0 : adapter.getCount();
        // For example, 10 cells of 100 px in 400 px of content width give 600; fewer cells than
        // fill the width give 0.
        return Math.max(0, count * itemWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    /**
     * Measures the first cell, with no limits, to find the cell width. Returns its height.
     */
    private int measureFirstItem() {
        View child = adapter.getView(0, takeRecycled(), this);
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Cell 0 goes back to the pool after measuring, so the next layout can reuse it.
        recycled.add(child);
        itemWidth = child.getMeasuredWidth();
        return child.getMeasuredHeight();
    }

    private View takeRecycled() {
        return recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
    }

    /**
     * Puts the cells that fall inside the view at their places for the current scroll offset.
     */
    private void layoutItems() {
        // Every child is pooled on every pass, so each scroll step rebinds all visible cells.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (itemWidth == 0) {
            measureFirstItem();
        }
        // A cell measuring 0 wide would make offset / itemWidth divide by zero, so nothing is
        // shown.
        if (itemWidth <= 0) {
            return;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int right = getWidth() - getPaddingRight();
        // For example, offset 250 and width 100 give firstPosition 2, whose left edge is the left
        // padding minus 50, so it is partly hidden.
        firstPosition = scrollOffset / itemWidth;
        for (int position = firstPosition; position < adapter.getCount(); position++) {
            int left = getPaddingLeft() + position * itemWidth - scrollOffset;
            if (left >= right) {
                break;
            }
            View child = adapter.getView(position, takeRecycled(), this);
            LayoutParams params = child.getLayoutParams();
            // Adding in layout with preventRequestLayout set to true avoids asking for another
            // layout from inside this one.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            // Every cell is forced to the first cell's width, may be as tall as the content area,
            // and is centred vertically below.
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int top = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + itemWidth, top + child.getMeasuredHeight());
        }
    }
}
