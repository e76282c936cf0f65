/*
 * Runs a vertical recording widget: it inflates its layout, binds the child views by id, and wires
 * click handlers, permission launchers and a shared-preference listener to them. Preferences
 * decide which optional buttons show, the background tint and a logarithmic playback gain, and
 * later volume changes are pushed to the media player while it is active. The lifecycle callbacks
 * release any media player or recorder still held, clear the shared holder fields, and return the
 * record button to its idle look. The isRecording flag together with the recorder field gates
 * every release path, and stopRecording and resetRecordButton restore the idle UI. Two
 * confirmation dialogs stop the recording before leaving the screen or closing the app.
 */
package sound.recorder.widget.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import animation.AnimationHolder;

import base.BaseFragment;

import callback.RecordCallback;

import com.google.android.gms.internal.ads.VerticalWidgetBinding;

import brinolin.android.game.percussion.R;

import holder.ActivityHolder;

import i7.b_2;

import listener.AnimationListener;
import listener.FragmentListener;
import listener.RecordWidgetListener;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import callback.StopCallback;

import music.MusicCallbackHolder;

import preferences.PreferenceHelper;

import record.RecordHolder;

import state.WidgetState;

import ui.SongListCallback;
import ui.VoiceRecordClickListener;
import ui.VoiceRecordResultCallback;

/**
 * Other code reaches this fragment through RecordHolder.listener, which onViewCreated sets to this
 * instance and the destroy callbacks clear again.
 */
