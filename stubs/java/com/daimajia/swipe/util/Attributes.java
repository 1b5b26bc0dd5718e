// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which is not served: the adapters' modes.
package com.daimajia.swipe.util;

public class Attributes {

    /** Single keeps at most one row open; Multiple lets rows open independently. */
    public enum Mode { Single, Multiple }
}
