// Stand-in for Play services common (com.google.android.gms.common.data), which needs the Play services host:
// a list of results that is released once read.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataBuffer<T> {
    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    public void release() {
        items = new ArrayList<>();
    }
}
