/*
 * Shows the scenes of one group, given by the "group" and "groupName" intent extras, in a
 * two-column grid and lets the user open a playable scene. initViews reads the extras, creates the
 * list observer and calls onRefresh(); the observer hides the loading view and hands each emitted
 * list to updateListItems. The adapter's convert styles each card from its play_status and VIP
 * level, and its click listener either shows a toast or routes into the scene. A tap outside
 * clNpcList, or on llClose, finishes the activity with a fade-out-down animation.
 */
package com.cyvolio.lib_scene.scenetab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_scene.ChatSceneViewModel;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.databinding.ActivityJumpSceneListBinding;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.greenrobot.eventbus.EventBus;

public class JumpSceneListActivity extends BaseNormalListVActivity<ChatSceneViewModel, ActivityJumpSceneListBinding> implements View.OnClickListener {

    /**
     * Created in initObserver and registered in initPageData; it hides the loading view and pushes
     * each scene list into the grid.
     */
    private Observer<List<ChatSceneBean>> getGameNpcListObserver;
    private Observer<Integer> checkObserver;

    /**
     * Group key from the "group" extra, passed to sceneGroupList; an empty value makes initViews
     * call finish().
     */
    private String mGroup = "";
    private String mGroupName;

    private SingleDataBindingNoPUseAdapter<ChatSceneBean> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jump_scene_list;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<ChatSceneBean>(R.layout.item_jump_scene_info) {
            @Override
            protected void convert(BaseViewHolder helper, ChatSceneBean item) {
                super.convert(helper, item);
                // Each property below is set in both branches of its condition, because a recycled
                // card may still carry the locked look (play_status 3, 25% alpha, gray assets) of
                // an earlier item.
                helper.getView(R.id.clItem).setAlpha(item.getPlay_status() == 3 ? 0.25f : 1.0f);
                helper.getView(R.id.clItem).setBackgroundResource(item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.drawable.bg_jump_scene_item_unable : com.cyvolio.lib_res.R.drawable.bg_jump_scene_item);
                int userVipLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                int mSceneLevel = item.getLevel();
                helper.setText(R.id.tvSceneName, item.getTitle());
                String number = "";
                // Shows the one-based index as two digits: index 4 gives "05", index 11 gives
                // "12".
                if ((item.getIndex() + 1) < 10) {
                    number = "0" + (item.getIndex() + 1);
                } else {
                    number = String.valueOf(item.getIndex() + 1);
                }
                helper.setText(R.id.tvSceneIndex, number);
                helper.setImageResource(R.id.imgSceneLevel,
                        item.getPlay_status() == 3 ? ShopUtil.getGrayVipLeveIconRes(item.getLevel()) : ShopUtil.getVipLeveIconRes(item.getLevel()));
                helper.setImageResource(R.id.imgIndex, item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.drawable.icon_jump_scene_index_gray_bg : com.cyvolio.lib_res.R.drawable.icon_jump_scene_index_bg);
                helper.setTextColor(R.id.tvSceneIndex, JumpSceneListActivity.this.getResources().getColor(item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.color.sys_text_third_color : com.cyvolio.lib_res.R.color.color_85571C));
                helper.setImageResource(R.id.imgLevelBg, item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.drawable.icon_jump_scene_vip_level_unable_bg : com.cyvolio.lib_res.R.drawable.icon_jump_scene_vip_level_bg);
                helper.setTextColor(R.id.tvLevelLimitTips, JumpSceneListActivity.this.getResources().getColor(item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.color.color_ffffff : com.cyvolio.lib_res.R.color.color_85571C));
                helper.setImageResource(R.id.imgStroke, item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.drawable.bg_jump_scene_item_unable : com.cyvolio.lib_res.R.drawable.bg_jump_scene_item);
                ConstraintLayout rlLevelContent = (ConstraintLayout) helper.getView(R.id.clLevelContent);
                rlLevelContent.setVisibility(item.getLevel() > 0 ? View.VISIBLE : View.GONE);
                // The condition row shows only for play_status 2 or 3; status 2 uses the drawable
                // background and a "VIP%d" text from the scene level (level 2 gives "VIP2限定"),
                // while status 3 uses a flat color and a fixed text.
                LinearLayout llLevelLimit = (LinearLayout) helper.getView(R.id.llLevelLimit);
                //是否隐藏条件信息
                llLevelLimit.setVisibility(item.getPlay_status() == 2 ||
                        item.getPlay_status() == 3 ? View.VISIBLE : View.GONE);
                llLevelLimit.setBackgroundResource(item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.color.color_A68A878D :
                        com.cyvolio.lib_res.R.drawable.icon_jump_scene_state_bg);
                //条件文字
                helper.setText(R.id.tvLevelLimitTips, item.getPlay_status() == 2 ? String.format("VIP%d限定", item.getLevel()) :
                        "未解锁");

                List<SceneStoryBean> gameNpcStrartList = item.getStory();
                // Only the first story's description is shown. A null or empty list clears the
                // text.
                if (gameNpcStrartList != null && gameNpcStrartList.size() > 0) {
                    helper.setText(R.id.tvGameNpcDesc, gameNpcStrartList.get(0).getDesc());
                } else {
                    helper.setText(R.id.tvGameNpcDesc, "");
                }
                ConstraintLayout clCloseLevel = (ConstraintLayout) helper.getView(R.id.clCloseLevel);
                // Cleared first so a recycled card keeps no old tip when neither branch below sets
                // one.
                helper.setText(R.id.tvSceneCloseTips, "");
                // A level-0 scene for a non-VIP user gets the VIP1 tip only when isBlur is 1;
                // otherwise a scene above the user's level names its level, e.g. user level 1 and
                // scene level 3 give "VIP3 可游玩".
                if (userVipLevel == 0 && mSceneLevel == 0) {
                    if (item.getIsBlur() == 1) {
                        helper.setText(R.id.tvSceneCloseTips, "VIP1 可见");
                    }
                } else if (mSceneLevel > userVipLevel) {
                    helper.setText(R.id.tvSceneCloseTips, String.format("VIP%d 可游玩", mSceneLevel));
                }
                clCloseLevel.setVisibility(item.getPlay_status() == 3 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.flSelect).setBackgroundResource(item.getPlay_status() == 3 ? com.cyvolio.lib_res.R.drawable.bg_jump_scene_10r_un_able :
                        com.cyvolio.lib_res.R.drawable.bg_jump_scene_10r_able);
                sceneImgLoad(item.getImg(), (ImageView) helper.getView(R.id.gameNpcHead), item.getPlay_status());
            }
        };
        // Posts ActionHideMenu on every tap, then ignores scenes with an id below 1. Statuses 1, 2
        // and 3 only show a toast; any other status opens the scene, and only when checkLogin()
        // returns true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new ActionHideMenu());
            ChatSceneBean chatSceneBean = mAdapter.getData().get(position);
            if (chatSceneBean.getId() >= 1) {
                if (chatSceneBean.getPlay_status() == 1) {
                    ToastUtils.showShort("请通过其它剧本解锁");
                } else if (chatSceneBean.getPlay_status() == 2) {
                    ToastUtils.showShort("请提升会员等级");
                } else if (chatSceneBean.getPlay_status() == 3) {
                    ToastUtils.showShort("还未到达解锁条件");
                } else {
                    if (UserVipLevelUtils.checkLogin()) {
                        // CHAT_STORY_SCENE is read as text holding custom ids in double quotes;
                        // wrapping the id in quotes keeps id 12 from matching inside "123".
                        String sceneIdList = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                        // contains() looks for the quoted customId in the stored JSON text. A match
                        // opens "game/action/scene", otherwise "game/start/scene".
                        boolean showTutorial = sceneIdList.contains("\"" + chatSceneBean.getCustomId() + "\"");
                        // Both routes receive the same three extras: sceneId, sceneTitle and
                        // customId.
                        Bundle bundle = new Bundle();
                        bundle.putInt("sceneId", chatSceneBean.getId());
                        bundle.putString("sceneTitle", chatSceneBean.getTitle());
                        bundle.putString("customId", chatSceneBean.getCustomId());
                        RouterManager.getInstance().open(JumpSceneListActivity.this.getActivity(), showTutorial ? "game/action/scene" : "game/start/scene", bundle);
                    }
                }
            }
        });
        return mAdapter;
    }

    /**
     * Picks the Glide chain by play_status: 3 blurs, grays and rounds the image and dims the view
     * to 25% with no placeholder; 1 blurs and rounds it with a placeholder; any other value only
     * rounds it. Every branch caches with DiskCacheStrategy.ALL.
     */
    private void sceneImgLoad(String img, ImageView imageView, int play_status) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        // Reset first because the ImageView is recycled and a prior status-3 bind left it at 0.25.
        imageView.setAlpha(1.0f);
        if (play_status == 3) {
            // The explicit transform list replaces the transformation set by options, so it
            // repeats the 10dp RoundedCorners to keep the corners rounded.
            Glide.with(this)
                    .load(img)
                    .apply(options)
                    .transform(new BlurTransformation(20), new GrayscaleTransformation(), new RoundedCorners(DipPixelUtil.dip2px(10)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageView.setAlpha(0.25f);
        } else if (play_status == 1) {
            Glide.with(this)
                    .load(img)
                    .apply(options)
                    .transform(new BlurTransformation(20), new RoundedCorners(DipPixelUtil.dip2px(10)))
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(this)
                    .load(img)
                    .apply(options)
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGameSceneList;
    }

    @Override
    protected void initPageData() {
        // Observes the LiveData returned for mGroup with getGameNpcListObserver, so initObserver
        // must already have run.
        viewModel.sceneGroupList(mGroup).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        // Both pull-to-refresh and load-more are switched off, so the grid has no refresh or
        // paging gestures.
        mBinding.swipRefresh.setEnableRefresh(false);
        mBinding.swipRefresh.setEnableLoadMore(false);
        initObserver();
        initClicks();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mBinding.rvGameSceneList.setLayoutManager(layoutManager);
        mBinding.rvGameSceneList.addItemDecoration(new SceneTabItemDecorator(10));
        // The extras are read before onRefresh(), so whatever it starts sees mGroup from the
        // intent rather than the empty default.
        mGroup = getIntent().getStringExtra("group");
        mGroupName = getIntent().getStringExtra("groupName");
        // finish() does not end this method: the title, onRefresh() and the loading view below
        // still run for a missing group.
        if (TextUtils.isEmpty(mGroup)) {
            finish();
        }
        if (!TextUtils.isEmpty(mGroupName)) {
            mBinding.tvTitle.setText(mGroupName);
        }
        onRefresh();
        mBinding.llLoading.setVisibility(View.VISIBLE);
    }

    private void initObserver() {
        getGameNpcListObserver = list -> {
            mBinding.llLoading.setVisibility(View.GONE);
            updateListItems(list);
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClicks() {
        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpSceneListActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        // clContent is hidden before finishing so the content is already gone while the exit
        // animation set just after plays.
        mBinding.clContent.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN a touch outside clNpcList finishes the activity, yet the event is still
        // dispatched normally; other actions go straight to the window and fall back to
        // onTouchEvent when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev)) {
                finish();
            }

            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the touch lies outside clNpcList, comparing the event's x and y with the
     * view's window-space bounds using strict inequalities, so a touch exactly on an edge counts
     * as outside. Example: a view at top 300 and 1200 tall keeps y strictly between 300 and 1500
     * inside; y 1500 returns true.
     */
    public boolean isShouldHide(MotionEvent event) {
        View v = mBinding.clNpcList;
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            return false;
        } else {
            return true;
        }
    }
}
