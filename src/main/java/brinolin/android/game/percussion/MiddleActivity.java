/*
 * Runs a percussion pad screen: touch handlers animate a drum or pad image and, on touch down
 * only, play one of 16 samples held in a SoundPool. insertSong builds that pool and loads the
 * samples in onCreate and again on every resume, and each load callback raises loadedSounds until
 * the 16th hides the loading layout. The screen also hosts a file viewer fragment and a spinning
 * disc view that follows a MediaPlayer's state through onMusic; tapping the disc pauses the player
 * and reaches the file viewer through static holders. A change to the backgroundColor preference
 * repaints the background except while the screen is paused. Back is handed to the file viewer
 * fragment when it can take it, and otherwise the pool is released and the activity finishes with
 * a result.
 */
package brinolin.android.game.percussion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import player.MusicClickListener;

import common.ContextHolder;

import callback.CompleteCallback;
import callback.MusicCallback;
import callback.StopCallback;

import music.MusicCallbackHolder;
import musicservice.MusicServiceHolder;

import ab.MiddleBinding;

import holder.ActivityHolder;

import fileviewer.BackPressHandler;
import fileviewer.FileViewerFragment;

import preferences.PreferenceHelper;

import base.BaseActivity;
import base.SoundLoadListener;
import base.PanAnimationListener;
import za.PadTouchListener;

/**
 * Besides the lifecycle methods, it takes callbacks for preference changes, playback completion,
 * music state and stops.
 */
