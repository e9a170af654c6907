/*
 * Measures the soft keyboard by showing a zero-width, full-height popup that resizes with the
 * input method. Each global layout of the popup compares the screen height with the bottom of the
 * popup's visible frame, and a changed height goes to the observer with the current orientation.
 * start() can only show the popup once the activity's content view has a window token, and close()
 * drops the observer and listener before dismissing it.
 */
package com.cyvolio.common.utils.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible, resizing popup over the activity and reports its
 * height to the observer. start() after the activity's views are attached; close() when done.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private KeyboardHeightObserver observer;
    private int keyboardHeight = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::handleOnGlobalLayout;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, which is the
        // change the layout listener measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering or taking touches from the activity; full
        // height lets its bottom follow the keyboard edge.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void start() {
        // Without a window token the parent is not attached yet and showing the popup would fail,
        // so start() does nothing and must be called again later.
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // On a 2340 px tall screen with the visible frame ending at 1500, the keyboard is 840 px;
        // a negative result is clamped to 0.
        int height = Math.max(screenSize.y - rect.bottom, 0);
        // Only changes are reported, so repeated layouts at the same height stay silent.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                int orientation = activity.getResources().getConfiguration().orientation;
                observer.onKeyboardHeightChanged(height, orientation == Configuration.ORIENTATION_UNDEFINED
                        ? Configuration.ORIENTATION_PORTRAIT : orientation);
            }
        }
    }
}
