/*
 * Builds and immediately shows a dialog for exchanging a buy currency into goods. The user picks
 * how much to spend with min/minus/plus/max buttons, a row of preset amounts or a text field.
 * Every input writes the shared currentPrice, bounded above by maxPrice, and then calls
 * setPriceChangeShow. That method refreshes the spend, the goods received, the balance before and
 * after, and the preset row's selection. Typed text is clamped by a TextWatcher that feeds back
 * into currentPrice, and confirming passes the field's number to OnBuyCallBack and closes the
 * dialog.
 */
package com.cyvolio.lib_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.lib_shop.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;

import java.util.List;

public class BuyGoodsDialog extends Dialog {

    private TextView tvTitle, tvPowerNum, tvTips, tvGetPowerNum, tvAccountBefore, tvAccountEnd, tvPrice,tvSure;
    private ImageView imgGoods, imgGetGoods, imgChangeMin, imgChangeMinus, imgChangeAdd, imgChangeMax;
    private EditText editNum;
    private LinearLayout llClose;
    private RecyclerView rvPrice;
    private SingleDataBindingNoPUseAdapter<Integer> mPriceAdapter;
    private GoodsBean mGoodsBean;
    private long userAccount;
    /**
     * Amount of the buy currency to spend; the preset row's convert reads it to mark the selected
     * item, so each change is followed by setPriceChangeShow.
     */
    private int currentPrice = 0;
    /**
     * Upper bound for currentPrice, fixed in the constructor; the plus button, the max button, the
     * preset row and the text field all compare against it.
     */
    private int maxPrice = 1;
    private int mMaxNum;
    private long mUserNum;
    private int magnification;//倍率

    public BuyGoodsDialog(Context context,GoodsBean mBean,long userAccount,long userNum,List<Integer> contentList,int maxNum,int magnification,OnBuyCallBack onBuyCallBack) {
        super(context, com.cyvolio.common.R.style.CustomDialog);
        this.mGoodsBean = mBean;
        this.userAccount=userAccount;
        this.mMaxNum=maxNum;
        this.mUserNum=userNum;
        this.magnification=magnification;
        // The cap is the smaller of how many units still fit under maxNum after conversion and the
        // balance. For example, maxNum 1000, userNum 400 and magnification 10 give 600/10 = 60,
        // and with userAccount 50 the cap becomes 50. Integer division drops any remainder, and
        // magnification must be nonzero or this line throws ArithmeticException.
        maxPrice=(int)Math.min((int)(maxNum-userNum)/magnification,userAccount);
        // The dialog is shown as part of construction, so creating it with new makes it visible.
        initDialog(context,contentList,onBuyCallBack);
    }


