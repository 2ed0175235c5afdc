/*
 * Binds activity_thresh_list, a ScrollView screen with debug and search buttons, a debug
 * LinearLayout, search and filter inputs and three RecyclerViews named rvMine, rvRecommend and
 * tvSearchResult. Either inflate overload ends in bind, which looks up the eight children one
 * after another. It stops at the first child that is absent and reports it through an exception.
 * When all are present they are passed with the cast root to the constructor, and the public final
 * fields give callers direct access afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ThreshListBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button btnDebug;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final LinearLayout debugLayout;

    @NonNull
    public final EditText etFilter;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvMine;

    @NonNull
    public final RecyclerView rvRecommend;

    /**
     * Holds a RecyclerView despite its tv prefix; the lookup in bind is typed to match.
     */
    @NonNull
    public final RecyclerView tvSearchResult;

    /**
     * etSearch comes before etFilter in the parameters, though the fields declare etFilter first;
     * arguments are stored by name, so swapping the two at a call site would silently swap the
     * inputs.
     */
    public ThreshListBinding(@NonNull ScrollView rootView, @NonNull Button btnDebug,
            @NonNull Button btnSearch, @NonNull LinearLayout debugLayout, @NonNull EditText etSearch,
            @NonNull EditText etFilter, @NonNull RecyclerView rvMine, @NonNull RecyclerView rvRecommend,
            @NonNull RecyclerView tvSearchResult) {
        this.rootView = rootView;
        this.btnDebug = btnDebug;
        this.btnSearch = btnSearch;
        this.debugLayout = debugLayout;
        this.etFilter = etFilter;
        this.etSearch = etSearch;
        this.rvMine = rvMine;
        this.rvRecommend = rvRecommend;
        this.tvSearchResult = tvSearchResult;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the ScrollView detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to the check below, so the root is added to parent at most once.
        View root = inflater.inflate(R.layout.activity_thresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreshListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The eight lookups run in a fixed order: buttons, debug layout, search input, filter
        // input, then the three lists; the first null stops the block with id pointing at that
        // view.
        missingId: {
            id = R.id.btnDebug;
            Button btnDebug = ViewBindings.findChildViewById(rootView, id);
            if (btnDebug == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.debugLayout;
            LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
            if (debugLayout == null) {
                break missingId;
            }

            // The search input is checked before the filter input, matching the constructor's
            // parameter order.
            id = 2131296759;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = 2131296761;
            EditText etFilter = ViewBindings.findChildViewById(rootView, id);
            if (etFilter == null) {
                break missingId;
            }

            id = R.id.rvMine;
            RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
            if (rvMine == null) {
                break missingId;
            }

            id = R.id.rvRecommend;
            RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) {
                break missingId;
            }

            id = R.id.tvSearchResult;
            RecyclerView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchResult == null) {
                break missingId;
            }

            // The root must be a ScrollView or this cast throws; the inputs are passed
            // search-first to match the parameters.
            return new ThreshListBinding((ScrollView) rootView, btnDebug, btnSearch, debugLayout, etSearch, etFilter,
                    rvMine, rvRecommend, tvSearchResult);
        }
        // The resource name lets a layout mismatch be traced to the exact missing view, not just a
        // numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
