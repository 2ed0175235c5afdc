package app.di;

import androidx.databinding.e_2;

/**
 * This class has no members; the annotation is its only content.
 */
@e_2
public class DataBindingMarker {
}
