/*
 * Holds two int constants, 1 and 2, in an annotation kept only in source code.
 */
package display.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DisplayState {
    int STATE_ONE = 1;
    int STATE_TWO = 2;
}
