/*
 * FragmentStateAdapter with a page count fixed at construction. Each page's Fragment is built on
 * demand, for its position, by the supplied OnCreateFragmentListener, while ViewPager2 decides
 * when pages are created and their state saved.
 */
package com.cyvolio.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2FragmentAdapter extends FragmentStateAdapter {

    /**
     * Set only by the constructors; no method changes the page count later.
     */
    private int mCount;
    private OnCreateFragmentListener mOnCreateFragmentListener;

    public ViewPager2FragmentAdapter(@NonNull FragmentActivity fragmentActivity, int count, @NonNull OnCreateFragmentListener onCreateFragmentListener) {
        super(fragmentActivity);
        this.mCount = count;
        this.mOnCreateFragmentListener = onCreateFragmentListener;
    }

    public ViewPager2FragmentAdapter(@NonNull Fragment fragment, int count, @NonNull OnCreateFragmentListener onCreateFragmentListener) {
        super(fragment);
        this.mCount = count;
        this.mOnCreateFragmentListener = onCreateFragmentListener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (mOnCreateFragmentListener != null) {
            // Called whenever the pager needs the page at this position.
            return mOnCreateFragmentListener.onCreateFragment(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public interface OnCreateFragmentListener {
        Fragment onCreateFragment(int position);
    }

}
