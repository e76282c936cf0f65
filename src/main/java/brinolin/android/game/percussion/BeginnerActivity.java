/*
 * Runs a twelve-pad percussion screen: it builds the view binding, loads twelve drum samples into
 * a SoundPool, and gives each pad a touch handler that animates a pad view and plays one sample on
 * touch down. onCreate sets things up in a fixed order: preferences, ads, the file-viewer
 * fragment, static holders, the rotation animation, the background colour, sample loading and,
 * last, the pad listeners, with most failures caught and passed to setLog. onSoundLoaded bumps a
 * static counter and hides the loading view when the twelfth sample finishes. Through
 * MusicCallback, a spinning music button shows while an external MediaPlayer plays and hides when
 * playback stops or completes, and tapping it pauses that player. Back navigation and onDestroy
 * release the pool and remove this instance from the shared holders.
 */
package brinolin.android.game.percussion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import ab.BeginnerBinding;

import player.MusicClickListener;

import i7.b_2;

import common.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import callback.CompleteCallback;
import callback.MusicCallback;
import callback.StopCallback;

import music.MusicCallbackHolder;

import musicservice.MusicServiceHolder;

import kotlin.Unit;

import holder.ActivityHolder;

import fileviewer.BackPressHandler;
import fileviewer.FileViewerFragment;

import preferences.PreferenceHelper;

import base.BaseActivity;
import base.BrinolinTouchListener;
import base.PanAnimationListener;
import base.SoundLoadListener;

