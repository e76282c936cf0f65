/*
 * Room DAO for the audioRecords table, with one insert and a search by file name.
 */
package app.recording;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

/** The recordings' DAO. The list screen runs its own queries on {@link #database}. */
@Dao
public abstract class RecordListController {
    public final RoomDatabase database;

    /**
     * Room calls this with the database, which is kept so callers can run work on the same
     * database as the DAO.
     */
    public RecordListController(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns the row id of the inserted record.
     */
    @Insert
    public abstract long insert(AudioRecord record);

    /** The records whose name matches the LIKE pattern {@code query}, newest first. */
    @Query("SELECT * FROM audioRecords WHERE filename LIKE :query ORDER BY date DESC")
    public abstract List<AudioRecord> searchDatabase(String query);
}
