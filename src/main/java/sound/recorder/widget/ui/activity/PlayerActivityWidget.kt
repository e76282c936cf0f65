/*
 * Plays one audio file whose path and name arrive as intent extras. onCreate inflates the layout,
 * checks that every required view exists, wraps the views in a binding, prepares a MediaPlayer and
 * starts playback at once. togglePlayback switches between playing and paused, swaps the button
 * icon, and schedules or removes a progress task on the handler. Button, seek bar and completion
 * events go to listener objects built with this activity and a numeric code. Pressing back stops
 * and releases the player, and onDestroy releases whatever is still held.
 */
package sound.recorder.widget.ui.activity

import tasks.ProgressRunnable

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.internal.ads.PlayerSettingsBinding
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip

import brinolin.android.game.percussion.R

import gf.PlayerClickListener
import gf.PlayerCompletionListener
import gf.PlayerSeekListener

import java.io.IOException

import ads.BaseAdActivity

class PlayerActivityWidget : BaseAdActivity() {

    lateinit var binding: PlayerSettingsBinding
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Delay in milliseconds before a posted progress update runs; 100 ms allows ten updates per
     * second.
     */
    val updateIntervalMs = 100L
    var playbackSpeed: Float = 1.0f // Default speed
    /**
     * The field keeps the exact posted instance, because removeCallbacks only removes the same
     * object that was posted.
     */
    lateinit var runnable: ProgressRunnable

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_player, null, false)
        // Nullable casts let a view the layout lacks arrive at the check below as null instead of
        // failing here.
        val btnBackward = z3_2.n(R.id.btnBackward, view) as ImageView?
        val btnForward = z3_2.n(R.id.btnForward, view) as ImageView?
        val btnPlay = z3_2.n(R.id.btnPlay, view) as ImageView?
        val chip = z3_2.n(R.id.chip, view) as Chip?
        val constraintLayout = z3_2.n(R.id.constraintLayout, view) as ConstraintLayout?
        val seekBar = z3_2.n(R.id.seekBar, view) as SeekBar?
        val toolbarView = z3_2.n(R.id.toolbar, view) as MaterialToolbar?
        val tvFilename = z3_2.n(R.id.tvFilename, view) as TextView?
        if (btnBackward == null || btnForward == null || btnPlay == null || chip == null ||
            constraintLayout == null || seekBar == null || toolbarView == null || tvFilename == null
        ) {
            // Report the first view that the layout lacks
            val missingId = when {
                // If both chip and seekBar are missing, chip is named, because its branch comes
                // first.
                btnBackward == null -> R.id.btnBackward
                btnForward == null -> R.id.btnForward
                btnPlay == null -> R.id.btnPlay
                chip == null -> R.id.chip
                constraintLayout == null -> R.id.constraintLayout
                seekBar == null -> R.id.seekBar
                toolbarView == null -> R.id.toolbar
                else -> R.id.tvFilename
            }
            // getResourceName turns the numeric ID into its readable resource name for the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = PlayerSettingsBinding(root, btnBackward, btnForward, btnPlay, chip, seekBar, toolbarView, tvFilename, 3)
        setContentView(root)

        val toolbar: Toolbar? = binding.F as MaterialToolbar
        // The toolbar must become the action bar before supportActionBar is read below; otherwise
        // those safe calls find null and do nothing.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        (binding.F as MaterialToolbar).setNavigationOnClickListener(PlayerClickListener(this, 0))

        val path = intent.getStringExtra("filepath")
        val name = intent.getStringExtra("filename")

        // A null or empty path finishes the activity before either lateinit field is assigned,
        // which is why onDestroy checks both.
        if (null == path || path == "") {
            showToastWithDuration(3, "Audio not found")
            finish()
            return
        }

        (binding.y as TextView).text = name

        // setDataSource must come before prepare, and prepare is synchronous, so onCreate waits
        // until the file is ready.
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(this, Uri.parse(path))
            mediaPlayer.prepare()
        } catch (e: IOException) {
            showToastWithDuration(3, e.message.toString())
        } catch (e: IllegalStateException) {
            showToastWithDuration(3, e.message.toString())
        } catch (e: Exception) {
            // Every failure is shown only as a toast, and onCreate then carries on.
            showToastWithDuration(3, e.message.toString())
        }

        (binding.E as SeekBar).max = mediaPlayer.duration

        // The new player is not playing yet, so this first toggle starts playback and the progress
        // updates.
        togglePlayback()

        mediaPlayer.setOnCompletionListener(PlayerCompletionListener(this, 0))

        (binding.C as ImageView).setOnClickListener(PlayerClickListener(this, 1))

        (binding.B as ImageView).setOnClickListener(PlayerClickListener(this, 2))

        (binding.A as ImageView).setOnClickListener(PlayerClickListener(this, 3))

        (binding.E as SeekBar).setOnSeekBarChangeListener(PlayerSeekListener(this, 0))

        (binding.D as Chip).setOnClickListener(PlayerClickListener(this, 4))

    }

    /**
     * Chooses by isPlaying: an idle or paused player starts, shows the pause icon and schedules a
     * new runnable; a playing one pauses, shows the play icon and unschedules the current
     * runnable. Any exception becomes a toast.
     */
    fun togglePlayback() {
        try {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
                (binding.C as ImageView).background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pause_circle,
                    theme
                )
                // Replacing the field here is what lets the pause branch remove this same
                // runnable.
                runnable = ProgressRunnable(this, 21)
                // postDelayed runs it once, after updateIntervalMs; any repeating is left to the
                // runnable itself.
                handler.postDelayed(runnable, updateIntervalMs)
            } else {
                mediaPlayer.pause()
                (binding.C as ImageView).background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_play_circle,
                    theme
                )
                handler.removeCallbacks(runnable)
            }
        } catch (e: Exception) {
            showToastWithDuration(3, e.message.toString())
        }
    }

    /**
     * super runs first, so the activity is already finishing when the player is stopped and
     * released; the pending progress update is removed last.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val player = mediaPlayer
        try {
            player.stop()
            player.release()
            handler.removeCallbacks(runnable)
        } catch (e: IOException) {
            showToastWithDuration(3, e.message.toString())
        } catch (e: IllegalStateException) {
            showToastWithDuration(3, e.message.toString())
        } catch (e: Exception) {
            showToastWithDuration(3, e.message.toString())
        }
    }

    // However the screen goes, its player is released and the progress updates stop.
    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized checks cover the early finish on a missing path, where neither field
        // was ever assigned.
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
    }

}
