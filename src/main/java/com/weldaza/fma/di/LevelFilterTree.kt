package com.weldaza.fma.di

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE
import timber.log.Timber

/**
 * Koin logger that passes Koin's messages of [level] and above on to Timber.
 */
class LevelFilterTree(level: Level) : Logger(level) {

    override fun log(level: Level, msg: MESSAGE) {
        val priority = when (level) {
            Level.DEBUG -> Log.DEBUG
            Level.INFO -> Log.INFO
            Level.ERROR -> Log.ERROR
            Level.NONE -> return
        }
        Timber.tag("Koin").log(priority, msg)
    }
}
