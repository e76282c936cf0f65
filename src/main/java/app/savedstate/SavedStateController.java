/*
 * Restores and saves state for an owner. performRestore runs once, before the lifecycle reaches
 * STARTED, and moves the nested bundle stored under the registry key into the owner's f field.
 * performSave may run any number of times; it combines f with the output of every provider in d
 * and writes the result back under that same key. A SavedStateRegistry is built around the same
 * owner at construction.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import com.google.android.gms.internal.measurement.z3_2;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kc.h_2;

import l2.b_2;

import m5.e_2;

public final class SavedStateController {
    public final b_2 owner;
    public final SavedStateRegistry registry;

    public SavedStateController(b_2 savedStateRegistryOwner) {
        this.owner = savedStateRegistryOwner;
        this.registry = new SavedStateRegistry(savedStateRegistryOwner);
    }

    public final void performAttach() {
        this.owner.a();
    }

    public final void performRestore(Bundle bundle) {
        b_2 savedStateRegistryOwner = this.owner;
        x_2 lifecycleOwner = savedStateRegistryOwner.a;
        // Calls a() first when e is false, so a restore without an earlier performAttach still
        // runs a().
        if (!savedStateRegistryOwner.e) {
            savedStateRegistryOwner.a();
        }
        if (((z_2) lifecycleOwner.getLifecycle()).d.compareTo(p_2.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + ((z_2) lifecycleOwner.getLifecycle()).d).toString());
        }
        if (savedStateRegistryOwner.g) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle, or one without the key, leaves f null. If the key is present but
        // getBundle returns null for it, the method ends in an exception.
        Bundle bundle2 = null;
        if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            bundle2 = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundle2 == null) {
                e_2.y("androidx.lifecycle.BundlableSavedStateRegistry.key");
                throw null;
            }
        }
        savedStateRegistryOwner.f = bundle2;
        savedStateRegistryOwner.g = true;
    }

    public final void performSave(Bundle bundle) {
        b_2 savedStateRegistryOwner = this.owner;
        h_2[] pairs = new h_2[0];
        Bundle savedState = z3_2.g((h_2[]) Arrays.copyOf(pairs, pairs.length));
        Bundle bundle2 = savedStateRegistryOwner.f;
        if (bundle2 != null) {
            savedState.putAll(bundle2);
        }
        // Entries of d are walked while holding c's lock, and each key goes to re.b_2.z with its
        // provider's saveState() result, after f's contents were copied in.
        synchronized (savedStateRegistryOwner.c) {
            for (Map.Entry entry : (Set<Map.Entry>) savedStateRegistryOwner.d.entrySet()) {
                String str = (String) entry.getKey();
                SavedStateProvider savedStateProvider = (SavedStateProvider) entry.getValue();
                re.b_2.z(savedState, str, savedStateProvider.saveState());
            }
        }
        // When savedState is empty, this call leaves bundle untouched.
        if (!savedState.isEmpty()) {
            re.b_2.z(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
        }
    }
}
