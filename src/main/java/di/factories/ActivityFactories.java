/*
 * Static factories that build a fresh ContextProvider or Navigator; each first calls getClass on
 * its argument, so a null argument throws NullPointerException.
 */
package di.factories;

import context.ContextProvider;

import booking.Navigator;

public final class ActivityFactories {
    public static ContextProvider createActivityHelper(ContextProvider activityHelper) {
        activityHelper.getClass();
        return new ContextProvider();
    }

    public static Navigator createNavigator(ContextProvider activityHelper) {
        activityHelper.getClass();
        return new Navigator();
    }
}
