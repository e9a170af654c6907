/*
 * Supplies a fixed number of pages to a ViewPager2, and creates each page's fragment through a
 * callback passed in at construction.
 */
package com.cyvolio.chat_session.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2FragmentAdapter extends FragmentStateAdapter {

    private int mCount;
    private OnCreateFragmentListener mOnCreateFragmentListener;

    public ViewPager2FragmentAdapter(@NonNull FragmentActivity fa, int count,
                                     OnCreateFragmentListener createFragmentListener) {
        super(fa);
        mCount = count;
        mOnCreateFragmentListener = createFragmentListener;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each page's fragment comes from the listener, called with the page position; with no
        // listener, null is returned.
        if (mOnCreateFragmentListener != null) {
            return mOnCreateFragmentListener.onCreateFragment(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The page count is set only in the constructor.
        return mCount;
    }


    public interface OnCreateFragmentListener {

        /**
         * 创建fragment
         */
        Fragment onCreateFragment(int pos);

    }

    
}
