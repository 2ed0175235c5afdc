/*
 * Empty marker interface annotated @NonNullApi, declaring no methods at all.
 */
package app.drm;

import yi.NonNullApi;

@NonNullApi
public interface ExperimentalApi {}
