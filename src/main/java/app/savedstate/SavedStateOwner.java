/*
 * An x_2 that also supplies a SavedStateRegistry through getSavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.x_2;

public interface SavedStateOwner extends x_2 {
    SavedStateRegistry getSavedStateRegistry();
}
