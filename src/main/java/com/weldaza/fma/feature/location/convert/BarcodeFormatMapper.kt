package com.weldaza.fma.feature.location.convert

import com.google.zxing.BarcodeFormat

/**
 * Maps the studio's barcode type setting (e.g. "code39", "code128", "qr") to the format the membership card is drawn in.
 */
object BarcodeFormatMapper {

    fun toBarcodeFormat(barcodeType: String): BarcodeFormat =
        when (barcodeType.lowercase().replace("_", "").replace("-", "").replace(" ", "")) {
            "code128" -> BarcodeFormat.CODE_128
            "code93" -> BarcodeFormat.CODE_93
            "qr", "qrcode" -> BarcodeFormat.QR_CODE
            "pdf417" -> BarcodeFormat.PDF_417
            "ean13" -> BarcodeFormat.EAN_13
            "ean8" -> BarcodeFormat.EAN_8
            "upca" -> BarcodeFormat.UPC_A
            "itf" -> BarcodeFormat.ITF
            "codabar" -> BarcodeFormat.CODABAR
            "datamatrix" -> BarcodeFormat.DATA_MATRIX
            "aztec" -> BarcodeFormat.AZTEC
            else -> BarcodeFormat.CODE_39
        }
}
