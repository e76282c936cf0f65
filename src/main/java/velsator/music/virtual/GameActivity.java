/*
 * Runs a drum pad screen: twelve touch targets each start a button animation and, on a
 * finger-down, play one of twelve percussion samples from a SoundPool. onCreate binds the views,
 * builds the song title and path lists from parallel arrays, loads the samples and attaches a
 * touch listener to each target. Each listener calls an onTouchSoundN handler, which passes a
 * fixed section number to playSoundOnDown, where soundIdMap turns it into a pool sound id. The
 * pool is released in onPause and rebuilt in onResume, so loadSounds must run before any touch
 * reaches playSoundOnDown. A shared-preference listener repaints the background when the stored
 * colour changes.
 */
package velsator.music.virtual;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brinolin.android.game.percussion.R;

import common.MusicDisplayView;

import common.PreferenceHelper;

import base.BaseActivity;

public class GameActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Recreated by every loadSounds call; the sound ids held below and in soundIdMap belong to the
     * current pool only and mean nothing to a released one.
     */
    private SoundPool soundPool;
    private int dumSoundId, kaSoundId, rollSoundId, dekSoundId, takSoundId, roll2SoundId, slapSoundId, ka2SoundId, kaCloseSoundId, uo1SoundId, uo2SoundId, dum2SoundId;
    private Context context;
    /**
     * Keys are section numbers 1 to 12 (each onTouchSoundN handler passes its N); values are ids
     * returned by soundPool.load for the matching sample.
     */
    private Map<Integer, Integer> soundIdMap = new HashMap<>();
    /**
     * Added to the section number before the lookup. At 0 each section plays its own sample, and
     * any value that pushes the sum outside 1 to 12 makes get return null, which throws when
     * unboxed for play.
     */
    private int soundOffset = 0;
    private RelativeLayout songLayout;
    private RelativeLayout boardLayout;
    private RelativeLayout backgroundLayout;

    Button drumButton1, drumButton2, drumButton3, drumButton4, drumButton5, drumButton6, drumButton7;

    private ListView songList;

    private LinearLayout brinolinLayout;
    private ImageView imageButton11, imageButton22, imageButton33, imageButton44;
    String songPath;
    private String songName ;
    private List<String> songTitles;
    private List<Integer> songResIds;
    List<String> songPaths;
    List<String> songNames;
    private AdView adView;
    private SharedPreferences prefs;
    private MusicDisplayView musicView;
    private final String[] trackNames = {"Music Brinolin 1", "Music  Brinolin2", "Music Brinolin 3", "Music Brinolin 4"};
    private final Integer[] trackResIds = {R.raw.brinolin_drums, R.raw.egym_saidi, R.raw.oriental_party, R.raw.turkis_belly};
    /**
     * Copied into songPaths ahead of the built-in tracks; while it is empty, index i of songPaths
     * lines up with index i of songNames.
     */
    String[] extraSongs = new String[] {};


    private boolean isSongListShown = false;

    private String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private SharedPreferences getPrefs() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        return preferenceHelper.getDefaultPreferences();
    }

    /**
     * Each onTouchSoundN runs for every touch event its listener receives, so the animation
     * restarts on moves and lifts too, while the sound fires only on the down; sections 1 to 7 and
     * 12 animate the brinolin layout.
     */
    private boolean onTouchSound1(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 1;
        return playSoundOnDown(sectionNumber, event);
    }

    private boolean onTouchSound2(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 2;
        return playSoundOnDown(sectionNumber, event);
    }
    /**
     * Section 11 belongs to imageButton44, animates that button and plays the uo2 sample.
     */
    private boolean onTouchSound11(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        imageButton44.startAnimation(animation);
        int sectionNumber = 11;
        return playSoundOnDown(sectionNumber, event);
    }
    private boolean onTouchSound12(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 12;
        return playSoundOnDown(sectionNumber, event);
    }


    private boolean onTouchSound3(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 3;
        return playSoundOnDown(sectionNumber, event);
    }



    private boolean onTouchSound4(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 4;
        return playSoundOnDown(sectionNumber, event);
    }

    private boolean onTouchSound5(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 5;
        return playSoundOnDown(sectionNumber, event);
    }

    private boolean onTouchSound6(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 6;
        return playSoundOnDown(sectionNumber, event);
    }

    private boolean onTouchSound7(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        brinolinLayout.startAnimation(animation);
        int sectionNumber = 7;
        return playSoundOnDown(sectionNumber, event);
    }

    /**
     * Sections 8, 9 and 10 animate their own image buttons (11, 22, 33) and play ka2, ka_close and
     * uo1 respectively.
     */
    private boolean onTouchSound8(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        imageButton11.startAnimation(animation);
        int sectionNumber = 8;
        return playSoundOnDown(sectionNumber, event);
    }
    private boolean onTouchSound9(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        imageButton22.startAnimation(animation);
        int sectionNumber = 9;
        return playSoundOnDown(sectionNumber, event);
    }
    private boolean onTouchSound10(View view, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button);
        imageButton33.startAnimation(animation);
        int sectionNumber = 10;
        return playSoundOnDown(sectionNumber, event);
    }


    // Plays the sound mapped to the section only when the finger goes down
    private boolean playSoundOnDown(int sectionNumber, MotionEvent event) {
        // Masking with ACTION_MASK strips the pointer index bits so only the action code is
        // compared; a second finger arrives as ACTION_POINTER_DOWN, which does not match
        // ACTION_DOWN and plays nothing.
        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        if (actionCode == MotionEvent.ACTION_DOWN) {
            // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
            // (normal speed); for example section 3 with offset 0 looks up key 3 and plays the
            // roll sample.
            soundPool.play(
                    soundIdMap.get(sectionNumber+soundOffset),
                    1,
                    1,
                    0,
                    0,
                    1);
        }
        // Returning false leaves the event unconsumed whether or not a sound played.
        return false;
    }

    public void loadSounds() {
        // The pool of an earlier call (onCreate, then onResume) is released first. At most 5
        // streams play at once; a further tap stops one of the playing streams to make room.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // load returns an id at once and decodes in the background, so a tap made before decoding
        // finishes may produce no sound.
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
        // put replaces the entries stored under the same keys by the previous call, so after a
        // reload the map points only at ids of the new pool.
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
        // A back press first closes the song list and shows the board again; only a press with the
        // list hidden leaves the screen.
        if (isSongListShown) {
            isSongListShown = false;
            boardLayout.setVisibility(View.VISIBLE);
            songLayout.setVisibility(View.GONE);
        } else {
            if (soundPool != null) {
                soundPool.release();
            }
            // The pool is released before releaseResources and finish, and the calling screen
            // receives RESULT_OK with an empty intent.
            releaseResources();
            Intent intent = new Intent();

            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is open, so it does not dim or lock during
        // playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.game_activity);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        prefs = preferenceHelper.getPreferences();
        // Paired with the unregister calls in onPause and onDestroy; onResume registers it again.
        prefs.registerOnSharedPreferenceChangeListener(this);

        context = this;
        adView = findViewById(R.id.bannerID);
        initAdView(adView);
        initActionBar();
        initMenu();
        drumButton1 = findViewById(R.id.btn1);
        drumButton2 = findViewById(R.id.btn2);
        drumButton3 = findViewById(R.id.btn3);
        drumButton4 = findViewById(R.id.btn4);
        drumButton5 = findViewById(R.id.btn5);
        drumButton6 = findViewById(R.id.btn6);
        drumButton7 = findViewById(R.id.btn7);
        brinolinLayout = findViewById(R.id.brinolin);
        imageButton11 = findViewById(R.id.btn11);
        imageButton22 = findViewById(R.id.btn22);
        imageButton33 = findViewById(R.id.btn33);
        imageButton44 = findViewById(R.id.btn44);
        songList = findViewById(R.id.songRecyclerView);
        songLayout = findViewById(R.id.layout_song);
        boardLayout = findViewById(R.id.ll_board);
        backgroundLayout = findViewById(R.id.layoutBackground);
        musicView = findViewById(R.id.musicView);

        // Starts from the stored colour, or white when none is saved; later changes arrive through
        // onSharedPreferenceChanged.
        backgroundLayout.setBackgroundColor(getPrefs().getInt("backgroundColor", Color.WHITE));
        songNames = new ArrayList<>();
        // trackNames and trackResIds are parallel arrays: index i of one pairs with index i of the
        // other. For example, index 1 pairs "Music  Brinolin2" with R.raw.egym_saidi, so both
        // arrays must keep the same length and order.
        songTitles = Arrays.asList(trackNames);
        songResIds = Arrays.asList(trackResIds);
        songPaths = new ArrayList<>(Arrays.asList(extraSongs));

        // Each path is the resource id number as text, for example
        // String.valueOf(R.raw.oriental_party) at index 2, not a file location.
        for (int i = 0; i < songTitles.size(); i++) {
            songName = songTitles.get(i);
            songPath = String.valueOf(songResIds.get(i));
            songNames.add(songName);
            songPaths.add(songPath);

        }

        // Has to run before the listeners below can fire, since playSoundOnDown reads both
        // soundPool and soundIdMap.
        loadSounds();

        // Each lambda discards the handler's result and returns false itself, leaving the view's
        // own touch handling to run after the sound.
        drumButton1.setOnTouchListener((view, event) -> {
            onTouchSound1(view, event);
            return false;
        });
        drumButton2.setOnTouchListener((view, event) -> {
            onTouchSound2(view, event);
            return false;
        });
        drumButton3.setOnTouchListener((view, event) -> {
            onTouchSound3(view, event);
            return false;
        });
        drumButton4.setOnTouchListener((view, event) -> {
            onTouchSound4(view, event);
            return false;
        });
        drumButton5.setOnTouchListener((view, event) -> {
            onTouchSound5(view, event);
            return false;
        });
        drumButton6.setOnTouchListener((view, event) -> {
            onTouchSound6(view, event);
            return false;
        });

        drumButton7.setOnTouchListener((view, event) -> {
            onTouchSound7(view, event);
            return false;
        });
        // The image buttons map to sections 8 to 11 and the brinolin layout to 12, so they reach
        // the samples the seven drum buttons do not.
        imageButton11.setOnTouchListener((view, event) -> {
            onTouchSound8(view, event);
            return false;
        });
        imageButton22.setOnTouchListener((view, event) -> {
            onTouchSound9(view, event);
            return false;
        });
        imageButton33.setOnTouchListener((view, event) -> {
            onTouchSound10(view, event);
            return false;
        });
        imageButton44.setOnTouchListener((view, event) -> {
            onTouchSound11(view, event);
            return false;
        });
        brinolinLayout.setOnTouchListener((view, event) -> {
            onTouchSound12(view, event);
            return false;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        soundPool.release();
        adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the audio streams while the screen is hidden; onResume builds a
        // fresh pool through loadSounds before taps can reach playSoundOnDown again.
        soundPool.release();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Reloads all twelve samples into a new pool and refreshes soundIdMap, replacing the ids
        // from the pool released in onPause.
        loadSounds();
        adView.resume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the two keys below are acted on; changes to any other key are ignored.
        if (key.equals("backgroundColor")) {
            // Reads the colour through getPrefs rather than the store passed in, with white as the
            // fallback when no value is saved.
            backgroundLayout.setBackgroundColor(getPrefs().getInt("backgroundColor", Color.WHITE));
        } else if (key.equals("animation")) {
            getPrefs().getBoolean("animation", false);
        }
    }
}
