/*
 * Holds three fixed integer attribute ids for the primary, accent and background theme colours.
 */
package app.resources;

// Attribute resource ids
public final class ThemeColors {

    public static final int primaryColorRes = 2130969582;
    public static final int accentColorRes = 2130969583;
    public static final int backgroundColorRes = 2130969584;
}
