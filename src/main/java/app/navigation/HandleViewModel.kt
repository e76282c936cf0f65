/*
 * A ViewModel that exposes a SavedStateHandle, so its state can outlive process recreation.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

class HandleViewModel(val handle: SavedStateHandle) : ViewModel()
