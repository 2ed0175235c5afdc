// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): the marker interface a screen
// implements to keep its own density (no screen adaptation runs here).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
