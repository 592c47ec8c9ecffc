package di.factories;

import androidx.activity.i0_2;

import booking.Navigator;

public final class ActivityFactories implements mz.d_2 {
    /**
     * Returns a new instance, not the one passed in. A null argument throws.
     */
    public static i0_2 createActivityHelper(i0_2 activityHelper) {
        activityHelper.getClass();
        return new i0_2();
    }

    /**
     * A null argument throws. Each call gives a new Navigator.
     */
    public static Navigator createNavigator(i0_2 activityHelper) {
        activityHelper.getClass();
        return new Navigator();
    }
}
