package com.weldaza.willowlondon;

/**
 * The app's build constants, as the Android build generates them (this build has no such step).
 */
public final class BuildConfig {
    /** The site of the sign-in service's own accounts, which is no studio's. */
    public static final long DEFAULT_SITE_ID = -1L;
}
