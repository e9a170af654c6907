/*
 * Wraps the Material bottom sheet dialog with its own lifecycle, a suspending show, and window
 * sizing that follows orientation. Each setContentView pads the sheet content for the navigation
 * bar. onCreate and later configuration changes size the window through updateLayout. While the
 * window is attached, a sheet callback keeps the sheet expanded during drags, fades the dim as it
 * drops, and dismisses it near hidden. Configuration changes reach the dialog only between onStart
 * and onStop, and they rebuild the context that overrideContext returns.
 */
package com.cyvolio.common.dialog

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvolio.common.R
import com.cyvolio.common.utils.DensityUtil
import com.cyvolio.common.utils.StatusBarUtils
import com.cyvolio.library.utils.LintUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class BaseSheetDialog(context: Context, styleId: Int = R.style.BottomSheetDialog_Def) :
    BottomSheetDialog(context, styleId),
    LifecycleOwner,
    ComponentCallbacks2 {
    /**
     * Replaced on each configuration change and null until the first one, so overrideContext falls
     * back to the dialog's own context.
     */
    private var _configContext: Context? = null

    // BottomSheetDialog of material 1.4 is no LifecycleOwner (ComponentDialog came with activity
    // 1.5), so the dialog keeps its own lifecycle.
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        setDismissWithAnimation(true)
    }

    protected val overrideContext: Context get() = _configContext ?: context

    protected val overrideResources: Resources get() = overrideContext.resources

    /**
     * Suspends until the dialog is dismissed, then returns 0, or resumes with the exception if
     * show throws. It replaces any dismiss listener set earlier, and the isActive check stops a
     * second resume.
     */
    suspend fun suspendShow(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            setOnDismissListener {
                if (continuation.isActive) continuation.resumeWith(Result.success(0))
            }
            try {
                show()
            } catch (e: Throwable) {
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    protected fun <T : View> findViewByIdNonNull(@IdRes id: Int): T {
        return LintUtils.castTo(super.findViewById<View>(id))
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        fixNavigationBar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        fixNavigationBar()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        fixNavigationBar()
    }

    /**
     * Pads the first child of the Material sheet container for the navigation bar through
     * StatusBarUtils, and leaves an empty container alone. It runs after every setContentView
     * overload, so new content always gets the padding.
     */
    protected open fun fixNavigationBar() {
        val bottomSheetLayout =
            findViewByIdNonNull<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheetLayout.childCount < 1) {
            return
        }
        val child = bottomSheetLayout.getChildAt(0)
        StatusBarUtils.fitNavigationBarHeightByPadding(child)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        updateLayout(context)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Registered only while started, so onConfigurationChanged is called for this dialog just
        // between onStart and onStop.
        context.registerComponentCallbacks(this)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        context.unregisterComponentCallbacks(this)
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * In landscape (width greater than height), the window width is set to the screen height and
     * the sheet opens expanded, so 2400x1080 pixels gives a 1080-pixel-wide window. In portrait,
     * the window fills the screen.
     */
    protected open fun updateLayout(context: Context) {
        val displayMetrics = context.resources.displayMetrics
        val w = displayMetrics.widthPixels
        val h = displayMetrics.heightPixels
        if (w > h) {
            window?.setLayout(h, ViewGroup.LayoutParams.MATCH_PARENT)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        behavior.addBottomSheetCallback(behaviorCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        behavior.removeBottomSheetCallback(behaviorCallback)
    }

    var enableChangeDimBySlideOffset = true

    /**
     * Added when the window is attached and removed when it is detached, so it only reacts while
     * the dialog is on screen.
     */
    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        private var state = 0
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging is not allowed to settle anywhere but fully expanded
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Returning here keeps state at its previous value, so state never holds the
                // dragging value that onSlide would otherwise see.
                return
            }
            state = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset < 0) {
                if (enableChangeDimBySlideOffset) {
                    // Negative offsets run from 0 at collapsed to -1 at hidden, and the dim falls
                    // linearly from 0.5 to 0 over that range. For example, -0.4 gives 0.5 - 0.2 =
                    // 0.3.
                    window?.setDimAmount(min(max(0f, 0.5f - abs(slideOffset) * 0.5f), 0.5f))
                }
                // Dismisses only a sheet that is settling, not one being dragged, once it is past
                // 95% of the way to hidden.
                if (slideOffset < -0.95f && state == BottomSheetBehavior.STATE_SETTLING) {
                    dismiss()
                }
            }
        }
    }

    protected val Number.dp: Int get() = DensityUtil.dp2px(toFloat())

    /**
     * Rebuilds the configuration context so overrideContext carries the new configuration, then
     * re-runs updateLayout with it. With no Activity in the context chain, any exception from
     * updateLayout is swallowed. With one, the layout step is skipped while that activity is
     * finishing or destroyed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        delegate.onConfigurationChanged(newConfig)
        _configContext = context.createConfigurationContext(newConfig)
        val activity = context.getActivityOrNull()
        if (activity == null) {
            runCatching {
                updateLayout(overrideContext)
            }
        } else {
            if (!activity.isFinishing && !activity.isDestroyed) {
                updateLayout(overrideContext)
            }
        }
    }
}
