/*
 * Replaces the height spec in onMeasure, so the grid always measures at the full height of its
 * content, whatever height the parent offers.
 */
package com.zalmelio.ctchaonao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures all its rows, so it never scrolls inside a scrolling parent.
 */
public class CannotRollGridView extends GridView {

    public CannotRollGridView(Context context) {
        super(context);
    }

    public CannotRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CannotRollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size a MeasureSpec holds lets the grid take the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, hence the shift by 2. The width spec
        // passes through unchanged, so the columns still follow the parent's width.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
