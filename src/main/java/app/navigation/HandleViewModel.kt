package app.navigation

import androidx.lifecycle.ViewModel as a1
import androidx.lifecycle.SavedStateHandle as s0_2

/**
 * Holds the given handle unchanged for the lifetime of this instance.
 */
class HandleViewModel(val handle: s0_2) : a1()
