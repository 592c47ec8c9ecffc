/*
 * Static one-line wrappers around platform calls: they read a frame's total duration, get the ICU
 * UTC time zone, build a LocaleList, add a job trigger content URI, and fail a future with a
 * Retrofit HTTP error.
 */
package app.platform2;

import android.app.job.JobInfo;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.view.FrameMetrics;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class PlatformApiUtils {

    public static long getTotalDuration(FrameMetrics frameMetrics){
        // The TOTAL_DURATION metric is read as the total duration.
        return frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static TimeZone utcTimeZone(){
        return TimeZone.getTimeZone("UTC");
    }

    public static LocaleList createLocaleList(Locale[] locales)
    {
        return new LocaleList(locales);
    }
    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri)
    {
        builder.addTriggerContentUri(uri);
    }

    /**
     * A future that is already complete keeps its result; only an incomplete one takes the
     * exception.
     */
    public static void completeWithError(CompletableFuture future, HttpException exception)
    {
        future.completeExceptionally(exception);
    }
}