    /**
     * 初始化弹窗并显示
     *
     * @param context
     */
    public void initDialog(Context context, List<Integer> contentList, OnBuyCallBack onBuyCallBack) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_buy_goods_dialog,null,false);
        tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvPowerNum = dialogView.findViewById(R.id.tvPowerNum);
        tvTips = dialogView.findViewById(R.id.tvTips);
        tvGetPowerNum = dialogView.findViewById(R.id.tvGetPowerNum);
        tvAccountBefore = dialogView.findViewById(R.id.tvAccountBefore);
        tvAccountEnd = dialogView.findViewById(R.id.tvAccountEnd);
        tvPrice = dialogView.findViewById(R.id.tvPrice);
        tvSure=dialogView.findViewById(R.id.tvSure);
        imgGoods = dialogView.findViewById(R.id.imgGoods);
        imgGetGoods = dialogView.findViewById(R.id.imgGetGoods);
        imgChangeMin = dialogView.findViewById(R.id.imgChangeMin);
        imgChangeMinus = dialogView.findViewById(R.id.imgChangeMinus);
        imgChangeAdd = dialogView.findViewById(R.id.imgChangeAdd);
        imgChangeMax = dialogView.findViewById(R.id.imgChangeMax);
        editNum = dialogView.findViewById(R.id.editNum);
        llClose = dialogView.findViewById(R.id.llClose);
        rvPrice = dialogView.findViewById(R.id.rvPrice);
        setCanceledOnTouchOutside(true);
        // The starting amount comes from the goods bean and is set before the first refresh; it is
        // not compared with maxPrice here.
        currentPrice=mGoodsBean.getBuy_amount();
        // The adapter has to exist before setPriceChangeShow runs, because that method calls
        // notifyDataSetChanged on it.
        initPriceList(context,contentList);
        // This writes the starting amount into editNum before initClick attaches the TextWatcher,
        // so this first write is not clamped by it.
        setPriceChangeShow();

        // The tip shows the rate: one unit of the buy currency equals magnification units of the
        // goods.
        tvTips.setText("【1"+ShopUtil.getChargeType(mGoodsBean.getBuy_currency())+"="+magnification+mGoodsBean.getGoods_name()+"】");
        tvTitle.setText(mGoodsBean.getGoods_name()+"兑换");
        Glide.with(context).load(ShopUtil.getChargeRes(mGoodsBean.getBuy_currency())).placeholder(com.cyvolio.lib_res.R.drawable.icon_power).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgGoods);
        Glide.with(context).load(ShopUtil.getChargeRes(mGoodsBean.getGet_currency())).placeholder(com.cyvolio.lib_res.R.drawable.icon_power).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgGetGoods);
        Drawable imgDrawable=ShopUtil.getChargeShadowDrawable(context,mGoodsBean.getBuy_currency());
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 18dp square
        // here; the same drawable instance goes on both balance views.
        imgDrawable.setBounds(0,0, DipPixelUtil.dip2px(18),DipPixelUtil.dip2px(18));
        tvAccountBefore.setCompoundDrawables(imgDrawable,null,null,null);
        tvAccountEnd.setCompoundDrawables(imgDrawable,null,null,null);

        initClick(onBuyCallBack);

        // Content is set only after every listener is wired, and show() is the last step.
        setContentView(dialogView);
        show();
    }

    /**
     * The default refresh also rewrites editNum; the button and preset paths use this form.
     */
    private void setPriceChangeShow() { setPriceChangeShow(false); }

    /**
     * ignoreEdit is true only when called from afterTextChanged, where rewriting editNum would
     * re-enter the TextWatcher and replace the text being typed.
     */
    private void setPriceChangeShow(boolean ignoreEdit) {
        tvPowerNum.setText(ShopUtil.getChargeType(mGoodsBean.getBuy_currency())+"*"+currentPrice);
        // Goods received are currentPrice times magnification, e.g. 5 * 10 = 50.
        tvGetPowerNum.setText(mGoodsBean.getGoods_name()+"*"+currentPrice*magnification);

        // Balance left after the spend, e.g. 120 - 5 = 115, kept as a long like userAccount.
        long afterAccount = userAccount - currentPrice;
        tvAccountBefore.setText(String.valueOf(userAccount));
        tvAccountEnd.setText(String.valueOf(afterAccount));
        // Shows the chosen currentPrice.
        tvPrice.setText("当前兑换消耗"+ShopUtil.getChargeType(mGoodsBean.getBuy_currency())+"*"+currentPrice);
        if (!ignoreEdit) {
            // This setText fires the TextWatcher, which parses the same value back into
            // currentPrice and refreshes again with ignoreEdit set.
            editNum.setText(String.valueOf(currentPrice));
        }
        // Rebinds the preset row so its selected marker follows currentPrice.
        mPriceAdapter.notifyDataSetChanged();
    }

    private void initClick(final OnBuyCallBack onBuyCallBack) {
        imgChangeMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Min always sets 1, without looking at maxPrice.
                currentPrice = 1;
                setPriceChangeShow();
            }
        });
        imgChangeMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never steps below 1.
                if (currentPrice == 1) return;
                currentPrice--;
                setPriceChangeShow();
            }
        });

        //已到兑换上限时不能再添加：余额不足则提示充值，否则提示已超上限
        imgChangeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with userAccount 50 and maxPrice 50, reaching 50 shows the recharge
                // message; with maxPrice 30 set by the goods limit, reaching 30 shows the
                // over-limit message instead.
                if (currentPrice==maxPrice){
                    if (currentPrice==userAccount){
                        ToastUtils.showShort(String.format("没有足够的%s,请充值后再兑换",ShopUtil.getChargeType(mGoodsBean.getBuy_currency())));
                    }else {
                        ToastUtils.showShort("当前兑换已超上限");
                    }
                    return;
                }
                currentPrice++;
                setPriceChangeShow();
            }
        });
        imgChangeMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the cap computed in the constructor.
                currentPrice = maxPrice;
                setPriceChangeShow();
            }
        });

        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty or non-numeric text throws here and is only logged; afterTextChanged
                    // handles those cases.
                    int inputNum = Integer.parseInt(s.toString().trim());
                    //输入数量超出范围时，修正为最小值或最大值
                    if (inputNum < 1) {
                        editNum.setText("1");
                    } else if (inputNum > Math.max(maxPrice, 1)) {
                        editNum.setText(String.valueOf(Math.max(maxPrice, 1)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString().trim();
                // Empty text counts as 1 for currentPrice, while the field itself stays empty.
                int num = 1;
                if (!TextUtils.isEmpty(string)) {
                    try {
                        num = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        // Not an int (e.g. too large): the field is set to the cap and comes back here.
                        editNum.setText(String.valueOf(maxPrice));
                        return;
                    }
                }
                // Clamps to the range 1..maxPrice; e.g. with maxPrice 50, a value of 80 gives
                // currentPrice 50.
                if (num < 1) {
                    currentPrice = 1;
                } else if (num > maxPrice) {
                    currentPrice = maxPrice;
                } else {
                    currentPrice = num;
                }
                // Passing true keeps the field's text and cursor as the user left them.
                setPriceChangeShow(true);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBuyCallBack!=null){
                    // The amount sent is read from the field, not from currentPrice, and empty
                    // text counts as 1.
                    String priceText = editNum.getText().toString().trim();
                    int priceNum= TextUtils.isEmpty(priceText) ? 1 : Integer.parseInt(priceText);
                    onBuyCallBack.onBuyCallBack(priceNum);
                }
                // The dialog closes whether or not a callback was given.
                dismiss();
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    /**
     * Fills the horizontal row of preset amounts; tapping one sets currentPrice only after
     * checking the balance and the cap.
     */
    private void initPriceList(Context context,List<Integer> contentList) {
        (mPriceAdapter = new SingleDataBindingNoPUseAdapter<Integer>(
                R.layout.item_exchange_price) {
            @Override
            protected void convert(BaseViewHolder holder, Integer s) {
                ImageView imgSelected = holder.getView(R.id.imgSelected);
                TextView tvContent = holder.getView(R.id.tvPrice);
                tvContent.setText(String.valueOf(s));
                // s is unboxed for this comparison, so the match is by value.
                imgSelected.setImageResource(s == currentPrice ? com.cyvolio.lib_res.R.drawable.icon_change_fast_selected : com.cyvolio.lib_res.R.drawable.icon_change_fast_un_selected);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemQueenNum = contentList.get(position);
                // The balance is checked before the cap, so an amount above both shows the
                // recharge message.
                if (itemQueenNum>userAccount){
                    ToastUtils.showShort(String.format("没有足够的%s,请充值后再兑换",ShopUtil.getChargeType(mGoodsBean.getBuy_currency())));
                    return;
                }
                if (itemQueenNum>maxPrice){
                    ToastUtils.showShort("当前兑换已超上限");
                    return;
                }
                currentPrice = contentList.get(position);
                setPriceChangeShow();
            }
        });
        // The click handler looks values up in this same list by position, so the list and the
        // adapter data must stay in step.
        mPriceAdapter.setNewData(contentList);
        rvPrice.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvPrice.setAdapter(mPriceAdapter);
    }


    /**
     * Receives the amount to spend when the user confirms.
     */
    public interface OnBuyCallBack{
        void onBuyCallBack(int buyNum);
    }
}
