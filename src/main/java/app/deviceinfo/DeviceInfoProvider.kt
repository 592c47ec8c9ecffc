/*
 * Reads both values from android.os.Build, prefixing the OS release with "Android ", e.g. "Android
 * 14".
 */
package app.deviceinfo

import android.os.Build

class DeviceInfoProvider : DeviceInfo {
    override fun getModel(): String {
        return Build.MODEL
    }

    override fun getOsVersion(): String {
        return "Android ${Build.VERSION.RELEASE}"
    }
}
