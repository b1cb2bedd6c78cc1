/*
 * Feeds a RecyclerView from a submitted list of videos, mapping each one through
 * VideoPresentationMapper and loading its image with VideoImageLoader. onBindViewHolder chooses
 * between a full bind and a blank placeholder depending on whether the item at that position is
 * null. The shared DIFF_CALLBACK matches rows by id and compares their contents by equality, so
 * resubmitting a list rebinds only the rows that changed.
 */
package com.weldaza.fma.feature.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.video.presentation.VideoImageLoader
import com.weldaza.fma.feature.video.presentation.VideoPresentationMapper
import com.weldaza.willowlondon.R
import app.video.domain.Video

/**
 * Adapter used to display a Video title, instructor, duration and thumbnail image in a list.
 * Adapter can optionally be provided [onItemClick] behavior when an item is clicked.
 */
class VideoThumbnailAdapter(val onItemClick: ((Video) -> Unit)?) :
  ListAdapter<Video, VideoThumbnailAdapter.VideoThumbnailViewHolder>(DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: VideoThumbnailViewHolder, position: Int) {
    // A null item gets the placeholder, so a recycled holder does not keep showing the previous
    // video's text or image.
    getItem(position)?.let { video -> holder.bind(video) } ?: holder.bindPlaceholder()
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): VideoThumbnailViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.video_thumbnail, parent, false)
    return VideoThumbnailViewHolder(view)
  }

  inner class VideoThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Video) {
      val context = itemView.context
      val presentation = VideoPresentationMapper.map(item, context)
      itemView.findViewById<TextView>(R.id.video_difficulty_text)!!.apply {
        this.text = presentation.difficulty.text
        // mutate gives this view its own drawable copy, so the tint for this video's difficulty
        // does not leak into other rows that share the drawable.
        compoundDrawablesRelative.forEach { drawable ->
          drawable?.mutate()?.setTint(presentation.difficulty.color)
        }
      }
      itemView.findViewById<ImageView>(R.id.thumbnail)!!.let { image ->
        VideoImageLoader.load(presentation, image)
      }
      itemView.findViewById<TextView>(R.id.video_title)!!.text = presentation.title
      itemView.findViewById<TextView>(R.id.video_instructor_and_category)!!.text = presentation.instructor
      itemView.findViewById<TextView>(R.id.video_duration)!!.text = presentation.duration
      itemView.onDebounceClickDo { onItemClick?.invoke(item) }
    }

    /**
     * This resets each view that bind fills, so it has to be kept in step with bind whenever a
     * view is added to the row.
     */
    fun bindPlaceholder() {
      itemView.findViewById<TextView>(R.id.video_difficulty_text)!!.apply {
        compoundDrawablesRelative.forEach { drawable ->
          drawable?.mutate()?.setTint(ContextCompat.getColor(itemView.context, R.color.transparent))
        }
      }
      // This shows a fixed placeholder image instead of calling the loader, since there is no
      // presentation to load from.
      itemView.findViewById<ImageView>(R.id.thumbnail)!!.setImageResource(R.drawable.video_thumbnail_placeholder)
      itemView.findViewById<TextView>(R.id.video_difficulty_text)!!.text = ""
      itemView.findViewById<TextView>(R.id.video_title)!!.text = ""
      itemView.findViewById<TextView>(R.id.video_instructor_and_category)!!.text = ""
      itemView.findViewById<TextView>(R.id.video_duration)!!.text = ""
      // A no-op action is installed so the placeholder row is given no video to open.
      itemView.onDebounceClickDo { /* Placeholder item, no click action */ }
    }

  }

  companion object {
    /**
     * This is shared by every adapter instance. Rows with equal ids are kept as the same item, and
     * full equality decides whether they are rebound.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Video>() {
      override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem.id == newItem.id
      override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem
    }
  }

}
