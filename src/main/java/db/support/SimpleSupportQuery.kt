/*
 * Wraps a SQL string and optional positional arguments as a SupportSQLiteQuery. bindTo hands the
 * arguments to the companion binder, which maps each Kotlin value to the typed bind call of the
 * given program.
 */
package db.support

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Simple query implementation with built-in argument binding.
 */
class SimpleSupportQuery(
    private val query: String,
    private val args: Array<Any?>?
) : SupportSQLiteQuery {
    constructor(query: String) : this(query, null)

    override val sql: String get() = query

    /**
     * A null argument array counts as zero arguments, and bindArgs then binds nothing.
     */
    override val argCount: Int get() = args?.size ?: 0

    override fun bindTo(statement: SupportSQLiteProgram) {
        bindArgs(statement, args)
    }

    /**
     * Helper to bind arguments to SQLite statements.
     */
    companion object {
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            args ?: return
            // SQLite parameters are numbered from 1, so arrayOf("a", 5, true) binds "a" at 1, 5L
            // at 2 and 1L at 3.
            args.forEachIndexed { index, arg ->
                bindValue(statement, index + 1, arg)
            }
        }

        private fun bindValue(statement: SupportSQLiteProgram, index: Int, value: Any?) {
            // Integer types widen to long, Float widens to double and Boolean becomes 1 or 0; any
            // other type throws IllegalArgumentException.
            when (value) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is Long -> statement.bindLong(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Short -> statement.bindLong(index, value.toLong())
                is Byte -> statement.bindLong(index, value.toLong())
                is String -> statement.bindString(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }
}
