// Stand-in for the maker's utility library (com.galrelor.android.util): gives the security installer a context.
package com.galrelor.android.util.security;

import android.content.Context;

public class ContextProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
