package homebinding

import android.view.View
import android.widget.RelativeLayout

/** fragment_home's views. */
class FragmentHomeBinding(
    val root: RelativeLayout,
    val btnBeginner: View,
    val btnMaster: View,
    val btnMiddle: View,
    val btnSetting: View,
    val btnVideo: View,
)
