// Stand-in for play-services FreezableUtils (copies buffered data items so they outlive the callback).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
    public static <T> ArrayList<T> freezeIterable(Iterable<T> iterable) {
        ArrayList<T> list = new ArrayList<T>();
        // Adds items as they are, without freeze().
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }
}
