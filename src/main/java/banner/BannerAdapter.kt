/*
 * Shows files as full-size image pages in a ViewPager2, each page a rounded ShapeableImageView
 * built in code and filled by Glide from the file's path. The list is null until setData, so the
 * count starts at zero; setData swaps the list and rebinds every page. A tap on a page passes that
 * page's position to the optional callback.
 */
package banner

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selsarix.link.module.album.bean.FileData
import com.google.android.material.imageview.ShapeableImageView
import app.permission.dpToPx
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

internal class BannerAdapter(
    private val context: Context,
    private var onItemClickCallback: ((Int) -> Unit)? = null,
) :
    RecyclerView.Adapter<BannerAdapter.ImageViewHolder>() {

    private val tag = "ViewPagerAdapter"
    private var items: List<FileData>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    internal class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Requires the item view to be a ShapeableImageView; any other view fails this cast.
         */
        var imageView: ShapeableImageView = itemView as ShapeableImageView

        init {
            // ViewPager2 requires its pages to fill the pager, hence MATCH_PARENT on both axes.
            imageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            imageView.shapeAppearanceModel =
                ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
                    .setAllCornerSizes(12f.dpToPx()).build()
            imageView.setBackgroundColor(Color.parseColor("#EBF2F6"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(ShapeableImageView(context))
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(context)
            .load(items?.get(position)?.path)
            .into(holder.imageView)
        // The position sent is the one captured when this page was last bound.
        holder.imageView.setOnClickListener {
            Log.d(tag, "click $position")
            onItemClickCallback?.invoke(position)
        }
    }

    fun setData(dataList: List<FileData>) {
        this.items = dataList
        notifyDataSetChanged()
    }
}
