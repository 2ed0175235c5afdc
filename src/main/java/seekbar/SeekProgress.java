/*
 * Holds one progress update for a seek bar. The constructor sets only the bar, so every other
 * field keeps its default until assigned.
 */
package seekbar;

import com.selsarix.link.module.views.indicatorseekbar.IndicatorSeekBar;

public class SeekProgress {

  /**
   * the IndicatorSeekBar
   */
  public IndicatorSeekBar seekBar;
  public int progress;
  public float progressFloat;
  public int stepIndex;
  public String text;
  public boolean fromUser;

  public SeekProgress(IndicatorSeekBar seekBar) {
    this.seekBar = seekBar;
  }
}
