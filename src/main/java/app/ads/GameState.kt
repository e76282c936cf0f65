package app.ads

/** Which ad service became ready. */
enum class GameState { UNITY, ADMOB }
