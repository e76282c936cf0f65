package config

/** The remote config's "data_json": the published version and whether to stop or ask to update. */
class RemoteConfigData(
    val versionCode: Int? = null,
    val forceUpdate: Boolean? = null,
    val maintenance: Boolean? = null,
    val showDialog: Boolean? = null,
)
