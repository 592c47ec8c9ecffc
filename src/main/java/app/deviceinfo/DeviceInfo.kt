/*
 * Contract for reading the device model and operating system version strings.
 */
package app.deviceinfo

interface DeviceInfo {
    fun getModel(): String
    fun getOsVersion(): String
}
