/*
 * Lists PhoneNumberVerifyActivity's injector entry point for Hilt's ActivityComponent; the empty
 * class exists only to carry this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.selsarix.link.module.account.PhoneNumberVerifyActivity_GeneratedInjector")
public class PhoneNumberVerifyActivityInjector {}
