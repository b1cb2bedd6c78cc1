package com.weldaza.fma.imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.volley.VolleyUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import shared.data.core.api.service.client.DataService
import java.io.InputStream

/**
 * Configures Glide for use within the app.  Registers a GlideUrl loader that relies on
 * the app's Volley queue to fetch the raw stream.
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Glide fetches go through the app's shared Volley request queue instead of a separate
        // HTTP client.
        val queue = DataService.getServiceInstance().requestQueue
        registry.append(
            GlideUrl::class.java,
            InputStream::class.java,
            VolleyUrlLoader.Factory(queue)
        )
    }

    /**
     * Modules are not read from the manifest, so this annotated module alone configures Glide.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
