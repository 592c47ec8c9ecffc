/*
 * Static wrappers that set a RenderNode's Z rotation, fetch a family's first font and detach a
 * view's content-capture session.
 */
package app.platform;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.View;

public final class FontRenderHelper {
    public static void applyRotationZ(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    public static Font getFirstFont(FontFamily fontFamily) {
        // Index 0 exists because a FontFamily.Builder is created with an initial font.
        return fontFamily.getFont(0);
    }

    public static void clearContentCaptureSession(View view) {
        view.setContentCaptureSession(null);
    }
}
