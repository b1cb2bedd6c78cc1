/*
 * Collects a liability waiver signature for the selected location and uploads it as an image file.
 * On creation, two coroutines run independently: one reads the selected location for the header
 * and upload id, and the other loads the waiver text. Either failure shows a snackbar and finishes
 * the activity. Choosing the menu item renders the waiver text above the signed layout into one
 * bitmap, saves it in app storage and sends it with the location id. Both upload callbacks recycle
 * the bitmap and delete the file.
 */
package com.weldaza.fma.views

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.interactor.GetLiabilityWaiver
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.StringUtils
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.galrelor.android.views.BitmapUtils
import app.api.service.ApiClient
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LiabilitySignatureActivity : SignatureEntryActivity() {
    private val selectedLocationUseCase: GetSelectedLocation by inject()

    private val liabilityWaiverUseCase: GetLiabilityWaiver by inject()

    private var locationId = 0
    private var locationName = ""
    private var waiver: LiabilityWaiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            selectedLocationUseCase().catch {
                showErrorAndFinish()
            }.collect {
                // The location id stays 0 until the flow emits, and an empty location name is
                // treated as a failure.
                locationId = it.siteId.toInt()
                locationName = it.locationName

                if (locationName.isEmpty()) {
                    showErrorAndFinish()
                } else {
                    header = getString(R.string.liability_signature_header, locationName)
                }
            }
        }

        lifecycleScope.launch {
            try {
                // If this call fails or has not finished yet, waiver stays null and
                // createSignatureBitmap passes null text on to toDisplayString.
                waiver = liabilityWaiverUseCase()
            } catch (t: Throwable) {
                showErrorAndFinish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        submitMenuButton.title = resources.getString(R.string.submit)
        // The button starts hidden, and in this class only the upload failure callback makes it
        // visible again.
        submitMenuButton.isVisible = false
        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base handler runs first for every item and its result is returned unchanged, and
        // only menu_item starts an upload.
        val result = super.onOptionsItemSelected(item)
        if (item.itemId == R.id.menu_item) {
            upload()
        }
        return result
    }

    private fun createSignatureBitmap(): Bitmap {
        val waiverText = StringUtils.toDisplayString(waiver?.text)

        val contentBitmap = BitmapUtils.fromView(layout, 800, signatureView.bitmapConfig)
        // Padding is one thirtieth of the rendered width with integer division, so a width of 800
        // gives 26.
        val padding = contentBitmap.width / 30
        val textBitmap = BitmapUtils.fromText(
            waiverText,
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.black_2),
            contentBitmap.width,
            padding,
            signatureView.bitmapConfig
        )

        // Waiver text goes first, the signed layout below it
        val combinedBitmap = BitmapUtils.combine(textBitmap, contentBitmap, signatureView.bitmapConfig)

        // Both source bitmaps are recycled right after combining, so only the combined bitmap
        // lives on, and the upload callbacks recycle it.
        textBitmap.recycle()
        contentBitmap.recycle()

        return combinedBitmap
    }

    private fun createSignatureFile(bitmap: Bitmap): File {
        // The millisecond timestamp keeps file names distinct between uploads.
        val imageFileName = "signature_${Date().time}.jpg"

        return BitmapUtils.saveToFile(imageFileName, filesDir, bitmap, false, 80)
    }

    private fun showErrorAndFinish() {
        Snackbar.make(signatureView, getString(R.string.liability_waiver_error_message), Snackbar.LENGTH_SHORT).show()
        finish()
    }

    private fun upload() {
        if (!signatureView.hasSignature()) {
            Snackbar.make(signatureView, getString(R.string.required_signature), Snackbar.LENGTH_LONG).show()
        } else {
            val dialogHelper = DialogHelper(this)
            // Hiding the button and showing the progress dialog before the work starts blocks a
            // second submit while an upload is running.
            submitMenuButton.isVisible = false
            dialogHelper.showProgressDialog()

            lifecycleScope.launch {
                // lifecycleScope runs on the main thread by default, so rendering and writing the
                // file happen there.
                val bitmap = createSignatureBitmap()
                val file = createSignatureFile(bitmap)

                ApiClient.getInstance().siteService.uploadFile(
                    file,
                    locationId,
                    { _ ->
                        bitmap.recycle()
                        file.delete()

                        Toast.makeText(
                            applicationContext,
                            locationName + " " + getString(R.string.liability_successfully_sent),
                            Toast.LENGTH_LONG
                        ).show()
                        // The progress dialog is dismissed before finish, and the caller receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        dialogHelper.dismissProgressDialog()
                        finish()
                    },
                    { _ ->
                        bitmap.recycle()
                        file.delete()
                        // Showing the button again lets the user retry, and the drawn signature
                        // stays in signatureView.
                        submitMenuButton.isVisible = true
                        dialogHelper.dismissProgressDialog()
                        MaterialAlertDialogBuilder(this@LiabilitySignatureActivity)
                            .setMessage(R.string.liability_upload_failed)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                )
            }
        }
    }
}
