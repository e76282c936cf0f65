/*
 * Stops an AppBarLayout from reacting to nested scrolls and drags by overriding the two hooks
 * through which the coordinator layout passes it scroll and touch events. Both constructors simply
 * pass through to the stock behavior.
 */
package sound.recorder.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout behavior that never starts a nested scroll and never intercepts touch events.
 */

class CustomAppBarLayoutBehavior : AppBarLayout.Behavior {

    constructor() : super() {}

    /**
     * The coordinator layout uses this two-argument form when the behavior is named in a layout
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Declining every nested scroll means scrolling content never collapses or expands the
        // bar.
        return false
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        return false
    }
}
