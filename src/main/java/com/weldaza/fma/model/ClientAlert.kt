package com.weldaza.fma.model

import java.io.Serializable

/**
 * Something the studio asks of the member before booking, e.g. missing billing information.
 */
class ClientAlert : Serializable
