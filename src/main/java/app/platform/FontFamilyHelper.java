/*
 * Static one-call wrappers that start a FontFamily builder seeded with one font and set camera
 * distance, outline clipping and Y rotation on a RenderNode.
 */
package app.platform;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyHelper {
    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        // The family starts with this font; more fonts can be added to the builder before build().
        return new FontFamily.Builder(font);
    }

    public static void applyCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }

    public static void applyClipToOutline(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void applyRotationY(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }
}
