package services

/** One of the app's startup service handles; ads of a network load only once it is set. */
class Settings(val kind: Int)
