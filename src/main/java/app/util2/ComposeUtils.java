package app.util2;

import androidx.appcompat.widget.l0_2;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import pz.j0_2;

import r0.v2_2;

public final class ComposeUtils {
    public static String concat3(String a, String b, String c)
    {
        return new StringBuilder(a).append(b).append(c).toString();
    }
    /**
     * Returns the whole builder contents, not just the appended part.
     */
    public static String appendWithChar(StringBuilder builder, b00.a_2 function, char c)
    {
        builder.append(function);
        builder.append(c);
        return builder.toString();
    }
    public static StringBuilder buildString(String s, int id, String name)
    {
        return new StringBuilder(s).append(id).append(name);
    }
    /**
     * Always one provider; construction failures become ServiceConfigurationError.
     */
    public static Iterator loadProviders()
    {
        try
        {
            return Arrays.asList(new ServiceProvider[]{new w20.a_2()}).iterator();
        }
        catch (Throwable error)
        {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
    public static Map singletonMap(String key, Map value)
    {
        return j0_2.B0(new oz.k_2<>(key, value));
    }
    public static void doNothing()
    {

    }
    /**
     * layout.i runs first, then f(task) and f(group) in that order.
     */
    public static void applyLayout(int step, z0.a_2 layout,
                                                  v2_2 state,
                                                  r0.l_2 composer, int task,
                                                  int group)
    {
        layout.i(state, composer, step);
        composer.f(task);
        composer.f(group);
    }
    /**
     * Values outside 1 to 5 return the string "null".
     */
    public static String migrationStateName(int state)
    {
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
    public static androidx.compose.ui.e_2 weight(androidx.compose.ui.e_2 composer, float step)
    {
        boolean valid;
        LayoutWeightElement modifier = null;
        valid = false;
        // Zero, negatives and NaN all fail this test and are rejected.
        if (0 < step) {
            valid = true;
        }
        if (valid) {
            // Infinity is clamped to Float.MAX_VALUE before the element is built.
            if (step > Float.MAX_VALUE) {
                step = Float.MAX_VALUE;
            }

            modifier = new LayoutWeightElement(step, true);
            return composer.f(modifier);
        } else {
            String msg = l0_2.h("invalid weight ", step, "; must be greater than zero");
            throw new IllegalArgumentException(msg.toString());
        }
    }
}
