/*
 * Sets up the home screen: it inflates the layout through its binding, builds one DrumTrack per
 * title by pairing each title with the resource path at the same index, hands that list to
 * TrackLoader, and wires three buttons to open the beginner, middle and game screens. Pressing
 * back ends the whole process rather than only this screen.
 */
package velsator.music.virtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import da.DrumTrack;
import base.BaseActivity;
import n8.ActivityHomeBinding;
import recorder.TrackLoader;

public final class HomeActivity extends BaseActivity {
    private ActivityHomeBinding binding;
    private final String[] trackTitles = {
            "Music Brinolin 1",
            "Music  Brinolin2",
            "Music Brinolin 3",
            "Music Brinolin 4"
    };

    private ArrayList<DrumTrack> tracks = new ArrayList<>();

    /**
     * Indexed in step with trackTitles, so entry i is the path for title i; it must hold at least
     * as many entries as trackTitles, or the loop in onCreate throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] trackPaths = {
            "android.resource://brinolin.android.game.percussion/raw/brinolin_drums",
            "android.resource://brinolin.android.game.percussion/raw/egym_saidi",
            "android.resource://brinolin.android.game.percussion/raw/oriental_party",
            "android.resource://brinolin.android.game.percussion/raw/turkis_belly"
    };

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each launcher ignores the clicked view and starts its screen on top of this activity, so
     * home stays on the back stack.
     */
    private static final void openBeginner(HomeActivity activity, View view) {
        activity.startActivity(new Intent(activity, BeginnerActivity.class));
    }

    private static final void openMiddle(HomeActivity activity, View view) {
        activity.startActivity(new Intent(activity, MiddleActivity.class));
    }

    private static final void openGame(HomeActivity activity, View view)  {
        activity.startActivity(new Intent(activity, GameActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the task goes to the background, this activity finishes
        // and the process halts with status 0; the throw runs only if System.exit were to return.
        moveTaskToBack(true);
        finish();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHomeBinding inflated = ActivityHomeBinding.inflate(getLayoutInflater());
       binding = inflated;
        setContentView(inflated.getRoot());
        for (int i = 0, length = trackTitles.length; i < length; i++) {
            DrumTrack  musicBox = new DrumTrack();
            musicBox.setTitle(trackTitles[i]);
            musicBox.setPathRaw(trackPaths[i]);
            tracks.add(musicBox);
        }

        // Registration runs after the loop, so TrackLoader receives all four tracks with title and
        // path already set.
        TrackLoader.INSTANCE.registerTracks(this, tracks);
        final HomeActivity activity = this;
        binding.beginnerButton.setOnClickListener(view -> openBeginner(activity, view));
        binding.middleButton.setOnClickListener(view -> openMiddle(activity,view));
        binding.gameButton.setOnClickListener(view -> openGame(activity, view));
    }

    /**
     * These lifecycle overrides only delegate to BaseActivity and add no behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
