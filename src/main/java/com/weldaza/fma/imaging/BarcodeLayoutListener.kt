/*
 * Defers barcode drawing until an ImageView's next layout. It then hands the stored view, text and
 * format to BarcodeRenderCoroutine.
 */
package com.weldaza.fma.imaging

import android.view.View
import android.widget.ImageView
import com.google.zxing.BarcodeFormat

class BarcodeLayoutListener(
    private val imageView: ImageView,
    private val data: String,
    private val barcodeFormat: BarcodeFormat
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching first makes this listener fire once, not on every later layout.
        view.removeOnLayoutChangeListener(this)
        BarcodeRenderCoroutine(imageView, data, barcodeFormat)
    }
}
