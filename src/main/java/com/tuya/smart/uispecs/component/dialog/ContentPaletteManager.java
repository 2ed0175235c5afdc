/*
 * Shows a palette of color swatches in a four-column grid and keeps the picked one in the bean.
 * The adapter reads hex strings from bean.getColors(), tints each swatch, and rings the swatch
 * whose string equals the bean's current object. A tap writes that swatch's string back into the
 * bean and rebinds every item. getData returns whatever the bean holds as current, so the bean is
 * the only state shared between the grid and its callers.
 */
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.tuya.smart.uispecs.component.util.Utils;

public class ContentPaletteManager extends IContentManager {
    private ContentTypePaletteBean bean;
    private RecyclerView rv;
    private PaletteAdapter adapter;

    public ContentPaletteManager(Context context, ContentTypePaletteBean bean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv_center, null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 4));
        // The span count passed here must match the grid's four columns so that only the first row
        // is left without a top gap; 28dp is converted to pixels for the gap between rows.
        rv.addItemDecoration(new ItemDecoration(4, Utils.convertDpToPixel(activityWeakReference.get(), 28)));
        adapter = new PaletteAdapter();
        rv.setAdapter(adapter);
    }

    public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull PaletteViewHolder holder, int position) {
            int currentColor;
            // Color.parseColor needs a leading '#', so bare hex such as "FF8800" is parsed as
            // "#FF8800". The unprefixed string is still what gets compared and stored below.
            if (!bean.getColors()[position].contains("#")) {
                currentColor = Color.parseColor('#' + bean.getColors()[position]);
            } else {
                currentColor = Color.parseColor(bean.getColors()[position]);
            }
            holder.ivFill.setColorFilter(currentColor);
            // Selection compares the raw strings, not the parsed colors, so "FF8800" and "#FF8800"
            // do not match. A null current object becomes the text "null" and so normally rings
            // nothing.
            if (TextUtils.equals(bean.getColors()[position], String.valueOf(bean.getCurrentObject()))) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setStroke(Utils.convertDpToPixel(activityWeakReference.get(), 2), currentColor);
                holder.ivStroke.setImageDrawable(gradientDrawable);
                holder.ivStroke.setVisibility(View.VISIBLE);
            } else {
                holder.ivStroke.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the string and rebinding all items is what moves the ring: the old
                    // selection no longer matches and its ring turns invisible.
                    bean.setCurrentObject(bean.getColors()[position]);
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public PaletteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaletteViewHolder(View.inflate(activityWeakReference.get(), R.layout.uipsecs_item_family_dialog_content_palette, null));
        }

        @Override
        public int getItemCount() {
            return bean.getColors().length;
        }

        public class PaletteViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivStroke;
            private ImageView ivFill;

            public PaletteViewHolder(View view) {
                super(view);
                ivStroke = view.findViewById(R.id.iv_stroke);
                ivFill = view.findViewById(R.id.iv_fill);
            }
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;

        public ItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            // Positions below spanCount make up the first row and get no top offset. With four
            // columns, items 0 to 3 get none and item 4 onward gets the spacing. A view with no
            // adapter position (-1) also gets none.
            if (itemPosition >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public Object getData() {
        return bean.getCurrentObject();
    }
}
