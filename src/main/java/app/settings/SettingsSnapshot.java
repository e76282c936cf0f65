/*
 * Copies a SnapshotBuilder's four values into final public fields, casting unitId, format and
 * config to their declared types, and gives callers a format that is never null.
 */
package app.settings;

import a5.SnapshotBuilder;

import b4.AdFormat;

import b4.Config;

public final class SettingsSnapshot {

    public final int         version;
    public final String      unitId;
    public final AdFormat    format;
    public final Config config;

    /**
     * Each cast throws ClassCastException if the builder holds a value of another type.
     */
    public SettingsSnapshot(SnapshotBuilder builder) {
        this.unitId  = (String) builder.unitId;
        this.format  = (AdFormat) builder.format;
        this.config  = (Config) builder.config;
        this.version = builder.version;
    }

    // Falls back to INTERSTITIAL when no format was set.
    public final AdFormat getFormat() {
        return this.format == null ? AdFormat.INTERSTITIAL : this.format;
    }
}
