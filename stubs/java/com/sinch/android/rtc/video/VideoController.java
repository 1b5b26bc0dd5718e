// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// there is no camera or remote stream here, so the local and remote views are plain, empty views.
package com.sinch.android.rtc.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoController {
    private final Context context;
    private View localView, remoteView;

    public VideoController(Context context) {
        this.context = context;
    }

    public View getLocalView() {
        if (localView == null) localView = new FrameLayout(context);
        return localView;
    }

    public View getRemoteView() {
        if (remoteView == null) remoteView = new FrameLayout(context);
        return remoteView;
    }
}
