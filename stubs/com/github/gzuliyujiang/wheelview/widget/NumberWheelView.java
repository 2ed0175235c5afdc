// Stand-in for AndroidPicker's NumberWheelView (not served by Maven Central): a WheelView of a
// range of whole numbers.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context) {
        this(context, null);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += step) numbers.add(i);
        setData(numbers);
    }

    @Override
    protected String formatItem(Object item) {
        return String.format(java.util.Locale.ROOT, "%02d", (Integer) item);
    }
}
