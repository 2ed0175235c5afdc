package camera.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sf.ipcamera.R;

/**
 * The weekday header of the month calendars, Sunday first, as the day grids below it count.
 */
public class WeekAdapter extends BaseAdapter {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Context context;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return WEEK_DAYS.length;
    }

    @Override
    public Object getItem(int position) {
        return WEEK_DAYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, parent, false);
            convertView.findViewById(R.id.ivStatus).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tvWeek)).setText(WEEK_DAYS[position]);
        return convertView;
    }
}
