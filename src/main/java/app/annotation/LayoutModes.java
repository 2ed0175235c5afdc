/*
 * Source-only annotation holding two integer layout mode constants, 1 and 2.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LayoutModes {
    int MODE_ONE = 1;

    int MODE_TWO = 2;
}
