/*
 * Robolectric tests of the home screen's banner ads and of push messages. The first boots the app
 * through Host and advances the main looper past each retry, checking that banner attempts stop at
 * the activity's limit. The second hands a message to the Firebase receiver and checks the
 * notification it posts.
 */
package brinolin.host

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import brinolin.android.game.percussion.GameActivity
import brinolin.android.game.percussion.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sound.recorder.widget.notification.FirebaseMessageReceiver
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsAndServicesTest {
    @Test
    fun theBannerWaterfallFallsBackToFacebookAndRetriesAdMob() {
        val activity = Host.startHome()
        // The ad setup waits a second, AdMob reports no fill, and the Facebook fallback fails too.
        Host.run(activity, 3000) { activity.bannerAttempts >= 1 }
        assertNotNull(activity.admobBanner)
        assertNotNull(activity.facebookBannerSecondary)
        assertTrue(activity.bannerAttempts >= 1)
        // The retry of AdMob comes 30 seconds later; after four failures it stops.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)) }
        assertEquals(activity.maxBannerAttempts, activity.bannerAttempts)
        // One further interval confirms that no attempt follows the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(activity.maxBannerAttempts, activity.bannerAttempts)
    }

    @Test
    fun aPushMessagePostsANotification() {
        val service = Robolectric.buildService(FirebaseMessageReceiver::class.java).get()
        // The bundle carries the notification fields that RemoteMessage reads.
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "New rhythm")
            putString("gcm.notification.body", "Try the new song")
        }
        service.onMessageReceived(RemoteMessage(bundle))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val deadline = System.currentTimeMillis() + 3000
        // Polls in real time, up to 3 s in 20 ms sleeps, because the notification may be posted
        // after onMessageReceived returns.
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single() fails if no notification was posted, or if more than one was.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New rhythm", shadowOf(notification).contentTitle)
        assertEquals("Try the new song", shadowOf(notification).contentText)
        assertEquals(R.drawable.ic_baseline_notifications_active_24, notification.smallIcon.resId)
        // A tap opens the app's home screen.
        assertEquals(GameActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
