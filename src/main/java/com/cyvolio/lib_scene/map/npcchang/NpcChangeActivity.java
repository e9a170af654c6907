/*
 * Lets the player switch roles. Unlocked roles arrive in the Intent and are grouped by line; the
 * line names become tabs in a horizontal RecyclerView, and the selected line's roles become cards
 * in a ViewPager. npcData holds only the selected line's roles, and pager positions index into it,
 * so lineSelected refills it and rebuilds the pager. Page changes swap between a confirm button
 * (clSure) and a selected badge (imgSelected). Confirming stores the role, posts a
 * MapChangeUserEvent on EventBus and writes MapUtils state; a passed unlockRoleId drives a delayed
 * jump and an automatic confirm.
 */
package com.cyvolio.lib_scene.map.npcchang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.MapChangeUserEvent;
import com.cyvolio.lib_scene.databinding.ActivityNpcChangeBinding;
import com.cyvolio.lib_scene.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGImageView;

public class NpcChangeActivity extends BaseNormalVActivity<NpcChangeViewModel, ActivityNpcChangeBinding> implements
        View.OnClickListener {

    /**
     * Role id in use. Comparing it with the card's role decides between badge and confirm button,
     * and confirming replaces it with the card's role.
     */
    private int currentRoleId = 0;

    /**
     * Roles of the selected line only, in Intent order; position i is pager card i.
     */
    private List<NpcChangeBean> npcData = new ArrayList<>();

    private SingleDataBindingNoPUseAdapter<NpcChangeBean> mRoleAdapter;

    /**
     * Role to jump to and confirm automatically; any value above 0 arms this, and the automatic
     * confirm resets it to -1 so it happens once.
     */
    private int unlockRoleId = -1;
    private String mapId;
    private String mCustomId;

    /**
     * Line name to its unlocked roles, filled once in initViews through addLineData.
     */
    private HashMap<String, List<NpcChangeBean>> lineData = new HashMap<>();

    private int currentSelectedIndex = -1;

    private SingleDataBindingNoPUseAdapter<String> lineAdapter;
    /**
     * firstLine is the line currently shown, not only the initial one; sceneLine keeps the line
     * passed in the Intent.
     */
    private String firstLine = "";
    private String sceneLine = "";

    /**
     * Distinct line names in first-seen order; tab position i maps to lineList.get(i).
     */
    private List<String> lineList = new ArrayList<>();

    /**
     * Set by the automatic confirm so that the end of the confirm PAG animation shows
     * clickRoleTips once, then cleared there.
     */
    private boolean isAuto =false;

    /**
     * Kept so each confirm can remove the previous listener before adding a new one to the same
     * PAGImageView.
     */
    private PAGImageView.PAGImageViewListener sureAnimaListener;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_npc_change;
    }

    @Override
    protected NpcChangeViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcChangeViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.clickRoleTips.setImageAssetsFolder("lottie/map");
        mBinding.setViewModel(viewModel);
        ArrayList<NpcChangeBean> data = getIntent().getParcelableArrayListExtra("roleInfoString");
        mapId = getIntent().getStringExtra("mapId");
        mCustomId = getIntent().getStringExtra("customId");
        // The initial line comes from the Intent; when it is empty, the loop below takes the line
        // of the current role instead.
        firstLine = sceneLine = getIntent().getStringExtra("sceneLine");
        currentRoleId = getIntent().getIntExtra("currentRoleId", -1);
        unlockRoleId = getIntent().getIntExtra("unlockRoleId", -1);

        npcData.clear();
        // Only beans with unlock == 1 are grouped. Other roles appear in no tab and no card.
        for (NpcChangeBean datum : data) {
            if (datum.getUnlock() == 1) {
                // Example: sceneLine empty, currentRoleId 5 and role 5 on line "A" give firstLine
                // "A".
                if ((TextUtils.isEmpty(sceneLine) && currentRoleId==datum.getRole_id())) {
                    firstLine = datum.getLine();
                }
                if (!lineList.contains(datum.getLine())) {
                    lineList.add(datum.getLine());
                }
                addLineData(datum.getLine(), datum);
            }
        }

        // Copies the chosen line's list instead of sharing it, so later clear() calls on npcData
        // leave lineData intact.
        npcData.addAll(getLineData(firstLine));


        currentSelectedIndex = getCurrentRoleIndex(currentRoleId);
        setLineRv();

        initRole(mBinding.cardViewPager, npcData, true);
        initClicks();


        mBinding.headAnima.setPath("assets://change_role_head.pag");
        mBinding.headAnima.setRepeatCount(-1);
        mBinding.headAnima.play();

        mBinding.randomStartAnima.setPath("assets://change_role_random_start.pag");
        mBinding.randomStartAnima.setRepeatCount(-1);
        mBinding.randomStartAnima.play();

        mBinding.downStartAnima.setPath("assets://change_role_down_start.pag");
        mBinding.downStartAnima.setRepeatCount(1);
        mBinding.downStartAnima.play();


    }

    /**
     * Each tab is styled by comparing its text with firstLine, so changing firstLine and calling
     * notifyDataSetChanged is enough to move the highlight.
     */
    private void setLineRv() {
        lineAdapter = new SingleDataBindingNoPUseAdapter<String>(R.layout.item_role_line) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvEpisode = helper.getView(R.id.tvEpisode);
                ImageView imgBg = helper.getView(R.id.imgBg);
                tvEpisode.setText(item);
                tvEpisode.setTextColor(NpcChangeActivity.this.getColor(item.equals(firstLine) ? com.cyvolio.lib_res.R.color.color_85571C : com.cyvolio.lib_res.R.color.sys_text_color));
                imgBg.setBackground(NpcChangeActivity.this.getDrawable(item.equals(firstLine) ? com.cyvolio.lib_res.R.drawable.icon_change_npc_line_selected : com.cyvolio.lib_res.R.drawable.icon_change_npc_line_un_selected));
            }
        };
        lineAdapter.setNewData(lineList);
        mBinding.rvLine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvLine.setAdapter(lineAdapter);
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lineSelected(lineList.get(position));
            }
        });
    }

    private void lineSelected(String line) {

        // Tapping the active tab returns here and does not rebuild the pager.
        if (firstLine.equals(line)) return;

        npcData.clear();
        firstLine = line;
        lineAdapter.notifyDataSetChanged();
        // npcData must be refilled before initRole and indexChangeAnimation, because both read it
        // by position.
        npcData.addAll(getLineData(firstLine));
        initRole(mBinding.cardViewPager, npcData, false);
        // Card 0 is shown after the rebuild. A 1 ms duration and isAutomatic true force the badge
        // or confirm button to match that card even when clSure is already visible.
        indexChangeAnimation(0, 1, true);
    }

    private void addLineData(String line, NpcChangeBean npcChangeBean) {
        // Appends to the line's existing list or starts a new one; the put stores the list the
        // first time and is a no-op replace afterwards.
        List<NpcChangeBean> lineBeanList = getLineData(line);
        if (lineBeanList == null || lineBeanList.size() < 1) {
            lineBeanList = new ArrayList<>();
        }
        lineBeanList.add(npcChangeBean);
        lineData.put(line, lineBeanList);
    }


    /**
     * Returns the live list held in lineData, or null for a line never added.
     */
    public List<NpcChangeBean> getLineData(String line) {
        return lineData.get(line);
    }


    private void initRole(ViewPager vp, List<NpcChangeBean> mAboutTagsBeanList, boolean automatic) {
        ViewPager cardViewPager = findViewById(R.id.cardViewPager);
        // Keeps up to three cards on each side attached so the scaled neighbours stay drawn.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setAdapter(new NpcChangePageAdapter(mAboutTagsBeanList, this,mapId));
        // The negative 40 dp margin pulls neighbouring cards under the centred one; together with
        // the 0.7 scale, this overlaps them.
        cardViewPager.setPageMargin(DipPixelUtil.dip2px(-40));
        cardViewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());
        // setOnPageChangeListener replaces the previous listener, so rebuilding on each line
        // change does not stack callbacks.
        cardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int newIndex) {
                // Swipes pass isAutomatic false, so the confirm button is only re-animated when it
                // is not already showing.
                indexChangeAnimation(newIndex, 500, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        if (automatic) {
            // On first open, starts on the current role's card when that role is in this line,
            // otherwise on card 0.
            cardViewPager.setCurrentItem(getCurrentRoleIndex(currentRoleId) > -1 ? getCurrentRoleIndex(currentRoleId) : 0);
        } else {
            cardViewPager.setCurrentItem(0);
        }
        //初始化sure按钮
        mBinding.imgSelected.setVisibility(getCurrentRoleIndex(currentRoleId) > -1 ? View.VISIBLE : View.GONE);
        // Sets the initial state without animation, together with the line above: badge visible
        // and confirm hidden when the current role is in this line, and the reverse otherwise.
        mBinding.clSure.setVisibility(getCurrentRoleIndex(currentRoleId) > -1 ? View.GONE : View.VISIBLE);

        // With a customId and a positive unlockRoleId, jumps to that role after 1 s. The resulting
        // page change reaches the else branch of indexChangeAnimation, which clicks confirm.
        if (!TextUtils.isEmpty(mCustomId) && unlockRoleId > 0) {
            mBinding.cardViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoSelected();

                }
            }, 1000);
        }


        String mapValentineStep = MapUtils.getMapValentineStep(mapId);
        // A stored step without the ChangeRole marker is handled once. Example: step "A" in
        // lineList is rewritten to "A#ChangeRole", then after 1 s the tabs scroll to "A" and that
        // line is selected.
        if (!TextUtils.isEmpty(mapValentineStep) && !mapValentineStep.contains("ChangeRole")) {
            int index = lineList.indexOf(mapValentineStep);
            if (index > -1 && index < lineList.size()) {
                MapUtils.setMapValentineStep(mapId, mapValentineStep+ "#ChangeRole");
                mBinding.rvLine.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.rvLine.scrollToPosition(index);
                        lineSelected(mapValentineStep);
                    }
                }, 1000);
            }
        }
    }

    private void autoSelected() {
        // Searches only the selected line's roles, so an unlock role on another line is not jumped
        // to.
        int index = getCurrentRoleIndex(unlockRoleId);
        if (index > -1) {
            mBinding.cardViewPager.setCurrentItem(index);
        }
    }

    //指针变换动效
    private void indexChangeAnimation(int index, long duration, boolean isAutomatic) {
        // The card at index holds the role in use. The confirm button fades out over the given
        // duration, then is hidden, and the badge pops from 0 to full scale over 500 ms.
        if (currentRoleId == npcData.get(index).getRole_id()) {
            ObjectAnimator sureAnima = ObjectAnimator.ofFloat(mBinding.clSure, "alpha", 1f, 0f);
            sureAnima.setDuration(duration);
            sureAnima.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.clSure.setVisibility(View.GONE);
                    mBinding.imgSelected.setAlpha(1f);

                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator imgSelectedScaleX = ObjectAnimator.ofFloat(mBinding.imgSelected, "scaleX", 0f, 1f);
                    ObjectAnimator imgSelectedScaleY = ObjectAnimator.ofFloat(mBinding.imgSelected, "scaleY", 0f, 1f);
                    animatorSet.play(imgSelectedScaleX).with(imgSelectedScaleY);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                    mBinding.imgSelected.setVisibility(View.VISIBLE);
                }
            });
            sureAnima.start();

        } else {
            // Otherwise the badge fades and the confirm button pops in. This runs only when forced
            // or when confirm is not already showing, so swiping across several other cards does
            // not replay it.
            if (isAutomatic || mBinding.clSure.getVisibility() != View.VISIBLE) {
                ObjectAnimator sureAnima = ObjectAnimator.ofFloat(mBinding.imgSelected, "alpha", 1f, 0f);
                sureAnima.setDuration(duration);
                sureAnima.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBinding.imgSelected.setVisibility(View.GONE);

                        mBinding.clSure.setAlpha(1f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator imgSelectedScaleX = ObjectAnimator.ofFloat(mBinding.clSure, "scaleX", 0f, 1f);
                        ObjectAnimator imgSelectedScaleY = ObjectAnimator.ofFloat(mBinding.clSure, "scaleY", 0f, 1f);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The armed unlock role is confirmed by a simulated click. isAuto
                                // is set before the confirm animations end and read it, and
                                // unlockRoleId is cleared so this fires once.
                                if(unlockRoleId>0){
                                    mBinding.clSure.performClick();
                                    isAuto = true;
                                    unlockRoleId = -1;
                                }
                            }
                        });

                        animatorSet.play(imgSelectedScaleX).with(imgSelectedScaleY);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                        mBinding.clSure.setVisibility(View.VISIBLE);

                    }
                });
                sureAnima.start();

            }
        }

    }

    /**
     * Chains two animations: hideView shrinks away and is set GONE, and only then does showView
     * grow in.
     */
    private void statusChangeAnimator(View hideView, View showView) {
        hideAnimator(hideView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideView.setVisibility(View.GONE);
                showAnimator(showView, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        });
    }


    private void hideAnimator(View hideView, AnimatorListenerAdapter animatorListenerAdapter) {
        // With a null view the listener is never called, so a chained show never starts.
        if (hideView == null) return;

        AnimatorSet animatorSet = new AnimatorSet();

        // Overshoots to 1.1 before collapsing to 0 over 500 ms.
        ObjectAnimator ll_defaultScoreX = ObjectAnimator.ofFloat(hideView, "scaleX", 1f, 1.1f, 0f);
        ObjectAnimator ll_defaultScoreY = ObjectAnimator.ofFloat(hideView, "scaleY", 1f, 1.1f, 0f);

        animatorSet.addListener(animatorListenerAdapter);


        animatorSet.playTogether(ll_defaultScoreX, ll_defaultScoreY);

        animatorSet.setDuration(500);
        animatorSet.start();
    }

    private void showAnimator(View showView, AnimatorListenerAdapter animatorListenerAdapter) {
        if (showView == null) return;
        // Alpha is reset because indexChangeAnimation may have faded this view to 0.
        showView.setAlpha(1f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showViewScaleX = ObjectAnimator.ofFloat(showView, "scaleX", 0f, 1.1f, 1f);
        ObjectAnimator showViewScaleY = ObjectAnimator.ofFloat(showView, "scaleY", 0f, 1.1f, 1f);
        animatorSet.play(showViewScaleX).with(showViewScaleY);
        animatorSet.setDuration(500);
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
        // Made visible right after start, so the grow from 0 is seen from its first frame.
        showView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化点击事件
    private void initClicks() {
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBinding.clSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role on the current card becomes the role in use, so later page changes
                // compare against it.
                currentRoleId = npcData.get(mBinding.cardViewPager.getCurrentItem()).getRole_id();
                statusChangeAnimator(mBinding.clSure, mBinding.imgSelected);
                ObjectAnimator sureAnima = ObjectAnimator.ofFloat(mBinding.imgSure, "alpha", 1f, 0f);
                sureAnima.setDuration(500);
                sureAnima.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBinding.sureAnima.setPath("assets://change_role_sure.pag");
                        mBinding.sureAnima.setRepeatCount(1);
                        mBinding.sureAnima.play();
                        // The previous listener is removed first, so repeated confirms leave one
                        // end callback on sureAnima.
                        mBinding.sureAnima.removeListener(sureAnimaListener);
                        sureAnimaListener = new PAGImageView.PAGImageViewListener() {
                            @Override
                            public void onAnimationStart(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationEnd(PAGImageView pagImageView) {
                                // Only an automatic confirm reveals clickRoleTips, and the flag is
                                // cleared so later manual confirms do not.
                                if(isAuto){
                                    mBinding.clickRoleTips.setVisibility(View.VISIBLE);
                                    isAuto =false;

                                }
                            }

                            @Override
                            public void onAnimationCancel(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationRepeat(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationUpdate(PAGImageView pagImageView) {


                            }
                        };
                        mBinding.sureAnima.addListener(sureAnimaListener);

                    }
                });

                sureAnima.start();

                // The event and the stored role go out at once, without waiting for the
                // animations.
                EventBus.getDefault().post(new MapChangeUserEvent(currentRoleId));

                MapUtils.setMapCurrentRole(mapId, currentRoleId);

                if (!TextUtils.isEmpty(mCustomId)) {
                    String mapRoleUnlockStep = MapUtils.getMapRoleUnlockStep(mapId, mCustomId);
                    // Appends the marker on every confirm. Example: "X" becomes "X#ChangeRole",
                    // and a second confirm gives "X#ChangeRole#ChangeRole".
                    mapRoleUnlockStep = mapRoleUnlockStep+"#ChangeRole";
                    MapUtils.setMapRoleUnlockStep(mapId, mCustomId, mapRoleUnlockStep);
                }

            }
        });

    }

    //获取当前选中角色id的索引
    private int getCurrentRoleIndex(int currentRoleId) {
        // Linear scan that returns the first card whose role id matches, or -1. The parameter
        // shadows the field, so callers can look up either currentRoleId or unlockRoleId.
        for (int i = 0; i < npcData.size(); i++) {
            if (currentRoleId == npcData.get(i).getRole_id()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void finish() {
        mBinding.clContent.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }
}
