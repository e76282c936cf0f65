/*
 * Runs a twelve-pad percussion screen: insertSong loads twelve samples into a SoundPool and maps
 * keys 1 to 12 to their sound IDs, and each static handlePadTouch method forwards to an onPadTouch
 * method that animates a view and calls playSound, which plays the mapped sample when a finger
 * goes down. A static counter, bumped by each load completion, hides the loading view when the
 * twelfth sample is ready. The fragment also hosts a file viewer, and when a MediaPlayer is
 * reported through onMusic it shows a spinning music button whose click pauses playback. Order
 * matters: onCreateView must set binding before onViewCreated wires the pads, holders and
 * preferences, and onBackPressed or onDestroy release the pool.
 */
package brinolin.android.game.percussion.fragment;

import ab.ExpertBinding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import player.MusicClickListener;

import base.BaseFragment;
import bb.Delayedrunner;
import bb.PadTouchListener;

import brinolin.android.game.percussion.R;

import common.ContextHolder;

import java.util.HashMap;
import java.util.Map;

import music.MusicCallbackHolder;

import callback.CompleteCallback;
import callback.MusicCallback;
import callback.StopCallback;

import musicservice.MusicServiceHolder;

import holder.ActivityHolder;

import fileviewer.BackPressHandler;
import fileviewer.FileViewerFragment;

import preferences.PreferenceHelper;

import base.PanAnimationListener;
import base.SoundLoadListener;

/**
 * Fragment that is its own preference listener and its own music, completion and stop callback;
 * onViewCreated stores it in the static holders and onDestroy clears them again.
 */
@Keep
public final class ExpertFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, CompleteCallback, MusicCallback, StopCallback {
    /**
     * Maps pad keys 1 to 12 to the SoundPool IDs from insertSong; playSound unboxes the entry for
     * soundId plus tunesAdd, so that sum must be one of the filled keys.
     */
    private final Map<Integer, Integer> tunesSoundMap;
    /**
     * Sound IDs returned by sp.load, in load order: ss1 is dum, ss2 ka, and so on through ss12
     * dum2; they only mean something to the pool that returned them.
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
    /**
     * Null until insertSong runs and again after onBackPressed releases it; playSound skips
     * playing while it is null.
     */
    private SoundPool sp;
    /**
     * Offset added to every pad key in playSound; at 0, pad key 3 looks up entry 3, the roll
     * sample.
     */
    private int tunesAdd;
    /**
     * Set in onCreateView; every view access in this class goes through it, so methods that touch
     * views need it set first.
     */
    public ExpertBinding binding;

    /**
     * Static, so it is shared by all instances and outlives a single fragment; insertSong and
     * onBackPressed reset it to 0.
     */
    private static int loadedSounds;

    {
        // Built per instance before any constructor body runs; insertSong fills it.
        Map hashMap = new HashMap();
        this.tunesSoundMap = hashMap;
    }

    /**
     * Static bridge whose number differs from the key it plays: handlePadTouch1 goes to
     * onPadTouch6, which animates drumImage and plays key 6, roll2.
     */
    public static final boolean handlePadTouch1(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch6(fragment, animation, view, event);
    }

    // Hides the loading view once all twelve sounds have been loaded.
    private static final void countLoadedSound(ExpertFragment expertFragment, SoundPool sp, int sId, int status) {
        // The counter is static, so all instances share it, and load status is ignored, which
        // means a failed load still counts. The loading view hides only on the exact step to 12;
        // insertSong resets the count for each new pool.
        if (++loadedSounds == 12) {
            ExpertBinding expertBinding = expertFragment.binding;
            expertBinding.loadingView.setVisibility(8);
        }
    }

    /**
     * Builds a fresh PreferenceHelper on each call and returns its preferencesUpdate store, which
     * is where the background colour is read from, not the store handed to
     * onSharedPreferenceChanged.
     */
    private final SharedPreferences getSharedPreferenceUpdate() {
        Context context = requireContext();
        return new PreferenceHelper(context).preferencesUpdate();
    }

    /**
     * Hides the loading view straight away without checking the load counter; 8 is View.GONE, so
     * the view also gives up its layout space.
     */
    private static final void hideLoadingBar(ExpertFragment expertFragment) {
        expertFragment.binding.loadingView.setVisibility(8);
    }

