/*
 * Builds and shows a PopupWindow from a layout resource, set up through the nested Builder and
 * created by Builder.build(context). The constructor inflates the layout and dismisses any window
 * still held in the static field. It then creates a focusable window and hands the content view to
 * the optional ViewClickListener so the caller can wire up its children. showAtLocation and
 * showAsDown can dim the host Activity's window to half alpha, and the dismiss listener restores
 * full alpha before calling the caller's own listener. The static field is shared by every
 * instance, so it holds only the window built last.
 */
package com.cyvolio.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout id. The builder's ViewClickListener gets the inflated view to
 * fill in; the window shown last can be closed through the static dismiss().
 */
public class CommonPopWindow {
    /**
     * Shared by all instances and overwritten by each build, so the static dismiss() always
     * targets the most recently built window.
     */
    private static PopupWindow mPopupWindow;
    private final Builder mBuilder;
    private final Context mContext;

    private CommonPopWindow(Context context, Builder builder) {
        mContext = context;
        mBuilder = builder;
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // Closes a still-showing previous window before the static field is replaced, so a new
        // popup replaces the old one instead of stacking on it.
        dismiss();
        // The final true makes the window focusable, so it takes input focus while shown.
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        // Runs however the window closes, including through the static dismiss(), so any dimming
        // is undone before the caller's listener is told.
        mPopupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss();
            }
        });
        // Called once, after the window exists, so the listener can bind child views and keep the
        // window to dismiss it from a click.
        if (builder.listener != null) {
            builder.listener.getChildView(mPopupWindow, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CommonPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CommonPopWindow showAsDown(View anchor, int xoff, int yoff) {
        dimBackground();
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    /**
     * Called before each show so the dim and the window appear together; it does nothing unless
     * the builder enabled dimming.
     */
    private void dimBackground() {
        if (mBuilder.backgroundDark) {
            setBackgroundAlpha(0.5f);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // A non-Activity context or dimming turned off leaves the window untouched, so the restore
        // on dismiss is skipped too.
        if (mContext instanceof Activity && mBuilder.backgroundDark) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    /**
     * Closes whichever popup was built last, from any caller; it does nothing when none was built
     * or it is already hidden.
     */
    public static void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        /**
         * Both sizes stay WRAP_CONTENT until setSize is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private Drawable backgroundDrawable;
        private boolean backgroundDark;
        private ViewClickListener listener;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh view and dismisses any window built earlier.
         */
        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
