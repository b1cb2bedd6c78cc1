/*
 * Shows a paged list of videos. The paging library supplies items to onBindViewHolder, and each
 * row is inflated from video_list_item. bind runs each Video through VideoPresentationMapper
 * before filling the row's text, tinted difficulty icons and image. Clicks go to the settable
 * onItemClick, and VideoDiffCallback lets the list match rows by id and detect content changes by
 * equality.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.video.presentation.VideoImageLoader
import com.weldaza.fma.feature.video.presentation.VideoPresentationMapper
import com.weldaza.willowlondon.R
import app.video.domain.Video

class VideoListAdapter : PagedListAdapter<Video, VideoListAdapter.VideoListViewHolder>(VideoDiffCallback()) {

    /**
     * This is read only when a row is tapped, so assigning it after rows are bound still takes
     * effect; while it is null, taps do nothing.
     */
    var onItemClick: ((Video) -> Unit)? = null

    override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for positions not yet loaded, and such rows are not bound at all.
        item?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_list_item, parent, false)
        return VideoListViewHolder(view)
    }

    inner class VideoListViewHolder(view: View): RecyclerView.ViewHolder(view) {

        fun bind(item: Video) {
            val context = itemView.context
            val presentation = VideoPresentationMapper.map(item, context)
            itemView.findViewById<TextView>(R.id.video_difficulty)!!.apply {
                text = presentation.difficulty.text
                // mutate gives this view its own drawable state, so the difficulty tint does not
                // spread to other rows sharing the same drawable.
                compoundDrawablesRelative.forEach { drawable ->
                    drawable?.mutate()?.setTint(presentation.difficulty.color)
                }
            }
            itemView.findViewById<ImageView>(R.id.video_preview_image)!!.let { imageView ->
                VideoImageLoader.load(presentation, imageView)
            }
            itemView.findViewById<TextView>(R.id.video_title)!!.text = presentation.title
            itemView.findViewById<TextView>(R.id.video_instructor)!!.text = presentation.instructor
            itemView.findViewById<TextView>(R.id.video_duration)!!.text = presentation.duration
            // The action captures the item bound here, so the tap reports the video this row was
            // last bound to.
            itemView.onDebounceClickDo { onItemClick?.invoke(item) }
        }
    }

    class VideoDiffCallback: DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            // Matching by id lets a video whose fields changed be treated as an update of the same
            // row, not a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            // This relies on Video's equals; a false result makes the row be rebound with the new
            // item.
            return oldItem == newItem
        }
    }
}
