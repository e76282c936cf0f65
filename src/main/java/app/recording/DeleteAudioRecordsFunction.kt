/*
 * Kind 0 deletes each non-null AudioRecord in records from audioRecords by id, using one reused
 * statement. Kind 1 appends a string argument to records. The public constructors choose the kind,
 * and the controller passed to the first is not kept.
 */
package app.recording

import androidx.sqlite.SQLiteConnection as DbConnection

class DeleteAudioRecordsFunction
    private constructor(val kind: Int, val records: ArrayList<Any?>) : (Any?) -> Any? {

    constructor(controller: RecordListController, records: ArrayList<Any?>) : this(0, records)

    constructor(records: ArrayList<Any?>) : this(1, records)

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val statement = p1 as DbConnection
            val stmt = statement.prepare("DELETE FROM `audioRecords` WHERE `id` = ?")
            stmt.use {
                for (element in records) {
                    // Null entries are skipped and are not deleted.
                    if (element == null) continue
                    val _item = element as AudioRecord
                    stmt.bindLong(1, _item.id.toLong())
                    stmt.step()
                    // reset lets the same prepared statement be bound and run again for the next
                    // record.
                    stmt.reset()
                    statement.prepare("SELECT changes()").use { stmt ->
                        stmt.step()
                        stmt.getLong(0)
                    }
                }
            }
            null
        }
        else -> {
            val it = p1 as String
            records.add(it)
            Unit
        }
    }
}
