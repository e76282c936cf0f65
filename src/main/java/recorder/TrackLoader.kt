/*
 * Process-wide holder filled at startup: setup replaces the ad id list, setAppConfig merges the
 * given values into the config map, overwriting keys already there, and registerTracks replaces
 * the song list.
 */
package recorder

import android.content.Context
import da.DrumTrack

/** The earlier version's app setup: its ad ids, its app config and the songs its screens list. */
object TrackLoader {
    val adIds = ArrayList<String>()
    val appConfig = HashMap<String, Any>()
    val tracks = ArrayList<DrumTrack>()

    @JvmStatic
    fun setup(context: Context, vararg ids: String): TrackLoader {
        adIds.clear()
        adIds.addAll(ids)
        // Returns the object itself so setup(...).load() can be chained.
        return this
    }

    /** Ad ids are in place; the stand-in ad SDKs need nothing more. */
    fun load() = this

    @JvmStatic
    fun setAppConfig(
        context: Context, versionCode: Int, versionName: String, packageName: String, appName: String,
        configKey: String, primaryColor: String, darkMode: Boolean, showSplash: Boolean, widgetColor: String,
    ) {
        appConfig.putAll(
            mapOf(
                "versionCode" to versionCode, "versionName" to versionName, "packageName" to packageName,
                "appName" to appName, "configKey" to configKey, "primaryColor" to primaryColor,
                "darkMode" to darkMode, "showSplash" to showSplash, "widgetColor" to widgetColor,
            )
        )
    }

    /** The songs the song panels list. */
    fun registerTracks(context: Context, list: List<DrumTrack>) {
        tracks.clear()
        tracks.addAll(list)
    }
}
