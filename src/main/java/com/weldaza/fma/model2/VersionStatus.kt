package com.weldaza.fma.model2

/**
 * The three states a version can be in: active, deprecated or obsolete.
 */
enum class VersionStatus {
    VERSION_ACTIVE,
    VERSION_DEPRECATED,
    VERSION_OBSOLETE,
}
