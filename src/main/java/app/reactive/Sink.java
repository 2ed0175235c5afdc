/*
 * Extends Queue with integer mode constants and a mapIndex method that takes a mode.
 */
package app.reactive;

public interface Sink<T> extends Queue<T> {
    int MODE_NONE = 0;
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;
    // combination of MODE_PRIMARY and MODE_SECONDARY
    int MODE_EITHER = 3;
    int MODE_EXTRA = 4;

    int mapIndex(int mode);
}
