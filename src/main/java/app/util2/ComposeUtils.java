/*
 * Static helpers for string building, Compose layout calls, a single-entry service iterator and a
 * code-to-name mapping. Most wrap a single library call. weight is the only helper that checks its
 * input: it rejects weights that are not greater than zero and caps infinite ones before building
 * a LayoutWeightElement.
 */
package app.util2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ComposeUtils {
    public static String concat3(String a, String b, String c)
    {
        return new StringBuilder(a).append(b).append(c).toString();
    }
    public static String appendWithChar(StringBuilder builder, Function0 function, char c)
    {
        // The function object goes through append(Object), so its toString is appended rather than
        // the result of invoking it.
        builder.append(function);
        builder.append(c);
        return builder.toString();
    }
    public static StringBuilder buildString(String s, int id, String name)
    {
        return new StringBuilder(s).append(id).append(name);
    }
    public static Iterator loadProviders()
    {
        try
        {
            // The iterator yields one newly created AndroidExceptionPreHandler; any error while
            // creating it is rethrown as a ServiceConfigurationError with the same message and
            // cause.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        }
        catch (Throwable error)
        {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
    public static Map singletonMap(String key, Map value)
    {
        return MapsKt.mapOf(new Pair<>(key, value));
    }
    public static void doNothing()
    {

    }
    /**
     * layout.invoke runs first, then startReplaceableGroup(task) and (group) in that order.
     */
    public static void applyLayout(int step, ComposableLambdaImpl layout,
                                                  SkippableUpdater state,
                                                  ComposerImpl composer, int task,
                                                  int group)
    {
        layout.invoke(state, composer, step);
        composer.startReplaceableGroup(task);
        composer.startReplaceableGroup(group);
    }
    public static String migrationStateName(int state)
    {
        // Unknown states, including 0, give the string "null".
        String stateStr = "null";
        if (state == 1){
            stateStr = "ATTEMPT_MIGRATION";
        }else if (state == 2){
            stateStr = "NOT_GENERATED";
        }else if(state == 3){
            stateStr = "UNREGISTERED";
        }else if(state == 4) {
             stateStr = "REGISTERED";
        }else if(state == 5){
             stateStr = "REGISTER_ERROR";
        }
        return stateStr;
    }
    public static Modifier weight(Modifier composer, float step)
    {
        boolean valid;
        LayoutWeightElement modifier = null;
        valid = false;
        // NaN fails this comparison, so it is rejected along with zero and negative values. For
        // example, a step of 0 throws "invalid weight 0.0; must be greater than zero".
        if (0 < step) {
            valid = true;
        }
        if (valid) {
            // Only positive infinity exceeds Float.MAX_VALUE, so infinity becomes Float.MAX_VALUE
            // and finite weights pass unchanged.
            if (step > Float.MAX_VALUE) {
                step = Float.MAX_VALUE;
            }

            modifier = new LayoutWeightElement(step, true);
            return composer.then(modifier);
        } else {
            String msg = "invalid weight " + step + "; must be greater than zero";
            throw new IllegalArgumentException(msg.toString());
        }
    }
}