    /**
     * Loads the rotate animation into the base class's mPanAnim, makes it spin at a steady rate
     * with a linear interpolator and attaches a PanAnimationListener; any exception is only
     * logged.
     */
    private final void initAnim() {
        try {
            setMPanAnim(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate));
            LinearInterpolator interpolator = new LinearInterpolator();

            // Each step reads mPanAnim again and skips on null, so a failed load leaves the
            // animation unset instead of throwing here.
            Animation panAnim = getMPanAnim();
            if (panAnim != null) {
                panAnim.setInterpolator(interpolator);
            }
            Animation panAnim1 = getMPanAnim();
            if (panAnim1 != null) {
                panAnim1.setStartTime(0);
            }
            Animation panAnim2 = getMPanAnim();
            if (panAnim2 != null) {
                panAnim2.setInterpolator(interpolator);
                panAnim2.setAnimationListener(new PanAnimationListener(4, this));
            } else {
                System.out.println("Error: mPanAnim is null");
            }
        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Creates a new SoundPool and queues the twelve samples; load hands back an ID at once while
     * decoding finishes later, which is why completion is counted separately and the map can be
     * filled right after queuing.
     */
    private final void insertSong() {
        try {

            // API 21 and up use the builder with media usage; older versions use the deprecated
            // constructor, where 3 is AudioManager.STREAM_MUSIC and 0 the source quality.
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes build = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                SoundPool.Builder builder = new SoundPool.Builder();
                // At most five samples sound together; a sixth play while five are running makes
                // the pool stop one of them.
                int maxStreams = 5;
                SoundPool.Builder builder2 = builder.setMaxStreams(maxStreams);
                SoundPool soundPool = builder2.setAudioAttributes(build).build();
                this.sp = soundPool;

            } else {
                int maxStreams = 5;
                SoundPool pool = new SoundPool(maxStreams, 3, 0);
                this.sp = pool;
            }

            // A null activity makes the loads fail, and that exception is caught below and shown
            // as a toast.
            Context context = getActivity();
            // Used both as the load priority and as map key 1 below.
            final int priority = 1;
            // The new pool counts its own twelve loads. A completion only reaches a listener that
            // is already attached, so it is attached before the first load; each completion feeds
            // countLoadedSound through onSoundLoaded.
            loadedSounds = 0;
            this.sp.setOnLoadCompleteListener(new SoundLoadListener(4, this));

            SoundPool pool = this.sp;
            int load = pool.load(context, R.raw.dum, priority);
            this.ss1 = load;

            SoundPool pool3 = this.sp;
            int load2 = pool3.load(context, R.raw.ka, priority);
            this.ss2 = load2;

            SoundPool pool4 = this.sp;
            int load3 = pool4.load(context, R.raw.roll, priority);
            this.ss3 = load3;

            SoundPool pool5 = this.sp;
            int load4 = pool5.load(context, R.raw.dek, priority);
            this.ss4 = load4;

            SoundPool pool6 = this.sp;
            int load5 = pool6.load(context, R.raw.tak, priority);
            this.ss5 = load5;

            SoundPool pool7 = this.sp;
            int load6 = pool7.load(context, R.raw.roll2, priority);
            this.ss6 = load6;

            SoundPool pool8 = this.sp;
            int load7 = pool8.load(context, R.raw.slap, priority);
            this.ss7 = load7;

            SoundPool pool9 = this.sp;
            int load8 = pool9.load(context, R.raw.ka2, priority);
            this.ss8 = load8;

            SoundPool pool10 = this.sp;
            int load9 = pool10.load(context, R.raw.ka_close, priority);
            this.ss9 = load9;

            SoundPool pool11 = this.sp;
            int load10 = pool11.load(context, R.raw.uo1, priority);
            this.ss10 = load10;

            SoundPool pool12 = this.sp;
            int load11 = pool12.load(context, R.raw.uo2, priority);
            this.ss11 = load11;

            SoundPool pool13 = this.sp;
            int load12 = pool13.load(context, R.raw.dum2, priority);
            this.ss12 = load12;

            // Keys 1 to 12 follow the load order, so key 1 is dum, 4 dek, 9 ka_close and 12 dum2;
            // playSound relies on exactly these twelve keys.
            Map map = this.tunesSoundMap;
            map.put(Integer.valueOf(priority), Integer.valueOf(this.ss1));
            Map map2 = this.tunesSoundMap;
            map2.put(Integer.valueOf(2), Integer.valueOf(this.ss2));
            Map map3 = this.tunesSoundMap;
            map3.put(Integer.valueOf(3), Integer.valueOf(this.ss3));
            Map map4 = this.tunesSoundMap;
            map4.put(Integer.valueOf(4), Integer.valueOf(this.ss4));
            Map map5 = this.tunesSoundMap;
            map5.put(Integer.valueOf(5), Integer.valueOf(this.ss5));
            Map map6 = this.tunesSoundMap;
            map6.put(Integer.valueOf(6), Integer.valueOf(this.ss6));
            Map map7 = this.tunesSoundMap;
            map7.put(Integer.valueOf(7), Integer.valueOf(this.ss7));
            Map map8 = this.tunesSoundMap;
            map8.put(Integer.valueOf(8), Integer.valueOf(this.ss8));
            Map map9 = this.tunesSoundMap;
            map9.put(Integer.valueOf(9), Integer.valueOf(this.ss9));
            Map map10 = this.tunesSoundMap;
            map10.put(Integer.valueOf(10), Integer.valueOf(this.ss10));
            Map map11 = this.tunesSoundMap;
            map11.put(Integer.valueOf(11), Integer.valueOf(this.ss11));
            Map map12 = this.tunesSoundMap;
            map12.put(Integer.valueOf(12), Integer.valueOf(this.ss12));

        } catch (Exception e) {
            setToastError(getActivity(), String.valueOf(e.getMessage()));
        }
    }

