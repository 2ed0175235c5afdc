// Stand-in for the vendor UI kit's colour seek bar (com.tuya.smart.uispecs, not served): a SeekBar that reports user moves and the release.
package com.tuya.smart.uispecs.component.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public interface ColorSeekBarListener {
        void onSeekChange(int progress);

        void onSeekStopTouch();
    }

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeekBarListener(final ColorSeekBarListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) listener.onSeekChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSeekStopTouch();
            }
        });
    }
}
