/*
 * An empty class whose only job is to carry the data binding build-info annotation.
 */
package app.di;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingMarker {
}
