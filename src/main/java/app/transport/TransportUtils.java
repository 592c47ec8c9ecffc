/*
 * Unrelated static helpers. Four of them measure intrinsic sizes by running a measure policy
 * against a wrapped measurable; the others convert small int codes to shorts or names, build a key
 * string, and construct a t4.f_2 after checking arguments. The code-to-name helpers differ on
 * unknown input: some throw, while others return the string "null".
 */
package app.transport;

import androidx.lifecycle.k1_2;

import x1.g0_2;
import x1.t_2;

import app.di.ViewModelProviderFactoryHolder;

public final class TransportUtils {
    public static int minIntrinsicWidth(t_2 meta, x1.m_2 in,
                                          x1.l_2 maxHeightOfItem,
                                          int maxWidthOfItem)
    {
        // The four intrinsic helpers differ only in the flags given to g0_2, the argument order
        // for t2.b_2.b, and whether a() or b() is read. Min variants pass 2 as the second g0_2
        // flag and max variants pass 1; width variants read a() and height variants read b().
        g0_2 measurables = new g0_2(maxHeightOfItem, 2, 2);
        long constraints = t2.b_2.b(maxWidthOfItem, 0, 13);
        // The new measure scope reuses the incoming scope's layout direction.
        x1.n_2 measureScope = new x1.n_2(in, in.getLayoutDirection());
        return meta.n(measureScope, measurables, constraints).a();
    }
    public static int minIntrinsicHeight(t_2 meta, x1.m_2 in,
                                                  x1.l_2 maxHeightOfItem,
                                                  int maxWidthOfItem)
    {
        g0_2 measurables = new g0_2(maxHeightOfItem, 2, 1);
        long constraints = t2.b_2.b(0, maxWidthOfItem, 7);
        x1.n_2 measureScope = new x1.n_2(in, in.getLayoutDirection());
        return meta.n(measureScope, measurables, constraints).b();
    }
    public static int maxIntrinsicWidth(t_2 meta, x1.m_2 in,
                                                  x1.l_2 maxHeightOfItem,
                                                  int maxWidthOfItem)
    {
        g0_2 measurables = new g0_2(maxHeightOfItem, 1, 2);
        long constraints = t2.b_2.b(maxWidthOfItem, 0, 13);
        x1.n_2 measureScope = new x1.n_2(in, in.getLayoutDirection());
        return meta.n(measureScope, measurables, constraints).a();
    }
    public static int maxIntrinsicHeight(t_2 meta, x1.m_2 in,
                                                  x1.l_2 maxHeightOfItem,
                                                  int maxWidthOfItem)
    {
        g0_2 measurables = new g0_2(maxHeightOfItem, 1, 1);
        long constraints = t2.b_2.b(0, maxWidthOfItem, 7);
        x1.n_2 measureScope = new x1.n_2(in, in.getLayoutDirection());
        return meta.n(measureScope, measurables, constraints).b();
    }
    public static short toBoolCode(int state)
    {
        if (state == 1) {
            return 0;
        }
        if (state == 2) {
            return 1;
        }
        // Any state other than 1 or 2 reaches this line and throws a NullPointerException; 1 maps
        // to 0 and 2 maps to 1.
        throw null;
    }
    public static String buildKey(String prefix, int groupIndex,
                                             String groupLabel,
                                             int memberIndex, String memberLabel)
    {
        // Parts are joined with no separators, so ("k", 1, "a", 23, "b") gives "k1a23b". Different
        // splits can also collide: ("k", 12, "", 3, "b") and ("k", 1, "", 23, "b") both give
        // "k123b".
        return new StringBuilder(prefix).append(groupIndex).
                append(groupLabel).append(memberIndex).append(memberLabel).toString();
    }
    public static t4.f_2 createTransportContext(ViewModelProviderFactoryHolder vm,
                                                  String vmName,
                                                  t4.a_2.a_3 checkedExtras,
                                                  String extrasName,
                                                  k1_2 store,
                                                  ViewModelProviderFactoryHolder vm2,
                                                  t4.a_2.a_3 extras)
    {
        // Both checks run before construction, so a failing check stops the build. vm and
        // checkedExtras only go to c00.j_2.f with their names; vm2 and extras are what reach the
        // constructor.
        c00.j_2.f(vm, vmName);
        c00.j_2.f(checkedExtras, extrasName);
        return new t4.f_2(store, vm2, extras);
    }

    public static String eventTypeName(int type)
    {
        if (type == 1) {
            return "EVENT";
        }
        // Unlike eventTypeLabel, this method throws for any type other than 1 or 2 instead of
        // returning "null".
        if (type != 2) {
            throw null;
        }
        return "META";
    }

    public static String responseStatusName(int status)
    {
        // Codes outside 1 to 4, including 0, give the literal string "null", not a null reference.
        String responseStr = "null";
        if (status == 1){
            responseStr = "OK";
        }else if (status == 2){
            responseStr = "TRANSIENT_ERROR";
        }else if (status == 3){
            responseStr = "FATAL_ERROR";
        }else if (status == 4){
            responseStr = "INVALID_PAYLOAD";
        }
        return responseStr;
    }

    public static String eventTypeLabel(int type)
    {
        String typeLabel = "null";
        if (type == 1){
            typeLabel = "EVENT";
        }else if (type == 2){
            typeLabel = "META";
        }
        return typeLabel;
    }
}
