/*
 * Shows each device wrapper as one image row in a RecyclerView. Assigning a non-null list to data
 * replaces the backing list and rebinds every row, while assigning null changes nothing. When a
 * row is bound, a tv_status of 2 shows a bundled standby drawable. Otherwise the row shows the
 * shortcut image, loaded through Glide with both caches bypassed and delivered by
 * ShortcutImageTarget. If the shortcut image is null or empty, the row is set to transparent
 * instead.
 */
package app.apps.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDeviceWrapper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DeviceAdapter(private val context : Context) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    companion object {
        private const val TAG = "DeviceAdapter"
    }

    private var devices: List<CLDeviceWrapper> = mutableListOf()
    /**
     * The getter returns the live list; the setter stores the given list itself, not a copy, so
     * later changes to it show up only after another assignment or notify.
     */
    var data : List<CLDeviceWrapper>?
        get() {
            return devices
        }
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (value != null) {
                devices = value
                // 通知观察者数据变更
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        val view = LayoutInflater.from(context).inflate(R.layout.device_item_layout, parent, false)
        return DeviceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // 获取当前数据项
        val item = devices[position]
        // A status of 2 overrides the shortcut image entirely, whatever shortcutImage holds.
        if (item.clDevice.tv_status ==2){
            Glide.with(context).asBitmap().load(R.drawable.bg_device_ai_standby)
                .into(holder.imageView)
        }else{
            val bg = item.shortcutImage
            // Resetting to transparent keeps a recycled holder from showing the previous device's
            // image.
            if (bg.isNullOrEmpty()){
                holder.imageView.setImageResource(R.color.transparent)
            }else {
                // With memory and disk caching off, every bind fetches the source anew instead of
                // reusing a stored bitmap.
                Glide.with(context).asBitmap()
                    .load(item.shortcutImage)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ShortcutImageTarget(holder))
            }
        }
    }

    /**
     * Glide calls onResourceReady with the decoded bitmap, and it is written into the holder's
     * ImageView; onLoadCleared only logs and leaves the view as it is.
     */
    class ShortcutImageTarget(private val holder: DeviceViewHolder) : CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            holder.imageView.setImageBitmap(resource)
        }

        override fun onLoadCleared(drawable: Drawable?) {
            Log.d(TAG, "onLoadCleared $drawable")
        }
    }

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The view is looked up once per holder and reused on every rebind.
         */
        var imageView: ImageView = itemView.findViewById(R.id.imgDevice)
    }


}
