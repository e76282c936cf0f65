package app.navigation

import androidx.lifecycle.a1
import androidx.lifecycle.s0_2

/**
 * Holds the given handle unchanged for the lifetime of this instance.
 */
class HandleViewModel(val handle: s0_2) : a1()
