/*
 * Lists IAccountSyncRepositoryModule for Hilt to install in SingletonComponent; the empty class
 * exists only to carry this annotation.
 */
package app.hilt;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.selsarix.link.module.account.repository.IAccountSyncRepositoryModule")
public class AccountSyncRepositoryModuleHolder {}
