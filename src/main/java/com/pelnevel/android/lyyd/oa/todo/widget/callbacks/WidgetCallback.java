/*
 * Callback that hands a selected MultiSelectWidget back to its listener.
 */
package com.pelnevel.android.lyyd.oa.todo.widget.callbacks;

import com.pelnevel.android.lyyd.oa.todo.widget.MultiSelectWidget;

public interface WidgetCallback {

    void onWidgetSelected(MultiSelectWidget widget);

}
