/*
 * Builds chooser intents that share a booking. The first overload renders a drawable to a PNG in
 * the app's cache and shares it as a content URI together with a text message. The other three
 * format a message from a string resource and hand it to textChooser. Dates and times use the
 * device's default locale, and a missing name, studio or start becomes an empty string, never
 * "null". The only state kept between calls is the single cached thumbnail file, which each image
 * share writes over.
 */
package com.weldaza.fma.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model.ScheduleItem
import com.galrelor.domain.ClassTypeObject
import com.weldaza.willowlondon.R
import java.text.DateFormat
import java.io.File

/**
 * Intents that share what the member booked or watches.
 */
object BookingInfoIntents {

    /**
     * The cache subdirectory holding shared files. FileProvider.getUriForFile throws
     * IllegalArgumentException unless the provider's declared paths cover this directory.
     */
    private const val SHARED_DIRECTORY = "shared"
    /**
     * The name is fixed, so each image share replaces the previous thumbnail instead of adding
     * files to the cache.
     */
    private const val THUMBNAIL_FILE = "share_thumbnail.png"

    /**
     * A chooser sharing [message] with [thumbnail] attached as a PNG image (through the app's file provider).
     */
    @JvmStatic
    fun createShareIntent(context: Context, message: String, thumbnail: Drawable): Intent {
        // mkdirs returns false when the directory already exists, and the result is ignored, so an
        // existing directory is simply reused.
        val directory = File(context.cacheDir, SHARED_DIRECTORY).apply { mkdirs() }
        val file = File(directory, THUMBNAIL_FILE)
        // use closes the stream even if compress throws. PNG is lossless, so the quality value of
        // 100 has no effect.
        file.outputStream().use { out ->
            thumbnail.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // The authority must equal the one the manifest declares for the provider: the package
        // name followed by ".fileprovider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app could not open the content URI to read the
            // image.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title lets the system show its default chooser title.
        return Intent.createChooser(send, null)
    }

    /**
     * A chooser sharing an enrollment (workshop): its name, studio and first day.
     */
    @JvmStatic
    fun createShareIntent(context: Context, schedule: ClassSchedule): Intent {
        val start = schedule.startDate
        // This resource takes three arguments (name, studio, date) and gets no time. A null start
        // leaves the date argument empty.
        val message = context.getString(
            R.string.share_class_not_booked_tbd, schedule.classDescription?.name.orEmpty(),
            schedule.location?.name.orEmpty(), start?.let { DateFormat.getDateInstance(DateFormat.FULL).format(it) }.orEmpty()
        )
        return textChooser(message)
    }

    /**
     * A chooser sharing an appointment: what it is, where and when.
     */
    @JvmStatic
    fun createIntent(context: Context, item: ScheduleItem): Intent {
        val start = item.startDateTime
        // Four arguments: type, studio, full date and short time. A 14:30 start shows as "2:30 PM"
        // in a US English locale.
        val message = context.getString(
            R.string.share_class_not_booked, item.sessionType?.name.orEmpty(), item.location?.name.orEmpty(),
            start?.let { DateFormat.getDateInstance(DateFormat.FULL).format(it) }.orEmpty(),
            start?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        )
        return textChooser(message)
    }

    /**
     * A chooser sharing a booked class: its name, the studio and when it starts.
     */
    @JvmStatic
    fun createIntent(context: Context, preferences: AppPreferences, classInfo: ClassTypeObject): Intent {
        val start = classInfo.startDate
        // The studio named here is the title of the app's saved location, not a location taken
        // from the class itself.
        val message = context.getString(
            R.string.share_class_not_booked, classInfo.name.orEmpty(),
            preferences.locationInfo?.contactInfo?.title.orEmpty(),
            start?.let { DateFormat.getDateInstance(DateFormat.FULL).format(it) }.orEmpty(),
            start?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        )
        return textChooser(message)
    }

    /**
     * Plain-text share used by the three message overloads.
     */
    private fun textChooser(message: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        return Intent.createChooser(send, null)
    }
}
