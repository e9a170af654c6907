package com.cyvolio.npc_list.menu.setuserinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.PopUserHeadFilterTagBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像分类筛选弹窗：列出分类，点中一项即回调并关闭。
 */
public class UserHeadFilterPopWindow {

    private final Context mContext;
    private final OnPopWindowSelectCitySureListener mListener;
    private PopupWindow popupWindow;

    public UserHeadFilterPopWindow(Context context, OnPopWindowSelectCitySureListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public interface OnPopWindowSelectCitySureListener {
        void OnPopWindowSelectCitySureListener(String currentTag);
    }

    /**
     * Shows the tags under anchor, the current one highlighted; dismissListener runs however the
     * window closes.
     */
    public void showAddressSelectorPopup(View anchor, List<String> tags, String current, PopupWindow.OnDismissListener dismissListener) {
        PopUserHeadFilterTagBinding binding = PopUserHeadFilterTagBinding.inflate(LayoutInflater.from(mContext));
        List<String> data = new ArrayList<>(tags);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_head_tags, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvTag = helper.getView(R.id.tvTagsTitle);
                tvTag.setText(item);
                tvTag.setTextColor(item.equals(current) ? Color.parseColor("#85571C") : Color.parseColor("#212121"));
                helper.getView(R.id.split).setVisibility(helper.getLayoutPosition() == data.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (mListener != null) {
                    mListener.OnPopWindowSelectCitySureListener(data.get(position));
                }
                popupWindow.dismiss();
            }
        });
        binding.rvSelectTag.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvSelectTag.setAdapter(adapter);

        popupWindow = new PopupWindow(binding.getRoot(), anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.showAsDropDown(anchor);
    }
}
