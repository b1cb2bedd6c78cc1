package com.weldaza.fma.di

import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * Installs a [LevelFilterTree] logger with the given level and returns the receiver.
 */
fun KoinApplication.timberLogger(level: Level = Level.INFO): KoinApplication {
    this.logger(LevelFilterTree(level))
    return this
}
