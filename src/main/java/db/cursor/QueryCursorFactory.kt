/*
 * Creates plain SQLiteCursor objects and acts on the compiled query according to kind. With kind
 * 0, payload is cast to an argument array and bound through SnapshotConverter. With any other
 * kind, payload is cast to CursorHolder and the query, wrapped in QueryProgram, is offered to its
 * channel. A payload of the wrong type throws ClassCastException.
 */
package db.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import sqlite.CursorHolder
import sqlite.QueryProgram

class QueryCursorFactory(
    val payload: Any,
    val kind: Int,
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase,
        masterQuery: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                SnapshotConverter.bind(query, payload as Array<Any>)
                return SQLiteCursor(masterQuery, editTable, query)
            }

            else -> {
                val holder = payload as CursorHolder
                holder.channel.offer(QueryProgram(query))
                return SQLiteCursor(masterQuery, editTable, query)
            }
        }
    }

}