    /**
     * Spins the music button with mPanAnim, which initAnim must have prepared first.
     */
    private final void startAnimation() {
        ExpertBinding expertBinding = this.binding;
        View musicButton = expertBinding.musicButton;
        Animation animation = getMPanAnim();
        musicButton.startAnimation(animation);
    }

    /**
     * Stops the spin and hides the button with View.GONE; any exception, for example from a
     * binding not yet set, is logged and swallowed.
     */
    private final void stopAnimation() {
        try {
            ExpertBinding expertBinding = this.binding;
            expertBinding.musicButton.clearAnimation();
            ExpertBinding expertBinding2 = this.binding;
            expertBinding2.musicButton.setVisibility(8);
        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Plays key 2, ka, through onPadTouch2, animating drumImage.
     */
    public static final boolean handlePadTouch10(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch2(fragment, animation, view, event);
    }

    /**
     * Passes the pool, sample ID and status from a load completion on to countLoadedSound
     * unchanged.
     */
    public static final void onSoundLoaded(final ExpertFragment expertFragment, final SoundPool soundPool, final int i, final int i2) {
        countLoadedSound(expertFragment, soundPool, i, i2);
    }

    /**
     * Returns false on both paths. If the file viewer handles back, only it acts; otherwise this
     * screen tears itself down.
     */
    public final boolean onBackPressed() {
        Fragment fragment2;
        FragmentManager supportFragmentManager;
        FragmentActivity currentActivity = getActivity();
        // Looks the viewer up by R.id.fragmentFileViewer in the activity's manager; with no
        // activity or no match, the teardown branch runs.
        if (currentActivity != null && (supportFragmentManager = currentActivity.getSupportFragmentManager()) != null) {
            fragment2 = supportFragmentManager.findFragmentById(R.id.fragmentFileViewer);
        } else {
            fragment2 = null;
        }

        if (fragment2 instanceof BackPressHandler) {
            BackPressHandler backPressHandler = (BackPressHandler) fragment2;
            backPressHandler.onBackPressed();
            return false;
        } else {
            // Back was not taken by the file viewer: free the samples, show an interstitial, then
            // remove this fragment.
            if (this.sp != null) {
                this.sp.release();
            }
            // Nulling sp after release keeps playSound away from the released pool and keeps
            // onDestroy from releasing it twice; the counter restarts for the next pool.
            loadedSounds = 0;
            this.sp = null;
            showInterstitial();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().remove(this).commit();
                }
            }

            return false;
        }
    }

    /**
     * Playback finished, so the music button stops spinning and hides.
     */
    public final void onComplete() {
        stopAnimation();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        // binding must be set here, before onViewCreated, which uses it throughout.
        ExpertBinding expertBinding = ExpertBinding.inflate(inflater, container);
        this.binding = expertBinding;
        return expertBinding.root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters even if onPause already did, which does no harm.
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        // Released but not nulled here; after onBackPressed sp is already null and this step is
        // skipped.
        if (this.sp != null) {
            SoundPool soundPool = this.sp;
            soundPool.release();
        }
        // The static holders let go of this fragment, unless a newer screen has taken them.
        if (ContextHolder.instance == getContext()) ContextHolder.instance = null;
        if (MusicCallbackHolder.callback == this) MusicCallbackHolder.callback = null;
        if (ActivityHolder.instance == this) ActivityHolder.instance = null;
    }

