// Stand-in for haibin CalendarView's CalendarLayout: holds the calendar above the content; this stand-in always shows the whole month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether the month is shown whole (not shrunk to one week). */
    public boolean isExpand() {
        // Always true here; the library's turns false once shrunk.
        return expand;
    }

    /** The content below the calendar tells whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
