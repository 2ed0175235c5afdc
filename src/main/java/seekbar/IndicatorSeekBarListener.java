/*
 * Receives seek bar events: each progress change as one SeekProgress snapshot, plus the start and
 * stop of touch tracking.
 */
package seekbar;

import com.selsarix.link.module.views.indicatorseekbar.IndicatorSeekBar;

public interface IndicatorSeekBarListener {

  void onProgressChanged(SeekProgress seekProgress);

  void onStartTrackingTouch(IndicatorSeekBar seekBar);

  void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
