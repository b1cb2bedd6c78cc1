package com.weldaza.fma.core.data.remote.exception

/**
 * The staff member asked for is not known to the studio.
 */
class StaffNotFoundException(message: String) : RuntimeException(message)
