/*
 * Pages category rows into a RecyclerView, each row holding a category name, a view-all button and
 * a horizontal list of that category's videos. getItemViewType picks the holder: categories with
 * no videos get a bare EmptyViewHolder that binds nothing, while loaded rows and paging
 * placeholders get a CategoryRowViewHolder. Rows are matched across page updates by category id,
 * and every inner thumbnail list shares one view pool.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.willowlondon.R
import app.video.domain.Video
import app.video.domain.VideoCategory
import app.video.model.CategoryItem

class VideoPagedAdapter(
    val onCategoryClick: ((VideoCategory) -> Unit)?,
    val onVideoClick: ((Video) -> Unit)?
) :
    PagedListAdapter<CategoryItem, VideoPagedAdapter.VideoViewHolder>(videoDiffCallback) {

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return when (viewType) {
            // A plain View with no layout, so a category without videos shows no content.
            ITEM_TYPE_NO_VIDEOS -> EmptyViewHolder(View(parent.context))
            else ->
                CategoryRowViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.video_category_item, parent, false)
                )
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // EmptyViewHolder has nothing to fill, so binding is skipped for it.
        if (holder !is EmptyViewHolder) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item)
            } else {
                // Placeholders still use the row layout and are cleared here: no thumbnails, a
                // blank title, and a view-all click that does nothing.
                holder.bindEmpty()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a category with zero videos gives 1, one with videos gives 2, and a null
        // placeholder falls back to the base type 0, which is neither, so onCreateViewHolder
        // builds a category row for it.
        return getItem(position)?.let {
            when {
                it.videos.isEmpty() -> ITEM_TYPE_NO_VIDEOS
                else -> ITEM_TYPE_HAS_VIDEOS
            }
        } ?: super.getItemViewType(position)
    }

    abstract inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: CategoryItem) {}
        open fun bindEmpty() {}
    }

    inner class EmptyViewHolder(view: View) : VideoViewHolder(view)

    inner class CategoryRowViewHolder(view: View) : VideoViewHolder(view) {

        init {
            // Set before videoListAdapter is created, since initialisers run in declaration order.
            view.findViewById<RecyclerView>(R.id.videoList)!!.setRecycledViewPool(viewPool)
        }

        private val videoListAdapter: VideoThumbnailAdapter =
            VideoThumbnailAdapter(onVideoClick).also {
                view.findViewById<RecyclerView>(R.id.videoList)!!.adapter = it
            }

        override fun bind(item: CategoryItem) {
            videoListAdapter.submitList(item.videos)
            // Rebinding replaces the listener, so a reused holder invokes the callback with the
            // category it currently shows.
            itemView.findViewById<View>(R.id.viewAll)!!.onDebounceClickDo {
                onCategoryClick?.invoke(item.category)
            }
            itemView.findViewById<TextView>(R.id.name)!!.text = item.category.name
        }

        override fun bindEmpty() {
            videoListAdapter.submitList(emptyList())
            itemView.findViewById<View>(R.id.viewAll)!!.onDebounceClickDo {
                /* Empty row click is disabled */
            }
            itemView.findViewById<TextView>(R.id.name)!!.text = ""
        }
    }

    companion object {
        private const val ITEM_TYPE_NO_VIDEOS = 1
        private const val ITEM_TYPE_HAS_VIDEOS = 2

        private val videoDiffCallback = object : DiffUtil.ItemCallback<CategoryItem>() {
            override fun areItemsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Rows keep their identity by category id, so a category whose videos changed is
                // updated in place rather than removed and reinserted.
                return oldItem.category.id == newItem.category.id
            }

            override fun areContentsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Delegates to CategoryItem's equals to decide whether a matched row must be
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
