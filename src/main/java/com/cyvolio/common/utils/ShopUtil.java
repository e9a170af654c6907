/*
 * Maps the shop's currency codes and the VIP level numbers to display names and drawable
 * resources. Each code lookup is a switch whose default case gives a fallback resource: power for
 * unknown currencies and the level-0 picture for unknown levels. The methods that take a Context
 * resolve the matching resource id through ContextCompat, and the digit lookups go through
 * getNumRes, which maps one-character texts to digit pictures.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cyvolio.lib_res.R;

/**
 * Names and pictures of the currencies (1 power, 2 gold, 3 diamonds) and of the VIP levels.
 */
public class ShopUtil {

    /**
     * Returns the name text for codes 1, 2 and 3; any other code gives an empty string, not a
     * fallback name.
     */
    public static String getChargeType(int currency) {
        switch (currency) {
            case 1:
                return "体力";
            case 2:
                return "金币";
            case 3:
                return "钻石";
            default:
                return "";
        }
    }

    /**
     * Only 2 and 3 are checked; 1 and every unknown code share the power icon.
     */
    public static int getChargeRes(int currency) {
        switch (currency) {
            case 2:
                return R.drawable.icon_gold;
            case 3:
                return R.drawable.icon_diamond;
            default:
                return R.drawable.icon_power;
        }
    }

    public static Drawable getChargeDrawable(Context context, int currency) {
        return ContextCompat.getDrawable(context, getChargeRes(currency));
    }

    /**
     * Same mapping as getChargeRes but to the shadowed shop pictures; unknown codes fall back to
     * power.
     */
    public static int getChargeShadowDrawable(int currency) {
        switch (currency) {
            case 2:
                return R.drawable.icon_shop_money_gold;
            case 3:
                return R.drawable.icon_shop_money_diamond;
            default:
                return R.drawable.icon_shop_money_power;
        }
    }

    /**
     * Overload that turns the resource id from getChargeShadowDrawable(int) into a Drawable.
     */
    public static Drawable getChargeShadowDrawable(Context context, int currency) {
        return ContextCompat.getDrawable(context, getChargeShadowDrawable(currency));
    }

    /**
     * Levels 1 to 5 get their own icon; 0, negatives and anything above 5 show the level-0 icon.
     */
    public static int getVipLeveIconRes(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_member_info_vip_level_1;
            case 2:
                return R.drawable.icon_member_info_vip_level_2;
            case 3:
                return R.drawable.icon_member_info_vip_level_3;
            case 4:
                return R.drawable.icon_member_info_vip_level_4;
            case 5:
                return R.drawable.icon_member_info_vip_level_5;
            default:
                return R.drawable.icon_member_info_vip_level_0;
        }
    }

    /**
     * The default case reuses the non-grey level-0 icon, as there is no grey level-0 picture in
     * this mapping.
     */
    public static int getGrayVipLeveIconRes(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_member_info_vip_level_gray_1;
            case 2:
                return R.drawable.icon_member_info_vip_level_gray_2;
            case 3:
                return R.drawable.icon_member_info_vip_level_gray_3;
            case 4:
                return R.drawable.icon_member_info_vip_level_gray_4;
            case 5:
                return R.drawable.icon_member_info_vip_level_gray_5;
            default:
                return R.drawable.icon_member_info_vip_level_0;
        }
    }

    /**
     * Large version of the level icons, with the same 1 to 5 range and level-0 fallback.
     */
    public static int getVipLeveBigIconRes(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_member_info_big_vip_level_1;
            case 2:
                return R.drawable.icon_member_info_big_vip_level_2;
            case 3:
                return R.drawable.icon_member_info_big_vip_level_3;
            case 4:
                return R.drawable.icon_member_info_big_vip_level_4;
            case 5:
                return R.drawable.icon_member_info_big_vip_level_5;
            default:
                return R.drawable.icon_member_info_big_vip_level_0;
        }
    }

    public static Drawable getVipLeveIcon(Context context, int level) {
        return ContextCompat.getDrawable(context, getVipLeveIconRes(level));
    }

    /**
     * The level as a digit picture.
     */
    public static Drawable getVipLeveNumIcon(Context context, int level) {
        // The level is turned into text first, so only 0 to 9 map to a digit; level 12 becomes
        // "12", which matches no case and shows the 0 picture.
        return ContextCompat.getDrawable(context, getNumRes(String.valueOf(level)));
    }

    /**
     * The digit pictures of the level-change animation; levels 3 to 5, which have none of their own,
     * get the plain digit picture.
     */
    public static int getLevelNumRes(int level) {
        // Level 0, negatives and levels above 5 all fall through to the animation's 0 picture.
        switch (level) {
            case 1:
                return R.drawable.icon_change_level_num_1;
            case 2:
                return R.drawable.icon_change_level_num_2;
            case 3:
            case 4:
            case 5:
                return getNumRes(String.valueOf(level));
            default:
                return R.drawable.icon_change_level_num_0;
        }
    }

    /**
     * "0" to "9" get their digit; any other text gets 0.
     */
    public static int getNumRes(String s) {
        // Matching is exact text, so " 1" or "01" match nothing; null is allowed because equals is
        // called on the literal, and it gives the 0 picture.
        if ("1".equals(s)) {
            return R.mipmap.icon_num_1;
        } else if ("2".equals(s)) {
            return R.mipmap.icon_num_2;
        } else if ("3".equals(s)) {
            return R.mipmap.icon_num_3;
        } else if ("4".equals(s)) {
            return R.mipmap.icon_num_4;
        } else if ("5".equals(s)) {
            return R.mipmap.icon_num_5;
        } else if ("6".equals(s)) {
            return R.mipmap.icon_num_6;
        } else if ("7".equals(s)) {
            return R.mipmap.icon_num_7;
        } else if ("8".equals(s)) {
            return R.mipmap.icon_num_8;
        } else if ("9".equals(s)) {
            return R.mipmap.icon_num_9;
        }
        return R.mipmap.icon_num_0;
    }
}
