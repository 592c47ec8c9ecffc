/*
 * Static wrappers that construct an EdgeEffect from XML attributes and read the window's top-right
 * rounded corner.
 */
package app.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        return new EdgeEffect(context, attributeSet);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // Position 1 is top-right; the result is null when no corner data is available.
        return windowInsets.getRoundedCorner(1);
    }
}
