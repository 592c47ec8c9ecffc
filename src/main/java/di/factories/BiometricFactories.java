package di.factories;

import androidx.activity.i0_2;

import app.platform.PlatformInfo;

public final class BiometricFactories implements mz.d_2 {
    /**
     * A null argument throws. Each call returns a new PlatformInfo.
     */
    public static PlatformInfo createBiometricHelper(i0_2 activityHelper) {
        activityHelper.getClass();
        return new PlatformInfo();
    }
}
