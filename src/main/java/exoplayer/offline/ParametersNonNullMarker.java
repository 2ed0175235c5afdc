package exoplayer.offline;

import util.NonNullApi;

/**
 * Carries the {@link NonNullApi} nullness default for this package.
 */
@NonNullApi
public interface ParametersNonNullMarker {}
