package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds video_record_header_layout. The only required child is the one under R.id.title, taken
 * from the imported butterknife.R.
 */
public final class VideoRecordHeaderLayoutBinding implements c_2 {
    @o0_2
    public final TextView titleText;

    @o0_2
    public final ConstraintLayout rootView;

    public VideoRecordHeaderLayoutBinding(@o0_2 ConstraintLayout constraintLayout, @o0_2 TextView textView) {
        this.rootView = constraintLayout;
        this.titleText = textView;
    }

    @o0_2
    public static VideoRecordHeaderLayoutBinding bind(@o0_2 View view) {
        // This is the single lookup, so no missingId is kept and the exception always names
        // R.id.title.
        TextView textView = (TextView) d_2.a(view, R.id.title);
        if (textView != null) {
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new VideoRecordHeaderLayoutBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }

    @o0_2
    public static VideoRecordHeaderLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @o0_2
    public static VideoRecordHeaderLayoutBinding inflate(@o0_2 LayoutInflater layoutInflater, @q0_2 ViewGroup viewGroup, boolean attachToParent) {
        // The layout comes from com.selsarix.link.R while the ID comes from butterknife.R. Both must
        // refer to the same resources for the lookup to succeed.
        View inflate = layoutInflater.inflate(com.selsarix.link.R.layout.video_record_header_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @o0_2
    public ConstraintLayout a() {
        return this.rootView;
    }
}
