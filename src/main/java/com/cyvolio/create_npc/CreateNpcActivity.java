/*
 * Hosts the NPC creation flow on one screen. It binds the view model, hands
 * CreateNpcFragmentManager this activity and the flContent container, and shows a first fragment
 * chosen by the intent's "type" extra. Back presses and keyboard height changes go to the attached
 * fragments that are visible, resumed and implement the matching interface. A keyboard height
 * provider held in a static field is rebuilt each time the window gains focus and released in
 * onDestroy. Activity results reach the portrait helper before the base class sees them.
 */
package com.cyvolio.create_npc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.image.select.SetAccountPortraitHelper;
import com.cyvolio.common.utils.StatusBarUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.create_npc.createugc.CreateUgcInfoFragment;
import com.cyvolio.create_npc.databinding.ActivityCreateNpcBinding;
import com.cyvolio.create_npc.simple.CreateNpcFragmentManager;
import com.cyvolio.create_npc.simple.SetNameFragment;
import com.cyvolio.library.base.OnActivityBackPressed;
import com.cyvolio.library.base.OnKeyboardHeightChanged;

import java.util.List;

/**
 * 创建NPC
 */
public class CreateNpcActivity extends BaseNormalVActivity<CreateNpcViewModel, ActivityCreateNpcBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private Fragment mFragment;
    private SetAccountPortraitHelper mSetAccountPortraitHelper;
    /**
     * Static, so one provider is shared by every instance; onWindowFocusChanged closes the old one
     * before replacing it, which keeps at most one running.
     */
    static KeyboardHeightProvider keyboardHeightProvider;

    public static Intent getIntents(Context mContext) {
        return new Intent(mContext, CreateNpcActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_npc;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        StatusBarUtils.transparentBar(this, true);
        CreateNpcFragmentManager.INSTANCE.initSelectFragmentManger(this, R.id.flContent);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Type 1 opens SetNameFragment. Any other value, including a missing extra (read as 0),
        // opens CreateUgcInfoFragment.
        mFragment = getIntent().getIntExtra("type", 0) == 1 ? SetNameFragment.getInstance() : CreateUgcInfoFragment.getInstance();
        mSetAccountPortraitHelper = new SetAccountPortraitHelper(this);
        transaction.replace(R.id.flContent, mFragment);
        transaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result, whatever the request code, before the default handling
        // runs.
        mSetAccountPortraitHelper.activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //不是最顶层的能判断的,给顶层去判断
        List<Fragment> allFragment = getSupportFragmentManager().getFragments();
        // The first matching fragment that returns true consumes the back press. If none does, the
        // default back behaviour runs. Hidden or paused fragments are skipped.
        for (Fragment fragment : allFragment) {
            if (fragment.isVisible() && fragment.isResumed() && fragment instanceof OnActivityBackPressed) {
                if (((OnActivityBackPressed) fragment).onActivityBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }


    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        List<Fragment> allFragment = getSupportFragmentManager().getFragments();
        // Unlike the back press, there is no early exit: every visible, resumed listener receives
        // the same height and orientation.
        for (Fragment fragment : allFragment) {
            if (fragment.isVisible() && fragment.isResumed() && fragment instanceof OnKeyboardHeightChanged) {
                ((OnKeyboardHeightChanged) fragment).onKeyboardHeightChanged(height, orientation);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The previous provider is detached and closed first, so its observer gets no more
            // callbacks and two providers never run at once.
            if (keyboardHeightProvider != null) {
                keyboardHeightProvider.setKeyboardHeightObserver(null);
                keyboardHeightProvider.close();
            }
            keyboardHeightProvider = new KeyboardHeightProvider(this);
            keyboardHeightProvider.setKeyboardHeightObserver(this);
            keyboardHeightProvider.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null lets the next focus gain start fresh, and the static field no
        // longer points at this destroyed activity's provider.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }
    }
}
