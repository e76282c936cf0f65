package list.adapter

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import bb.CachedBitmap
import bb.ImageDrawable
import bb.ImageExecutorService
import bb.ImageLoader
import bb.ImageUtils
import bb.ImageViewLoad
import bb.LoadDispatcher
import bb.LoadRequest
import bb.LoadRequestBuilder
import bb.LoadStats
import bb.LoaderThreadFactory
import bb.LruBitmapMap

import com.squareup.picasso.PicassoProvider

import cf.VideoItem

import d2.ItemAdapter
import d2.ItemViewHolder

import brinolin.android.game.percussion.R

import j3.MemoryCache

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

import se.ImageDownloader

import sound.recorder.widget.ui.fragment.FragmentVideo

class VideoAdapter(
    videoList: ArrayList<VideoItem>,
    val fragment: FragmentVideo
    ) : ItemAdapter() {

    var videos : List<VideoItem> = videoList

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_video, parent, false)
        return VideoViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
       val vh = holder as VideoViewHolder

        // -1: the holder has no position
        if (position == -1) return
        val item = videos[position]
        vh.titleView.text = item.title
        vh.descriptionView.text = item.description
        vh.dateView.text = item.datePublish

        // Image loading runs only when the item has a thumbnail. Otherwise the view keeps whatever
        // drawable it had.
        if (item.thumbnail != ""){
            Log.d("mmmm",item.thumbnail.toString())

            // create the shared image loader on first use
            if (ImageLoader.instance == null) {
                // Double-checked locking, so concurrent first binds build only one shared loader.
                synchronized(ImageLoader::class.java) {
                    if (ImageLoader.instance == null) {
                        val providerContext = PicassoProvider.x
                            ?: throw IllegalStateException("context == null")
                        val applicationContext = providerContext.applicationContext
                        val downloader = ImageDownloader(applicationContext)
                        val cache = MemoryCache(applicationContext)
                        // Fixed pool of three threads. Pending loads wait in a priority queue.
                        val executor = ImageExecutorService(3, 3, 0L, TimeUnit.MILLISECONDS,
                            PriorityBlockingQueue<Runnable>(), LoaderThreadFactory(0))
                        val stats = LoadStats(cache)
                        val dispatcher = LoadDispatcher(applicationContext, executor,
                            ImageLoader.mainThreadHandler, downloader, cache, stats)
                        ImageLoader.instance = ImageLoader(applicationContext, dispatcher, cache, stats)
                    }
                }
            }
            val loader = ImageLoader.instance
            val path = item.thumbnail.toString()
            // A blank path, e.g. "   ", fails here instead of issuing a request.
            if (path.trim { it <= ' ' }.isEmpty()) {
                throw IllegalArgumentException("Path must not be empty.")
            }
            val requestBuilder = LoadRequestBuilder(loader, Uri.parse(path))
            val target = vh.thumbnailView
            val data = requestBuilder.data
            System.nanoTime()
            // Thrown when bind runs off the main thread. The shared key builder and view updates
            // below rely on that thread.
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                throw IllegalStateException("Method call should happen from the main thread.")
            }
            if (target == null) {
                throw IllegalArgumentException("Target must not be null.")
            }
            if (data.uri as Uri? != null) {
                LoadRequestBuilder.nextId.getAndIncrement()
                // A zero priority is replaced with 2.
                if (data.priority == 0) {
                    data.priority = 2
                }
                val uri = data.uri as Uri?
                val request = LoadRequest(uri, data.priority)
                // The cache key is the URI text plus a newline, e.g. "img/a.jpg" becomes
                // "img/a.jpg\n". The shared builder is emptied afterwards so the next key starts
                // clean.
                val keyBuilder = ImageUtils.keyBuilder
                if (uri != null) {
                    val uriText = uri.toString()
                    // Reserves room for the URI plus 50 spare characters.
                    keyBuilder.ensureCapacity(uriText.length + 50)
                    keyBuilder.append(uriText)
                } else {
                    keyBuilder.ensureCapacity(50)
                    keyBuilder.append(0)
                }
                keyBuilder.append('\n')
                val key = keyBuilder.toString()
                keyBuilder.setLength(0)
                val stats = loader.stats
                val cached = (loader.cache.map as LruBitmapMap).get(key) as CachedBitmap?
                val bitmap = cached?.bitmap
                if (bitmap != null) {
                    // Message 0 is sent on a cache hit, 1 on a miss.
                    stats.handler.sendEmptyMessage(0)
                } else {
                    stats.handler.sendEmptyMessage(1)
                }
                if (bitmap != null) {
                    // On a hit, any pending load for this view is cancelled so it cannot overwrite
                    // the cached image.
                    loader.cancelRequest(target)
                    val context = loader.context
                    val drawable = target.drawable
                    // An animated drawable is stopped before it is replaced.
                    if (drawable is Animatable) {
                        drawable.stop()
                    }
                    target.setImageDrawable(ImageDrawable(context, bitmap, drawable, 1))
                    return
                }
                // The recycled image is cleared so an old thumbnail does not show while the load
                // runs.
                target.setImageDrawable(null)
                if (target.drawable is Animatable) {
                    (target.drawable as Animatable).start()
                }
                // On a miss the load is queued under the same key that was looked up.
                loader.submit(ImageViewLoad(loader, target, request, key))
                return
            }
            // Without a URI, any pending load for the view is cancelled and the image cleared.
            loader.cancelRequest(target)
            target.setImageDrawable(null)
            if (target.drawable is Animatable) {
                (target.drawable as Animatable).start()
            }
        }

    }
}
