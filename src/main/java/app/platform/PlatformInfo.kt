package app.platform

/** What the device offers, made by BiometricFactories for an activity; each call makes a new one. */
class PlatformInfo
