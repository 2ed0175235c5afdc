/*
 * Declares the entry point through which the application-wide component injects the members of
 * MyApplication.
 */
package app.di;

import com.selsarix.link.MyApplication;

@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyApplication.class)
public interface ApplicationInjector {
    void injectApplication(MyApplication application);
}
