package ui

/** A screen that opens the song list. */
interface SongListCallback
