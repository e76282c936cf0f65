package listener

/** The song list whose spinning disc the record widget stops when its player is released. */
interface AnimationListener
