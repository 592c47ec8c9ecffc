/*
 * Static helpers for offset and scale lookups, string building, a single-entry service iterator,
 * composer wrappers that make their calls in a set order, an id check, and a priority-name
 * mapping. scaleForLevel and unreachable throw a NullPointerException through throw null rather
 * than return a default.
 */
package app.util2;

import e0.p0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import r0.w1_2;

import z1.e_2$a_2$a;
import z1.e_2$a_2$d;
import z1.e_2$a_2$f;

public final class MiscUtils {
   public static final float offsetValue(p0_2 source) {
        // When a() is true, b() is shifted up by 100, so a b() of 5 gives 105; otherwise b() is
        // returned as is.
        return source.a() ? 100.0F + source.b() : source.b();
    }
    public static int scaleForLevel(int level)
    {
        int scale=0;
        // Levels 1, 2 and 3 map to 1, 10 and 100, ten to the power of the level minus one; any
        // other level throws.
        if (level == 1) {
            scale = 1;
        } else if (level == 2) {
            scale = 10;
        } else if (level == 3) {
            scale = 100;
        } else {
            throw null;
        }
        return scale;
    }
    public static String concatWithLong(String s, long id)
    {
        return new StringBuilder(s).append(id).toString();
    }
    public static StringBuilder newBuilderChecked(String value, String name)
    {
        c00.j_2.e(value, name);
        return new StringBuilder();
    }
    public static Iterator loadServices()
    {
        try
        {
            // Yields one newly created w20.b_2; any error is rethrown as a
            // ServiceConfigurationError with the same message and cause.
            return Arrays.asList(new v20.y_2[]{new w20.b_2()}).iterator();
        }
        catch (Throwable error)
        {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
    public static x1.c0_2 createWithScope(r0.k_2 composer, int startKey, e1.b_2 alignment,
                                                boolean flag, r0.k_2 innerComposer, int endKey)
    {
        // The modifier is built between the startKey and endKey calls to composer.f, so that pair
        // brackets its creation.
        composer.f(startKey);
        x1.c0_2 modifier = b0.h_2.c(alignment, flag, innerComposer);
        composer.f(endKey);
        return modifier;
    }
    public static void unreachable()
    {
        throw null;
    }
    public static void checkNotNullArg(int id, String name)
    {
        // An id of 0 is treated as null: the error is passed to c00.j_2.j with that class's name
        // and then thrown.
        if (id == 0) {
            NullPointerException error = new NullPointerException(c00.j_2.i(name));
            c00.j_2.j(c00.j_2.class.getName(), error);
            throw error;
        }
    }
    public static void configure(int type, r0.k_2 composer,
                                            int id, e_2$a_2$a set)
    {
        composer.C(type);
        composer.c(id, set);
    }
    public static boolean applyAndCheck(r0.k_2 composer, x1.c0_2 groupIndex,
                                               e_2$a_2$d cmd, r0.k_2 composer3,
                                               w1_2 setRoot, e_2$a_2$f update)
    {
        // composer.m() is read only after both A calls have run.
        androidx.activity.e0_2.A(composer, groupIndex, cmd);
        androidx.activity.e0_2.A(composer3, setRoot, update);
        return composer.m();
    }
    public static void noop()
    {
    }
    public static String priorityName(int priority)
    {
        // Unknown priorities, including 0, give the string "null".
        String priorityStr = "null";
        if (priority == 1){
            priorityStr = "LOW";
        }else if (priority == 2){
            priorityStr = "MEDIUM";
        }else if(priority == 3){
            priorityStr = "HIGH";
        }
        return priorityStr;
    }
}
