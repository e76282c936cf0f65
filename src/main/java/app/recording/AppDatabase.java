/*
 * Keeps one Room database per process, stored in the file audio_records, and hands out its DAO.
 */
package app.recording;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The saved recordings (table audioRecords). */
@Database(entities = {AudioRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile plus the second null check inside the lock means only one thread builds the
    // database, and other threads see it fully built.
    private static volatile AppDatabase instance;

    public abstract RecordListController recordDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "audio_records").build();
                }
            }
        }
        return instance;
    }
}
