/*
 * Static wrappers that set a ContentInfo link URI and read the top-left rounded corner; doNothing
 * has no effect.
 */
package app.platform;

import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowAndContentHelper {
    public static void doNothing() {
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Position 0 is top-left; returns null when no corner data is available.
        return windowInsets.getRoundedCorner(0);
    }
}
