// Stand-in for Badger (berlin.volders.badger), which is not served: puts a badge over a menu item's
// icon as the top layer of a LayerDrawable set back on the item.
package berlin.volders.badger;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class Badger {

    /**
     * Returns the badge already over the item's icon, or adds one made by factory. With no badge
     * yet and no factory, the badge returned is not shown anywhere and counts 0.
     */
    public static CountBadge sett(MenuItem item, CountBadge.Factory factory) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) icon;
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof CountBadge) return (CountBadge) top;
        }
        if (factory == null) return new CountBadge(null);
        CountBadge badge = factory.createBadge();
        item.setIcon(new LayerDrawable(new Drawable[]{icon, badge}));
        return badge;
    }
}
