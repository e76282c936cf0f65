/*
 * Runs a virtual percussion board: seven buttons, four image pads and the drum area each trigger a
 * press animation and, on touch down, play one of twelve samples held in a SoundPool. Each pad
 * passes a fixed number to onPadTouch, which adds indexOffset and looks the sum up in soundIdMap,
 * so loadSounds must fill that map before any touch arrives. The pool follows the lifecycle:
 * onPause releases it and onResume rebuilds it through loadSounds. A preference listener repaints
 * the background when the saved color changes, and the back key either leaves with RESULT_OK or,
 * while the song list is shown, returns to the board.
 */
package velsator.music.virtual;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.MusicDisplayView;
import common.PreferenceHelper;

import base.BaseActivity;

import brinolin.android.game.percussion.R;

/**
 * The activity is its own preference listener, so the same instance is registered in onCreate and
 * onResume and unregistered in onPause and onDestroy.
 */
public class BeginnerActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The seven buttons map to keys 1 to 7 of soundIdMap, and touching any of them animates
     * drumLayout rather than the button itself.
     */
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;

    private String currentSongName;
    String currentSongId;
    private MusicDisplayView musicView;

    private RelativeLayout songLayout;
    private RelativeLayout boardLayout;
    private Button toggleButton;
    private ListView songListView;
    List<String> songNameItems;
    List<String> songIdItems;
    private List<String> songNameList;
    private List<Integer> songRawIdList;

    private AdView adView;

    private TextView infoText;
    private RelativeLayout backgroundLayout;
    /**
     * Acts as a twelfth pad (key 12) and is also the view that the seven buttons animate.
     */
    private LinearLayout drumLayout;
    /**
     * The four image pads map to keys 8 to 11, and each one animates itself when touched.
     */
    private ImageView pad1Image;
    private ImageView pad2Image;
    private ImageView pad3Image;
    private ImageView pad4Image;
    /**
     * Kept so the anonymous touch listeners can load the press animation.
     */
    private Context context;
    /**
     * This is the store the activity listens on for changes, while the values it applies are read
     * through getAppPreferences.
     */
    private SharedPreferences preferences;

    /**
     * Null until the first loadSounds call; after onPause it still refers to the released pool
     * until onResume builds a new one.
     */
    private SoundPool soundPool;

    /**
     * Ids returned by SoundPool.load belong only to the pool that issued them, which is why
     * loadSounds refreshes all of them together with the map.
     */
    private int dumSoundId;
    private int kaSoundId;
    private int rollSoundId;
    private int dekSoundId;
    private int takSoundId;
    private int roll2SoundId;
    private int slapSoundId;
    private int ka2SoundId;
    private int kaCloseSoundId;
    private int uo1SoundId;
    private int uo2SoundId;
    private int dum2SoundId;
    // Pad number (plus offset) to loaded SoundPool sound id
    private Map<Integer, Integer> soundIdMap = new HashMap<>();

    /**
     * Added to the pad number before the map lookup. It stays 0 here, so pad n plays key n, and
     * any other value must keep every sum within 1 to 12.
     */
    private int indexOffset = 0;

    /**
     * Parallel to songRawIds: entry i of each describes the same song. onCreate walks songNames by
     * index into songRawIds, so the raw id array must be at least as long.
     */
    private final String[] songNames = {
            "Music Brinolin 1",
            "Music  Brinolin2",
            "Music Brinolin 3",
            "Music Brinolin 4"
    };
    private final Integer[] songRawIds = {
            R.raw.brinolin_drums,
            R.raw.egym_saidi,
            R.raw.oriental_party,
            R.raw.turkis_belly
    };
    /**
     * Entries here are placed ahead of the built-in ids in songIdItems but get no names, so they
     * shift the id positions relative to songNameItems.
     */
    String[] extraSongs = {

    };
    /**
     * While true, the back key returns to the board instead of closing the activity.
     */
    private boolean songListShown = false;

    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private boolean permissionRequested = false;

    /**
     * Builds a new helper on each call and returns its default preferences, which is the store the
     * background color is read from.
     */
    private SharedPreferences getAppPreferences() {
        return new PreferenceHelper(this).getDefaultPreferences();
    }

    // Plays the sound mapped to the pad when it is pressed down
    private boolean onPadTouch(int padIndex, MotionEvent event) {
        int action = event.getAction();

        // Masking strips the pointer index bits, so only a plain first-finger down plays. A
        // further finger reported as ACTION_POINTER_DOWN, and any move or up event, falls through
        // without sound.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // Example: pad 8 with offset 0 looks up key 8 and gets ka2SoundId. If the key is
            // missing, unboxing the null result to int throws.
            int soundId = soundIdMap.get(padIndex + indexOffset);
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            // SoundPool loads samples asynchronously, so a press that comes before a sample has
            // finished loading plays nothing.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
            // The listener never consumes the event, so the view's own touch handling still runs
            // after it.
            return false;
        }
        return false;
    }

    public void loadSounds() {
        // Each call builds a new pool, so it can follow a release in onPause; the pool that
        // onCreate built before the first onResume is released here. At most 5 samples sound at
        // once, and a sixth press stops one of them.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        dumSoundId = soundPool.load(this, R.raw.dum, 1);
        kaSoundId = soundPool.load(this, R.raw.ka, 1);
        rollSoundId = soundPool.load(this, R.raw.roll, 1);
        dekSoundId = soundPool.load(this, R.raw.dek, 1);
        takSoundId = soundPool.load(this, R.raw.tak, 1);
        roll2SoundId = soundPool.load(this, R.raw.roll2, 1);
        slapSoundId = soundPool.load(this, R.raw.slap, 1);
        ka2SoundId = soundPool.load(this, R.raw.ka2, 1);
        kaCloseSoundId = soundPool.load(this, R.raw.ka_close, 1);
        uo1SoundId = soundPool.load(this, R.raw.uo1, 1);
        uo2SoundId = soundPool.load(this, R.raw.uo2, 1);
        dum2SoundId = soundPool.load(this, R.raw.dum2, 1);

        // The map is refilled on every call, so each key points into the current pool. Keys 1 to
        // 12 cover every pad number that onCreate wires up.
        soundIdMap.put(1, dumSoundId);
        soundIdMap.put(2, kaSoundId);
        soundIdMap.put(3, rollSoundId);
        soundIdMap.put(4, dekSoundId);
        soundIdMap.put(5, takSoundId);
        soundIdMap.put(6, roll2SoundId);
        soundIdMap.put(7, slapSoundId);
        soundIdMap.put(8, ka2SoundId);
        soundIdMap.put(9, kaCloseSoundId);
        soundIdMap.put(10, uo1SoundId);
        soundIdMap.put(11, uo2SoundId);
        soundIdMap.put(12, dum2SoundId);
    }

    @Override
    public void onBackPressed() {
        // Leaving the activity releases the pool before finishing and reports RESULT_OK with an
        // empty intent to the caller.
        if (!songListShown) {
            if (soundPool != null) {
                soundPool.release();
            }
            releaseResources();
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            songListShown = false;
            boardLayout.setVisibility(View.VISIBLE);
            songLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the board is in use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.beginner_activity);
        this.context = this;
        preferences = new PreferenceHelper(this).getPreferences();
        preferences.registerOnSharedPreferenceChangeListener(this);
        adView = findViewById(R.id.bannerID);
        initAdView(adView);
        initActionBar();
        initMenu();
        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3 = findViewById(R.id.btn3);
        button4 = findViewById(R.id.btn4);
        button5 = findViewById(R.id.btn5);
        button6 = findViewById(R.id.btn6);
        button7 = findViewById(R.id.btn7);
        drumLayout = findViewById(R.id.brinolin);
        infoText = findViewById(R.id.tv_inf);
        pad1Image = findViewById(R.id.btn11);
        pad2Image = findViewById(R.id.btn22);
        pad3Image = findViewById(R.id.btn33);
        pad4Image = findViewById(R.id.btn44);

        songListView = findViewById(R.id.songRecyclerView);
        songLayout = findViewById(R.id.layout_song);
        boardLayout = findViewById(R.id.ll_board);
        backgroundLayout = findViewById(R.id.layoutBackground);
        musicView = findViewById(R.id.musicView);
        // A value of -1 is treated as no saved color, and the layout keeps its own background.
        // Otherwise the color is read from the default preferences by its key.
        if (new PreferenceHelper(this).getBackgroundColor() != -1)
            backgroundLayout.setBackgroundColor(getAppPreferences().getInt("backgroundColor", -1));

        // songNameItems gets one name per built-in song. songIdItems starts with extraSongs and
        // then gets each raw id as a decimal string, so positions in the two lists match only
        // while extraSongs is empty. After the loop, currentSongName and currentSongId hold the
        // last song, here the fourth.
        songNameItems = new ArrayList<>();
        songNameList = Arrays.asList(songNames);
        songRawIdList = Arrays.asList(songRawIds);
        songIdItems = new ArrayList<>(Arrays.asList(extraSongs));
        for (int i = 0; i < songNameList.size(); i++) {
            currentSongName = songNameList.get(i);
            currentSongId = String.valueOf(songRawIdList.get(i));
            songNameItems.add(currentSongName);
            songIdItems.add(currentSongId);
        }

        // Fills soundIdMap before any listener can fire. The first onResume then builds the pool
        // once more.
        loadSounds();

        // Every event of a touch, including move and up, restarts the animation, while sound plays
        // only on the down.
        button1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(1, event);
            }
        });
        button2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(2, event);
            }
        });

        button3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(3, event);
            }
        });

        button4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(4, event);
            }
        });

        button5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(5, event);
            }
        });

        button6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(6, event);
            }
        });

        button7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(7, event);
            }
        });
        // From here on, each pad animates its own image instead of drumLayout.
        pad1Image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                pad1Image.startAnimation(anim);
                return onPadTouch(8, event);
            }
        });

        pad2Image.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                pad2Image.startAnimation(anim);
                return onPadTouch(9, event);
            }
        });

        pad3Image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                pad3Image.startAnimation(anim);
                return onPadTouch(10, event);
            }
        });
        pad4Image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                pad4Image.startAnimation(anim);
                return onPadTouch(11, event);
            }
        });
        // The drum area itself plays key 12, the last sample loaded.
        drumLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.button);
                drumLayout.startAnimation(anim);
                return onPadTouch(12, event);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down the pool, the preference listener and the banner ad.
        if (soundPool != null) {
            soundPool.release();
        }
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        adView.destroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the samples while the activity is hidden; onResume rebuilds them through
        // loadSounds.
        if (soundPool != null) {
            soundPool.release();
        }
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the listener that onPause removed and rebuilds the pool, which refreshes
        // every id in soundIdMap.
        preferences.registerOnSharedPreferenceChangeListener(this);
        loadSounds();
        adView.resume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the color key has a visible effect. The new value is read from the default
        // preferences, with -1 if it is absent.
        if ("backgroundColor".equals(key)) {
            backgroundLayout.setBackgroundColor(getAppPreferences().getInt("backgroundColor", -1));
        } else if ("animation".equals(key)) {
            getAppPreferences().getBoolean("animation", false);
        }
    }
}
