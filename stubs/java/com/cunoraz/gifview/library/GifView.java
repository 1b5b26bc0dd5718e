// Stand-in for GifView (com.cunoraz.gifview.library), which is not served: a view that plays a GIF
// resource decoded with android.graphics.Movie, or draws a turning arc when the GIF can't be decoded.
// The GIF is set by setGifResource or, in XML, by an app:gif attribute where the app declares one.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Movie movie;
    private boolean paused;
    private long start = SystemClock.uptimeMillis();
    private long time;

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF888888);
        int gif = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "gif", 0);
        if (gif != 0) setGifResource(gif);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        requestLayout();
        invalidate();
    }

    public void play() {
        if (paused) start = SystemClock.uptimeMillis() - time;
        paused = false;
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!paused) time = SystemClock.uptimeMillis() - start;
        // Unlike the GifView library, which draws nothing when it has no movie, this stub draws a
        // grey arc that turns once a second when no GIF can be decoded.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            float size = Math.min(getWidth(), getHeight()), stroke = size / 10;
            paint.setStrokeWidth(stroke);
            canvas.drawArc((getWidth() - size + stroke) / 2, (getHeight() - size + stroke) / 2, (getWidth() + size - stroke) / 2,
                    (getHeight() + size - stroke) / 2, time * 360 / 1000 % 360, 270, false, paint);
        } else {
            movie.setTime(movie.duration() == 0 ? 0 : (int) (time % movie.duration()));
            float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
            canvas.save();
            canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
        }
        if (!paused) postInvalidateOnAnimation();
    }
}
