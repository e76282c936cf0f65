/*
 * A plain mutable holder; id starts at 0 and the other fields at null until they are set.
 */
package data

/**
 * A note. In the database, note holds the title and text as Gson JSON of a Note; id and
 * timestamp come from the row.
 */
class Note {
    var id: Int = 0
    var title: String? = null
    var note: String? = null
    var timestamp: String? = null
}
