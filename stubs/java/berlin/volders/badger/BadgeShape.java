// Stand-in for Badger (berlin.volders.badger), which is not served: where and how a badge is drawn
// over an icon.
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

public class BadgeShape {
    private final float scale;
    private final int gravity;

    private BadgeShape(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    /** A circle whose diameter is scale times the icon's shorter side, placed by gravity. */
    public static BadgeShape circle(float scale, int gravity) {
        return new BadgeShape(scale, gravity);
    }

    /** Draws the circle in bounds and returns the region it covers. */
    Rect draw(Canvas canvas, Rect bounds, int layoutDirection, Paint paint) {
        int size = (int) (Math.min(bounds.width(), bounds.height()) * scale);
        Rect region = new Rect();
        Gravity.apply(gravity, size, size, bounds, region, layoutDirection);
        canvas.drawCircle(region.exactCenterX(), region.exactCenterY(), size / 2f, paint);
        return region;
    }
}
