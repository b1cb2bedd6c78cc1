package com.weldaza.fma.model

import java.io.Serializable

/**
 * A schedule tab the studio shows in client mode.
 */
class MBOTab : Serializable
