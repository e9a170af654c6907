/*
 * Shows a five-column grid of avatar images, lets the user pick one or narrow the grid by category
 * through a popup, and passes the choice to the hosting SetUserInfoActivity. The view model's
 * avatar library feeds an observer that records the image base URL, collects the category tags,
 * keeps a JSON snapshot of the full list and fills mData for the adapter. Filtering rebuilds mData
 * from that snapshot, and selectFace carries the picked avatar from one list to the next. EventBus
 * events disable the finish button again. initObserver must run before initPageData, which passes
 * the observer field to observe.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.EventUpdateUser;
import com.cyvolio.npc_list.bean.EventUpdateUserChangeTab;
import com.cyvolio.npc_list.bean.UserAvatarLibBean;
import com.cyvolio.npc_list.databinding.FragmentSetUserHeadBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 设置头像
 */
public class SetUserHeadFragment extends BaseNormalListVFragment<SetUserInfoViewModel, FragmentSetUserHeadBinding> implements View.OnClickListener {
  private SingleDataBindingNoPUseAdapter<UserAvatarLibBean.Avatarts> mAdapter;
  /**
   * The list the adapter shows right now; the filter replaces it with a new list rather than
   * editing it.
   */
  private List<UserAvatarLibBean.Avatarts> mData = new ArrayList<>();
  public static final int UPDATE_SELECTED = 1;  //通知只需刷新的payload
  /**
   * The avatar last tapped, kept across filtering so it can be marked again in the rebuilt list.
   */
  private UserAvatarLibBean.Avatarts selectFace;
  private Observer<UserAvatarLibBean> userAvatarLibBeanObserver;
  private String baseUrl;
  private String currentTag = "全部";
  /**
   * True while the arrow rotation runs; both the filter click and arrowAnimation return early
   * while it is set.
   */
  boolean isAnimationing = false;
  /**
   * Filter labels in first-seen order, with "全部" first and "default" never added.
   */
  private List<String> filterTag=new ArrayList<>();
  /**
   * JSON copy of every avatar except the removed "default" one; each filter pass decodes fresh
   * objects from it.
   */
  private String mAllData;



  /**
   * The Bundle passed as arguments is empty.
   */
  public static SetUserHeadFragment getInstance() {
    SetUserHeadFragment setUserHeadFragment = new SetUserHeadFragment();
    Bundle bundle = new Bundle();
    setUserHeadFragment.setArguments(bundle);
    return setUserHeadFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_set_user_head;
  }