public final class VoiceRecordFragmentVerticalZaif extends BaseFragment implements RecordCallback, SongListCallback,
        SharedPreferences.OnSharedPreferenceChangeListener, RecordWidgetListener {

    /**
     * Recorder for the current session. Each release path here releases it only while isRecording
     * is true, and then sets the field to null.
     */
    public MediaRecorder recorder;
    /**
     * Guards the release paths together with the recorder field: a recorder that exists while this
     * is false is never released by the lifecycle callbacks.
     */
    public boolean isRecording;
    public boolean isRecordingStarted;
    public VerticalWidgetBinding binding;
    /**
     * Its presence gates the release steps in onPause, onDestroyView and onDestroy, as well as the
     * volume update in onSharedPreferenceChanged.
     */
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    /**
     * A new volume is applied to the player only while this is true, and every release path sets
     * it back to false.
     */
    public boolean isPlayerActive;
    /**
     * Gain between 0 and 1 derived from the "volume" preference in onViewCreated.
     */
    public Float volume;
    /**
     * Boxed values read once in onViewCreated; each decides whether the note or setting button is
     * visible.
     */
    public Boolean showNote;
    public Boolean showSetting;
    public boolean isAnimating;
    /**
     * Bound to the main looper. stopPlayback and resetRecordButton pass a null token to remove all
     * of its pending callbacks and messages at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final int defaultValue = 0;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher activityLauncher;

    public VoiceRecordFragmentVerticalZaif() {
        super();

        // registerForActivityResult has to be called before the fragment is created, and calling
        // it in the constructor meets that. The three launchers share one callback class and
        // differ only in the index passed to it.
        final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new VoiceRecordResultCallback(this, 0));
        b_2.n(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;

        final ActivityResultLauncher launcher1 = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new VoiceRecordResultCallback(this, 1));
        b_2.n(launcher1, "registerForActivityResult(...)");

        final ActivityResultLauncher launcher2 = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new VoiceRecordResultCallback(this, 2));
        b_2.n(launcher2, "registerForActivityResult(...)");
        this.activityLauncher = launcher2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new VoiceRecordFragmentVerticalZaif();
        super.onCreate(new Bundle());
    }

    /**
     * Looks up each required child in turn. The variable i always holds the id of the view being
     * searched for, so when a lookup returns null the nested checks fall through with that id
     * still in i.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b_2.o(inflater, "inflater");
        final View view = inflater.inflate(R.layout.widget_record_vertical_zaif, container, false);
        int i = R.id.deleteBtn;
        final ImageView deleteBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteBtn);
        if (deleteBtn != null) {
            i = R.id.doneBtn;
            final ImageView doneBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.doneBtn);
            if (doneBtn != null) {
                i = R.id.listBtn;
                final ImageView listBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.listBtn);
                if (listBtn != null) {
                    i = R.id.llRecordBackground;
                    final LinearLayout llRecordBackground = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRecordBackground);
                    if (llRecordBackground != null) {
                        i = R.id.noteBtn;
                        final RelativeLayout noteBtn = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.noteBtn);
                        if (noteBtn != null) {
                            i = R.id.recordBtn;
                            final ImageView recordBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.recordBtn);
                            if (recordBtn != null) {
                                i = R.id.rlRecord;
                                final RelativeLayout rlRecord = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRecord);
                                if (rlRecord != null) {
                                    i = R.id.settingBtn;
                                    final ImageView settingBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.settingBtn);
                                    if (settingBtn != null) {
                                        i = R.id.songBtn;
                                        final RelativeLayout songBtn = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.songBtn);
                                        if (songBtn != null) {
                                            i = R.id.timerView;
                                            final TextView timerView = (TextView) ViewBindings.findChildViewById(view, R.id.timerView);
                                            if (timerView != null) {
                                                // The cast requires the root of the layout to be a
                                                // RelativeLayout.
                                                final RelativeLayout root = (RelativeLayout) view;
                                                this.binding = new VerticalWidgetBinding(root,
                                                        deleteBtn, doneBtn, listBtn, llRecordBackground, noteBtn,
                                                        recordBtn, rlRecord, settingBtn, songBtn, timerView);
                                                b_2.n(root, "getRoot(...)");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if doneBtn is absent, i still holds R.id.doneBtn, and the thrown message ends
        // with that id's full resource name.
        final String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Shared holder fields are cleared only when a media player exists. Once RecordHolder.listener
     * is cleared it no longer points at this fragment.
     */
    @Override    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null && mediaPlayer != null) {
            mediaPlayer.release();
            this.isPlaying = false;
            this.isPlayerActive = false;
            MusicCallbackHolder.callback = null;
            AnimationHolder.listener = null;
            MusicCallbackHolder.stopCallback = null;
            RecordHolder.listener = null;
        }
        // The recorder is released only while recording. resetRecordButton then touches the
        // binding views, which must therefore still be set.
        if (this.recorder != null && this.isRecording) {
            if (this.recorder != null) {
                recorder.release();
                this.isRecording = false;
                this.isRecordingStarted = false;
            }
            this.recorder = null;
            this.resetRecordButton();
        }
    }

    /**
     * Repeats the teardown in onDestroy. Because this clears isRecording and the recorder field, a
     * later onDestroy skips its recorder branch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mediaPlayer != null && mediaPlayer != null) {
            mediaPlayer.release();
            this.isPlaying = false;
            this.isPlayerActive = false;
            MusicCallbackHolder.callback = null;
            AnimationHolder.listener = null;
            MusicCallbackHolder.stopCallback = null;
            RecordHolder.listener = null;
        }
        if (this.recorder != null && this.isRecording) {
            if (recorder != null) {
                recorder.release();
                this.isRecording = false;
                isRecordingStarted = false;
            }
            this.recorder = null;
            this.resetRecordButton();
        }
    }

    /**
     * Unregisters the preference listener, and onResume registers it again, so volume changes are
     * heard only while the fragment is resumed.
     */
    @Override    public void onPause() {
        super.onPause();
        if (getPreferences() != null) {
            if (getPreferences() != null) {
                getPreferences().unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        // Before clearing the playing flags it stops the song-list rotation through the animation
        // listener and reports onStop(true) to the stop callback.
        if (this.mediaPlayer != null) {
            mediaPlayer.release();
            MusicCallbackHolder.callback = null;
            final AnimationListener animationListener = AnimationHolder.listener;
            if (animationListener != null) {
                ((FragmentListSong) animationListener).stopRotation();
            }
            final StopCallback playbackListener = MusicCallbackHolder.stopCallback;
            if (playbackListener != null) {
                playbackListener.onStop(true);
            }
            this.isPlaying = false;
            this.isPlayerActive = false;
        }
        // Leaving the screen mid-recording releases the recorder directly, without calling stop(),
        // and restores the idle button.
        if (this.recorder != null && this.isRecording) {
            recorder.release();
            this.isRecording = false;
            this.isRecordingStarted = false;
            this.recorder = null;
            this.resetRecordButton();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        b_2.o(view, "view");
        // All setup is skipped when the fragment has no activity or context, and in that case no
        // click listener is attached.
        if (this.getActivity() != null && this.getContext() != null) {
            final FragmentActivity requireActivity = this.requireActivity();
            b_2.n(requireActivity, "requireActivity(...)");
            this.setPreferences(new PreferenceHelper(requireActivity).getPreferences());
            if (getPreferences() != null) {
                if (getPreferences() != null) {
                    getPreferences().registerOnSharedPreferenceChangeListener(this);
                }
            }

            final FragmentActivity requireActivity1 = requireActivity();
            b_2.n(requireActivity1, "requireActivity(...)");
            new PreferenceHelper(requireActivity1);
            // Both flags default to false, so the note and setting buttons stay hidden until a
            // preference turns them on.
            this.showNote = PreferenceHelper.getPreferences().getBoolean("showNote", false);

            final FragmentActivity requireActivity2 = requireActivity();
            b_2.n(requireActivity2, "requireActivity(...)");
            new PreferenceHelper(requireActivity2);
            this.showSetting = PreferenceHelper.getPreferences().getBoolean("showSetting", false);

            RecordHolder.listener = this;

            final FragmentActivity requireActivity3 = requireActivity();
            b_2.n(requireActivity3, "requireActivity(...)");
            new PreferenceHelper(requireActivity3);
            // Color.parseColor throws IllegalArgumentException for a stored string it cannot
            // parse; the default tint is "#FFF9AA".
            final ColorStateList valueOf = ColorStateList.valueOf(
                    Color.parseColor(String.valueOf(PreferenceHelper.getPreferences().getString(
                            "llRecordBackground",
                            "#FFF9AA"
                    ))));
            b_2.n(valueOf, "valueOf(...)");
            ViewCompat.setBackgroundTintList((LinearLayout) this.binding.llRecordBackground, valueOf);

            final SharedPreferences sharedPreferences = getPreferences();
            Integer volume = null;
            if (sharedPreferences != null) {
                // When the key is absent the default of 100 applies, which the mapping below turns
                // into full gain.
                volume = sharedPreferences.getInt("volume", 100);
            }

            // Map the 0-100 volume setting onto a logarithmic gain
            final double base = 1;
            b_2.l(volume);
            // gain = 1 - ln(100 - v) / ln(100). v = 0 gives 0, v = 50 gives 1 - 3.912/4.605 ≈
            // 0.15, v = 90 gives 0.5, and v = 99 gives 1, as does the top value 100.
            this.volume = (float) (base - (Math.log(100 - Math.min(volume, 99)) / Math.log(100.0)));

            // Any value other than true, including a missing one, hides the button with GONE, so
            // it takes up no layout space.
            if ((b_2.k(this.showNote, true))) {
                ((RelativeLayout) binding.noteBtn).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) binding.noteBtn).setVisibility(View.GONE);
            }
            if ((b_2.k(this.showSetting, true))) {
                ((ImageView) binding.settingBtn).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) binding.settingBtn).setVisibility(View.GONE);
            }

            Looper looper = Looper.myLooper();
            b_2.l(looper);
            new Handler(looper);

            ((RelativeLayout) this.binding.rlRecord).setOnClickListener(new VoiceRecordClickListener(this, 0));

            ((ImageView) this.binding.doneBtn).setOnClickListener(new VoiceRecordClickListener(this, 1));

            ((ImageView) this.binding.listBtn).setOnClickListener(new VoiceRecordClickListener(this, 2));

            ((ImageView) this.binding.deleteBtn).setOnClickListener(new VoiceRecordClickListener(this, 3));

            ((RelativeLayout) this.binding.songBtn).setOnClickListener(new VoiceRecordClickListener(this, 4));

            ((ImageView) this.binding.deleteBtn).setClickable(false);

            ((ImageView) this.binding.settingBtn).setOnClickListener(new VoiceRecordClickListener(this, 5));

            ((RelativeLayout) this.binding.noteBtn).setOnClickListener(new VoiceRecordClickListener(this, 6));
        }
    }

    /**
     * Any exception raised while opening is only logged through setLog, and the widget state is
     * left as it was before the throw.
     */
    public final void openSongFragment() {
        try {
            if (this.getActivity() != null) {
                // The song list opens in the older screen that hosts this widget.
                final FragmentListSong fragment = new FragmentListSong();
                final FragmentListener listener = ActivityHolder.instance;
                // With no host screen no fragment opens, but the widget is still marked as not
                // showing.
                if (listener != null) {
                    listener.openFragment(fragment);
                }
                WidgetState.setShowing(false);
            }
        } catch (final Exception e) {
            this.setLog(e.getMessage());
        }
    }

    /**
     * Builds a confirmation dialog from a custom layout. Yes stops the recording, closes the
     * dialog and then sends a back press; No only closes the dialog.
     */
    public final void showCancelRecordingDialog() {

        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.custom_cancel_dialog, null);

            TextView bodyNo = dialogLayout.findViewById(R.id.tvDialogTitle);
            TextView message = dialogLayout.findViewById(R.id.tvDialogMessage);
            TextView btnNo = dialogLayout.findViewById(R.id.btnNo);
            TextView btnYes = dialogLayout.findViewById(R.id.btnYes);

            bodyNo.setText(getString(R.string.notification));
            message.setText(getString(R.string.title_recording_canceled));

            builder.setView(dialogLayout);
            Dialog dialog = builder.create();

            btnYes.setOnClickListener(v -> {
                // The empty status means stopRecording shows no toast. Stopping first ensures the
                // recorder is released before the back press leaves the screen.
                stopRecording("");
                dialog.dismiss();
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            });

            btnNo.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();

        } catch (final Exception e) {

            // A failure while building the dialog, such as requireContext throwing when the
            // fragment is detached, is shown as a toast.
            this.setToast(this.getActivity(), String.valueOf(e.getMessage()));
        }


    }

    /**
     * Same dialog layout with a different message. Yes stops the recording and then calls
     * finishAffinity, which finishes this activity and the ones below it in the same task.
     */
    public final void showRecordingDialog() {

        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.custom_cancel_dialog, null);

            TextView bodyNo = dialogLayout.findViewById(R.id.tvDialogTitle);
            TextView message = dialogLayout.findViewById(R.id.tvDialogMessage);
            TextView btnNo = dialogLayout.findViewById(R.id.btnNo);
            TextView btnYes = dialogLayout.findViewById(R.id.btnYes);

            bodyNo.setText(getString(R.string.notification));
            message.setText(getString(R.string.title_recording_dialog));

            builder.setView(dialogLayout);

            Dialog dialog = builder.create();
            btnYes.setOnClickListener(v -> {
                stopRecording("");
                try {
                    requireActivity().finishAffinity();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    setToastError(getActivity(), String.valueOf(e.getMessage()));
                }
            });

            btnNo.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();

        } catch (Exception e) {

            this.setToast(this.getActivity(), String.valueOf(e.getMessage()));
        }


    }

    /**
     * Clearing the image with resource 0 before setting the play icon forces the view to redraw.
     * Removing the handler work and hiding the timer stops any running display.
     */
    public final void stopPlayback() {
        ((ImageView) this.binding.recordBtn).setImageResource(0);
        ((ImageView) this.binding.recordBtn).setImageResource(R.drawable.play_white);
        this.isAnimating = false;
        this.handler.removeCallbacksAndMessages(null);
        ((TextView) this.binding.timerView).setVisibility(View.GONE);
    }

    /**
     * Idle layout: the record icon is shown, the list button is visible, and done and delete are
     * hidden, with delete also made unclickable.
     */
    public final void resetRecordButton() {
        ((ImageView) this.binding.recordBtn).setImageResource(R.drawable.record);
        ((ImageView) this.binding.listBtn).setVisibility(View.VISIBLE);
        ((ImageView) this.binding.doneBtn).setVisibility(View.GONE);
        ((ImageView) this.binding.deleteBtn).setClickable(false);
        ((ImageView) this.binding.deleteBtn).setVisibility(View.GONE);

        // Any exception from the timer and handler reset is printed and shown as an error toast
        // instead of being thrown to the caller.
        try {

            this.isAnimating = false;
            this.handler.removeCallbacksAndMessages(null);
            ((TextView) this.binding.timerView).setVisibility(View.GONE);

        } catch (IllegalStateException e) {
            e.printStackTrace();
            this.setToastError(this.getActivity(), String.valueOf(e.getMessage()));
        } catch (Exception e) {

            e.printStackTrace();
            this.setToastError(this.getActivity(), String.valueOf(e.getMessage()));

        }


    }

    /**
     * Does nothing unless a recorder exists and isRecording is true. It calls stop, reset and
     * release in that order on the same recorder.
     */
    public final void stopRecording(String status) {

        if (recorder != null && this.isRecording) {
            try {
                ((TextView) this.binding.timerView).setVisibility(View.GONE);
                // MediaRecorder.stop throws IllegalStateException if recording never started. In
                // that case the catch shows a toast, and the flags and recorder field keep their
                // earlier values.
                this.recorder.stop();
                this.recorder.reset();
                this.recorder.release();

                this.isRecording = false;
                this.isRecordingStarted = false;

                this.resetRecordButton();

                // A non-empty status is shown as an info toast once the recorder has been
                // released; both dialogs pass an empty string, so no toast appears.
                if (status.length() > 0) {
                    this.setToastInfo(this.getActivity(), status);
                }

                this.recorder = null;
            } catch (IllegalStateException e) {
                setToastError(getActivity(), String.valueOf(e.getMessage()));
            } catch (Exception e) {
                setToastError(getActivity(), String.valueOf(e.getMessage()));
            }
        }

    }

    /**
     * Registers the listener again after onPause removed it. Registering the same listener a
     * second time has no further effect on SharedPreferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(@Nullable final SharedPreferences sharedPreferences,
                                          final String key) {
        // Only the "volume" key matters here, and only while a player exists; every other key
        // change is ignored.
        if (b_2.k(key, "volume") && this.mediaPlayer != null) {
            Integer volume = null;
            if (sharedPreferences != null) {
                volume = sharedPreferences.getInt("volume", 100);
            }

            // Map the 0-100 volume setting onto a logarithmic gain
            final double base = 1;

            b_2.l(volume);

            // Uses the same mapping as onViewCreated. Example: a setting of 90 gives 1 -
            // ln10/ln100 = 0.5 on each channel. The result is not stored in the volume field.
            final float calculatedVolume = (float) (
                    base - (Math.log(100 - Math.min(volume, 99)) / Math.log(100.0)));

            // The gain is applied to both channels only while the player is active, so a player
            // that exists but is inactive keeps its current volume.
            if (this.isPlayerActive) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setVolume(calculatedVolume, calculatedVolume);
                }
            }
        }
    }

}
