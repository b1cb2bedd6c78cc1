// Stand-in for the maker's utility library (com.galrelor.android.util): on a device it updates the security provider
// through Google Play services; the JVM host has its own TLS provider, so there is nothing to install.
package com.galrelor.android.util.security;

public final class SSLProviderInstaller {
    private SSLProviderInstaller() {
    }

    public static void install(ContextProvider provider) {
    }
}
