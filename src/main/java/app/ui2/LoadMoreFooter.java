/*
 * Supplies the footer for a SpringView pull-to-load list. It shows a prompt text that changes when
 * the drag crosses the load threshold, and swaps that text for a spinner while loading. createView
 * inflates the layout and binds footerText and progressBar. The other callbacks use those fields,
 * so createView must run before any of them.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsarix.tvpi.library.R;

import com.liaoinstan.springview.container.BaseFooter;

public class LoadMoreFooter extends BaseFooter {

    public Context context;
    public TextView footerText;
    public ProgressBar progressBar;
    /**
     * Resource of the drawable used as the spinner's indeterminate image. The one-argument
     * constructor supplies a yellow circle.
     */
    public int drawableRes;

    public LoadMoreFooter(Context context) {
        this(context, R.drawable.progressbar_yellow_circle);
    }

    public LoadMoreFooter(Context context, int drawableRes){
        this.context = context;
        this.drawableRes = drawableRes;
    }

    @Override
    public void onViewCreated(View footerView) {

    }

    @Override
    public void onDrag(View contentView, int Offset) {

    }

    @Override
    public void onStartAnimation() {
        footerText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onThresholdChanged(View contentView, boolean canLoadMore) {
        if (canLoadMore) {
            footerText.setText("松开载入更多");
        } else {
            footerText.setText("查看更多");
        }
    }

    @Override
    public void onFinishAnimation() {
        // Resets the prompt text as well, because the last threshold change may have left it on
        // the release prompt.
        footerText.setText("查看更多");
        footerText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup view) {
        View rootView = inflater.inflate(R.layout.custom_footer, view, true);
        footerText = rootView.findViewById(R.id.custom_footer_title);
        progressBar = rootView.findViewById(R.id.custom_footer_progressbar);
        // The drawable is resolved through the stored context, which the constructor must have
        // received.
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, drawableRes));
        return rootView;
    }
}
