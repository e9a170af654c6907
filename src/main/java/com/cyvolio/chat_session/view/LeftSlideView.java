package com.cyvolio.chat_session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Root of a session row: a horizontal scroller over [content, menu]. Sliding left past half the
 * menu's width opens the menu (the listener hears onMenuIsOpen), less springs back closed. Every
 * touch down or move is reported first (onDownOrMove), so the adapter can close another open row.
 */
public class LeftSlideView extends HorizontalScrollView {

    private IonSlidingButtonListener mListener;
    private boolean isOpen = false;
    private boolean scrollEnable = true;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * The menu is the last child of the row's one inner layout.
     */
    private int getMenuWidth() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return 0;
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() < 2) return 0;
        View menu = content.getChildAt(content.getChildCount() - 1);
        return menu.getVisibility() == GONE ? 0 : menu.getWidth();
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
        if (!scrollEnable) closeMenu();
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnable) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) mListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollX();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Settles the row open or closed from where the finger left it.
     */
    public void changeScrollX() {
        int menuWidth = getMenuWidth();
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        if (!scrollEnable) return;
        smoothScrollTo(getMenuWidth(), 0);
        isOpen = true;
        if (mListener != null) mListener.onMenuIsOpen(this);
    }

    public void closeMenu() {
        if (!isOpen && getScrollX() == 0) return;
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView leftSlideView);
    }
}
