/*
 * A multi-type notice list adapter keyed on each item's module: 1 for news, 2 for action, 4 for
 * update. News and update rows rebuild a child container by inflating one sub-row per content
 * entry. Taps on a news sub-row's skip view are forwarded to a callback set by the host, which
 * decides where to navigate.
 */
package com.cyvolio.lib_scene.tips;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.DailyContents;
import com.cyvolio.lib_scene.bean.TipsBean;
import com.cyvolio.lib_scene.bean.VersionContents;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<TipsBean, BaseViewHolder> {
    private Context mContext;
    private static final int TYPE_ACTION = 2;
    private static final int TYPE_NEWS = 1;
    private static final int TYPE_UPDATE = 4;

    private static final int ACTION_TIPS = R.layout.item_tips_action;
    private static final int NEWS_TIPS = R.layout.item_tips_news;
    private static final int UPDATE_TIPS = R.layout.item_tips_update;
    private NewsClickCallback mNewsClickCallback;


    public TipsAdapter(Context context, List<TipsBean> list) {
        super(list);

        mContext = context;
        // The view type is the raw module value, so the layout comes from the registrations below.
        setMultiTypeDelegate(new MultiTypeDelegate<TipsBean>() {
            @Override
            protected int getItemType(TipsBean data) {
                return data.getModule();
            }
        });

        getMultiTypeDelegate().registerItemType(TYPE_ACTION, ACTION_TIPS).registerItemType(TYPE_NEWS, NEWS_TIPS).registerItemType(TYPE_UPDATE, UPDATE_TIPS);
    }

    @Override
    protected void convert(BaseViewHolder helper, TipsBean item) {

        setContent(helper, item);
    }

    private void setContent(BaseViewHolder helper, TipsBean item) {
        // Dispatches on the same module values as the view types. Any other module binds nothing.
        if (TYPE_ACTION == item.getModule()) {
            setActionContent(helper, item);
        } else if (TYPE_NEWS == item.getModule()) {
            setNewsContent(helper, item);
        } else if (TYPE_UPDATE == item.getModule()) {
            setUpdateContent(helper, item);
        }
    }

    private void setActionContent(BaseViewHolder helper, TipsBean item) {
        TextView tvTitle = helper.getView(R.id.tvActionTitle);
        TextView tvTime = helper.getView(R.id.tvActionTime);

    }

    private void setNewsContent(BaseViewHolder helper, TipsBean item) {
        TextView tvTime = helper.getView(R.id.tvTipsTime);
        // The time is read as decimal digits: characters 4–5 become the first part and everything
        // from index 6 onward the second. For 11112233 that gives "22/33". Fewer than 6 digits
        // makes substring throw.
        String date = String.valueOf(item.getTime());
        tvTime.setText(String.format("%s     日常角色/剧本更新", new StringBuilder().append(date.substring(4, 6)).append("/").append(date.substring(6)).toString()));

        LinearLayout llTipsContent = helper.getView(R.id.llTipsNewContent);
        if (llTipsContent != null) {
            // Rows are recycled, so the sub-rows from a previously bound item must be removed
            // before adding new ones, or they would pile up.
            llTipsContent.removeAllViews();
            for (int i = 0; i < item.getDaily_contents().size(); i++) {
                DailyContents data = item.getDaily_contents().get(i);
                RequestOptions options = null;
                // Content type 1 gets the role layout; every other type gets the scene layout.
                ConstraintLayout linearLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(data.getContent_type() == 1 ?
                        R.layout.item_tips_news_role_content : R.layout.item_tips_news_scene_content, llTipsContent, false);
                ImageView icon = linearLayout.findViewById(R.id.imgNewsShow);
                TextView tvTitle = linearLayout.findViewById(R.id.tvNewTitle);
                TextView tvDesc = linearLayout.findViewById(R.id.tvNewsDesc);
                TextView tvSkip = linearLayout.findViewById(R.id.tvSkip);
                tvTitle.setText(data.getTitle());
                tvDesc.setText(data.getDesc());
                // The image is loaded with 10dp rounded corners, a placeholder, and disk caching
                // of both source and transformed images.
                options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(mContext).load(data.getImage())
                        .apply(options)
                        .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
                tvSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read at tap time, so one set after binding still
                        // receives the tap.
                        if (mNewsClickCallback != null) {
                            mNewsClickCallback.onNewsClickCallback(data);
                        }
                    }
                });

                // The spacer is hidden on the first sub-row so gaps appear only between entries,
                // not above the first.
                linearLayout.findViewById(R.id.space).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                llTipsContent.addView(linearLayout);

            }
        }
    }

    private void setUpdateContent(BaseViewHolder helper, TipsBean item) {
        TextView tvTime = helper.getView(R.id.tvTipsTime);
        String date = String.valueOf(item.getTime());
        tvTime.setText(String.format("%s     版本更新", new StringBuilder().append(date.substring(4, 6)).append("/").append(date.substring(6)).toString()));
        LinearLayout llTipsContent = helper.getView(R.id.llUpdateContent);
        if (llTipsContent != null) {
            llTipsContent.removeAllViews();
            for (int i = 0; i < item.getVersion_contents().size(); i++) {
                VersionContents data = item.getVersion_contents().get(i);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_tips_update_content, llTipsContent, false);
                TextView tvTitle = linearLayout.findViewById(R.id.tvUpdateTitle);
                TextView tvDesc = linearLayout.findViewById(R.id.tvUpdateDesc);
                tvTitle.setText(data.getTitle());
                // The description is parsed as HTML, so its markup is rendered rather than shown
                // as text.
                tvDesc.setText(Html.fromHtml(data.getDesc()));
                linearLayout.findViewById(R.id.space).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                llTipsContent.addView(linearLayout);
            }
        }
    }

    /**
     * The host sets this callback; while it is null, skip taps do nothing.
     */
    public void setNewsClickCallback(NewsClickCallback newsClickCallback) {
        mNewsClickCallback = newsClickCallback;
    }

    public interface NewsClickCallback {
        void onNewsClickCallback(DailyContents data);
    }
}
