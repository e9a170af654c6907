package com.cyvolio.aichat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.PitayaReceiveMessageCallback;
import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.bean.EventBlurShowBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

/**
 * The launcher (route home/main): five bottom tabs over the modules' fragments, the create-NPC
 * button and the blur cover shown while the user menu is open. Started from the launcher it sends
 * a user without a valid token to the login page; LoginActivity starts it with the extra "type"
 * (9 for a guest) after a login.
 */
@AndroidEntryPoint(BaseNormalVActivity.class)
public class HomeActivity extends Hilt_HomeActivity<BaseViewModel, ViewDataBinding> {

    /**
     * Route of each tab's fragment; a tab with no route, or whose module is not registered, shows
     * function_is_developing.
     */
    private static final String[] TAB_ROUTES = {"get/home/npc", "get/role/npc", "scene/home/list", "get/home/chat", null};
    private static final int[] TAB_TITLES = {R.string.main_menu_bottom_first, R.string.main_menu_bottom_role,
            R.string.main_menu_bottom_scene, R.string.main_menu_bottom_file, R.string.main_menu_bottom_mine};
    private static final int[] TAB_ICONS = {R.drawable.main_selector_bottom_first, R.drawable.main_selector_bottom_role,
            R.drawable.main_selector_bottom_scene, R.drawable.main_selector_bottom_file, R.drawable.main_selector_bottom_mine};
    private static final long EXIT_INTERVAL = 2000;

    private View clBlur;
    private long lastBackTime = 0;
    /**
     * -1 when started from the launcher; else the login kind LoginActivity passed (9: guest).
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_home;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        clBlur = findViewById(R.id.clBlur);
        initTabs();
        findViewById(R.id.imgCreateNpc).setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) return;
            RouterManager.getInstance().open(this, "create/npc");
        });
        // Closing the cover closes the menu; the menu then posts EventBlurShowBean(false).
        findViewById(R.id.imgClose).setOnClickListener(v -> EventBus.getDefault().post(new ActionHideMenu()));
        // Fragments that consume back (an open menu) are asked first by the base class; then
        // the first press only warns and a second one within EXIT_INTERVAL leaves.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long now = System.currentTimeMillis();
                if (now - lastBackTime > EXIT_INTERVAL) {
                    lastBackTime = now;
                    ToastUtils.showShort(getString(R.string.main_on_exit_app_tip));
                } else {
                    finish();
                }
            }
        });
        EventBus.getDefault().register(this);

        // After a login the session is fresh; from the launcher, the stored token decides.
        if (type == -1) {
            RouterManager.getInstance().open(this, "autoLogin");
        }
        connectPush();
    }

    private void initTabs() {
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Object fragment = TAB_ROUTES[position] == null ? null : RouterManager.getInstance().get(TAB_ROUTES[position], null);
                if (fragment instanceof Fragment) {
                    return (Fragment) fragment;
                }
                return new DevelopingFragment();
            }

            @Override
            public int getItemCount() {
                return TAB_ROUTES.length;
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, false, false, (tab, position) -> {
            View item = LayoutInflater.from(this).inflate(R.layout.main_view_home_bottom_itm, tabLayout, false);
            ((ImageView) item.findViewById(R.id.icon)).setImageResource(TAB_ICONS[position]);
            ((TextView) item.findViewById(R.id.text)).setText(TAB_TITLES[position]);
            tab.setCustomView(item);
        }).attach();
    }

    /**
     * Opens the push connection and logs what it delivers.
     */
    private void connectPush() {
        PitayaService pitayaService = ServiceManager.INSTANCE.get(PitayaService.class);
        if (pitayaService == null) return;
        pitayaService.registerMessage(new PitayaReceiveMessageCallback() {
            @Override
            public void onMessageArrived(int msgType, String msgBody) {
                Timber.tag("HomeActivity").d("push " + msgType + ": " + msgBody);
            }
        });
        pitayaService.initAndConnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBlurShowBean event) {
        clBlur.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A tab whose module offers no fragment.
     */
    public static class DevelopingFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setText(R.string.function_is_developing);
            return textView;
        }
    }
}
