/*
 * An open base activity for capturing a finger-drawn signature. The layout supplies a header
 * TextView and a SignatureView; the options menu supplies the submit item. SignatureView collects
 * every stroke into one Path, counts finished strokes and calls onSigned after each finger lift.
 * The activity uses that callback to make the menu item visible. Subclasses set the header text
 * and handle the menu item.
 */
package com.weldaza.fma.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

/**
 * A screen on which the member signs with a finger: a header above the signature pad; its menu item (R.id.menu_item)
 * appears once something is signed. Subclasses say what the header reads and what the menu item does.
 */
open class SignatureEntryActivity : BmaAppCompatActivity() {

    /** The header and the signature pad. */
    lateinit var layout: ViewGroup
    /**
     * Assigned in onCreate, so it must not be used before then.
     */
    lateinit var signatureView: SignatureView
    /**
     * Assigned only in onCreateOptionsMenu, which can run after onCreate, so its users check that
     * it is initialized.
     */
    lateinit var submitMenuButton: MenuItem
    private lateinit var headerView: TextView

    var header: String
        get() = headerView.text.toString()
        set(value) {
            headerView.text = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_entry)
        setSupportActionBar(requireViewById(R.id.appToolbar))
        layout = requireViewById<ViewGroup>(R.id.signatureLayout)
        headerView = requireViewById<TextView>(R.id.signatureHeader)
        signatureView = requireViewById<SignatureView>(R.id.signatureView)
        // If a stroke ends before the menu exists, the guard skips it. The item's visibility then
        // stays as the menu resource declares it.
        signatureView.onSigned = { if (::submitMenuButton.isInitialized) submitMenuButton.isVisible = true }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_signature, menu)
        submitMenuButton = menu.findItem(R.id.menu_item)
        return true
    }

    /** A pad that records the strokes drawn on it. */
    class SignatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
        /**
         * Four bytes per pixel, with an alpha channel.
         */
        val bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
        var onSigned: () -> Unit = {}
        private val path = Path()
        /**
         * The number of finished strokes; hasSignature becomes true after the first finger lift.
         */
        private var strokes = 0
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }

        fun hasSignature(): Boolean = strokes > 0

        /**
         * Returning true for every event, including the down, keeps the view receiving the rest of
         * the gesture. Without it, no move or up events would arrive.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                MotionEvent.ACTION_UP -> {
                    path.lineTo(event.x, event.y)
                    // A tap counts as a stroke too: a down followed by an up at the same point.
                    strokes++
                    onSigned()
                }
            }
            // Redraws after each event so the line follows the finger.
            invalidate()
            return true
        }

        override fun onDraw(canvas: Canvas) {
            // The whole path is drawn each time with a 6-pixel black anti-aliased stroke. Nothing
            // ever clears it.
            canvas.drawPath(path, paint)
        }
    }
}
