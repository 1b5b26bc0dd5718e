// Stand-in for Badger (berlin.volders.badger), which is not served: a drawable showing a count in a
// badge shape; a count of 0 or less shows nothing.
package berlin.volders.badger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CountBadge extends Drawable {
    private final BadgeShape shape;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    CountBadge(BadgeShape shape) {
        this.shape = shape;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count <= 0) return;
        Rect region = shape.draw(canvas, getBounds(), getLayoutDirection(), badgePaint);
        textPaint.setTextSize(region.height() * 0.6f);
        canvas.drawText(String.valueOf(count), region.exactCenterX(),
                region.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Factory {
        private final BadgeShape shape;

        public Factory(Context context, BadgeShape shape) {
            this.shape = shape;
        }

        CountBadge createBadge() {
            return new CountBadge(shape);
        }
    }
}
