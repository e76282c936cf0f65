/*
 * Drum-pad screen where two button groups and four images each play a sampled percussion sound
 * through a shared SoundPool on touch-down and animate a view. loadSounds builds the pool and a
 * map from fixed pad numbers 1 to 16 to SoundPool sample ids, and every touch handler goes through
 * playSound with one of those numbers. The pool is built in onCreate, released in onPause and
 * built again in onResume, so it only exists while the screen is in the foreground. The activity
 * listens to its own preference store for background color changes between onCreate/onResume and
 * onPause/onDestroy. Back closes the song list if it is showing; otherwise it releases the pool
 * and finishes with RESULT_OK.
 */
package velsator.music.virtual;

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
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.MusicDisplayView;

import base.BaseActivity;

import brinolin.android.game.percussion.R;

public class MiddleActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Replaced by each loadSounds call and released in onPause, onDestroy and on back; between
     * onPause and the next onResume it refers to a released pool.
     */
    SoundPool soundPool;
    private LinearLayout leftDrumsLayout;
    private LinearLayout rightDrumsLayout;
    /**
     * Sample ids returned by SoundPool.load belong to the pool that loaded them, so each
     * loadSounds call reassigns all sixteen.
     */
    private int dumSoundId;
    private int kaSoundId;
    private int rollSoundId;
    private int roll2SoundId;
    private int slapSoundId;
    private int uo1SoundId;
    private int uo2SoundId;
    private int uo3SoundId;
    private int uo4SoundId;
    private int takSoundId;
    private int dum2SoundId;
    private int dekSoundId;
    private int kaSuperSoundId;
    private int kaCloseSoundId;
    private int ka2SoundId;
    private int tekSoundId;

    /**
     * Left group; ka2Button shares sound 2 with kaButton.
     */
    private Button dumButton;
    private Button kaButton;
    private Button ka2Button;
    private Button roll1Button;
    private Button roll2Button;
    private Button takButton;
    private Button slapButton;

    /**
     * Right group; slap2Button shares sound 5 with slapButton, and the other six use sounds 11 to
     * 16.
     */
    private Button dum2Button;
    private Button ka22Button;
    private Button ka222Button;
    private Button roll12Button;
    private Button roll22Button;
    private Button tak2Button;
    private Button slap2Button;

    private ImageView uo1Image;
    private ImageView uo2Image;
    private ImageView uo3Image;
    private ImageView uo4Image;

    private RelativeLayout songLayout, boardLayout, backgroundLayout;
    private SharedPreferences preferences;
    private MusicDisplayView musicView;
    private AdView adView;

    /**
     * Maps pad numbers to current sample ids. loadSounds writes all sixteen keys each time,
     * overwriting the previous pool's ids, so the map never grows past sixteen entries; playSound
     * unboxes the looked-up value, so every number it is given must be a key here.
     */
    private Map<Integer, Integer> soundIdMap = new HashMap<>();

    /**
     * Index-aligned with songRawIdArray: title i names raw resource i, and onCreate pairs them by
     * position, so both arrays must keep the same length and order.
     */
    private final String[] songTitleArray = {
            "Music Brinolin 1",
            "Music  Brinolin2",
            "Music Brinolin 3",
            "Music Brinolin 4"
    };
    private final Integer[] songRawIdArray = {
            R.raw.brinolin_drums,
            R.raw.egym_saidi,
            R.raw.oriental_party,
            R.raw.turkis_belly
    };
    private List<String> songTitles;
    private List<Integer> songRawIds;

    private String currentSongTitle;
    String currentSongId;

    /**
     * Parallel lists filled in onCreate: entry i of selectedIds is the raw resource id of title i,
     * stored as a decimal string.
     */
    List<String> selectedTitles;
    List<String> selectedIds;

    /**
     * Whether or not the song list is showing.
     */
    private boolean songListVisible = false;

    private String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    String[] initialIds = {};


    /**
     * Obtained through getDefaultPreferences, whereas the change listener is registered on the
     * store from getPreferences.
     */
    private SharedPreferences getSettings() {
        return new common.PreferenceHelper(this).getDefaultPreferences();
    }

    /**
     * Right-pad handlers animate the whole right layout and play sounds 11 to 16, or 5 for the
     * right slap; the animation restarts on every touch event the view receives, while the sound
     * plays only on touch-down.
     */
    private boolean playDum2Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(11, event);
    }

    private boolean playDekTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(12, event);
    }

    private boolean playKaSuperTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(13, event);
    }

    private boolean playKaCloseTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(14, event);
    }

    private boolean playKa2Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(15, event);
    }

    private boolean playTekTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(16, event);
    }

    private boolean playSlapRightTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        rightDrumsLayout.startAnimation(animation);
        return playSound(5, event);
    }

    /**
     * Left-pad handlers animate the whole left layout, except tak, which animates its own button,
     * and the uo handlers, which animate the touched image.
     */
    private boolean playDumTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(1, event);
    }

    private boolean playKaTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(2, event);
    }

    /**
     * The four uo images map to sounds 6 to 9; this one plays 9.
     */
    private boolean playUo4Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        uo4Image.startAnimation(animation);
        return playSound(9, event);
    }

    /**
     * Same sound and animation as playKaTouch, bound to the second ka button.
     */
    private boolean playKaLeftAltTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(2, event);
    }

    private boolean playRollTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(3, event);
    }

    private boolean playRoll2Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(4, event);
    }

    /**
     * Only the tak button itself animates here, not the left layout.
     */
    private boolean playTakTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        takButton.startAnimation(animation);
        return playSound(10, event);
    }

    private boolean playSlapTouch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        leftDrumsLayout.startAnimation(animation);
        return playSound(5, event);
    }

    private boolean playUo1Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        uo1Image.startAnimation(animation);
        return playSound(6, event);
    }

    private boolean playUo2Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        uo2Image.startAnimation(animation);
        return playSound(7, event);
    }

    private boolean playUo3Touch(View v, MotionEvent event) {
        Animation animation = AnimationUtils.loadAnimation(MiddleActivity.this, R.anim.button);
        uo3Image.startAnimation(animation);
        return playSound(8, event);
    }

    // Plays the mapped sound on touch-down, or always when there is no event.
    private boolean playSound(int param, MotionEvent motion) {
        // Move, up and cancel events fall through without sound, so holding or sliding a finger on
        // a pad gives one hit per press.
        if (motion == null || motion.getAction() == MotionEvent.ACTION_DOWN) {
            // Full left and right volume, priority 0, loop 0 (play once) and rate 1 (normal
            // speed). If the sample has not finished its asynchronous load, play returns 0 and
            // nothing sounds.
            soundPool.play(soundIdMap.get(param), 1, 1, 0, 0, 1);
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the gesture
        // and its own onTouchEvent, including click and pressed-state handling, does not run.
        return true;
    }

    /**
     * Binds only the right group; onCreate calls this after loadSounds and binds the left group
     * and the images itself.
     */
    public void bindRightButtons() {
        dum2Button.setOnTouchListener((v, event) -> playDum2Touch(v, event));
        ka22Button.setOnTouchListener((v, event) -> playDekTouch(v, event));
        ka222Button.setOnTouchListener((v, event) -> playKaSuperTouch(v, event));
        roll12Button.setOnTouchListener((v, event) -> playKaCloseTouch(v, event));
        roll22Button.setOnTouchListener((v, event) -> playKa2Touch(v, event));
        tak2Button.setOnTouchListener((v, event) -> playTekTouch(v, event));
        slap2Button.setOnTouchListener((v, event) -> playSlapRightTouch(v, event));
    }

    public void loadSounds() {
        // The pool of an earlier call (onCreate, then onResume) is released first. At most 5
        // samples sound at once. Every play uses priority 0, so a sixth play stops the oldest
        // running stream.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 1);

        // load returns at once and decodes in the background; each returned id becomes playable
        // when its loading completes.
        dumSoundId = soundPool.load(this, R.raw.dum, 1);
        kaSoundId = soundPool.load(this, R.raw.ka, 1);
        rollSoundId = soundPool.load(this, R.raw.roll, 1);
        roll2SoundId = soundPool.load(this, R.raw.roll2, 2);
        slapSoundId = soundPool.load(this, R.raw.slap, 1);
        uo1SoundId = soundPool.load(this, R.raw.uo1, 1);
        uo2SoundId = soundPool.load(this, R.raw.uo2, 1);
        uo3SoundId = soundPool.load(this, R.raw.uo3, 1);
        uo4SoundId = soundPool.load(this, R.raw.uo4, 1);
        takSoundId = soundPool.load(this, R.raw.tak, 1);
        dum2SoundId = soundPool.load(this, R.raw.dum2, 1);
        dekSoundId = soundPool.load(this, R.raw.dek, 1);
        kaSuperSoundId = soundPool.load(this, R.raw.ka_super, 1);
        kaCloseSoundId = soundPool.load(this, R.raw.ka_close, 1);
        ka2SoundId = soundPool.load(this, R.raw.ka2, 1);
        tekSoundId = soundPool.load(this, R.raw.tek, 1);


        // Pad numbers used by the handlers: 1 dum, 2 ka, 3 roll, 4 roll2, 5 slap, 6 to 9 uo1 to
        // uo4, 10 tak, 11 dum2, 12 dek, 13 ka_super, 14 ka_close, 15 ka2, 16 tek.
        soundIdMap.put(1, dumSoundId);
        soundIdMap.put(2, kaSoundId);
        soundIdMap.put(3, rollSoundId);
        soundIdMap.put(4, roll2SoundId);
        soundIdMap.put(5, slapSoundId);
        soundIdMap.put(6, uo1SoundId);
        soundIdMap.put(7, uo2SoundId);
        soundIdMap.put(8, uo3SoundId);
        soundIdMap.put(9, uo4SoundId);
        soundIdMap.put(10, takSoundId);
        soundIdMap.put(11, dum2SoundId);
        soundIdMap.put(12, dekSoundId);
        soundIdMap.put(13, kaSuperSoundId);
        soundIdMap.put(14, kaCloseSoundId);
        soundIdMap.put(15, ka2SoundId);
        soundIdMap.put(16, tekSoundId);
    }

    @Override
    public void onBackPressed() {
        // With the song list showing, back only swaps it for the board and stays on this screen.
        if (songListVisible) {
            songListVisible = false;
            boardLayout.setVisibility(View.VISIBLE);
            songLayout.setVisibility(View.GONE);
        } else {
            // The pool is released before finishing, and the caller receives RESULT_OK with an
            // empty Intent.
            if (soundPool != null) {
                soundPool.release();
            }
            releaseResources();
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, so it does not dim during play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_middle);

        preferences = new common.PreferenceHelper(this).getPreferences();
        preferences.registerOnSharedPreferenceChangeListener(this);
        adView = findViewById(R.id.bannerID);
        initAdView(adView);
        initActionBar();
        initMenu();
        dumButton = findViewById(R.id.btn_dum);
        kaButton = findViewById(R.id.btn_ka);
        ka2Button = findViewById(R.id.btn_ka2);
        roll1Button = findViewById(R.id.btn_roll1);
        roll2Button = findViewById(R.id.btn_roll2);
        takButton = findViewById(R.id.btn_tak);
        slapButton = findViewById(R.id.btn_slap);
        leftDrumsLayout = findViewById(R.id.dar);

        dum2Button = findViewById(R.id.btn_dum2);
        ka22Button = findViewById(R.id.btn_ka22);
        ka222Button = findViewById(R.id.btn_ka222);
        roll12Button = findViewById(R.id.btn_roll12);
        roll22Button = findViewById(R.id.btn_roll22);
        tak2Button = findViewById(R.id.btn_tak2);
        slap2Button = findViewById(R.id.btn_slap2);
        rightDrumsLayout = findViewById(R.id.dar2);

        uo1Image = findViewById(R.id.uo1);
        uo2Image = findViewById(R.id.uo2);
        uo3Image = findViewById(R.id.uo3);
        uo4Image = findViewById(R.id.uo4);

        songLayout = findViewById(R.id.layout_song);
        boardLayout = findViewById(R.id.ll_board);
        backgroundLayout = findViewById(R.id.layoutBackground);
        musicView = findViewById(R.id.musicView);

        // Initial background; onSharedPreferenceChanged applies later changes using the same key
        // and the same white default.
        backgroundLayout.setBackgroundColor(getSettings().getInt("backgroundColor", Color.WHITE));

        selectedTitles = new ArrayList<>();

        // Arrays.asList gives fixed-size views over the arrays, which are only read here.
        songTitles = Arrays.asList(songTitleArray);
        songRawIds = Arrays.asList(songRawIdArray);
        // initialIds is empty, so selectedIds starts empty and ends with four entries, matching
        // selectedTitles.
        selectedIds = new ArrayList<>(Arrays.asList(initialIds));

        // Example: at i = 0, selectedTitles gets "Music Brinolin 1" and selectedIds gets
        // String.valueOf(R.raw.brinolin_drums). After the loop, currentSongTitle and currentSongId
        // hold the last pair, index 3.
        for (int i = 0; i < songTitles.size(); i++) {
            currentSongTitle = songTitles.get(i);
            currentSongId = String.valueOf(songRawIds.get(i));
            selectedTitles.add(currentSongTitle);
            selectedIds.add(currentSongId);
        }

        // Sounds are loaded before any listener is bound, so soundIdMap holds every pad number
        // before the first touch can arrive.
        loadSounds();

        bindRightButtons();

        // Left pads play 1 to 5 and 10; the images below play 6 to 9.
        dumButton.setOnTouchListener((v, event) -> playDumTouch(v, event));
        kaButton.setOnTouchListener((v, event) -> playKaTouch(v, event));
        ka2Button.setOnTouchListener((v, event) -> playKaLeftAltTouch(v, event));
        roll1Button.setOnTouchListener((v, event) -> playRollTouch(v, event));
        roll2Button.setOnTouchListener((v, event) -> playRoll2Touch(v, event));
        takButton.setOnTouchListener((v, event) -> playTakTouch(v, event));
        slapButton.setOnTouchListener((v, event) -> playSlapTouch(v, event));
        uo1Image.setOnTouchListener((v, event) -> playUo1Touch(v, event));
        uo2Image.setOnTouchListener((v, event) -> playUo2Touch(v, event));
        uo3Image.setOnTouchListener((v, event) -> playUo3Touch(v, event));
        uo4Image.setOnTouchListener((v, event) -> playUo4Touch(v, event));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pool, stops preference callbacks and destroys the banner.
        soundPool.release();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Preference changes made while paused are not delivered to this listener.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        // Frees the loaded samples while in the background; onResume rebuilds them through
        // loadSounds.
        soundPool.release();
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
        adView.resume();
        // Recreates the pool and every sample id after the release in onPause; this also runs
        // right after onCreate.
        loadSounds();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The new color is read again through getSettings rather than from the sharedPreferences
        // argument.
        switch (key) {
            case "backgroundColor":
                backgroundLayout.setBackgroundColor(getSettings().getInt("backgroundColor", Color.WHITE));
                break;
            case "animation":
                getSettings().getBoolean("animation", false);
                break;
        }
    }
}
