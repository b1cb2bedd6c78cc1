/*
 * Shows one row per list item, each row's inner list of video thumbnails driven by its own
 * VideoThumbnailAdapter, which receives onVideoClick. Rows are diffed through
 * categoryDiffCallback. The title of each row comes from a fixed string resource, not from the
 * data.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.willowlondon.R
import app.video.domain.Video

class VideoCategoriesAdapter(val onVideoClick: ((Video) -> Unit)?) :
    ListAdapter<List<Video>, VideoCategoriesAdapter.CategoryViewHolder>(categoryDiffCallback) {

    /**
     * Shared by the inner list of every CategoryViewHolder, so thumbnail views scrolled out of one
     * row can be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val item = inflater.inflate(R.layout.video_category_item, parent, false)
        return CategoryViewHolder(item)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        // A null item falls back to bindEmpty, which clears the thumbnails and title that a reused
        // holder may still show.
        if (item != null) {
            holder.bind(item)
        } else {
            holder.bindEmpty()
        }
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Runs before videoListAdapter is created, because Kotlin initialises in declaration
            // order, so the pool is set on the inner list before its adapter is attached.
            view.findViewById<RecyclerView>(R.id.videoList)!!.setRecycledViewPool(viewPool)
        }

        private val videoListAdapter: VideoThumbnailAdapter =
            VideoThumbnailAdapter(onVideoClick).also {
                view.findViewById<RecyclerView>(R.id.videoList)!!.adapter = it
            }

        fun bind(item: List<Video>) {
            videoListAdapter.submitList(item)
            // Every row with data gets the same new_videos title, and its view-all button is
            // hidden.
            itemView.findViewById<View>(R.id.viewAll)!!.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.name)!!.text =
                itemView.context.getString(R.string.new_videos)
        }

        fun bindEmpty() {
            videoListAdapter.submitList(emptyList())
            itemView.findViewById<View>(R.id.viewAll)!!.onDebounceClickDo {
                /* Empty row click is disabled */
            }
            itemView.findViewById<TextView>(R.id.name)!!.text = ""
        }
    }

    companion object {
        private val categoryDiffCallback = object : DiffUtil.ItemCallback<List<Video>>() {
            // Rows are treated as the same item when they hold the same number of videos
            override fun areItemsTheSame(
                oldItem: List<Video>,
                newItem: List<Video>
            ): Boolean {
                return oldItem.size == newItem.size
            }

            override fun areContentsTheSame(
                oldItem: List<Video>,
                newItem: List<Video>
            ): Boolean {
                // Checked only for rows matched by size; List equality compares the videos element
                // by element, so a row with the same count but different videos is rebound.
                return oldItem == newItem
            }
        }
    }
}
