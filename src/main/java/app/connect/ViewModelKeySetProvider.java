/*
 * Supplies the CodeConnectViewModel key string to Hilt's key set by delegating to
 * ViewModelKeyModule.provideViewModelKey; create() always hands back the single holder instance.
 */
package app.connect;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<String> {
  public static final class KeySetHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    return KeySetHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // The check turns a null return from the provides method into an immediate failure.
    return Preconditions.checkNotNullFromProvides(CodeConnectViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }
}
