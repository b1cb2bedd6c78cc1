package com.weldaza.fma.di

/**
 * Installs a [LevelFilterTree] logger with the given level and returns the receiver.
 */
fun h.c.c.b.timberLogger(level: h.c.c.h.b = h.c.c.h.b.INFO): h.c.c.b {
    this.f(LevelFilterTree(level))
    return this
}
