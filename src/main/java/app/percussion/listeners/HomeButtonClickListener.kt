/*
 * Handles home-screen button clicks, and kind picks the target. Kinds 0, 1 and 2 open the
 * beginner, middle and master screens and show the level frame. Any other kind opens settings and
 * shows the setting frame instead. Each branch switches the activity's frames first and then
 * navigates through the object from DialogHolder.of. Any exception is caught and shown to the user
 * rather than crashing the click.
 */
package app.percussion.listeners

import android.view.View
import brinolin.android.game.percussion.R
import brinolin.android.game.percussion.fragment.HomeFragment
import dialogs.DialogHolder
import holder.ActivityHolder

class HomeButtonClickListener(private val fragment:HomeFragment, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The first three branches differ only in the navigation action id. The last branch swaps
        // which frame is visible and how errors are reported.
        when(this.kind) {
            0 -> {
                try{
                    val activity = ActivityHolder.activity
                    // When no activity is held, the frame switch is skipped but navigation is
                    // still attempted. If navigate throws, the frames stay switched.
                    if (activity != null) {
                        activity.binding.levelFrame.visibility = View.VISIBLE
                        activity.binding.settingFrame.visibility = View.INVISIBLE
                    }
                    DialogHolder.of(this.fragment).navigate(R.id.action_home_fragment_to_beginner_fragment)
                }catch (e1:Exception){
                    // toString on a null message yields the text "null", so a message-less
                    // exception still shows a toast.
                    this.fragment.showToast(e1.message.toString())
                }
            }
            1 -> {
                try{
                    val activity = ActivityHolder.activity
                    if (activity != null) {
                        activity.binding.levelFrame.visibility = View.VISIBLE
                        activity.binding.settingFrame.visibility = View.INVISIBLE
                    }
                    DialogHolder.of(this.fragment).navigate(R.id.action_home_fragment_to_middle_fragment)
                }catch (e1:Exception){
                    this.fragment.showToast(e1.message.toString())
                }
            }
            2 -> {
                try{
                    val activity = ActivityHolder.activity
                    if (activity != null) {
                        activity.binding.levelFrame.visibility = View.VISIBLE
                        activity.binding.settingFrame.visibility = View.INVISIBLE
                    }
                    DialogHolder.of(this.fragment).navigate(R.id.action_home_fragment_to_master_fragment)
                }catch (e1:Exception){
                    this.fragment.showToast(e1.message.toString())
                }
            }
            else -> {
                try{
                    val activity = ActivityHolder.activity
                    if (activity != null) {
                        // INVISIBLE hides the level frame but keeps its layout space.
                        activity.binding.levelFrame.visibility = View.INVISIBLE
                        activity.binding.settingFrame.visibility = View.VISIBLE
                    }
                    DialogHolder.of(this.fragment).navigate(R.id.action_home_fragment_to_setting_fragment)
                }catch (e1:Exception){
                    // Settings errors go through showMessage with code 3 instead of a toast.
                    this.fragment.showMessage(3,e1.message.toString())
                }
            }
        }
    }

}
