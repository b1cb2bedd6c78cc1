/*
 * Decides whether a service is hidden. It rebuilds a set of allowed category id strings from the
 * membership settings on every call. isEnabled and isExcluded both depend on that set, and an
 * empty set means no service is excluded.
 */
package com.weldaza.fma.core.api.xml.util;

import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.Service;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps only the services of the categories the studio lists in its
 * "service_categories_ids_filter" setting (comma separated category ids); with no such setting
 * every service is kept.
 */
public final class ServiceFilter {

    private ServiceFilter() {
    }

    public static boolean isEnabled() {
        return !allowedCategoryIds().isEmpty();
    }

    public static boolean isExcluded(Service service) {
        Set<String> allowed = allowedCategoryIds();
        if (allowed.isEmpty()) {
            return false;
        }
        Long categoryId = service.getCategoryID();
        // Ids are compared as strings. With the setting "12, 40,", a service in category 40 is
        // kept and one in category 7 is excluded. A service with no category is excluded whenever
        // the filter is on.
        return categoryId == null || !allowed.contains(String.valueOf(categoryId));
    }

    private static Set<String> allowedCategoryIds() {
        Set<String> ids = new HashSet<>();
        // Looked up on each call rather than kept in this class.
        GymSettings settings = AppPreferences.getInstance(Application.requireInstance()).getMembership();
        String filter = settings != null ? settings.getServiceCategoriesIdsFilterString() : null;
        if (filter != null) {
            for (String id : filter.split(",")) {
                // Blank pieces from ",," or a trailing comma are dropped. Each entry is trimmed,
                // so " 40" matches category 40.
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
