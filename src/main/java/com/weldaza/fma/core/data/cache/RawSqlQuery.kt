package com.weldaza.fma.core.data.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A raw SQL statement with its bind arguments, handed to the DAOs' `@RawQuery` methods.
 */
class RawSqlQuery(query: String, args: Array<out Any?>? = null) : SupportSQLiteQuery {

    private val query = SimpleSQLiteQuery(query, args?.let { arrayOf(*it) })

    override fun getSql(): String = query.sql

    override fun bindTo(statement: SupportSQLiteProgram) = query.bindTo(statement)

    override fun getArgCount(): Int = query.argCount
}
