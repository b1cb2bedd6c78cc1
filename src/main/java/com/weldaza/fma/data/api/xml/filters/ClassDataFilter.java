package com.weldaza.fma.data.api.xml.filters;

import com.weldaza.fma.model.ClassData;

/**
 * Decides which classes of a schedule the member does not see: canceled classes and classes the
 * studio made inactive are hidden unless hidden classes are asked for.
 */
public final class ClassDataFilter {

    private ClassDataFilter() {
    }

    public static boolean isExcluded(ClassData classData, boolean includeHidden) {
        if (classData == null) {
            return true;
        }
        boolean hidden = Boolean.TRUE.equals(classData.isCanceled())
                || Boolean.FALSE.equals(classData.getActive());
        return hidden && !includeHidden;
    }
}
