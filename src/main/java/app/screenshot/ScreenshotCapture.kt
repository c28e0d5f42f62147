/*
 * Renders the adapter items of a RecyclerView off-screen into one tall image, frames it with
 * header and footer artwork, saves it as a PNG in the cache directory and offers it through a
 * share chooser. The first pass over the adapter collects view types and drops excludeTypes. The
 * second binds, measures, lays out and snapshots each kept item into an LruCache keyed by
 * position. The third stacks the cached bitmaps in position order. The stacked image is then
 * framed, written to a file, shared, and the progress dialog is dismissed last.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.chart.adapter.ChartAnimation
import app.res.ViewIds
import com.ixveren.mywallet.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import android.content.Intent

class ScreenshotCapture(
    private val scope: CoroutineScope,
    private val fragment: ShareScreenshotCoroutine,
    private val excludeTypes: Set<Int>,
    private val paint: Paint
) {
    fun capture() {
        // Creates a Looper for the calling thread when it has none; the Looper is only prepared,
        // never looped.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        val list = HomeFragment.getRootView(fragment.fragment).findViewById<RecyclerView>(ViewIds.list)
        val viewTypes = mutableSetOf<Int>()
        val itemCount = list.adapter!!.itemCount
        // Distinct view types across all positions; for example, types {0,1,2} with excludeTypes
        // {1} leave {0,2}.
        for (i in 0..<itemCount) {
            viewTypes.add(list.adapter!!.getItemViewType(i))
        }
        viewTypes.removeAll(excludeTypes)

        // Render every item of a kept view type off-screen and cache its bitmap
        val cacheSize = ((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)
        // Without a sizeOf override, androidx LruCache counts entries, so for example a 256 MiB
        // heap gives 262144 KiB / 8 = 32768 entries.
        val memoryCache = LruCache<Int, Bitmap>(cacheSize)
        var height = 0
        for (i in 0..<itemCount) {
            val type = list.adapter!!.getItemViewType(i)
            if (!viewTypes.contains(type)) {
                continue
            }

            // Each kept position gets a fresh holder that is bound through the adapter but never
            // attached to the list, so measure and layout below must be done by hand.
            val holder = list.adapter!!.createViewHolder(list, type)
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, i)
            // Width is fixed to the list width and height is unconstrained, so each item takes its
            // natural height.
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            holder.itemView.layout(
                0,
                0,
                holder.itemView.measuredWidth,
                holder.itemView.measuredHeight
            )
            // If the drawing cache is null, the fallback draws the view onto a new ARGB_8888
            // bitmap of its measured size.
            holder.itemView.isDrawingCacheEnabled = true
            holder.itemView.buildDrawingCache()
            val snapshot = holder.itemView.drawingCache
                ?: Bitmap.createBitmap(
                    holder.itemView.measuredWidth,
                    holder.itemView.measuredHeight,
                    Bitmap.Config.ARGB_8888
                ).apply { holder.itemView.draw(Canvas(this)) }

            // A Canvas needs a mutable bitmap, so a mutable copy is taken and the snapshot is
            // drawn back over the card background.
            val bitmap = snapshot.copy(snapshot.config, true)
            val canvas = Canvas(bitmap)
            // The card background is drawn first, and the item is drawn over it below.
            fragment.fragment.resources.getDrawable(R.drawable.bg_card, null).apply {
                setBounds(0, 0, snapshot.width, snapshot.height)
                draw(canvas)
            }
            canvas.drawBitmap(snapshot, 0f, 0f, paint)
            snapshot.recycle()
            memoryCache.put(i, bitmap)
            // The sum of item heights sizes the combined bitmap; it is reset below and reused
            // as the running y offset.
            height += holder.itemView.measuredHeight
        }

        // Sized to the list width and the summed item heights; for example, items of 200, 350 and
        // 150 px give a height of 700.
        val bitmap = Bitmap.createBitmap(
            list.measuredWidth,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(ContextCompat.getColor(list.context, R.color.colorWhiteDark))
        val itemPaint = Paint()
        height = 0
        // Positions with no cache entry are skipped. Each cached bitmap is drawn at the running
        // offset and then recycled, so the cache must not be read after this loop.
        for (i in 0..<itemCount) {
            val bitmapCache: Bitmap? = memoryCache.get(i)
            if (bitmapCache == null) {
                continue
            }
            canvas.drawBitmap(bitmapCache, 0f, height.toFloat(), itemPaint)
            height += bitmapCache.height
            bitmapCache.recycle()
        }

        // Sets the shared ChartAnimation flag back to true.
        ChartAnimation.animationEnabled = true
        // Frame the list image with header and footer artwork
        val requireBitmap = Bitmap
            .createBitmap(
                bitmap.width,
                bitmap.height + bitmap.width,
                Bitmap.Config.ARGB_8888
            )
            .apply framed@{
                // The frame adds one list-width of height. The list sits at y = width/2 between
                // half-width header and footer bands, so width 1080 with list height 3000 gives
                // 1080×4080, with the list spanning y 540 to 3540.
                val requireCanvas = Canvas(this)
                requireCanvas.drawBitmap(
                    bitmap,
                    0f,
                    bitmap.width / 2f,
                    paint
                )
                ContextCompat.getDrawable(fragment.fragment.context!!, R.mipmap.ic_screenshot_header)!!.apply {
                    setBounds(0, 0, bitmap.width, bitmap.width / 2)
                    draw(requireCanvas)
                }
                ContextCompat.getDrawable(fragment.fragment.context!!, R.mipmap.ic_screenshot_bottom)!!.apply {
                    setBounds(
                        0,
                        this@framed.height - bitmap.width / 2,
                        bitmap.width,
                        this@framed.height
                    )
                    draw(requireCanvas)
                }
            }
        // The file is written to cacheDir/images under a timestamped name, and deleteOnExit marks
        // it for removal when the VM exits.
        fragment.fragment.context!!.cacheDir
            .let { File(it, "images") }
            .apply { mkdirs() }
            .let { File(it, "screenshot-${System.currentTimeMillis()}.png") }
            .apply {
                createNewFile()
                deleteOnExit()
            }
            .run {
                FileOutputStream(this).use {
                    requireBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // FileProvider turns the file into a content URI for the given authority, so other
                // apps receive a content URI rather than a file path.
                FileProvider.getUriForFile(
                    fragment.fragment.context!!,
                    "com.example.mywallet.fileprovider",
                    this
                )
            }
            .let { uri ->
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "image/*"
                    // These grants let the app picked in the chooser open the content URI.
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    fragment.fragment.startActivity(
                        Intent.createChooser(
                            this,
                            fragment.fragment.getString(R.string.home_meun_share)
                        )
                    )
                }
            }
        // Dismissed only after the chooser has been started.
        HomeFragment.getProgressDialog(fragment.fragment).dismiss()
    }
}
