package exoplayer.database;

import util.NonNullApi;

/**
 * Carries the {@link NonNullApi} nullness default for this package.
 */
@NonNullApi
public interface DefaultNonNullMarker {}
