/*
 * Callbacks for a WheelView's scrolling: start, each change, finish with a delta, and item
 * selection by position.
 */
package app.wheel;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheelVIew);

    void onScrollingFinished(WheelView wheelVIew, int delta);

    void onScrollingChanged(WheelView wheelVIew, int delta);

    void onItemSelected(WheelView wheelVIew, int position);
}
