// Stand-in for Play services common (com.google.android.gms.common.data), which needs the Play services host.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    /** Copies the items out of the buffer, then releases it. */
    public static <T> ArrayList<T> freezeAndClose(AbstractDataBuffer<T> buffer) {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < buffer.getCount(); i++) items.add(buffer.get(i));
        buffer.release();
        return items;
    }
}
