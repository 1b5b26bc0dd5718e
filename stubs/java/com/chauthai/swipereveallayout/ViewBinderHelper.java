// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which is not served: keeps each
// row id's open state, so a recycled layout shows the state of the row it is bound to.
package com.chauthai.swipereveallayout;

import java.util.HashSet;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();

    public void bind(SwipeRevealLayout layout, String id) {
        layout.onStateChange = null;
        if (openIds.contains(id)) layout.open();
        else layout.close();
        layout.onStateChange = () -> {
            if (layout.isOpened()) openIds.add(id);
            else openIds.remove(id);
        };
    }
}
