/*
 * Hilt entry point installed in the activity component, declaring the one method through which a
 * CodeConnectActivity receives its injected fields.
 */
package app.connect;

import com.selsarix.link.module.connect.CodeConnectActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CodeConnectActivity.class)
public interface CodeConnectActivityComponent {
    void inject(CodeConnectActivity activity);
}
