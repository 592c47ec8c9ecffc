/*
 * Thin static wrappers over platform calls: the total duration from frame metrics, HTML parsing
 * with caller-chosen flags, and locale list equality.
 */
package app.support;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;

public final class CompatUtil {

    public static long getFrameMetric(final FrameMetrics metrics) {
        return metrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static Spanned fromHtml(final int flags, final String source) {
        return Html.fromHtml(source, flags);
    }

    /**
     * Equality comes from second.equals, so second must be non-null, while first may be any
     * object.
     */
    public static boolean localeListEquals(final Object first, final LocaleList second) {
        return second.equals(first);
    }
}
