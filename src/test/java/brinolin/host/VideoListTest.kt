/*
 * Shows FragmentVideo alone in FragmentHostActivity and checks its grid against video data read
 * from a JSON file named by FirebaseFirestore.PROPERTY. It also checks the error state shown when
 * no file is set. show waits up to 2000 ms for the progress bar to go. The After hook clears the
 * property so one test's data cannot reach the next.
 */
package brinolin.host

import android.content.Intent
import android.view.View
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brinolin.android.game.percussion.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sound.recorder.widget.ui.fragment.FragmentVideo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @After
    fun offline() {
        System.clearProperty(FirebaseFirestore.PROPERTY)
    }

    private fun show(): FragmentHostActivity {
        Host.setUp()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java)
            .putExtra(FragmentHostActivity.FRAGMENT, FragmentVideo::class.java.name)
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        // The poll's result is ignored; each test then asserts the state it expects, loaded or
        // failed.
        Host.run(activity, 2000) { activity.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
        return activity
    }

    @Test
    fun aPageOfVideosInTheGridOpensOne() {
        val data = File.createTempFile("videos", ".json")
        data.writeText("""{"videos": [
            {"title": "Old rhythm", "description": "first", "datepublish": "2024-01-02", "thumbnail": "", "url": "https://www.youtube.com/watch?v=AAA111"},
            {"title": "New rhythm", "description": "latest", "datepublish": "2025-03-04", "thumbnail": "", "url": "https://youtu.be/BBB222"}
        ]}""")
        System.setProperty(FirebaseFirestore.PROPERTY, data.absolutePath)
        val activity = show()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(View.VISIBLE, grid.visibility)
        // A manual measure and layout at 480 by 800 pixels creates the row views that getChildAt
        // returns.
        grid.measure(0, 0); grid.layout(0, 0, 480, 800)
        val first = grid.getChildAt(0)
        // The first row holds the video with the later date, though the file lists it second, so
        // the grid shows the newest first.
        assertEquals("New rhythm", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("latest", first.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals("2025-03-04", first.findViewById<TextView>(R.id.tv_datepublish).text.toString())
        assertEquals(2, grid.adapter!!.itemCount)
        // A row bound again to a video with no thumbnail drops the image it showed.
        val image = first.findViewById<ImageView>(R.id.iv_thumbnail)
        image.setImageDrawable(ColorDrawable(Color.RED))
        // Binds position 1, the older video with an empty thumbnail, to the first row's holder.
        grid.adapter!!.bindViewHolder(grid.getChildViewHolder(first), 1)
        assertNull(image.drawable)

        first.performClick()
        // The tap opens the video by the id taken from its short-link URL.
        assertEquals("vnd.youtube:BBB222", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun withoutTheServerTheEmptyViewTellsTheFailure() {
        val activity = show()
        val empty = activity.findViewById<TextView>(R.id.tvEmpty)!!
        assertEquals(View.VISIBLE, empty.visibility)
        // The text is Error: followed by the failure's message.
        assertTrue(empty.text.startsWith("Error: "))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerView)!!.visibility)
    }
}
