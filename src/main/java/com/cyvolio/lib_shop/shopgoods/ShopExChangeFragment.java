/*
 * Lets the user type a redeem code, look it up, and then redeem it, while swapping between a gift
 * image and a preview of the code's reward. The search button calls openRedeemCode and the
 * exchange button calls consumeRedeemCode on the view model, and each result goes to an observer
 * built in initObserver. A lookup with status 0 and a positive currency stores the bean in
 * currentRedeemCode, enables exchange and animates the reward in. Editing the text or a successful
 * redemption animates the gift back and disables exchange. isShowGift keeps those two animations
 * alternating, and the static flipAnimation is a separate helper guarded by the static inAnimator
 * flag.
 */
package com.cyvolio.lib_shop.shopgoods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.ConsumeRedeemCodeBean;
import com.cyvolio.lib_shop.bean.RedeemCodeBean;
import com.cyvolio.lib_shop.databinding.FragmentShopExchangeBinding;
import com.cyvolio.lib_shop.util.OrderUtil;

import org.greenrobot.eventbus.EventBus;

public class ShopExChangeFragment extends BaseNormalVFragment<ShopExChangeViewModel, FragmentShopExchangeBinding> {

    public static ShopExChangeFragment getInstance() {
        return new ShopExChangeFragment();
    }