@Keep
public final class MiddleActivity extends BaseActivity 
    implements SharedPreferences.OnSharedPreferenceChangeListener,
    CompleteCallback,MusicCallback,StopCallback{

    /**
     * Registered for change callbacks in onCreate and onResume and unregistered in onPause. It
     * stays null if onCreate throws before it is set, which is why onPause and onResume test it
     * first.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Set once in onCreate. The methods below test it for null and, if it is, leave through the
     * throw null path instead of touching a view.
     */
    public MiddleBinding binding;

    /**
     * Null before the first insertSong and after onBackPressed; playSound checks for that and then
     * plays nothing. Each insertSong releases the pool held here and puts a new one in its place.
     */
    private SoundPool soundPool;
    /**
     * Sample IDs returned by the current pool's load calls. They belong to that pool alone, so
     * each insertSong overwrites all 16 with the new pool's IDs.
     */
    private int soundId1, soundId2, soundId3, soundId4,soundId5, soundId6,
        soundId7,soundId8,soundId9,soundId10, soundId11, soundId12,
        soundId13,soundId14,soundId15,soundId16;

    /**
     * Counts load callbacks. Only onBackPressed and setLoadedSounds set it back, and insertSong
     * does not, so the count carries across rebuilt pools and the hide in onSoundLoadedCount fires
     * when the total first reaches exactly 16.
     */
    private int loadedSounds;

    /**
     * Builds the screen in a fixed order: the binding must exist before any view is read, and the
     * holders are set before the disc or the file viewer can call back. Any exception skips every
     * later step and is only logged, so a throw during the ad setup leaves the pads without
     * listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this window is shown, so the pads stay usable
        // without a touch to wake the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // No parent is given here; setContentView attaches the root view next.
        binding = MiddleBinding.inflate(getLayoutInflater(),null);
        View view = binding.rootView;
        setContentView(view);

        try {
            // This only schedules work four seconds ahead; nothing in onCreate waits for it.
            progressCustom();
            PreferenceHelper prefs = new PreferenceHelper(this);
            sharedPreferences = prefs.preferences();
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            FrameLayout bannerView = binding.bannerID;
            i7.b_2.n(bannerView, "bannerID");
            setupBannerNew(bannerView,"ca-app-pub-0000000000000000/0000000000");
            setupInterstitial();
            setupRewardInterstitial();

            MiddleBinding binding1 = binding;
            // The file viewer goes in fragmentContainer; openFragment uses a separate container,
            // openFragmentContainer.
            setupFragment(binding1.fragmentContainer.getId(), new FileViewerFragment());

            // These statics point at this activity so other code can call back into it, until
            // onDestroy. pauseMusic, for one, reaches onMusic through MusicCallbackHolder.
            ContextHolder.instance = this;
            MusicCallbackHolder.callback = this;
            ActivityHolder.instance = this;
            initAnim();

            new PreferenceHelper(this);
            int backgroundColor = PreferenceHelper.backgroundColor();
            // -1 is taken to mean that no color is set, and then the layout keeps its own
            // background. The color that is applied is read from the preferencesUpdate store, the
            // same one onSharedPreferenceChanged reads.
            if (backgroundColor != -1) {
                binding.backgroundLayout.setBackgroundColor(getSharedPreferenceUpdate().getInt("backgroundColor", -1));
            }
            insertSong();
            brinolin2();
            clickBrinolin();
        } catch (Exception e) {
            // Only the message is logged; String.valueOf turns a null message into the text null
            // instead of failing.
            setLog(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Builds a new PreferenceHelper on each call and returns its preferencesUpdate store, the one
     * the background color is read from.
     */
    private SharedPreferences getSharedPreferenceUpdate() {
        PreferenceHelper prefs = new PreferenceHelper(MiddleActivity.this);
        SharedPreferences prefs1 = prefs.preferencesUpdate();
        return prefs1;
    }

    /**
     * Prepares the single Animation that startAnimation later reuses for the disc, stored and read
     * back through setMPanAnim and getMPanAnim.
     */
    private void initAnim() {
        try {
            setMPanAnim(AnimationUtils.loadAnimation(this, R.anim.rotate));
            // A linear interpolator keeps the rotation at one steady speed instead of easing in
            // and out at each end of a cycle.
            LinearInterpolator linInter = new LinearInterpolator();
            Animation mPanAnim = getMPanAnim();
            if (mPanAnim != null) {
                mPanAnim.setInterpolator(linInter);
            }

            Animation mPanAnim1 = getMPanAnim();
            if (mPanAnim1 != null) {
                mPanAnim1.setStartTime(0);
            }

            Animation mPanAnim2 = getMPanAnim();
            if (mPanAnim2 != null) {
                mPanAnim2.setInterpolator(linInter);
                mPanAnim2.setAnimationListener(new PanAnimationListener(2, this));
            }
            // Prints to standard output and goes no further; the disc then has no animation to
            // run.
            if (mPanAnim2 == null){
                System.out.println((Object)"Error: mPanAnim is null");
            }

        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }
    private void insertSong() {
        try {
            // The pool of an earlier call (onCreate, then each onResume) is released first.
            if (soundPool != null) {
                soundPool.release();
            }
            // SoundPool.Builder and AudioAttributes exist from API level 21; below that level the
            // older constructor takes the stream type directly.
            AudioAttributes  audioAttrib = null;
            if (Build.VERSION.SDK_INT >= 21) {
                audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
                // At most five streams sound together; a play call while five are already sounding
                // makes the pool stop one of them.
                soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(audioAttrib)
                .build();
            } else {
                // The third argument is the sample-rate converter quality, passed as 0.
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            }
            // Each finished load reaches onSoundLoadedCount through this listener, attached before
            // the loads because a completion only reaches a listener that is already there. If a
            // load throws, fewer than 16 callbacks arrive and the progress view stays.
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(2, this));

            // Each load returns a sample ID at once and decodes in the background, so playing an
            // ID before its load has completed gives no sound. roll2 is the one sample loaded with
            // priority 2.
            soundId1 = soundPool.load(this,R.raw.dum,1);
            soundId2 = soundPool.load(this,R.raw.ka,1);
            soundId3 = soundPool.load(this,R.raw.roll,1);
            soundId4 = soundPool.load(this,R.raw.roll2,2);
            soundId5 = soundPool.load(this,R.raw.slap,1);
            soundId6 = soundPool.load(this,R.raw.uo1,1);
            soundId7 = soundPool.load(this,R.raw.uo2,1);
            soundId8 = soundPool.load(this,R.raw.uo3,1);
            soundId9 = soundPool.load(this,R.raw.uo4,1);
            soundId10 = soundPool.load(this,R.raw.tak,1);
            soundId11 = soundPool.load(this,R.raw.dum2,1);
            soundId12 = soundPool.load(this,R.raw.dek,1);
            soundId13 = soundPool.load(this,R.raw.ka_super,1);
            soundId14 = soundPool.load(this,R.raw.ka_close,1);
            soundId15 = soundPool.load(this,R.raw.ka2,1);
            soundId16 = soundPool.load(this,R.raw.tek,1);

        } catch (Exception e) {
            // A failure here is shown to the user as a toast, while the failures in onCreate and
            // initAnim are only logged.
            setToastError(String.valueOf(e.getMessage()));
        }
    }

    private void progressCustom() {
        // new Handler() binds to the looper of the calling thread, which here is the main thread
        // because onCreate runs there. The task therefore runs on the UI thread 4000 ms later,
        // whether or not the samples have loaded by then.
        new Handler().postDelayed(new androidx.activity.ScreenTask(28,this),4000L);
    }

    private void startAnimation() {
        // Reuses the single Animation prepared in initAnim, so each call restarts the same
        // rotation on the disc.
        binding.musicDisc.startAnimation(getMPanAnim());
    }

    /**
     * Clears the rotation and also hides the disc. onStop, onComplete and the not-playing branch
     * of onMusic all end here.
     */
    private void stopAnimation() {
        try {
            binding.musicDisc.clearAnimation();
            binding.musicDisc.setVisibility(View.GONE);
        } catch (Exception e) {
            setLog(String.valueOf(e.getMessage()));
        }
    }

    /**
     * The play flag is not read, so every stop callback hides the disc in the same way.
     */
    @Override
    public void onStop(boolean play) {
        stopAnimation();
    }

    /**
     * Gives pad1 to pad11 each a PadTouchListener, all sharing one button Animation loaded once at
     * the start of the method.
     */
    private void clickBrinolin() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.button);
        MiddleBinding binding = this.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        // The third argument is passed exactly as written: pad1 gets 0, pad2 to pad10 get 2 to 10,
        // and pad11 gets 1.
        binding.pad1.setOnTouchListener(new PadTouchListener(this, anim, 0));
        MiddleBinding binding1 = this.binding;
        if (binding1 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding1.pad2.setOnTouchListener(new PadTouchListener(this, anim, 2));
        MiddleBinding binding2 = this.binding;
        if (binding2 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding2.pad3.setOnTouchListener(new PadTouchListener(this, anim, 3));
        MiddleBinding binding3 = this.binding;
        if (binding3 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding3.pad4.setOnTouchListener(new PadTouchListener(this, anim, 4));
        MiddleBinding binding4 = this.binding;
        if (binding4 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding4.pad5.setOnTouchListener(new PadTouchListener(this, anim, 5));
        MiddleBinding binding5 = this.binding;
        if (binding5 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding5.pad6.setOnTouchListener(new PadTouchListener(this, anim, 6));
        MiddleBinding binding6 = this.binding;
        if (binding6 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding6.pad7.setOnTouchListener(new PadTouchListener(this, anim, 7));
        MiddleBinding binding7 = this.binding;
        if (binding7 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding7.pad8.setOnTouchListener(new PadTouchListener(this, anim, 8));
        MiddleBinding binding8 = this.binding;
        if (binding8 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding8.pad9.setOnTouchListener(new PadTouchListener(this, anim, 9));
        MiddleBinding binding9 = this.binding;
        if (binding9 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding9.pad10.setOnTouchListener(new PadTouchListener(this, anim, 10));
        MiddleBinding binding10 = this.binding;
        if (binding10 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding10.pad11.setOnTouchListener(new PadTouchListener(this, anim, 1));
    }

    @Override
    public void onDestroy() {
        // The pool is released here only if onBackPressed has not already released it and set the
        // field to null.
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        // The static holders let go of this screen, unless a newer one has taken them.
        if (ContextHolder.instance == this) ContextHolder.instance = null;
        if (MusicCallbackHolder.callback == this) MusicCallbackHolder.callback = null;
        if (ActivityHolder.instance == this) ActivityHolder.instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sharedPreferences != null) {
            // Color changes made while the screen is paused are not delivered, and onResume
            // registers again without reading the color afresh.
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new pool, in place of the one before, and loads all 16 samples again on every
        // resume, including the first one after onCreate.
        insertSong();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
        if (i7.b_2.k(key, "backgroundColor")) {
            MiddleBinding binding = this.binding;
            if (binding == null) {
                i7.b_2.Q("binding");
                throw null;
            }
            // An absent key yields -1, which as an ARGB color int is opaque white, so this path
            // applies white where onCreate would skip the -1.
            int backgroundColor = getSharedPreferenceUpdate().getInt("backgroundColor", -1);
            binding.backgroundLayout.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Matches the disc to the player, where 0 is View.VISIBLE and 8 is View.GONE. A playing player
     * shows and spins the disc, and a paused or stopped one hides it. A null player only hides the
     * disc and leaves the last click listener in place.
     */
    @Override
    public void onMusic(MediaPlayer isPlaying) {
        if (isPlaying != null) {
            if (isPlaying.isPlaying()) {
                binding.musicDisc.setVisibility(0); 
                startAnimation();
            } else {
                binding.musicDisc.setVisibility(8);
                stopAnimation();
            }
            // A new listener bound to this player is made on each call, so a tap acts on whichever
            // player was reported last.
            binding.musicDisc.setOnClickListener(new MusicClickListener(isPlaying,5,this));
        } else {
            binding.musicDisc.setVisibility(8);
        }
    }

    /**
     * Pauses the player and then calls onMusic through the static holder; because the player is
     * now paused, that call hides the disc. The two steps sit in separate try blocks, so a failed
     * pause, such as an IllegalStateException from a player in the wrong state, still clears the
     * clicked flag on the file viewer. In that case onMusic is not reached.
     */
    private static final void pauseMusic(MediaPlayer isPlaying,MiddleActivity this$0,View it) {
        i7.b_2.o(this$0, "this$0");
        try {
            isPlaying.pause();
            // Goes through the holder instead of this$0; once onDestroy has cleared the holder,
            // the disc is no longer updated from here.
            MusicCallback musicCallback = MusicCallbackHolder.callback;
            if (musicCallback != null) {
                musicCallback.onMusic(isPlaying);
            }
        } catch (Exception e) {
            this$0.setToastError(String.valueOf(e.getMessage()));
        }

        try {
            FileViewerFragment playbackStateHolder = MusicServiceHolder.callback;
            // With no file viewer held by MusicServiceHolder, this step is skipped.
            if (playbackStateHolder != null) {
                playbackStateHolder.setClicked(false);
            }
        } catch (Exception e) {
            this$0.setToastError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void openFragment(Fragment fragment) {
        MiddleBinding binding = this.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        setupFragment(binding.openFragmentContainer.getId(), fragment);
    }

    /**
     * Playback completion hides the disc in the same way that a stop does.
     */
    public void onComplete() {
        stopAnimation();
    }

    /**
     * Looks up the fragment with id fragmentFileViewer. If it implements BackPressHandler, the
     * press goes to that fragment and the activity stays open. A missing fragment fails the
     * instanceof test and takes the exit path.
     */
    @Override
    public void onBackPressed() {
        try {
            Fragment fragmentFileViewer = getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer);
            if (fragmentFileViewer instanceof BackPressHandler) {
                ((BackPressHandler) fragmentFileViewer).onBackPressed();
            } else {
                showInterstitial();
                Intent intent = new Intent();
                if (soundPool != null) {
                    soundPool.release();
                }
                // Releasing the pool and setting the field to null here means onDestroy skips its
                // own release and playSound plays nothing while the screen closes.
                loadedSounds = 0;
                soundPool = null;
                // -1 is Activity.RESULT_OK, and the Intent carries no extras.
                setResult(-1, intent);
                finish();
            }
        } catch (Exception e) {
            setToastError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Wires secondPad1 to secondPad7 with the listener indices 11 to 17 in order, all sharing one
     * button Animation.
     */
    public final void brinolin2() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.button);
        MiddleBinding binding = this.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondPad1.setOnTouchListener(new PadTouchListener(this, anim, 11));
        MiddleBinding binding2 = this.binding;
        if (binding2 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding2.secondPad2.setOnTouchListener(new PadTouchListener(this, anim, 12));
        MiddleBinding binding3 = this.binding;
        if (binding3 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding3.secondPad3.setOnTouchListener(new PadTouchListener(this, anim, 13));
        MiddleBinding binding4 = this.binding;
        if (binding4 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding4.secondPad4.setOnTouchListener(new PadTouchListener(this, anim, 14));
        MiddleBinding binding5 = this.binding;
        if (binding5 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding5.secondPad5.setOnTouchListener(new PadTouchListener(this, anim, 15));
        MiddleBinding binding6 = this.binding;
        if (binding6 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding6.secondPad6.setOnTouchListener(new PadTouchListener(this, anim, 16));
        MiddleBinding binding7 = this.binding;
        if (binding7 == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding7.secondPad7.setOnTouchListener(new PadTouchListener(this, anim, 17));
    }

    private static final boolean brinolinPad16(MiddleActivity this$0, Animation anim, View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId16, event);
    }

    /**
     * Counts every callback whatever its status, so a failed load still counts toward 16. Example:
     * starting from 0, the 16th callback hides the layout. If more callbacks come later, as when
     * onResume refills the pool, the count passes 16 and the == test is not met again.
     */
    private static final void onSoundLoadedCount(MiddleActivity this$0, SoundPool pool, int sampleId, int status) {
        i7.b_2.o(this$0, "this$0");
        int loadedSounds = this$0.loadedSounds + 1;
        this$0.loadedSounds = loadedSounds;
        // All 16 samples are ready, so the loading view can go
        if (loadedSounds == 16) {
            MiddleBinding binding = this$0.binding;
            if (binding == null) {
                i7.b_2.Q("binding");
                throw null;
            }
            binding.progressLayout.setVisibility(8);
        }
    }

    // Plays on touch down, or always when there is no touch event
    private final boolean playSound(int soundId, MotionEvent event) {
        // The field is read into a local once, so the null test and the play call see the same
        // pool.
        SoundPool soundPool = this.soundPool;
        // 0 is MotionEvent.ACTION_DOWN, so a tap sounds once and the MOVE and UP events that
        // follow it are silent.
        if (event == null || event.getAction() == 0) {
            if (soundPool != null) {
                // Plays at full volume on both channels, with priority 0, no loop (0) and the
                // normal rate of 1.0.
                soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
        // Returns true for every event, so a touch listener that passes this value on keeps
        // receiving the rest of the gesture.
        return true;
    }

    /**
     * Starts the button animation on brinolinImage for every event of the gesture, while playSound
     * sounds only on touch down.
     */
    private static final boolean clickPad0(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId1, event);
    }

    private static final boolean clickPad1(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId2, event);
    }

    private static final boolean clickPad2(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId2, event);
    }

    private static final boolean clickPad3(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId3, event);
    }

    private static final boolean clickPad4(MiddleActivity this$0,Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId4, event);
    }

    private static final boolean clickPad5(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        // Animates pad6 itself, not the drum image as the handlers above do.
        binding.pad6.startAnimation(anim);
        return this$0.playSound(this$0.soundId10, event);
    }

    private static final boolean clickPad6(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.brinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId5, event);
    }

    private static final boolean clickPad7(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        // Animates pad8 and plays soundId6. clickPad8 to clickPad10 follow the same pattern one
        // step on: each animates the next pad view and plays the next sample ID.
        binding.pad8.startAnimation(anim);
        return this$0.playSound(this$0.soundId6, event);
    }

    private static final boolean clickPad8(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.pad9.startAnimation(anim);
        return this$0.playSound(this$0.soundId7, event);
    }

    private static final boolean clickPad9(MiddleActivity this$0, Animation anim, View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.pad10.startAnimation(anim);
        return this$0.playSound(this$0.soundId8, event);
    }

    private static final boolean clickPad10(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        i7.b_2.o(v, "view");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.pad11.startAnimation(anim);
        return this$0.playSound(this$0.soundId9, event);
    }

    /**
     * The handlers in this second set all animate secondBrinolinImage. brinolinPad11 to
     * brinolinPad16 play soundId11 to soundId16 in order, and brinolinPad17 plays soundId5.
     */
    private static final boolean brinolinPad11(MiddleActivity this$0,Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId11, event);
    }

    private static final boolean brinolinPad12(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId12, event);
    }

    private static final boolean brinolinPad13(MiddleActivity this$0,Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId13, event);
    }

    private static final boolean brinolinPad14(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId14, event);
    }

    private static final boolean brinolinPad15(MiddleActivity this$0, Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId15, event);
    }

    private static final boolean brinolinPad17(MiddleActivity this$0,Animation anim,View v, MotionEvent event) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.secondBrinolinImage.startAnimation(anim);
        return this$0.playSound(this$0.soundId5, event);
    }

    /**
     * Returns the current pool, which is null before the first insertSong and after onBackPressed.
     */
    public final SoundPool getSp() {
        return this.soundPool;
    }

    /**
     * Replaces the field without releasing the pool it held; the next insertSong or onDestroy
     * releases whatever the field holds at that time.
     */
    public final void setSp(SoundPool soundPool) {
        this.soundPool = soundPool;
    }

    public final int getLoadedSounds() {
        return this.loadedSounds;
    }

    /**
     * Moves the counter that onSoundLoadedCount tests against 16. Example: set to 10, the next six
     * callbacks bring it to 16 and hide the loading layout.
     */
    public final void setLoadedSounds(int loadedSounds) {
        this.loadedSounds = loadedSounds;
    }

    /**
     * Hides the loading layout without looking at loadedSounds, so a caller can hide it before all
     * 16 loads are done.
     */
    private static final void hideProgress(MiddleActivity this$0) {
        i7.b_2.o(this$0, "this$0");
        MiddleBinding binding = this$0.binding;
        if (binding == null) {
            i7.b_2.Q("binding");
            throw null;
        }
        binding.progressLayout.setVisibility(8);
    }

    // Entry points used by the listener classes that dispatch back into this activity
    public static void delayedHideProgress(MiddleActivity middleActivity) {
        hideProgress(middleActivity);
    }

    public static boolean clickPad0Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad0(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad1Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad1(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad2Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad2(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad3Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad3(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad4Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad4(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad5Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad5(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad6Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad6(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad7Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad7(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad8Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad8(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad9Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad9(middleActivity, animation, view, motionEvent);
    }

    public static boolean clickPad10Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return clickPad10(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad11Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad11(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad12Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad12(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad13Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad13(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad14Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad14(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad15Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad15(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad16Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad16(middleActivity, animation, view, motionEvent);
    }

    public static boolean brinolinPad17Touched(MiddleActivity middleActivity, Animation animation, View view, MotionEvent motionEvent) {
        return brinolinPad17(middleActivity, animation, view, motionEvent);
    }

    /**
     * Forwards a load completion unchanged; the status is passed on but is never read.
     */
    public static void soundLoadCompleted(MiddleActivity middleActivity, SoundPool soundPool, int sampleId, int status) {
        onSoundLoadedCount(middleActivity, soundPool, sampleId, status);
    }

    /**
     * Forwards a disc click to pauseMusic, where the View argument is not read.
     */
    public static void musicDiscClicked(MediaPlayer mediaPlayer, MiddleActivity middleActivity, View view) {
        pauseMusic(mediaPlayer, middleActivity, view);
    }
}
