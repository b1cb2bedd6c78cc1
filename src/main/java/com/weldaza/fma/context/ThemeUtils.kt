/*
 * Reads values from the context's theme, builds a context using the language saved in default
 * shared preferences, and loads drawables tinted with a given color. Theme lookups fill a
 * TypedValue, taking its data for colors and its resourceId for fonts.
 */
package com.weldaza.fma.context

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.PreferenceManager
import com.weldaza.fma.j.a.locale.parseLocale
import com.weldaza.willowlondon.R
import java.util.Locale
import timber.log.Timber

@ColorInt
fun Context.resolveColorAttribute(@AttrRes attributeResId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references to the final value; if the attribute is missing,
    // the new TypedValue keeps data 0, which is then returned.
    theme.resolveAttribute(attributeResId, typedValue, true)
    return typedValue.data
}

@FontRes
private fun Context.resolveFontResource(@AttrRes attributeResId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeResId, typedValue, true)
    return typedValue.resourceId
}

fun Context.getThemeFontLight(): Typeface? {
    return ResourcesCompat.getFont(this, resolveFontResource(R.attr.appFontFamilyLight))
}

fun Context.localizedContext(): Context {
    val localeString = PreferenceManager.getDefaultSharedPreferences(this)
        .getString(getString(R.string.preference_key_language), "")
    Timber.d("Language selected: %s", localeString)
    val config = Configuration()
    val locale = localeString.parseLocale()
    // This also changes the process-wide default locale, so locale-sensitive code outside the
    // returned context follows the same choice.
    Locale.setDefault(locale)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        config.setLocales(LocaleList(locale))
    } else {
        config.locale = locale
    }
    // The configuration is otherwise empty, so only the locale overrides the base context's
    // settings.
    return createConfigurationContext(config)
}

fun Context.getTintedDrawable(@ColorInt desiredTintColor: Int, @DrawableRes drawableRes: Int): Drawable? {
    // mutate() gives this drawable its own state, so the tint does not change other drawables
    // loaded from the same resource.
    return AppCompatResources.getDrawable(this, drawableRes)?.mutate()?.also {
        DrawableCompat.setTint(it, desiredTintColor)
    }
}