    /**
     * Holds the last lookup result that was usable, meaning status 0 and currency above 0. A
     * successful redemption reads it to name the currency in the toast. A lookup that returns an
     * unusable code sets it back to null.
     */
    private RedeemCodeBean currentRedeemCode;
    private Observer<RedeemCodeBean> redeemCodeObserver;
    private Observer<ConsumeRedeemCodeBean> consumeRedeemCodeObserver;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_exchange;
    }

    @Override
    protected ShopExChangeViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ShopExChangeViewModel.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Caps the code field at 64 characters.
        mBinding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        // The click handlers pass the observer fields to observe, so those fields must be assigned
        // before the first click.
        initObserver();
        initClicks();
    }

    private void initClicks() {
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = mBinding.etInput.getText().toString();
                // Only an empty string is rejected, so input made only of whitespace is still sent
                // for lookup.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort("请输入兑换码");
                    return;
                }
                KeyboardUtil.hide(mBinding.tvSearch);
                // Each click observes the same LiveData instance that the view model keeps.
                // LiveData ignores a second registration of the same observer with the same owner,
                // so repeated searches do not deliver each result twice.
                getViewModel().openRedeemCode(input).observe(ShopExChangeFragment.this, redeemCodeObserver);
            }
        });
        mBinding.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = mBinding.etInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort("请输入兑换码");
                    return;
                }
                // This redeems whatever is in the field now, which may differ from the code last
                // looked up and held in currentRedeemCode.
                getViewModel().consumeRedeemCode(input).observe(ShopExChangeFragment.this, consumeRedeemCodeObserver);
            }
        });
        mBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") after a redemption.
                // failScaleAnimator does nothing while the gift is already shown; otherwise it
                // brings the gift back and disables exchange, so an edited code must be looked up
                // again.
                failScaleAnimator(mBinding.imgGift, mBinding.llExchangeNum);
            }
        });
    }

    private void initObserver() {
        redeemCodeObserver = bean -> {
            if (bean != null) {
                // Only status 0 counts as usable: the button goes to full opacity and is enabled.
                // Any other status, including the -1 the view model uses for a missing status,
                // dims it to 0.3 and disables it.
                mBinding.tvExchange.setAlpha(bean.getStatus() == 0 ? 1.0f : 0.3f);
                mBinding.tvExchange.setEnabled(bean.getStatus() == 0);
                //兑换码状态可用
                if ((bean.getStatus() == 0) && bean.getCurrency() > 0) {
                    this.currentRedeemCode = bean;
                    mBinding.imgGoods.setImageDrawable(ShopUtil.getChargeDrawable(getContext(), bean.getCurrency()));
                    // Builds the reward label as the charge type name, then "*", then the amount,
                    // for example a name followed by "*5" for an amount of 5.
                    mBinding.llExchangeNumText.setText(ShopUtil.getChargeType(bean.getCurrency()) + "*" + bean.getAmount());
                    successScaleAnimator(mBinding.llExchangeNum, mBinding.imgGift);
                } else {
                    this.currentRedeemCode = null;
                }
            }
        };
        consumeRedeemCodeObserver = bean -> {
            // Only status 1 is handled here; the view model already shows the server message as a
            // toast for every other status.
            if (bean != null && bean.getStatus() == 1) {
                // An expIncreased of 0 or below, including the -1 used when the field is missing,
                // falls back to the plain status text.
                if (bean.getExpIncreased() > 0 && currentRedeemCode != null) {
                    // currentRedeemCode is set by a successful lookup of the same code before it
                    // was redeemed; without it the plain result text is shown instead.
                    OrderUtil.initExchangeToast(ShopUtil.getChargeType(currentRedeemCode.getCurrency()), bean.getExpIncreased());
                } else {
                    ToastUtils.showShort(getExchangeString(bean.getStatus()));
                }
                // Asks account subscribers to reload balances, then clears the field. Clearing
                // fires the text watcher, which usually restores the gift already, so the
                // following call acts only if it has not.
                EventBus.getDefault().post(new ShopRefreshAccount());
                mBinding.etInput.setText("");
                failScaleAnimator(mBinding.imgGift, mBinding.llExchangeNum);
            }
        };
    }

    /**
     * Static, so one flip in progress blocks flipAnimation for every instance; only flipAnimation
     * reads or writes it.
     */
    private static boolean inAnimator;
    /**
     * True while the gift is visible. Each animator runs only from the opposite state and then
     * flips this flag, so success and fail animations strictly alternate.
     */
    private boolean isShowGift = true;

    /**
     * 缩小隐藏礼物、放大显示兑换内容的动画
     *
     * @param imgv    需要放大显示的view
     * @param replace 需要缩小隐藏的view
     */
    public void successScaleAnimator(View imgv, View replace) {
        if (!isShowGift) {
            return;
        } else {
            AnimatorSet animSet = new AnimatorSet();

            ObjectAnimator oa = ObjectAnimator.ofFloat(replace, "scaleX", 1, 0f);
            ObjectAnimator oay = ObjectAnimator.ofFloat(replace, "scaleY", 1, 0f);
            ObjectAnimator oAlpha = ObjectAnimator.ofFloat(replace, "alpha", 1, 0f);

            //产生放大图片的动画
            ObjectAnimator objectAnimatorOut = ObjectAnimator.ofFloat(imgv, "scaleX", 0, 1.2f, 1);
            ObjectAnimator objectAnimatorOuty = ObjectAnimator.ofFloat(imgv, "scaleY", 0, 1.2f, 1);
            // failScaleAnimator leaves this same view faded to alpha 0, so it is made opaque again
            // before it scales in.
            imgv.setAlpha(1.0f);

            // All five animators run together for 500 ms. The shown view scales 0 → 1.2 → 1,
            // overshooting and settling, while the replaced view shrinks and fades to nothing.
            animSet.play(oa).with(oay).with(oAlpha).with(objectAnimatorOut).with(objectAnimatorOuty);
            animSet.setDuration(500);
            animSet.start();

            // The flag flips when the animation starts, not when it ends, so a fail call within
            // the 500 ms starts the reverse animation at once.
            isShowGift = false;
        }
    }

    /**
     * 恢复显示礼物的动画，并禁用兑换按钮
     *
     * @param imgv    需要放大显示的view
     * @param replace 需要淡出的view
     */
    public void failScaleAnimator(View imgv, View replace) {
        if (isShowGift) {
            return;
        } else {
            AnimatorSet animSet = new AnimatorSet();

            // The reward view only fades here, and its scale stays at 1. The gift, which the
            // success animation left shrunk and transparent, scales and fades back in from 0.
            ObjectAnimator oAlpha = ObjectAnimator.ofFloat(replace, "alpha", 1, 0f);

            //产生放大图片的动画
            ObjectAnimator objectAnimatorOut = ObjectAnimator.ofFloat(imgv, "scaleX", 0, 1);
            ObjectAnimator objectAnimatorOuty = ObjectAnimator.ofFloat(imgv, "scaleY", 0, 1);

            ObjectAnimator oAlphaIn = ObjectAnimator.ofFloat(imgv, "alpha", 0, 1f);

            animSet.play(oAlpha).with(objectAnimatorOut).with(objectAnimatorOuty).with(oAlphaIn);
            animSet.setDuration(500);
            animSet.start();

            isShowGift = true;

            // Disables exchange whenever the gift is restored, so redeeming needs a fresh
            // successful lookup first.
            mBinding.tvExchange.setAlpha(0.3f);
            mBinding.tvExchange.setEnabled(false);
        }

    }

    /**
     * 根据兑换状态返回提示文字
     */
    private String getExchangeString(int i) {
        // Statuses 2 and 3 share the same text. Any value other than 1 to 5, including 0 and -1,
        // gets the default text. The only caller in this class passes status 1.
        String s = "尚未兑换";
        if (i == 1) {
            s = "兑换成功";
        } else if (i == 2) {
            s = "已兑换";
        } else if (i == 3) {
            s = "已兑换";
        } else if (i == 4) {
            s = "兑换码已过期";
        } else if (i == 5) {
            s = "无效的兑换码";
        }
        return s;
    }


    /**
     * 翻转动画
     *
     * @param invisView 开始不可见的view
     * @param visView   开始可见的view
     */
    public static void flipAnimation(View invisView, View visView) {
        if (inAnimator) {
            return;
        }
        // If invisView is not edge-on at ±90 degrees, it is the one currently showing, so the
        // roles are swapped. The visible view always rotates out and the hidden one rotates in.
        if (Math.abs(invisView.getRotationY()) != 90) {
            View tmp = visView;
            visView = invisView;
            invisView = tmp;
        }
        //初始化状态
        invisView.setRotationY(-90f);

        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visView, "rotationY", 0f, 90f);
        visToInvis.setDuration(500);
        visToInvis.setInterpolator(new AccelerateInterpolator());
        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisView, "rotationY", -90f, 0f);
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(new DecelerateInterpolator());

        // The second half starts only when the first ends: 0 → 90 degrees accelerating, then -90 →
        // 0 decelerating, about 1 second in total.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                invisToVis.start();
            }
        });
        invisToVis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                inAnimator = false;
            }
        });

        // Set just before starting and cleared only when the second half finishes, so calls during
        // the whole flip return early.
        inAnimator = true;
        visToInvis.start();

    }
}