    @Override
    public final void onMusic(final MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            // The button is shown (0 is View.VISIBLE) and spun only while the player is playing; a
            // paused or stopped player hides it.
            if (mediaPlayer.isPlaying()) {
                ExpertBinding expertBinding = this.binding;
                expertBinding.musicButton.setVisibility(0);
                startAnimation();
            } else {
                ExpertBinding expertBinding2 = this.binding;
                expertBinding2.musicButton.setVisibility(8);
                stopAnimation();
            }

            // The click listener is replaced on every report, so it always holds the latest
            // player.
            final MusicClickListener musicClickListener = new MusicClickListener(mediaPlayer, 7, this);
            ExpertBinding expertBinding3 = this.binding;
            final View musicButton = expertBinding3.musicButton;
            musicButton.setOnClickListener(musicClickListener);
        } else {
            // Without a player there is nothing to control, so the button stays hidden.
            ExpertBinding expertBinding4 = this.binding;
            expertBinding4.musicButton.setVisibility(8);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only the backgroundColor key reacts; it reads the colour back from the update store with
        // -1 as default and paints backgroundLayout.
        if ("backgroundColor".equals(key)) {
            ExpertBinding expertBinding = this.binding;
            SharedPreferences sharedPreferences3 = getSharedPreferenceUpdate();
            expertBinding.backgroundLayout.setBackgroundColor(sharedPreferences3.getInt("backgroundColor", -1));
        }
    }

