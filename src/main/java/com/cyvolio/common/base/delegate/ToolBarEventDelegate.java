/*
 * Wires a ToolBarEvent to toolbar views found by fixed ids, either inside an Activity's content or
 * inside a given View. Each of topBack, topLeft, topRight and topRightImage that exists gets a
 * click listener that forwards to the matching callback. topTitle receives the string resource
 * from title() when that id is nonzero. Both overloads run the same steps and differ only in where
 * views are looked up and which Context resolves the string.
 */
package com.cyvolio.common.base.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.R;

public class ToolBarEventDelegate {

    /**
     * Call this after the Activity's layout is set, since findViewById returns null before that
     * and every view would then be skipped without any error.
     */
    public static void initToolBarEvent(Activity activity, ToolBarEvent obj) {
        if (activity == null) {
            return;
        }
        if (obj == null) {
            return;
        }

        View topBack = activity.findViewById(R.id.topBack);
        if (topBack != null) {
            // The lambda keeps obj, so each click calls the callback at click time; setting it
            // replaces any click listener the view already had.
            topBack.setOnClickListener(v -> {
                obj.onBack();
            });
        }
        View topLeft = activity.findViewById(R.id.topLeft);
        if (topLeft != null) {
            topLeft.setOnClickListener(v -> {
                obj.onLeftAction();
            });
        }

        View topRight = activity.findViewById(R.id.topRight);
        if (topRight != null) {
            topRight.setOnClickListener(v -> {
                obj.onRightAction();
            });
        }

        View topRightImage = activity.findViewById(R.id.topRightImage);
        if (topRightImage != null) {
            topRightImage.setOnClickListener(v -> {
                obj.onRightImage();
            });
        }

        TextView topTitle = activity.findViewById(R.id.topTitle);
        // title() is called twice here, so it must return the same id both times; a result of 0
        // leaves whatever text the layout already set.
        if (topTitle != null && obj.title() != 0) {
            topTitle.setText(activity.getString(obj.title()));
        }
    }

    public static void initToolBarEvent(View view, ToolBarEvent obj) {
        if (view == null) {
            return;
        }
        if (obj == null) {
            return;
        }

        View topBack = view.findViewById(R.id.topBack);
        if (topBack != null) {
            topBack.setOnClickListener(v -> {
                obj.onBack();
            });
        }
        View topLeft = view.findViewById(R.id.topLeft);
        if (topLeft != null) {
            topLeft.setOnClickListener(v -> {
                obj.onLeftAction();
            });
        }

        View topRight = view.findViewById(R.id.topRight);
        if (topRight != null) {
            topRight.setOnClickListener(v -> {
                obj.onRightAction();
            });
        }

        View topRightImage = view.findViewById(R.id.topRightImage);
        if (topRightImage != null) {
            topRightImage.setOnClickListener(v -> {
                obj.onRightImage();
            });
        }

        TextView topTitle = view.findViewById(R.id.topTitle);
        if (topTitle != null && obj.title() != 0) {
            topTitle.setText(view.getContext().getString(obj.title()));
        }
    }
}
