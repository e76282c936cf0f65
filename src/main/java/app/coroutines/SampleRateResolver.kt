/*
 * Resolves a sampling rate from a local override source, then a remote source, then a default of
 * 1.0.
 */
package app.coroutines

class SampleRateResolver(
    val localOverrideSettings: ConfigSource,
    val remoteSettings: ConfigSource,
) {

    // Updates the local override settings first, then the remote settings.
    suspend fun fetchRate() {
        localOverrideSettings.updateSettings()
        remoteSettings.updateSettings()
    }

    fun resolveRate(): Double {
        // A local 1.5 lies outside 0.0..1.0 and is skipped, so a remote 0.25 would then be
        // returned.
        localOverrideSettings.samplingRate()
            ?.takeIf { it.toDouble() in RATE_RANGE }
            ?.toDouble()?.let { return it }

        remoteSettings.samplingRate()
            ?.takeIf { it.toDouble() in RATE_RANGE }
            ?.toDouble()?.let { return it }

        return DEFAULT_RATE
    }

    companion object {
        private val RATE_RANGE = 0.0..1.0
        private const val DEFAULT_RATE = 1.0
    }
}