@Keep
public final class BeginnerActivity extends BaseActivity implements CompleteCallback, MusicCallback, StopCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Count of finished sample loads, shared by every instance because it is static; only
     * onSoundLoaded, insertSong, onBackPressed and the access$ methods change it.
     */
    private static int loadedSounds;
    public BeginnerBinding binding;
    /**
     * Null before insertSong runs and after onBackPressed or onDestroy release it; playSound
     * checks for null, so a touch after release plays nothing.
     */
    private SoundPool sp;
    private SharedPreferences sharedPreferences;
    /**
     * ss1 to ss12 hold the sample IDs that SoundPool.load returns in insertSong, and insertSong
     * copies them into tunesSoundMap under keys 1 to 12.
     */
    private int ss1;
    private int ss10;
    private int ss11;
    private int ss12;
    private int ss2;
    private int ss3;
    private int ss4;
    private int ss5;
    private int ss6;
    private int ss7;
    private int ss8;
    private int ss9;
    private String value;
    /**
     * Maps a pad number, after tunesAdd is added, to a SoundPool sample ID; it is filled only in
     * insertSong, so it stays empty if pool creation throws.
     */
    private final Map<Integer, Integer> tunesSoundMap = new HashMap<>();
    /**
     * Offset added to the pad number before lookup; at 0 the pad numbers 1 to 12 map straight onto
     * ss1 to ss12.
     */
    private int tunesAdd = 0;

    /**
     * Setup runs in three layers of try: the fragment step, the main block, and brinolinClick on
     * its own, so a failure in one does not stop the others from running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);
        // The binding is inflated without a parent, and its root becomes the whole content view;
        // every later step reads views through this.binding.
        BeginnerBinding bindViewHierarchy = BeginnerBinding.inflate(getLayoutInflater(), null);
        this.binding = bindViewHierarchy;
        setContentView(bindViewHierarchy.root);
        try {
            PreferenceHelper preferenceHelper = new PreferenceHelper(this);
            SharedPreferences sharedPreferences = preferenceHelper.preferences();
            this.sharedPreferences = sharedPreferences;
            // Registered here and again in onResume; onPause takes it off, so colour changes
            // arrive only while the screen is in the foreground.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            BeginnerBinding bindingA = this.binding;
            if (bindingA != null) {
                setupBannerNew(bindingA.bannerID, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                setupInterstitial();
                setupRewardInterstitial();
                try {
                    BeginnerBinding bindingB = this.binding;
                    if (bindingB != null) {
                        // The file viewer goes into fileViewerContainer, while openFragment uses
                        // fragmentContainer, so the two fragments sit in separate containers.
                        setupFragment(bindingB.fileViewerContainer.getId(), new FileViewerFragment());
                    } else {
                        b_2.Q("binding");
                        throw null;
                    }
                } catch (Exception ex) {
                    setLog(String.valueOf(ex.getMessage()));
                }
                // From here on, these holders reach this instance, until a later instance
                // overwrites them with itself or onDestroy clears them.
                ContextHolder.instance = this;
                MusicCallbackHolder.callback = this;
                ActivityHolder.instance = this;
                // initAnim must run before onMusic can call startAnimation, because the rotation
                // animation is created there.
                initAnim();
                new PreferenceHelper(this);
                // -1 works as the unset value: the stored colour is applied only when the helper
                // reports something else, and otherwise the layout keeps its own background.
                if (PreferenceHelper.backgroundColor() != -1) {
                    BeginnerBinding bindingC = this.binding;
                    if (bindingC != null) {
                        bindingC.backgroundLayout.setBackgroundColor(getSharedPreferenceUpdate().getInt("backgroundColor", -1));
                    } else {
                        b_2.Q("binding");
                        throw null;
                    }
                }
                // insertSong comes last in the main block, so a throw in any earlier step outside
                // the inner try skips sample loading and the loading view stays shown.
                insertSong();
            } else {
                b_2.Q("binding");
                throw null;
            }
        } catch (Exception ex2) {
            setLog(String.valueOf(ex2.getMessage()));
        }
        try {
            // Pads get their listeners even if the main setup failed; without samples, playSound
            // either finds no pool or finds an empty map.
            brinolinClick();
        } catch (Exception ex22) {
            setLog(String.valueOf(ex22.getMessage()));
        }
    }

    /**
     * Builds a new PreferenceHelper on each call and returns its preferencesUpdate store, which
     * the background-colour reads use, while the listener is registered on the preferences store.
     */
    private final SharedPreferences getSharedPreferenceUpdate() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        return preferenceHelper.preferencesUpdate();
    }

    /**
     * A fragment that handles back itself takes the press; only when the fragmentFileViewer slot
     * holds none does the activity release audio and close.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragmentU = getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer);
            if (fragmentU instanceof BackPressHandler) {
                ((BackPressHandler) fragmentU).onBackPressed();
            } else {
                // The shared load counter is reset here and when insertSong builds a pool. The
                // pool is released and nulled so onDestroy does not release it again.
                loadedSounds = 0;
                Intent intent = new Intent();
                SoundPool soundPool = this.sp;
                if (soundPool != null) {
                    soundPool.release();
                }
                this.sp = null;
                // The result intent carries no extras; the caller only sees the result code.
                setResult(-1, intent);
                finish();
                // Called after finish, so the interstitial appears as this screen is closing.
                showInterstitial();
            }
        } catch (Exception e) {
            setToastError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * super.onDestroy runs first, and cleanup follows inside a try so that a failure is logged and
     * not rethrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            SoundPool soundPool = this.sp;
            if (soundPool != null) {
                soundPool.release();
            }
            // Nulling the field makes a second release impossible, whether the pool was already
            // released on the back path or not.
            this.sp = null;
            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences != null) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
            // The static holders let go of this screen, unless a newer one has taken them.
            if (ContextHolder.instance == this) ContextHolder.instance = null;
            if (MusicCallbackHolder.callback == this) MusicCallbackHolder.callback = null;
            if (ActivityHolder.instance == this) ActivityHolder.instance = null;
        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }

    /**
     * After unregistering, colour changes made elsewhere are missed, and onResume does not read
     * the colour again; the new value shows on the next change or when the screen is recreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Only the backgroundColor key is handled; the passed store is ignored, and the value is read
     * again through getSharedPreferenceUpdate with -1 as the default.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (b_2.k(key, "backgroundColor")) {
            BeginnerBinding bindingRunAfterDelay = this.binding;
            if (bindingRunAfterDelay != null) {
                bindingRunAfterDelay.backgroundLayout.setBackgroundColor(getSharedPreferenceUpdate().getInt("backgroundColor", -1));
            } else {
                b_2.Q("binding");
                throw null;
            }
        }
    }

    /**
     * The first argument to BrinolinTouchListener differs for each pad. The pad order here does not
     * follow those numbers, for example drumPad8 gets 1 and drumPad12 gets 2.
     */
    private final void brinolinClick() {
        // Each step reads this.binding again and ends in a throw if it is null; onCreate catches
        // that and logs it, and any pads after the failing step stay without listeners.
        BeginnerBinding bindingRunAfterDelay = this.binding;
        if (bindingRunAfterDelay != null) {
            bindingRunAfterDelay.drumPad1.setOnTouchListener(new BrinolinTouchListener(0, this));
            BeginnerBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.drumPad3.setOnTouchListener(new BrinolinTouchListener(3, this));
                BeginnerBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.drumPad5.setOnTouchListener(new BrinolinTouchListener(4, this));
                    BeginnerBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.drumPad7.setOnTouchListener(new BrinolinTouchListener(5, this));
                        BeginnerBinding binding5 = this.binding;
                        if (binding5 != null) {
                            binding5.drumPad9.setOnTouchListener(new BrinolinTouchListener(6, this));
                            BeginnerBinding binding6 = this.binding;
                            if (binding6 != null) {
                                binding6.drumPad10.setOnTouchListener(new BrinolinTouchListener(7, this));
                                BeginnerBinding binding7 = this.binding;
                                if (binding7 != null) {
                                    binding7.drumPad11.setOnTouchListener(new BrinolinTouchListener(8, this));
                                    BeginnerBinding binding8 = this.binding;
                                    if (binding8 != null) {
                                        binding8.drumPad2.setOnTouchListener(new BrinolinTouchListener(9, this));
                                        BeginnerBinding binding9 = this.binding;
                                        if (binding9 != null) {
                                            binding9.drumPad4.setOnTouchListener(new BrinolinTouchListener(10, this));
                                            BeginnerBinding binding10 = this.binding;
                                            if (binding10 != null) {
                                                binding10.drumPad6.setOnTouchListener(new BrinolinTouchListener(11, this));
                                                BeginnerBinding binding11 = this.binding;
                                                if (binding11 != null) {
                                                    binding11.drumPad8.setOnTouchListener(new BrinolinTouchListener(1, this));
                                                    BeginnerBinding binding12 = this.binding;
                                                    if (binding12 != null) {
                                                        binding12.drumPad12.setOnTouchListener(new BrinolinTouchListener(2, this));
                                                        return;
                                                    } else {
                                                        b_2.Q("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    b_2.Q("binding");
                                                    throw null;
                                                }
                                            } else {
                                                b_2.Q("binding");
                                                throw null;
                                            }
                                        } else {
                                            b_2.Q("binding");
                                            throw null;
                                        }
                                    } else {
                                        b_2.Q("binding");
                                        throw null;
                                    }
                                } else {
                                    b_2.Q("binding");
                                    throw null;
                                }
                            } else {
                                b_2.Q("binding");
                                throw null;
                            }
                        } else {
                            b_2.Q("binding");
                            throw null;
                        }
                    } else {
                        b_2.Q("binding");
                        throw null;
                    }
                } else {
                    b_2.Q("binding");
                    throw null;
                }
            } else {
                b_2.Q("binding");
                throw null;
            }
        } else {
            b_2.Q("binding");
            throw null;
        }
    }

    /**
     * The touch handlers share one pattern: brinolinTouchN plays sound number N + 1, after starting
     * the button animation on the pad view named in its body.
     */
    public static boolean brinolinTouch0(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        // The animation is loaded and started for every event passed in, moves and lifts included,
        // while playSound acts only on touch down.
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            // Worked case: this handler passes 1, tunesAdd is 0, so the lookup key is 1 and the
            // sample played is ss1, loaded from R.raw.dum.
            return this$0.playSound(1, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch1(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            // Key 2 gives ss2, loaded from R.raw.ka.
            return this$0.playSound(2, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch10(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            // brinolinTouch7 to brinolinTouch10 animate drumPad2, drumPad4, drumPad6 and drumPad8;
            // the other handlers all animate drumPad12.
            bindingB.drumPad8.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(11, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch11(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            // Key 12 with tunesAdd at 0 plays ss12, loaded from R.raw.dum2, the last sample in
            // insertSong.
            return this$0.playSound(12, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch2(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(3, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch3(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(4, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch4(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(5, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch5(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(6, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch6(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad12.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(7, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch7(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad2.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(8, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch8(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad4.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(9, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    public static boolean brinolinTouch9(BeginnerActivity this$0, View view, MotionEvent motionEvent) {
        b_2.o(this$0, "this$0");
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this$0, R.anim.button);
        BeginnerBinding bindingB = this$0.binding;
        if (bindingB != null) {
            bindingB.drumPad6.startAnimation(animationLoadAnimation);
            b_2.l(motionEvent);
            return this$0.playSound(10, motionEvent);
        }
        b_2.Q("binding");
        throw null;
    }

    // Plays the sound mapped to the pad (shifted by tunesAdd) on touch down only.
    private final boolean playSound(int sound, MotionEvent event) {
        // Masking with 255 removes the pointer-index bits, so a first finger and extra fingers
        // both count as a press; 0 is the down action, and moves and lifts play nothing.
        if ((event.getAction() & 255) == 0) {
            try {
                SoundPool soundPool = this.sp;
                if (soundPool != null) {
                    // Worked case: sound 3 plus tunesAdd 0 gives key 3 and the ID in ss3
                    // (R.raw.roll). If sound plus tunesAdd falls outside 1 to 12, get returns
                    // null, and the catch below logs whatever that throws.
                    Integer soundId = this.tunesSoundMap.get(Integer.valueOf(sound + this.tunesAdd));
                    b_2.l(soundId);
                    int iIntValue = soundId.intValue();
                    // Both channels at full volume, priority 0, loop 0 so the sample plays once,
                    // and rate 1.0 for normal pitch and speed.
                    soundPool.play(iIntValue, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            } catch (Exception e) {
                setLog(String.valueOf(e.getMessage()));
            }
        }
        // Returns false whether or not a sound played, and the brinolinTouch handlers return that
        // value unchanged.
        return false;
    }

    /**
     * Prepares the music button's rotation: loaded from R.anim.rotate, a linear interpolator for
     * even speed, a start time of 0, and a PanAnimationListener attached. If getMPanAnim gives
     * null, only a console message is printed and startAnimation later receives that null.
     */
    private final void initAnim() {
        try {
            setMPanAnim(AnimationUtils.loadAnimation(this, R.anim.rotate));
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            Animation mPanAnim = getMPanAnim();
            if (mPanAnim != null) {
                mPanAnim.setInterpolator(linearInterpolator);
            }
            Animation mPanAnim2 = getMPanAnim();
            if (mPanAnim2 != null) {
                mPanAnim2.setStartTime(0L);
            }
            Unit unitObjectA;
            Animation mPanAnim3 = getMPanAnim();
            if (mPanAnim3 != null) {
                mPanAnim3.setInterpolator(linearInterpolator);
                mPanAnim3.setAnimationListener(new PanAnimationListener(0, this));
                unitObjectA = Unit.INSTANCE;
            } else {
                unitObjectA = null;
            }
            if (unitObjectA == null) {
                System.out.println((Object) "Error: mPanAnim is null");
            }
        } catch (Exception ex) {
            setLog(String.valueOf(ex.getMessage()));
        }
    }

    private final void insertSong() {
        try {
            // The builder path is used from API 21 upward; older devices use the legacy
            // constructor, which takes a stream count, a stream type and a quality value.
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(1).setContentType(4).build();
                // At most five samples sound at once, so a sixth fast tap competes with the five
                // already playing.
                this.sp = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributesBuild).build();
            } else {
                this.sp = new SoundPool(5, 3, 0);
            }
            // A new pool counts its own twelve loads, and a completion only reaches a listener
            // that is already attached.
            loadedSounds = 0;
            this.sp.setOnLoadCompleteListener(new SoundLoadListener(0, this));
            // load returns an ID at once, but decoding finishes later and is reported through the
            // listener attached above. A pad tapped before then uses an ID whose sample may not be
            // ready yet.
            this.ss1 = this.sp.load(this, R.raw.dum, 1);
            this.ss2 = this.sp.load(this, R.raw.ka, 1);
            this.ss3 = this.sp.load(this, R.raw.roll, 1);
            this.ss4 = this.sp.load(this, R.raw.dek, 1);
            this.ss5 = this.sp.load(this, R.raw.tak, 1);
            this.ss6 = this.sp.load(this, R.raw.roll2, 1);
            this.ss7 = this.sp.load(this, R.raw.slap, 1);
            this.ss8 = this.sp.load(this, R.raw.ka2, 1);
            this.ss9 = this.sp.load(this, R.raw.ka_close, 1);
            this.ss10 = this.sp.load(this, R.raw.uo1, 1);
            this.ss11 = this.sp.load(this, R.raw.uo2, 1);
            this.ss12 = this.sp.load(this, R.raw.dum2, 1);
            // Keys 1 to 12 are the values that the brinolinTouch handlers pass to playSound, so
            // with tunesAdd at 0 every handler finds an entry.
            this.tunesSoundMap.put(1, Integer.valueOf(this.ss1));
            this.tunesSoundMap.put(2, Integer.valueOf(this.ss2));
            this.tunesSoundMap.put(3, Integer.valueOf(this.ss3));
            this.tunesSoundMap.put(4, Integer.valueOf(this.ss4));
            this.tunesSoundMap.put(5, Integer.valueOf(this.ss5));
            this.tunesSoundMap.put(6, Integer.valueOf(this.ss6));
            this.tunesSoundMap.put(7, Integer.valueOf(this.ss7));
            this.tunesSoundMap.put(8, Integer.valueOf(this.ss8));
            this.tunesSoundMap.put(9, Integer.valueOf(this.ss9));
            this.tunesSoundMap.put(10, Integer.valueOf(this.ss10));
            this.tunesSoundMap.put(11, Integer.valueOf(this.ss11));
            this.tunesSoundMap.put(12, Integer.valueOf(this.ss12));
        } catch (Exception ex) {
            setLog(String.valueOf(ex.getMessage()));
        }
    }

    // Hides the loading view once all 12 sounds have been loaded.
    public static void onSoundLoaded(BeginnerActivity this$0, SoundPool soundPool, int i, int i2) {
        // The SoundPool and the two int arguments are not read, so every completion counts the
        // same whatever its outcome.
        b_2.o(this$0, "this$0");
        // loadedSounds is static, so every instance of this activity shares one count. The loading
        // view hides only when the count equals exactly 12, which is the number of load calls in
        // insertSong. insertSong and the back path reset it to 0, so each pool counts from zero.
        loadedSounds++;
        this$0.setLog("total =" + loadedSounds);
        // Worked case: after insertSong resets the counter, eleven completions leave the loading
        // view up and the twelfth hides it; since the count must equal 12 exactly, any extra
        // completion changes nothing.
        if (loadedSounds == 12) {
            BeginnerBinding bindingA = this$0.binding;
            if (bindingA != null) {
                bindingA.loadingView.setVisibility(8);
            } else {
                b_2.Q("binding");
                throw null;
            }
        }
    }

    /**
     * Starts the rotation stored by initAnim on musicButton; onMusic shows the button first so the
     * spin is visible.
     */
    private final void startAnimation() {
        BeginnerBinding bindingB = this.binding;
        if (bindingB != null) {
            bindingB.musicButton.startAnimation(getMPanAnim());
        } else {
            b_2.Q("binding");
            throw null;
        }
    }

    /**
     * Clears the rotation and hides the button in one step; onComplete, onStop and the paused
     * branch of onMusic all end here.
     */
    private final void stopAnimation() {
        try {
            BeginnerBinding bindingA = this.binding;
            if (bindingA != null) {
                bindingA.musicButton.clearAnimation();
                BeginnerBinding bindingB = this.binding;
                if (bindingB != null) {
                    bindingB.musicButton.setVisibility(8);
                } else {
                    b_2.Q("binding");
                    throw null;
                }
            } else {
                b_2.Q("binding");
                throw null;
            }
        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        stopAnimation();
    }

    @Override
    public void onStop(boolean isStop) {
        stopAnimation();
    }

    /**
     * Fragments opened through this callback go into fragmentContainer, which is separate from the
     * file viewer's container.
     */
    @Override
    public void openFragment(Fragment fragment) {
        BeginnerBinding bindingB = this.binding;
        if (bindingB != null) {
            setupFragment(bindingB.fragmentContainer.getId(), fragment);
        } else {
            b_2.Q("binding");
            throw null;
        }
    }

    /**
     * Pauses the player and then reports it through MusicCallbackHolder.callback, which onCreate
     * sets to this activity. Traced: after pause, isPlaying is false, so onMusic hides the button
     * and stops the rotation. The FileViewerFragment in MusicServiceHolder then has its clicked
     * flag cleared, and each step shows its own error toast if it fails.
     */
    public static void onMusicClickBody(MediaPlayer mediaPlayer, BeginnerActivity this$0, View view) {
        b_2.o(this$0, "this$0");
        try {
            mediaPlayer.pause();
            MusicCallback musicCallback = MusicCallbackHolder.callback;
            if (musicCallback != null) {
                musicCallback.onMusic(mediaPlayer);
            }
        } catch (Exception e) {
            this$0.setToastError(String.valueOf(e.getMessage()));
        }
        try {
            FileViewerFragment playbackStateHolder = MusicServiceHolder.callback;
            if (playbackStateHolder != null) {
                playbackStateHolder.setClicked(false);
            }
        } catch (Exception e2) {
            this$0.setToastError(String.valueOf(e2.getMessage()));
        }
    }

    @Override
    public void onMusic(MediaPlayer player) {
        if (player == null) {
            BeginnerBinding bindingB = this.binding;
            if (bindingB != null) {
                bindingB.musicButton.setVisibility(8);
                return;
            } else {
                b_2.Q("binding");
                throw null;
            }
        }
        if (player.isPlaying()) {
            BeginnerBinding bindingB2 = this.binding;
            if (bindingB2 != null) {
                bindingB2.musicButton.setVisibility(0);
                startAnimation();
            } else {
                b_2.Q("binding");
                throw null;
            }
        } else {
            BeginnerBinding bindingB3 = this.binding;
            if (bindingB3 != null) {
                bindingB3.musicButton.setVisibility(8);
                stopAnimation();
            } else {
                b_2.Q("binding");
                throw null;
            }
        }
        BeginnerBinding bindingB4 = this.binding;
        if (bindingB4 != null) {
            // Replaced on each report, so a tap always acts on the most recent player passed in.
            bindingB4.musicButton.setOnClickListener(new MusicClickListener(player, 3, this));
        } else {
            b_2.Q("binding");
            throw null;
        }
    }

    /**
     * Static accessors for loadedSounds that let code outside this class read and change the
     * shared counter; a value written here feeds the equals-12 check in onSoundLoaded.
     */
    public static final int access$getLoadedSounds$cp() {
        return loadedSounds;
    }

    public static final void access$setLoadedSounds$cp(int loadedSounds) {
        BeginnerActivity.loadedSounds = loadedSounds;
    }
}
