/*
 * Thin static wrappers that set a notification delegate, set RenderNode X rotation and Y scale,
 * and build WindowInsets with tappable-element insets.
 */
package app.platform;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeInsetsHelper {
    public static void applyNotificationDelegate(NotificationManager notificationManager) {
        // Names the Google Play services package as delegate, which lets it post notifications on
        // this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void applyRotationX(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }

    public static void applyScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        // A new builder starts with no insets set; callers add values such as tappable-element
        // insets before build().
        return new WindowInsets.Builder();
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
