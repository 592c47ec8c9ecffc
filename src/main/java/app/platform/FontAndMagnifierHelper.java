/*
 * Static one-call wrappers that toggle Magnifier clipping, start a Font builder from a resource
 * id, and set a RenderNode's X scale.
 */
package app.platform;

import android.content.res.Resources;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.widget.Magnifier;

public final class FontAndMagnifierHelper {
    public static void applyClippingEnabled(Magnifier.Builder builder, boolean enabled) {
        builder.setClippingEnabled(enabled);
    }

    public static Font.Builder createFontBuilder(Resources resources, int resourceId) {
        return new Font.Builder(resources, resourceId);
    }

    public static void applyScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}