    @Override
    public final void onStop(final boolean musicStop) {
        stopAnimation();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on
                // while this window is shown.
                window.addFlags(128);
            }
        }

        Context context = requireContext();
        final PreferenceHelper prefelp = new PreferenceHelper(context);
        // Stores the main preferences in the base class and listens to them at once, before the
        // first onResume.
        setPreferences(prefelp.preferences());
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }

        setupInterstitial();
        setupRewardInterstitial();

        // Posts a Delayedrunner to the main thread two seconds after the view is created, whether
        // or not the loads have finished by then.
        final Looper mainLooper = Looper.getMainLooper();
        final Handler handler = new Handler(mainLooper);
        final Runnable r2 = new Delayedrunner(0, this);
        handler.postDelayed(r2, 2000);

        try {
            // The file viewer goes into fileViewerContainer; a failure is logged and the rest of
            // setup still runs.
            FileViewerFragment fileViewerFragment = new FileViewerFragment();
            ExpertBinding binding3 = this.binding;
            setupFragment(binding3.fileViewerContainer.getId(), fileViewerFragment);

        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }

        // onDestroy clears each of these holders only if it still points at this fragment or its
        // context.
        ContextHolder.instance = requireContext();
        MusicCallbackHolder.callback = this;
        ActivityHolder.instance = this;
        initAnim();

        Context context1 = requireContext();
        new PreferenceHelper(context1);
        // Applies a saved background colour at start, treating -1 from backgroundColor() as none
        // saved.
        if (PreferenceHelper.backgroundColor() != -1) {
            ExpertBinding binding5 = this.binding;
            SharedPreferences sharedPreferences3 = getSharedPreferenceUpdate();
            binding5.backgroundLayout.setBackgroundColor(sharedPreferences3.getInt("backgroundColor", -1));
        }

        // One button animation is loaded here and shared by all twelve pad listeners.
        final Animation anim = AnimationUtils.loadAnimation(requireContext(), R.anim.button);
        // Samples are queued before any pad gets a listener, so sp is normally set by the time
        // touches arrive.
        insertSong();

        ExpertBinding binding6 = this.binding;
        // Each pad gets its own index 0 to 11: uo1Pad has 0, uo2Pad 1, drumImage 2, and dumPad
        // through kaClosePad 3 to 11.
        binding6.dumPad.setOnTouchListener(new PadTouchListener(this, anim, 3));

        ExpertBinding binding7 = this.binding;
        binding7.kaPad.setOnTouchListener(new PadTouchListener(this, anim, 4));

        ExpertBinding binding8 = this.binding;
        binding8.rollPad.setOnTouchListener(new PadTouchListener(this, anim, 5));

        ExpertBinding binding9 = this.binding;
        binding9.dekPad.setOnTouchListener(new PadTouchListener(this, anim, 6));

        ExpertBinding binding10 = this.binding;
        binding10.takPad.setOnTouchListener(new PadTouchListener(this, anim, 7));

        ExpertBinding binding11 = this.binding;
        binding11.roll2Pad.setOnTouchListener(new PadTouchListener(this, anim, 8));

        ExpertBinding binding12 = this.binding;
        binding12.slapPad.setOnTouchListener(new PadTouchListener(this, anim, 9));

        ExpertBinding binding13 = this.binding;
        binding13.ka2Pad.setOnTouchListener(new PadTouchListener(this, anim, 10));

        ExpertBinding binding14 = this.binding;
        binding14.kaClosePad.setOnTouchListener(new PadTouchListener(this, anim, 11));

        ExpertBinding binding15 = this.binding;
        binding15.uo1Pad.setOnTouchListener(new PadTouchListener(this, anim, 0));

        ExpertBinding binding16 = this.binding;
        binding16.uo2Pad.setOnTouchListener(new PadTouchListener(this, anim, 1));

        ExpertBinding binding17 = this.binding;
        binding17.drumImage.setOnTouchListener(new PadTouchListener(this, anim, 2));
    }

    @Override
    public final void openFragment(final Fragment fragment) {
        final ExpertBinding binding = this.binding;
        final int id = binding.fragmentContainer.getId();
        setupFragment(id, fragment);
    }

    /**
     * Each step has its own try, so a failed pause still clears the viewer's playing flag.
     */
    private static final void pauseMusic(final MediaPlayer mediaPlayer, final ExpertFragment expertFragment, final View view) {

        try {
            mediaPlayer.pause();
            // After pause the callback sees isPlaying false; if it is this fragment, onMusic hides
            // the music button and stops the spin.
            MusicCallback callback = MusicCallbackHolder.callback;
            if (callback != null) {
                callback.onMusic(mediaPlayer);
            }

        } catch (Exception e) {
            expertFragment.setToastError(expertFragment.getActivity(), String.valueOf(e.getMessage()));
        }

        try {
            // Clears the clicked flag on the file viewer held in MusicServiceHolder, if there is
            // one.
            FileViewerFragment playerCallback = MusicServiceHolder.callback;
            if (playerCallback != null) {
                playerCallback.setClicked(false);
            }
        } catch (Exception e) {
            expertFragment.setToastError(expertFragment.getActivity(), String.valueOf(e.getMessage()));
        }
    }

    /**
     * Pauses the given player and updates the callback holders through pauseMusic.
     */
    public static final void handleMusicClick(final MediaPlayer mediaPlayer, final ExpertFragment expertFragment, final View view) {
        pauseMusic(mediaPlayer, expertFragment, view);
    }

    /**
     * Plays key 4, dek, through onPadTouch4.
     */
    public static final boolean handlePadTouch7(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch4(fragment, animation, view, event);
    }

    // Plays the sound mapped to the pad (shifted by tunesAdd) when the touch goes down.
    private final boolean playSound(int soundId, final MotionEvent motionEvent) {
        Map map2;
        // ACTION_MASK (255) strips the pointer index, so only action 0, ACTION_DOWN, plays a
        // sound; moves and lifts do nothing here.
        final int action = motionEvent.getAction() & 255;

        if (action == 0) {
            SoundPool soundPool = this.sp;
            if (soundPool != null) {
                map2 = this.tunesSoundMap;
                final Object soundObject = map2.get(soundId + this.tunesAdd);
                // Full volume on both sides, priority 0, no loop and normal rate, so each down
                // plays the sample once.
                soundPool.play(((Number) soundObject).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
            }

        }
        // Always false, and the onPadTouch methods hand this value back unchanged.
        return false;
    }

    /**
     * Plays key 12, dum2, through onPadTouch12.
     */
    public static final boolean handlePadTouch12(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch12(fragment, animation, view, event);
    }

    /**
     * Plays key 10, uo1, through onPadTouch10, animating uo1Pad.
     */
    public static final boolean handlePadTouch2(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch10(fragment, animation, view, event);
    }

    /**
     * Public wrapper over hideLoadingBar, hiding the loading view regardless of loadedSounds.
     */
    public static final void hideLoadingView(final ExpertFragment expertFragment) {
        hideLoadingBar(expertFragment);
    }

    /**
     * Plays key 1, dum, through onPadTouch1.
     */
    public static final boolean handlePadTouch4(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch1(fragment, animation, view, event);
    }

    /**
     * Plays key 11, uo2, through onPadTouch11, animating uo2Pad.
     */
    public static final boolean handlePadTouch3(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch11(fragment, animation, view, event);
    }

    /**
     * Plays key 5, tak, through onPadTouch5.
     */
    public static final boolean handlePadTouch5(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch5(fragment, animation, view, event);
    }

    /**
     * Plays key 7, slap, through onPadTouch7.
     */
    public static final boolean handlePadTouch11(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch7(fragment, animation, view, event);
    }

    /**
     * Plays key 3, roll, through onPadTouch3.
     */
    public static final boolean handlePadTouch9(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch3(fragment, animation, view, event);
    }

    /**
     * Plays key 8, ka2, through onPadTouch8, animating ka2Pad.
     */
    public static final boolean handlePadTouch8(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch8(fragment, animation, view, event);
    }

    /**
     * Plays key 9, ka_close, through onPadTouch9, animating kaClosePad.
     */
    public static final boolean handlePadTouch6(brinolin.android.game.percussion.fragment.ExpertFragment fragment, final android.view.animation.Animation animation, final android.view.View view, final android.view.MotionEvent event) {
        return ExpertFragment.onPadTouch9(fragment, animation, view, event);
    }

    /**
     * Starts the shared animation on drumImage for every touch event, not just the first down,
     * then lets playSound decide whether key 1 plays.
     */
    private static final boolean onPadTouch1(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(1, motionEvent);
    }

    /**
     * Animates uo1Pad itself rather than drumImage, then plays key 10.
     */
    private static final boolean onPadTouch10(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.uo1Pad.startAnimation(animation);
        return expertFragment.playSound(10, motionEvent);
    }

    /**
     * Animates uo2Pad itself, then plays key 11.
     */
    private static final boolean onPadTouch11(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.uo2Pad.startAnimation(animation);
        return expertFragment.playSound(11, motionEvent);
    }

    /**
     * Animates drumImage and plays key 12, dum2.
     */
    private static final boolean onPadTouch12(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(12, motionEvent);
    }

    /**
     * Animates drumImage and plays key 2, ka.
     */
    private static final boolean onPadTouch2(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(2, motionEvent);
    }

    /**
     * Animates drumImage and plays key 3, roll.
     */
    private static final boolean onPadTouch3(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(3, motionEvent);
    }

    /**
     * Animates drumImage and plays key 4, dek.
     */
    private static final boolean onPadTouch4(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(4, motionEvent);
    }

    /**
     * Animates drumImage and plays key 5, tak.
     */
    private static final boolean onPadTouch5(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(5, motionEvent);
    }

    /**
     * Animates drumImage and plays key 6, roll2.
     */
    private static final boolean onPadTouch6(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(6, motionEvent);
    }

    /**
     * Animates drumImage and plays key 7, slap.
     */
    private static final boolean onPadTouch7(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.drumImage.startAnimation(animation);
        return expertFragment.playSound(7, motionEvent);
    }

    /**
     * Animates ka2Pad and plays key 8.
     */
    private static final boolean onPadTouch8(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.ka2Pad.startAnimation(animation);
        return expertFragment.playSound(8, motionEvent);
    }

    /**
     * Animates kaClosePad and plays key 9.
     */
    private static final boolean onPadTouch9(final ExpertFragment expertFragment, final Animation animation, final View view, final MotionEvent motionEvent) {
        ExpertBinding expertBinding = expertFragment.binding;
        expertBinding.kaClosePad.startAnimation(animation);
        return expertFragment.playSound(9, motionEvent);
    }

    /**
     * Static read of the shared load counter.
     */
    public static final int access$getLoadedSounds$cp() {
        return loadedSounds;
    }

    /**
     * Overwrites the shared counter directly; a value already past 12 means countLoadedSound never
     * hits exactly 12, so the loading view then hides only through hideLoadingView.
     */
    public static final void access$setLoadedSounds$cp(int loadedSounds) {
        ExpertFragment.loadedSounds = loadedSounds;
    }
}
