/*
 * Shows a full-width bottom popup that lists the allowed installed apps in a grid. When an app is
 * tapped, the popup hands the stored image path and that app's package to ShareUtil.shareImage.
 * Everything is built in the constructor: the app list is loaded, the grid is sized from the
 * list's length, and a tap on the close text or outside the window dismisses it.
 */
package com.cyvolio.common.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.bean.ShareAppInfoBean;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    private View mMenuView;

    private GridView mGridView;

    private TextView mTextViewClose;

    private ShareAppInfoAdapter mAdapter;

    private List<ShareAppInfoBean> mAppinfoList;

    // 默认显示个数
    private static final int NUM = 4;

    /**
     * Image file path given to the constructor and passed unchanged to whichever app is tapped.
     */
    private String imgpath;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    private String shareTitle;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    private String shareContent;

    public SharePopupWindow(final Context context, String path) {
        super(context);
        this.imgpath = path;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.share_dialog, null);
        mGridView = mMenuView
                .findViewById(R.id.sharePopupWindow_gridView);
        mTextViewClose = mMenuView
                .findViewById(R.id.sharePopupWindow_close);

        // 应用列表信息
        mAppinfoList = ShareUtil.getAllApps(context);
        // The adapter and the click handler both use mAppinfoList, so a grid position indexes the
        // same bean in each.
        mAdapter = new ShareAppInfoAdapter(context, mAppinfoList);
        mGridView.setAdapter(mAdapter);
        // Must run after mAppinfoList is loaded, because the grid width and column count come from
        // its size.
        changeGridView(context);
        // 点击进入分享列表

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                ShareAppInfoBean bean = mAppinfoList.get(position);
                ShareUtil.shareImage(context,imgpath,bean.getPackageName());
            }
        });
        // 取消分享对话框
        mTextViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePopupWindow.this.dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the window dismiss it, as well
        // as the close text.
        this.setFocusable(true);
        // true，点击外面区域也能销毁dialog，否则只能点击销毁按钮才能销毁
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.circleDialog);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    /**
     * 动态设置GridView属性
     */
    private void changeGridView(Context context) {

        // Worked example at density 2.0: the item width is 180 px and the spacing 2 px. With 3
        // apps the grid is 182 × 3 = 546 px wide with 3 columns; with 7 apps it is capped at 4
        // columns and 728 px. An empty list gives a width of 0.
        int itemWidth = dip2px(context, 90); // item宽度
        int itemPaddingH = dip2px(context, 1); // item横向间距

        // 根据Item数量和设置的宽高属性计算GridView宽度
        int gridWidth = (itemWidth + itemPaddingH)
                * (mAppinfoList.size() < NUM ? mAppinfoList.size() : NUM);

        // 设置GridView宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(params);

        // 数量
        mGridView.setColumnWidth(itemWidth);
        mGridView.setHorizontalSpacing(itemPaddingH);
        // NO_STRETCH keeps every column at exactly itemWidth, so the columns line up with the
        // computed grid width.
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setNumColumns(mAppinfoList.size() < NUM ? mAppinfoList.size()
                : NUM);
    }

    /**
     * 根据手机的分辨率从 dp的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 90 dp at density 2.75 is 247.5
        // px, which becomes 248.
        return (int) (dpValue * scale + 0.5f);

    }

}
