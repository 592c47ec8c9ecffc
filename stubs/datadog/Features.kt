/*
 * Stand-in for the Datadog SDK core and its feature registry (not served here). Features are kept in
 * memory by name; nothing is uploaded.
 */
package com.datadog.android.api.feature

interface Feature {
    val name: String
}

class FeatureScope(private val feature: Feature) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Feature> unwrap(): T = feature as T
}

interface FeatureSdkCore {
    val service: String

    fun registerFeature(feature: Feature)

    fun getFeature(featureName: String): FeatureScope?
}

internal class SdkCoreStandIn(override val service: String) : FeatureSdkCore {
    private val features = mutableMapOf<String, FeatureScope>()

    @Synchronized
    override fun registerFeature(feature: Feature) {
        features.getOrPut(feature.name) { FeatureScope(feature) }
    }

    @Synchronized
    override fun getFeature(featureName: String): FeatureScope? = features[featureName]
}
