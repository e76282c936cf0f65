package functions

/** A one-argument callback, usable as a LiveData observer through ObserverAdapter. */
interface ThunkFunction : (Any?) -> Any?
