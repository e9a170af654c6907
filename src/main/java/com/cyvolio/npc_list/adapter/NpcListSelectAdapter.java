/*
 * Binds NPC entries to selection rows and picks one of two layouts for each item from role_sex,
 * filling text, heat, avatar and a photo banner the same way the plain list adapter does. It also
 * marks one suggested role with a badge, matched by id against roleSuggestId, and hides the
 * confirm button on the row already selected. Each bind builds a photo list headed by the
 * upper-body image, shows the photo count, and gives the row's Banner a new NpcPhotoBannerAdapter
 * in initBanner. Banner taps go to the optional OnBannerClick listener with the page position and
 * the row's photos. Confirm taps go to the base adapter's child-click listener.
 */
package com.cyvolio.npc_list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.common.bean.Album;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.RolePhotoBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NpcListSelectAdapter extends BaseQuickAdapter<NpcBean, BaseViewHolder> {

    private Context mContext;
    /**
     * -1 is the starting value, so until setRoleSuggestId is called only an item whose id is also
     * -1 would match.
     */
    private int roleSuggestId = -1;

    public NpcListSelectAdapter(Context context, List<NpcBean> data) {
        super(data);
        this.mContext = context;

        // A role_sex of 6 selects the woman type, and every other value selects the man type.
        setMultiTypeDelegate(new MultiTypeDelegate<NpcBean>() {
            @Override
            protected int getItemType(NpcBean item) {
                int sex = item.getRole_sex();
                if (sex == 6) {
                    return ROLE_WOMAN;
                } else {
                    return ROLE_MAN;
                }
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ROLE_MAN, ROLE_MAN_LAYOUT)
                .registerItemType(ROLE_WOMAN, ROLE_WOMAN_LAYOUT);
    }

    /**
     * Static, so these are ready before the constructor registers them, even though they are
     * declared after it.
     */
    private static final int ROLE_MAN_LAYOUT = R.layout.item_select_npc_info_man;
    private static final int ROLE_WOMAN_LAYOUT = R.layout.item_select_npc_info_woman;
    private static final int ROLE_MAN = 0x01;
    private static final int ROLE_WOMAN = 0x02;

    @Override
    protected void convert(BaseViewHolder helper, NpcBean item) {
        View space = helper.getView(R.id.space);
        // The first row hides its top spacer; later rows show it as a gap.
        space.setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);

        ImageView ivSelect = helper.getView(R.id.imgIsSelected);
        ivSelect.setVisibility(item.getIsSelected() == 1 ? View.VISIBLE : View.GONE);

        // Fetched early because its visibility is set further down from the selection state.
        TextView tvSure = helper.getView(R.id.tvSure);

        ImageView ivNews = helper.getView(R.id.imgNews);
        // The top row always shows the hot badge even when it is also the suggested role; only
        // later rows can show the suggestion badge, e.g. suggested id 7 at position 0 shows hot,
        // and at position 3 shows suggest.
        if (helper.getLayoutPosition() == 0) {
            ivNews.setImageResource(com.cyvolio.lib_res.R.drawable.icon_hot_npc_first);
            ivNews.setVisibility(View.VISIBLE);
        } else if (item.getId() == roleSuggestId) {
            ivNews.setImageResource(com.cyvolio.lib_res.R.drawable.icon_npc_select_suggest);
            ivNews.setVisibility(View.VISIBLE);
        } else {
            ivNews.setVisibility(View.GONE);
        }

        TextView tvHot = helper.getView(R.id.tvHot);
        tvHot.setText(String.valueOf(item.getHeat()));
        tvHot.setVisibility(item.getHeat() > 0 ? View.VISIBLE : View.GONE);

        // INVISIBLE instead of GONE keeps the button's space on the selected row, so the row
        // layout does not shift; only isSelected 1 hides it.
        tvSure.setVisibility(item.getIsSelected() == 1 ? View.INVISIBLE : View.VISIBLE);

        helper.setText(R.id.tvGameNpcName, item.getName());
        helper.setText(R.id.tvGameOneWords, item.getOneWords());
        TextView tvGameOneWords = helper.getView(R.id.tvGameOneWords);
        tvGameOneWords.setText(item.getOneWords());
        TextView tvGameNpcDesc = helper.getView(R.id.tvGameNpcDesc);
        tvGameNpcDesc.setText(item.getIntroduction());
        // Runs after layout, when getLineCount is valid; a tagline wrapping to 2 or more lines
        // limits the introduction to 2 lines, otherwise it gets 3.
        tvGameOneWords.post(new Runnable() {
            @Override
            public void run() {
                tvGameNpcDesc.setMaxLines(tvGameOneWords.getLineCount() > 1 ? 2 : 3);
            }
        });

        // The avatar gets 5 dp rounded corners, converted to pixels, and both source and
        // transformed images are disk-cached.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(5)));
        Glide.with(mContext).load(item.getAvatar()).apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.gameNpcHead));


        Banner banner = helper.getView(R.id.banner);
        CircleIndicator indicator = helper.getView(R.id.circleIndicator);

        List<RolePhotoBean> imageData = new ArrayList<>();
        // The upper-body image leads with an empty caption, so the banner always has at least one
        // page.
        imageData.add(new RolePhotoBean(item.getUperBody(), ""));
        if (item.getAlbum() != null && item.getAlbum().size() > 0) {
            for (Album photo : item.getAlbum()) {
                imageData.add(new RolePhotoBean(photo.getImg(), photo.getText()));
            }
        }
        // e.g. 1 upper-body image plus 3 album photos shows "4张"; with no album the text is
        // cleared so a recycled row shows no stale count.
        if (imageData.size() > 1) {
            helper.setText(R.id.tvPhotoNum, String.format("%d张", imageData.size()));
        } else {
            helper.setText(R.id.tvPhotoNum, "");
        }

        initBanner(banner, indicator, imageData);

        // Sends confirm taps to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.tvSure);
    }

    /**
     * Gives the banner a new page adapter on every bind so a recycled row shows the current item's
     * photos; a null or empty list leaves the banner unchanged.
     */
    private void initBanner(Banner banner, CircleIndicator indicator, List<RolePhotoBean> imageData) {
        if (imageData == null || imageData.size() < 1) {
            return;
        }
        banner.setVisibility(View.VISIBLE);
        NpcPhotoBannerAdapter npcPhotoBannerAdapter = new NpcPhotoBannerAdapter(mContext, imageData);
        banner.setAdapter(npcPhotoBannerAdapter, false).setIndicator(indicator, false);
        banner.setUserInputEnabled(false);
        banner.setIndicatorSelectedColorRes(com.cyvolio.lib_res.R.color.color_FFDC5D);
        banner.setIndicatorNormalColorRes(com.cyvolio.lib_res.R.color.sys_text_third_color);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A tap reports the page index and this row's captured photo list, and is ignored
                // while no listener is set.
                if(mBannerClick != null){
                    mBannerClick.onOnBannerClick(position,imageData);
                }
            }
        });
    }

    /**
     * A single listener for all rows, read when a tap happens.
     */
    private OnBannerClick mBannerClick;

    public void setOnBannerClick(OnBannerClick bannerClick){
        mBannerClick = bannerClick;
    }

    /**
     * Only rows bound after this call read the new id; rows already on screen keep their badge
     * until they are bound again.
     */
    public void setRoleSuggestId(int roleSuggestId) {
        this.roleSuggestId = roleSuggestId;
    }

    /**
     * Receives the tapped page index and the row's photo list, with the upper-body image first.
     */
    public interface OnBannerClick {
        void onOnBannerClick(int position, List<RolePhotoBean> data);
    }
}
