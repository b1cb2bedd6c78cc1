/*
 * Draws a barcode of the given text into an ImageView, sized to match the view. If the view is not
 * laid out yet, or a layout is pending, drawing waits for a layout-change listener. Otherwise
 * ZXing encodes the text off the main thread and each module is painted into a bitmap. The
 * finished bitmap is then set on the main dispatcher.
 */
package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("LocalVariableName")
fun ImageView.loadBarcode(data: String, barcodeFormat: BarcodeFormat) {

    // The matrix and bitmap take their size from the view's width and height, which are settled
    // only after a layout pass.
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        addOnLayoutChangeListener(BarcodeLayoutListener(this, data, barcodeFormat))
    } else {
        CoroutineScope(Dispatchers.Default).launch {
            val MATRIX_WIDTH = this@loadBarcode.width
            val MATRIX_HEIGHT = this@loadBarcode.height
            val WHITE = -0x1
            val BLACK = -0x1000000

            // Upper-casing with the US locale means "abc" and "ABC" encode to the same barcode.
            val bits = MultiFormatWriter().encode(data.uppercase(Locale.US), barcodeFormat, MATRIX_WIDTH, MATRIX_HEIGHT)
            val pixels = Bitmap.createBitmap(MATRIX_WIDTH, MATRIX_HEIGHT, Bitmap.Config.ARGB_8888)

            for (x in 0 until MATRIX_WIDTH) {
                for (y in 0 until MATRIX_HEIGHT) {
                    pixels.setPixel(x, y, if (bits[x, y]) BLACK else WHITE)
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                this@loadBarcode.setImageBitmap(pixels)
            }
        }
    }
}
