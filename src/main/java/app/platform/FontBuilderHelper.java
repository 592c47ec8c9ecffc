/*
 * Static wrappers that set a RenderNode's Y pivot and start a Font builder from a file descriptor;
 * doNothing is empty.
 */
package app.platform;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.os.ParcelFileDescriptor;

public final class FontBuilderHelper {
    public static void applyPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    public static void doNothing() {
    }

    public static Font.Builder createFontBuilderFromDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        return new Font.Builder(parcelFileDescriptor);
    }
}
