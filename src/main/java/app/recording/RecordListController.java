package app.recording;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.RoomDatabase;

/** The recordings' DAO. The list screen runs its own queries on {@link #database}. */
@Dao
public abstract class RecordListController {
    public final RoomDatabase database;

    public RecordListController(RoomDatabase database) {
        this.database = database;
    }

    @Insert
    public abstract long insert(AudioRecord record);
}
