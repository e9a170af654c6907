/*
 * Shows a popup near an anchor view, with a tip text that ends in a number preceded by an image.
 * showGiftTipPopup saves the text, number and image type in fields, then builds the window with
 * this object as its view listener. getChildView reads those fields when it gets the inflated
 * layout, so they must be set before the window is built.
 */
package com.cyvolio.lib_shop.memberinfo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.view.CommonPopWindow;
import com.cyvolio.lib_shop.R;

//获得赠送萌新值
public class GetExpGiftWindow implements CommonPopWindow.ViewClickListener {

    private Context context;
    private String mText;
    private int mNum;
    private int mType;
    public void showGiftTipPopup(View view, String text, int num,int type) {
        mText = text;
        mNum = num;
        mType = type;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left corner is one view width plus 90dp left of the anchor's screen
        // position, and one view height plus 20dp above it.
        CommonPopWindow.newBuilder()
                .setView(R.layout.show_get_gift_window)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setViewOnClickListener(this)
                .build(view.getContext())
                .showAtLocation(view, Gravity.NO_GRAVITY,
                        location[0] - view.getWidth() - DipPixelUtil.dip2px(90),
                        location[1] - view.getHeight() - DipPixelUtil.dip2px(20));
    }

    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
        if (layoutResId == R.layout.show_get_gift_window){
            TextView tips = view.findViewById(R.id.tvTips);
            //获取图片显示的图片
            ImageSpan textImage = new ImageSpan(view.getContext() , ShopUtil.getChargeShadowDrawable(mType));
            // Moves the number to the end, for example "gift 5x" with num 5 becomes "gift x5".
            // Every occurrence of those digits is removed, not just the first.
            String tipText = mText.replace(String.valueOf(mNum),"") + mNum;
            SpannableString spanString = new SpannableString(tipText);

            int numStart = tipText.length() - String.valueOf(mNum).length();
            // The image replaces the two characters just before the number. For "gift x5" the
            // length is 7 and numStart is 6, so the span covers indices 4 and 5, which are " x".
            // At least two characters must precede the number, or the start index is negative.
            spanString.setSpan(textImage ,numStart -2, numStart , Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
            tips.setText(spanString);
        }
    }
}
