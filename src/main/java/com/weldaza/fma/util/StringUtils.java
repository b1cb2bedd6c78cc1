package com.weldaza.fma.util;

import android.text.Html;

/**
 * Text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The parts one after another, the separator between each two. */
    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }

    /** The text as it is shown: its HTML markup rendered to plain text; null is empty. */
    public static String toDisplayString(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
