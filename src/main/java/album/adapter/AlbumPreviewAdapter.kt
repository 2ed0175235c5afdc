/*
 * Shows full-screen previews for one file type, fixed when the adapter is built. Type 1 shows a
 * zoomable PhotoView. Type 2 shows a cover image with a play button, whose tap passes the item's
 * path to onPlayVideoClick. For any other fileType the bind sets nothing, so the views keep
 * whatever state the layout or an earlier bind gave them.
 */
package album.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.module.album.bean.FileData
import com.github.chrisbanes.photoview.PhotoView

class AlbumPreviewAdapter(
    val activity: Activity,
    private val fileType: Int,
    private val onPlayVideoClick: (path: String) -> Unit
) : BaseQuickAdapter<FileData, BaseViewHolder>(R.layout.item_album_preview_v2) {
    override fun convert(holder: BaseViewHolder, item: FileData) {
        with(holder) {
            val photoView = getView<PhotoView>(R.id.photoView)
            val ivVideoCover = getView<ImageView>(R.id.ivVideoCover)
            val ivVideoPlay = getView<ImageView>(R.id.ivVideoPlay)

            when (fileType) {
                // 图片
                1 -> {
                    // No size override is given here, so Glide sizes the image to the view rather
                    // than to a thumbnail.
                    Glide.with(activity)
                        .load(item.path)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.icon_album_item_default)
                        .into(photoView)

                    // Visibility is set on every bind, so the result does not depend on the
                    // layout's default state.
                    ivVideoCover.visibility = View.GONE
                    ivVideoPlay.visibility = View.GONE
                    photoView.visibility = View.VISIBLE
                }

                // 视频
                2 -> {
                    Glide.with(activity)
                        .load(item.path)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.icon_album_item_default)
                        .into(ivVideoCover)

                    photoView.visibility = View.GONE
                    ivVideoCover.visibility = View.VISIBLE
                    ivVideoPlay.visibility = View.VISIBLE
                    // The listener is reset on each bind so that it captures the path of the item
                    // now in this row.
                    ivVideoPlay.setOnClickListener {
                        onPlayVideoClick(item.path)
                    }
                }
            }
        }
    }
}