  @Override
  protected SetUserInfoViewModel onCreateViewModel() {
    return new ViewModelProvider(this).get(SetUserInfoViewModel.class);
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    mAdapter = new SingleDataBindingNoPUseAdapter<UserAvatarLibBean.Avatarts>(R.layout.item_user_head_face) {
      @Override
      protected void convert(@NonNull BaseViewHolder helper, UserAvatarLibBean.Avatarts item) {
        super.convert(helper, item);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        String avatarUrl = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
        Glide.with(SetUserHeadFragment.this).load(baseUrl + "/" + item.getPath()).apply(options).placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgRole));

        // Hides the spacer in the first five positions, which make up the top row of the
        // five-column grid, and shows it everywhere else.
        helper.getView(R.id.space).setVisibility(helper.getLayoutPosition() < 5 ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE, so the overlay keeps its space and the cell does not change
        // size when it is toggled.
        helper.getView(R.id.flSelect).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

      }

      @Override
      protected void convertPayloads(@NonNull BaseViewHolder helper, UserAvatarLibBean.Avatarts item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // With no payload the item is fully rebound. An UPDATE_SELECTED payload only toggles the
        // overlay, so the image is not loaded again. Other payloads are ignored.
        if (payloads.size() < 1) {
          convert(helper, item);
        } else {
          for (Object payload : payloads) {
            if (payload instanceof Integer) {
              if ((int) payload == UPDATE_SELECTED) {
                helper.getView(R.id.flSelect).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
              }

            }
          }

        }
      }
    };

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from mData, so the position refers to the list as it is currently filtered.
        UserAvatarLibBean.Avatarts targetAvatar = mData.get(position);
        ((SetUserInfoActivity) getActivity()).setCategoryHead(baseUrl, targetAvatar);
        //表面此次头像与之前的不一样  需要重新设置头像
        if (selectFace != null) {
          int index = mData.indexOf(selectFace);
          if (index > -1) {
            mData.get(index).setSelected(false);
            mAdapter.notifyItemChanged(index, UPDATE_SELECTED);
          }
        }
        selectFace = targetAvatar;
        // The previous item is cleared before the toggle. Tapping A sets A to true. Tapping A
        // again clears A and then toggles it back to true. Tapping B next clears A and sets B to
        // true.
        selectFace.setSelected(!selectFace.isSelected());
        // Whether the finish button is enabled follows the flag as it stands after the toggle.
        mBinding.clFinish.setEnabled(selectFace.isSelected());
        mBinding.clFinish.setAlpha(1f);
        mAdapter.notifyItemChanged(position, UPDATE_SELECTED);

      }
    });
    return mAdapter;
  }

  @Override
  protected RecyclerView getRecyclerView() {
    return mBinding.rvGoodsList;
  }

  @Override
  protected void initPageData() {
    // Bound to this fragment's lifecycle, using the observer that initObserver created.
    viewModel.userGetAvatarLib().observe(this, userAvatarLibBeanObserver);
  }


  @Override
  protected void initViews(View inflateView, Bundle savedInstanceState) {
    super.initViews(inflateView, savedInstanceState);
    // Registered here and unregistered in onDestroy, so the two event handlers below only fire
    // while this fragment exists.
    EventBus.getDefault().register(this);
    mBinding.setViewModel(viewModel);
    initObserver();
    initClicks();
    // Five columns, the same count the spacer rule in convert assumes.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mBinding.rvGoodsList.setLayoutManager(layoutManager);

    ((SimpleItemAnimator) mBinding.rvGoodsList.getItemAnimator()).setSupportsChangeAnimations(false);
    // Change animations are first switched off and then the animator is removed entirely, so
    // notifyItemChanged redraws a cell in place with no crossfade.
    mBinding.rvGoodsList.setItemAnimator(null);
    mBinding.rvGoodsList.setHasFixedSize(true);
    onRefresh();
  }

  private void initObserver() {
    userAvatarLibBeanObserver = bean -> {
      if (bean != null) {
        // Kept in a field because convert and the finish button both build image URLs from it.
        baseUrl = bean.getBaseURL();
        List<UserAvatarLibBean.Avatarts> avatars = bean.getAvatars();
        if (avatars != null && avatars.size() > 0) {
          // Example: the categories default, cute, cool, cute give filterTag as 全部, cute, cool;
          // defaultIndex 0 is then removed and three avatars remain.
          filterTag.add("全部");
          int defaultIndex = -1;
          for (int i = 0; i < avatars.size(); i++) {
            UserAvatarLibBean.Avatarts item = avatars.get(i);
            if ("default".equals(item.getCategory())) {
              defaultIndex = i;
            } else {
              if (!filterTag.contains(item.getCategory())) {
                filterTag.add(item.getCategory());
              }
            }
          }
          // Removes the last item whose category is "default"; none is removed when no item has
          // that category.
          if (defaultIndex > -1) avatars.remove(defaultIndex);
          // The snapshot is taken after the removal, so filtered views never include the "default"
          // avatar either.
          mAllData = JsonUtils.toJson(avatars);
          mData.addAll(avatars);
          // The adapter is given mData itself, so mData and the adapter's data are the same list.
          mAdapter.setNewData(mData);
        }
      }
    };
  }


  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void initClicks() {
    // Hands the finish button to the activity, records the click and removes the selection mark
    // with a full rebind. selectFace itself is kept.
    mBinding.imgSelectPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((SetUserInfoActivity) getActivity()).setUserAccountPortrait(mBinding.clFinish);
        MainPageShuShuManager.profileEditBtnClick("avatar");
        if (selectFace!=null){
          int index = mData.indexOf(selectFace);
          if (index > -1) {
            mData.get(index).setSelected(false);
            mAdapter.notifyItemChanged(index);
          }
        }
      }
    });

    mBinding.clFinish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String selectUrl;
        // An empty URL is sent when no avatar has been picked.
        if (selectFace == null) {
          selectUrl = "";
        } else {
          selectUrl = baseUrl + "/" + selectFace.getPath();
        }
        ((SetUserInfoActivity) getActivity()).updateUserInfo(selectUrl, "");


      }
    });

    mBinding.clFilterTag.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignoring taps while the arrow turns keeps its open and closed turns paired with the
        // popup showing and closing.
        if (isAnimationing) {
          return;
        }
        // Turns the arrow 180 degrees on opening; the dismiss listener turns it another 180
        // degrees.
        arrowAnimation(mBinding.imgArrow);
        UserHeadFilterPopWindow popWindow = new UserHeadFilterPopWindow(getContext(), new UserHeadFilterPopWindow.OnPopWindowSelectCitySureListener() {
          @Override
          public void OnPopWindowSelectCitySureListener(String currentTag) {
            try {
              SetUserHeadFragment.this.currentTag = currentTag;
              mBinding.tvFilterTag.setText(SetUserHeadFragment.this.currentTag);
              mBinding.tvCurrentTag.setText("头像-"+SetUserHeadFragment.this.currentTag);
              final List<UserAvatarLibBean.Avatarts> newData = new ArrayList<>();
              // Decoding from mAllData gives new objects, so selection flags have to be set again
              // by hand below.
              List<UserAvatarLibBean.Avatarts> tempAvatarData=JsonUtils.fromJson(mAllData,new TypeToken<List<UserAvatarLibBean.Avatarts>>(){});

              if ("全部".equals(currentTag)){
                // In this branch the selection is found with contains and indexOf, while the
                // branch for a single tag compares paths.
                if (selectFace!=null&&tempAvatarData.contains(selectFace)){
                  tempAvatarData.get(tempAvatarData.indexOf(selectFace)).setSelected(true);
                }
                newData.addAll(tempAvatarData);
              }else {
                // Example: tag cute over a (cute), b (cool) and c (cute), with selectFace at c's
                // path, gives newData a and c, with c marked as selected.
                for (UserAvatarLibBean.Avatarts data: tempAvatarData){
                  if (currentTag.equals(data.getCategory())){
                    newData.add(data);
                  }
                  if (selectFace!=null&&selectFace.getPath().equals(data.getPath())){//从全部-》过滤后 重新置为选中状态
                    data.setSelected(true);
                  }
                }
              }
              // Posting the swap to the view's queue replaces mData and the adapter data together
              // on a later pass of the main thread.
              mBinding.clFilterTag.post(new Runnable() {
                @Override
                public void run() {
                  mData = newData;
                  mAdapter.setNewData(mData);
                }
              });
            } catch (Exception e) {
              // If anything fails, the stack trace is printed and the shown list is left
              // unchanged.
              e.printStackTrace();
            }
          }


        });

        // The popup is anchored under the filter bar and receives the tag list and the current
        // tag.
        popWindow.showTagSelectorPopup(mBinding.clFilterTag, filterTag, currentTag, new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            arrowAnimation(mBinding.imgArrow);
          }
        });
      }
    });

  }


  /**
   * Each call turns the view 180 degrees from its current angle over 200 ms. A call made while a
   * turn is still running is dropped.
   */
  private void arrowAnimation(View view) {
    if (isAnimationing) {
      return;
    }
    float startRotation = view.getRotation();
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(ObjectAnimator.ofFloat(view, "rotation", startRotation, startRotation + 180));
    animatorSet.setDuration(200);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The flag is set when the animation actually starts, not when start is called.
        isAnimationing = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        isAnimationing = false;
      }
    });
    animatorSet.start();
  }

  /**
   * 用户信息更新后禁用完成按钮
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventUpdateUser user) {
    String avatarUrl = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
    // Disabled and dimmed to 30% opacity until the next avatar is tapped.
    mBinding.clFinish.setEnabled(false);
    mBinding.clFinish.setAlpha(0.3f);
  }

  /**
   * On a tab change the grid's selection mark is removed, selectFace becomes null so the finish
   * button would send an empty URL, and the button is disabled.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventUpdateUserChangeTab event) {
    //表面此次头像与之前的不一样  需要重新设置头像
    if (selectFace != null) {
      int index = mData.indexOf(selectFace);
      if (index > -1) {
        mData.get(index).setSelected(false);
        mAdapter.notifyItemChanged(index, UPDATE_SELECTED);
      }
      selectFace=null;
    }

    String avatarUrl = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
    mBinding.clFinish.setEnabled(false);
    mBinding.clFinish.setAlpha(0.3f);
  }


}
