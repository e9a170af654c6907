/*
 * Shows one game role's detail page: it reads the "roleId" intent extra, loads the role's profile
 * and its chat-scene list through GameNpcViewModel, and lets the user open a scene, jump to a
 * random allowed scene, edit the role, or ask for new intro text. When the scene list arrives, the
 * loading view is swapped for the content and, if the observe button is enabled, an
 * intro-generation request starts. actionObserver and the intro LiveData then put placeholder or
 * generated text in tvGptDesc, and both re-enable the two action buttons through the shared
 * setEnable runnable. currentAction passes the in-flight request type from the click handlers to
 * actionObserver, and onResume and isFirstShow gate the network-state observer.
 */
package com.cyvolio.npc_list.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AppUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.RoleIntro;
import com.cyvolio.npc_list.databinding.ActivityGameNpcDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GameNpcDetailActivity extends BaseNormalListVActivity<GameNpcViewModel, ActivityGameNpcDetailBinding> implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<ChatSceneBean> mAdapter;
    /**
     * Holds the same list handed to replaceData, so item clicks and the random-scene button can
     * index into it by position.
     */
    private List<ChatSceneBean> mData = new ArrayList<>();
    /**
     * Falls back to -1 when the extra is missing; the edit button checks for a negative value
     * before opening the editor.
     */
    private int roleId;
    /**
     * Set only once role detail arrives; until then, scene navigation puts null under "roleBean".
     */
    private NpcBean mNpcBean;
    /**
     * Last known connectivity; each new network value is compared with it so a toast appears only
     * on a real change.
     */
    private boolean mNetworkAvailable = false;
    /**
     * Built once in initObserver and reused for every observe call, including the role-detail
     * reload after reconnection.
     */
    private Observer<List<ChatSceneBean>> sceneListObserver;
    private Observer<NpcBean> npcBeanObserver;
    private Observer<Integer> actionObserver;
    // 0 generate intro, 1 say hello, 2 watch, -1 request pending
    private int currentAction = 2;
    /**
     * Lets the first "available" network emission while resumed be skipped, because initViews has
     * already requested role detail.
     */
    private boolean isFirstShow = true;
    /**
     * True only between onResume and onPause; network emissions outside that window are ignored
     * and do not update mNetworkAvailable.
     */
    private boolean onResume = false;

    //启动intent传参
    public static Intent getIntents(Context context) {
        return new Intent(context, GameNpcDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_npc_detail;
    }

    @Override
    protected GameNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(GameNpcViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        (mAdapter = new SingleDataBindingNoPUseAdapter<ChatSceneBean>(R.layout.item_chat_scene) {
            @Override
            protected void convert(BaseViewHolder holder, ChatSceneBean bean) {
                super.convert(holder, bean);
                // A row whose scene level is above the user's VIP level shows the lock icon;
                // otherwise it shows the arrow. Both text views get the title.
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                holder.setText(R.id.tvSceneName, bean.getTitle());
                holder.setText(R.id.tvSceneNameDesc, bean.getTitle());
                ImageView imageView = holder.getView(R.id.imgEnter);
                imageView.setImageResource(userLevel < bean.getLevel() ? com.cyvolio.lib_res.R.drawable.icon_chat_function_close : com.cyvolio.lib_res.R.drawable.icon_arrow_right);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ChatSceneBean bean = mData.get(i);
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                if (userLevel >= bean.getLevel()) {
                    // Picks "game/action/scene" when the CHAT_STORY_SCENE config string contains
                    // the customId wrapped in double quotes. The quotes stop a partial match: id
                    // ab does not match inside "abc". Any other scene goes to "game/start/scene".
                    boolean hasAction = ((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("\"" + bean.getCustomId() + "\"");
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", bean.getId());
                    bundle.putString("sceneTitle", bean.getTitle());
                    bundle.putParcelable("roleBean", mNpcBean);
                    bundle.putString("customId", bean.getCustomId());
                    RouterManager.getInstance().open(getActivity(), hasAction ? "game/action/scene" : "game/start/scene", bundle);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("click_type", "scene_list_click");
                    hashMap.put("roleId", String.valueOf(roleId));
                    ShuShuEventManager.onEvent("role_detail_profile_click", hashMap);
                } else {
                    // A locked scene only shows a toast and does not navigate.
                    ToastUtils.showShort("请提升会员等级");
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGameSceneList;
    }

    @Override
    protected void initPageData() {
        // Relies on initObserver having built sceneListObserver first; initViews calls it before
        // any observe call.
        getViewModel().sceneListCondition(roleId, 1, 100).observe(this, sceneListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(getViewModel());
        // Taken before the network LiveData is observed, so the first emission toasts only if
        // connectivity differs from this snapshot.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        // roleId must be read before initObserver and the detail request, because both capture or
        // pass it.
        roleId = getIntent().getIntExtra("roleId", -1);
        initObserver();
        initClicks();
        getViewModel().getGameRoleDetail(roleId).observe(this, npcBeanObserver);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("enter_time", String.valueOf(System.currentTimeMillis()));
        hashMap.put("role_id", String.valueOf(roleId));
        ShuShuEventManager.onEvent("role_detail_enter", hashMap);
    }

    private void initObserver() {
        sceneListObserver = chatSceneBeans -> {
            // On a null or empty result, mData and the adapter keep their previous contents; only
            // the random-scene entry and its arrow are hidden.
            if (chatSceneBeans != null && chatSceneBeans.size() > 0) {
                mData.clear();
                mData.addAll(chatSceneBeans);
                replaceData(mData);
                mBinding.tvAnyScene.setVisibility(View.VISIBLE);
                mBinding.imgEnter.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvAnyScene.setVisibility(View.GONE);
                mBinding.imgEnter.setVisibility(View.GONE);
            }
            // After 200 ms, whether or not any scenes came back, the loader is hidden. If
            // tvObserve is still enabled, meaning no action is pending, an intro request with
            // action 0 is sent. Every scene-list delivery reaches this step, so a later reload can
            // start generation again while the buttons are enabled.
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.loading.setVisibility(View.GONE);
                    mBinding.clContent.setVisibility(View.VISIBLE);
                    if (mBinding.tvObserve.isEnabled()) {
                        currentAction = 0;
                        getViewModel().gameRoleFlushIntro(roleId, 0).observe(GameNpcDetailActivity.this, actionObserver);
                    }
                }
            }, 200);
        };
        npcBeanObserver = npcBean -> {
            if (npcBean != null) {
                mNpcBean = npcBean;
                // The background prefers the upper-body image and loads the avatar if that fails.
                Glide.with(this).load(npcBean.getUperBody()).error(npcBean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.imageBg);
                // The 10 dp corner radius is converted to pixels for the current screen density.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0F)));
                Glide.with(this).load(npcBean.getAvatar()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.imgUserAvatar);
                mBinding.tvNpcName.setText(npcBean.getName());
                mBinding.tvNpcId.setText("Role ID:" + npcBean.getId());
                mBinding.tvRoleDesc.setText(npcBean.getOneWords());
                mBinding.tvGptDesc.setText(npcBean.getDesc());
            }
        };
        actionObserver = code -> {
            // Code 0 for a not-yet-handled action disables both buttons and shows the placeholder
            // for that action. currentAction is then set to -1 so later 0 codes leave the text
            // alone. Example: say-hello sets 1, code 0 shows the reply placeholder, and
            // currentAction becomes -1.
            if (code == 0 && currentAction != -1) {
                mBinding.tvObserve.setEnabled(false);
                mBinding.tvSayHello.setEnabled(false);
                String placeholder = currentAction == 1 ? "回应中..." : currentAction == 0 ? "设定生成中..." : "观察中...";
                currentAction = -1;
                mBinding.tvGptDesc.setText(placeholder);
            }
            // Runs on every emission, success or not, so the buttons always come back 3 s after
            // the latest code.
            postDelayed(3000);
        };
        getViewModel().getGetFlushIntroLiveData().observe(this, new Observer<RoleIntro>() {
            @Override
            public void onChanged(RoleIntro roleIntro) {
                // Status 0 shortens the re-enable delay to 1 s, because postDelayed drops the
                // pending 3 s callback. In every case the trimmed message replaces the
                // placeholder.
                if (roleIntro.getStatus() == 0) {
                    postDelayed(1000);
                }
                mBinding.tvGptDesc.setText(roleIntro.getMessage().trim());
            }
        });
        NetworkHelper.getIsNetworkAvailable().observe(this, isAvailable -> {
            if (!onResume) return;
            // Example: while resumed, connectivity goes false and then true. The false value
            // toasts and stores false. The true value toasts, reloads role detail and re-enables
            // the buttons. The very first true after start is swallowed by isFirstShow.
            if (mNetworkAvailable != isAvailable) {
                ToastUtils.showShort(isAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isAvailable;
            if (isAvailable) {
                if (isFirstShow) {
                    isFirstShow = false;
                    return;
                }
                getViewModel().getGameRoleDetail(roleId).observe(this, npcBeanObserver);
                mBinding.tvObserve.setEnabled(true);
                mBinding.tvSayHello.setEnabled(true);
            } else {
                isFirstShow = false;
            }
        });
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the -1 default used when no roleId extra was supplied.
                if (roleId < 0) return;
                Bundle bundle = new Bundle();
                bundle.putInt("roleId", roleId);
                RouterManager.getInstance().open(GameNpcDetailActivity.this.getActivity(), "game/npc/edit", bundle);
            }
        });
        mBinding.llOpenScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full scene list for the current role.
                Bundle bundle = new Bundle();
                bundle.putParcelable("roleBean", mNpcBean);
                RouterManager.getInstance().open(GameNpcDetailActivity.this.getActivity(), "scene/chat", bundle);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("click_type", "all_scene_click");
                ShuShuEventManager.onEvent("role_detail_profile_click", hashMap);
            }
        });
        mBinding.tvObserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps. Both buttons stay disabled until setEnable
                // runs after the response.
                if (ViewUtil.isFastClick()) return;
                mBinding.tvObserve.setEnabled(false);
                mBinding.tvSayHello.setEnabled(false);
                getViewModel().gameRoleFlushIntro(roleId, 2).observe(GameNpcDetailActivity.this, actionObserver);
                currentAction = 2;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("click_type", "watch_click");
                ShuShuEventManager.onEvent("role_detail_profile_click", hashMap);
            }
        });
        mBinding.tvSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                mBinding.tvObserve.setEnabled(false);
                mBinding.tvSayHello.setEnabled(false);
                // Action 1 asks for a greeting. actionObserver reads currentAction to pick the
                // matching placeholder text.
                getViewModel().gameRoleFlushIntro(roleId, 1).observe(GameNpcDetailActivity.this, actionObserver);
                currentAction = 1;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("click_type", "say_hello_click");
                ShuShuEventManager.onEvent("role_detail_profile_click", hashMap);
            }
        });
        mBinding.tvAnyScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only scenes at or below the user's VIP level are candidates. For levels [0, 2,
                // 5] and user level 2, one of the first two is chosen uniformly at random.
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                List<ChatSceneBean> list = new ArrayList<>();
                for (ChatSceneBean bean : mData) {
                    if (bean.getLevel() <= userLevel) list.add(bean);
                }
                if (list.size() < 1) {
                    ToastUtils.showShort("没有可进入的场景");
                    return;
                }
                ChatSceneBean bean = list.get(new Random().nextInt(list.size()));
                boolean hasAction = ((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("\"" + bean.getCustomId() + "\"");
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", bean.getId());
                bundle.putString("sceneTitle", bean.getTitle());
                bundle.putParcelable("roleBean", mNpcBean);
                bundle.putString("customId", bean.getCustomId());
                RouterManager.getInstance().open(getActivity(), hasAction ? "game/action/scene" : "game/start/scene", bundle);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("click_type", "random_scene_click");
                ShuShuEventManager.onEvent("role_detail_profile_click", hashMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume is marked true after the refresh call, so network emissions delivered during
        // that call are still ignored.
        onRefresh();
        onResume = true;
        ShuShuEventManager.onPageStart("npc_detail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops network-change toasts and reloads while the page is not in the foreground.
        onResume = false;
        ShuShuEventManager.onPageEnd("npc_detail");
    }

    // Re-enables the action buttons after the given delay, replacing any pending re-enable
    private void postDelayed(int dur) {
        // Removing the pending runnable first means only the most recent delay decides when the
        // buttons return.
        mBinding.tvObserve.removeCallbacks(setEnable);
        mBinding.tvObserve.postDelayed(setEnable, dur);
    }

    /**
     * Shared by the 1 s and 3 s paths and posted on tvObserve, so both buttons are re-enabled
     * together.
     */
    private final Runnable setEnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvObserve.setEnabled(true);
            mBinding.tvSayHello.setEnabled(true);
        }
    };
}
