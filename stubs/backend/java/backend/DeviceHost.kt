// Stand-in for the parts of a device the class detail screen uses, which Robolectric doesn't have: the calendar
// provider (one calendar, whose events and reminders it keeps in memory) and a browser without a Custom Tabs service.
package backend

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object DeviceHost {
    /** Installs the calendar provider and leaves Custom Tabs unbound, as on a device without Chrome. */
    fun install(app: Application): CalendarHost {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        return Robolectric.buildContentProvider(CalendarHost::class.java).create("com.android.calendar").get()
    }
}

/** The device's calendar provider: the member's calendar, the events added to it and their reminders. */
class CalendarHost : ContentProvider() {
    val calendars = listOf(1L to "Personal")
    val events: MutableList<ContentValues> = java.util.Collections.synchronizedList(mutableListOf())
    val reminders: MutableList<ContentValues> = java.util.Collections.synchronizedList(mutableListOf())

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection ?: arrayOf("_id", "calendar_displayName")).apply {
            if (uri.lastPathSegment == "calendars") calendars.forEach { (id, name) ->
                addRow(columnNames.map { mapOf("_id" to id, "calendar_displayName" to name)[it] })
            }
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val rows = if (uri.lastPathSegment == "reminders") reminders else events
        rows += ContentValues(values)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val gone = events.filter { args != null && it.getAsString("title") == args[0] }
        events -= gone
        return gone.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
