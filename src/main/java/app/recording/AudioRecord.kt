/*
 * A Room entity for the table audioRecords, with four named columns from the constructor, an id
 * that is generated when left at 0, and synced, which defaults to false.
 */
package app.recording

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "audioRecords")
data class AudioRecord (
    @ColumnInfo(name = "filename") val filename:String,
    @ColumnInfo(name = "filePath") val filePath:String,
    @ColumnInfo(name = "date") val date:Long,
    @ColumnInfo(name = "duration") val duration:String,
) {
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0
    var synced:Boolean = false
}
