/*
 * Creates the notes table when the database file is first made. When the version number goes up,
 * it drops the table and builds it again, so an upgrade deletes every saved note.
 */
package data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The notes database: one table of notes (id, note, timestamp). */
class NotesDbHelper(context: Context?, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps ids from being reused after deletes. timestamp falls back to
        // SQLite's UTC CURRENT_TIMESTAMP when an insert leaves it out.
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, note TEXT, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS notes")
        onCreate(db)
    }
}
