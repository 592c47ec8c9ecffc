/*
 * Builds a fresh PlatformInfo after a getClass call that throws NullPointerException on a null
 * argument.
 */
package di.factories;

import context.ContextProvider;

import app.platform.PlatformInfo;

public final class BiometricFactories {
    public static PlatformInfo createBiometricHelper(ContextProvider activityHelper) {
        activityHelper.getClass();
        return new PlatformInfo();
    }
}
