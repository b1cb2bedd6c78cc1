package com.weldaza.fma.data.owner.provider

import com.weldaza.fma.model2.Transformer

/**
 * Responsible for providing the owner id information for the application.
 */
interface OwnerIdProvider : Transformer<Unit, Int>
