package com.cyvolio.common.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.bean.ShareAppInfoBean;

import java.util.List;

/**
 * Grid cells of the share popup: each installed app's icon and name (layout appinfo_item).
 */
public class ShareAppInfoAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<ShareAppInfoBean> mAppList;

    public ShareAppInfoAdapter(Context context, List<ShareAppInfoBean> appList) {
        mInflater = LayoutInflater.from(context);
        mAppList = appList;
    }

    @Override
    public int getCount() {
        return mAppList == null ? 0 : mAppList.size();
    }

    @Override
    public ShareAppInfoBean getItem(int position) {
        return mAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appinfo_item, parent, false);
        }
        ShareAppInfoBean bean = getItem(position);
        ((ImageView) convertView.findViewById(R.id.appinfo_item_icon)).setImageDrawable(bean.getAppIcon());
        ((TextView) convertView.findViewById(R.id.appinfo_item_name)).setText(bean.getAppName());
        return convertView;
    }
}
