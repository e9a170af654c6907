/*
 * Opens a narrow list popup under an anchor view and reports which category string was tapped.
 * showTagSelectorPopup stores the list and starting tag, then builds the popup with this object as
 * its view listener. getChildView then fills the popup's RecyclerView from those stored fields.
 * filterTag and selectedTag are shared between row drawing and the click handler, so the
 * highlighted row and the reported value come from the same list. A tap updates selectedTag, calls
 * the listener, then dismisses the popup.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.view.CommonPopWindow;
import com.cyvolio.npc_list.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup listing the avatar categories. It highlights the current one and reports the tapped one
 * to the listener.
 */
public class UserHeadFilterPopWindow implements CommonPopWindow.ViewClickListener {

    /**
     * Package-private and may be null; taps are still handled then, but nobody is told the choice.
     */
    OnPopWindowSelectCitySureListener onPopWindowSelectCitySureListener;

    private Context context;
    private SingleDataBindingNoPUseAdapter<String> childTagAdapter;
    /**
     * Starts empty and is replaced by each showTagSelectorPopup call; the adapter is fed this same
     * field, so click positions index into it.
     */
    private List<String> filterTag = new ArrayList<>();

    private String selectedTag;

    public UserHeadFilterPopWindow(Context context, OnPopWindowSelectCitySureListener onPopWindowSelectCitySureListener) {
        this.context = context;
        this.onPopWindowSelectCitySureListener = onPopWindowSelectCitySureListener;
    }

    /**
     * Call it before each showing: it sets the list and starting tag that the adapter built in
     * setChildTagRv reads.
     */
    public void showTagSelectorPopup(View alignV, List<String> filterTags, String initTag, PopupWindow.OnDismissListener dis) {
        this.filterTag = filterTags;
        // Starting from initTag makes the current category appear highlighted when the popup opens.
        this.selectedTag = initTag;
        // Width is DipPixelUtil.dip2px(130) and height wraps the list;
        // setViewOnClickListener(this) is what ties the inflated view to getChildView below.
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setOnDismissListener(dis)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(DipPixelUtil.dip2px(130), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .build(context)
                .showAsDown(alignV, -2, 0);
    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        // Only the pop_address_selector_bottom layout is handled; any other layout id is ignored.
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            RecyclerView rvChildCity = view.findViewById(R.id.rvChildCity);
            setChildTagRv(rvChildCity);
        }
    }

    private void setChildTagRv(RecyclerView rvChildCity) {
        // A new adapter is built each time the view is delivered, so it reads the current
        // filterTag and selectedTag.
        rvChildCity.setLayoutManager(new LinearLayoutManager(context));
        childTagAdapter = new SingleDataBindingNoPUseAdapter<String>(R.layout.item_user_head_tags) {
            @Override
            protected void convert(BaseViewHolder holder, String itemData) {
                super.convert(holder, itemData);
                TextView tvTagsTitle = holder.getView(R.id.tvTagsTitle);
                tvTagsTitle.setText(itemData);
                // A row gets the highlight colour only when its text equals selectedTag exactly; a
                // tag not in the list highlights no row.
                tvTagsTitle.setTextColor(itemData.equals(selectedTag) ? Color.parseColor("#85571C") : Color.parseColor("#212121"));
                // The divider is hidden on the first row, so separators appear only between items.
                holder.getView(R.id.split).setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
            }
        };
        childTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads filterTag rather than the adapter; the indexes match because the adapter
                // is given filterTag at the end of setChildTagRv.
                selectedTag = filterTag.get(position);
                if (onPopWindowSelectCitySureListener != null) {
                    onPopWindowSelectCitySureListener.OnPopWindowSelectCitySureListener(selectedTag);
                }
                // Closing runs the dismiss listener passed to showTagSelectorPopup, after the
                // selection callback.
                CommonPopWindow.dismiss();
            }
        });
        rvChildCity.setAdapter(childTagAdapter);
        // Loaded after setAdapter; convert then runs for each row as it is shown.
        childTagAdapter.setNewData(filterTag);
    }

    /**
     * Receives the tapped category's text, the same value just stored in selectedTag.
     */
    public interface OnPopWindowSelectCitySureListener {
        void OnPopWindowSelectCitySureListener(String currentTag);
    }
}
