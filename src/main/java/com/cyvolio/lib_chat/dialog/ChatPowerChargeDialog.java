/*
 * Builds and immediately shows a full-width dialog with three tabs: chat page settings, a list of
 * chat function tips, and a list of per-function costs. Tapping a tab label shows one panel and
 * hides the other two, and `currentShow` records which panel is open. The settings panel reads and
 * writes night mode, text size, line spacing and read speed in `Config`. It posts
 * `EventChatPageNightChange` or `EventChatTextSet` on EventBus so other components can react. The
 * cost list comes from the JSON in `Config` key `CHAT_USE_COST`, or a built-in array when that is
 * empty, and the static `getCost`/`getCostType` look up entries in the same config JSON.
 */
package com.cyvolio.lib_chat.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_chat.bean.ChatFunctionChargeBean;
import com.cyvolio.lib_chat.bean.ChatFunctionTipsBean;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.revelation.ComboActivity;
import com.cyvolio.lib_chat.revelation.RevelationUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatPowerChargeDialog extends Dialog {
    private RecyclerView rvChatFunctionTips;
    private RecyclerView rvChatChargeMessage;
    private ImageView imgCombo;

    /**
     * `clChangeNight` is the switch track; `clLightBt` and `clNightBt` are the two knobs that
     * `scaleAnimator` slides across it and cross-fades.
     */
    private ConstraintLayout clChangeNight, clLightBt, clNightBt;
    private TextView tvLight, tvNight;
    private TextView tvExampleTextSize;
    /**
     * Each size, line-height and speed button is disabled while its value is the current one, so
     * the disabled button marks the selection.
     */
    private ImageView imgTextSizeSmall, imgTextSizeNormal, imgTextSizeSBig;
    private ImageView imgTextLineHighShort, imgTextLineHighMid, imgTextLineHighHigh;
    private ImageView imgTextSpeedFast, imgTextSpeedNormal;
    /**
     * Both adapters are created once in the list initialisers and filled with `setNewData`; their
     * `convert` callbacks bind one bean per row.
     */
    private SingleDataBindingNoPUseAdapter<ChatFunctionChargeBean> mChargeAdapter;
    private SingleDataBindingNoPUseAdapter<ChatFunctionTipsBean> mTipAdapter;
    //1页面设置 2聊天功能tips 3聊天体力付费
    private int currentShow = 1;

    /**
     * The constructor does all the work, including `show()`, so callers only need `new
     * ChatPowerChargeDialog(activity)`.
     */
    public ChatPowerChargeDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        initDialog(activity);
    }

    /**
     * Inflates the layout, finds the views and wires the settings panel, both lists and the tab
     * handlers. It then sets the content view, widens the window and shows the dialog. Calling it
     * again would inflate and show a fresh layout over the same dialog.
     */
    public void initDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(com.cyvolio.lib_chat.R.layout.dialog_chat_power_charge, null, false);
        rvChatFunctionTips = view.findViewById(com.cyvolio.lib_chat.R.id.rvChatFunctionTips);
        rvChatChargeMessage = view.findViewById(com.cyvolio.lib_chat.R.id.rvChatChargeMessage);
        imgCombo = view.findViewById(com.cyvolio.lib_chat.R.id.imgCombo);
        LinearLayout llClose = view.findViewById(com.cyvolio.lib_chat.R.id.llClose);
        TextView tvPageSet = view.findViewById(com.cyvolio.lib_chat.R.id.tvPageSet);
        ImageView imgPageSetSelected = view.findViewById(com.cyvolio.lib_chat.R.id.imgPageSetSelected);
        TextView tvTitleFunction = view.findViewById(com.cyvolio.lib_chat.R.id.tvTitleFunction);
        ImageView imgFunctionSelected = view.findViewById(com.cyvolio.lib_chat.R.id.imgFunctionSelected);
        TextView tvPowerCharge = view.findViewById(com.cyvolio.lib_chat.R.id.tvPowerCharge);
        ImageView imgPowerSelected = view.findViewById(com.cyvolio.lib_chat.R.id.imgPowerSelected);
        ConstraintLayout clPageSet = view.findViewById(com.cyvolio.lib_chat.R.id.clPageSet);
        NestedScrollView nestScroll = view.findViewById(com.cyvolio.lib_chat.R.id.nestScroll);
        ConstraintLayout clChatPowerCharge = view.findViewById(com.cyvolio.lib_chat.R.id.clChatPowerCharge);
        // A tap outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);

        // `initChatPageSet` must run before any `setReadSize`/`setTextLinHeight`/`setReadSpeed`
        // call, because it assigns the button fields those methods enable and disable.
        initChatPageSet(view);
        initFunctionTipsList(activity);
        initChargeList(activity);

        // The combo entry appears only for a value strictly between 0 and 1: 0.5 shows it, while 0
        // or 1 hide it.
        float combo = RevelationUtils.getWaveCurrentFloat();
        imgCombo.setVisibility((combo > 0 && combo < 1) ? View.VISIBLE : View.GONE);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imgCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches `ComboActivity` from the host activity, then closes this dialog.
                Intent intent = new Intent(activity, ComboActivity.class);
                activity.startActivity(intent);
                dismiss();
            }
        });

        // The three tab handlers mirror each other. Each sets `currentShow`, shows only its own
        // indicator and panel, colours its label `color_85571C` and resets the other two labels to
        // `sys_text_color`. A new tab would have to be added to all three.
        tvPageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShow = 1;
                imgPageSetSelected.setVisibility(View.VISIBLE);
                imgFunctionSelected.setVisibility(View.GONE);
                imgPowerSelected.setVisibility(View.GONE);
                clPageSet.setVisibility(View.VISIBLE);
                nestScroll.setVisibility(View.GONE);
                clChatPowerCharge.setVisibility(View.GONE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            }
        });

        tvTitleFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShow = 2;
                imgPageSetSelected.setVisibility(View.GONE);
                imgFunctionSelected.setVisibility(View.VISIBLE);
                imgPowerSelected.setVisibility(View.GONE);
                clPageSet.setVisibility(View.GONE);
                nestScroll.setVisibility(View.VISIBLE);
                clChatPowerCharge.setVisibility(View.GONE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            }
        });

        tvPowerCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShow = 3;
                imgPageSetSelected.setVisibility(View.GONE);
                imgFunctionSelected.setVisibility(View.GONE);
                imgPowerSelected.setVisibility(View.VISIBLE);
                clPageSet.setVisibility(View.GONE);
                nestScroll.setVisibility(View.GONE);
                clChatPowerCharge.setVisibility(View.VISIBLE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
            }
        });

        setContentView(view);

        // Window attributes are changed after `setContentView` so the width override applies to
        // the attached content; only the width is forced to `MATCH_PARENT`.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Shown at the end of construction; nothing needs to be called after the constructor.
        show();
    }


    private void initChatPageSet(View vieww) {
        clChangeNight = vieww.findViewById(com.cyvolio.lib_chat.R.id.clChangeNight);
        clLightBt = vieww.findViewById(com.cyvolio.lib_chat.R.id.clLightBt);
        clNightBt = vieww.findViewById(com.cyvolio.lib_chat.R.id.clNightBt);
        tvLight = vieww.findViewById(com.cyvolio.lib_chat.R.id.tvLight);
        tvNight = vieww.findViewById(com.cyvolio.lib_chat.R.id.tvNight);
        // Posted so it runs after layout. Before layout `getWidth()` is 0, and the night knob's
        // target position (track width minus knob width) would be wrong. A 1 ms duration places
        // the knobs almost instantly.
        clChangeNight.post(new Runnable() {
            @Override
            public void run() {
                setLightNightShow(1);
            }
        });
        clChangeNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the slide runs, so a second tap cannot flip the stored
                // flag mid-animation.
                if (isAnima) return;
                // The stored flag is flipped first, because `setLightNightShow` and
                // `scaleAnimator` read the new value to choose the direction. Listeners are then
                // told through EventBus.
                boolean isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
                Config.setValue(BaseConfigKey.CHAT_PAGE_NIGHT, !isNight);
                setLightNightShow(400);
                EventBus.getDefault().post(new EventChatPageNightChange());
            }
        });
        tvExampleTextSize = vieww.findViewById(com.cyvolio.lib_chat.R.id.tvExampleTextSize);
        imgTextSizeSmall = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSmall);
        imgTextSizeNormal = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeNormal);
        imgTextSizeSBig = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSBig);
        imgTextLineHighShort = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighShort);
        imgTextLineHighMid = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighMid);
        imgTextLineHighHigh = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighHigh);
        imgTextSpeedFast = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedFast);
        imgTextSpeedNormal = vieww.findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedNormal);
        // Passing -1 loads the saved value, syncs the buttons and writes it back without posting
        // EventChatTextSet. setReadSize runs first, so the line height loaded below is the one
        // it may have derived from the size.
        setReadSize(-1);
        setTextLinHeight(-1);
        setReadSpeed(-1);
        // Read after the -1 calls so the preview uses whatever they wrote back, including a line
        // height that `setReadSize` derived from the size.
        int size = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        int height = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        tvExampleTextSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // The spacing is added as extra pixels with multiplier 1.0, so a height of 4 adds
        // `dip2px(4)` pixels between lines.
        tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(height), 1.0f);
        imgTextSizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `setReadSize` stores the value and posts the event but never touches the
                // preview, so each size button also resizes `tvExampleTextSize` directly.
                setReadSize(12);
                tvExampleTextSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        });

        imgTextSizeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSize(14);
                tvExampleTextSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        });
        imgTextSizeSBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSize(16);
                tvExampleTextSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        imgTextLineHighShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `setTextLinHeight` also marks the line height as user-chosen, which stops
                // `setReadSize` from deriving it later; the preview spacing is updated here by
                // hand.
                setTextLinHeight(2);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(2), 1.0f);
            }
        });
        imgTextLineHighMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(4);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(4), 1.0f);
            }
        });
        imgTextLineHighHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(6);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(6), 1.0f);
            }
        });
        imgTextSpeedFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed changes are only stored and reflected in the button states; no event is
                // posted for them.
                setReadSpeed(25);
            }
        });
        imgTextSpeedNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSpeed(50);
            }
        });
    }

    /**
     * When night is on, the light knob fades out and the night knob fades in; otherwise the
     * reverse. `time` is the animation duration in milliseconds: 1 for the initial placement, 400
     * for a toggle.
     */
    private void setLightNightShow(long time) {
        boolean isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        if (isNight) {
            scaleAnimator(clLightBt, clNightBt, time);
        } else
            scaleAnimator(clNightBt, clLightBt, time);
    }

    /**
     * Set true in `onAnimationStart` and false in `onAnimationEnd`; the night toggle click checks
     * it.
     */
    boolean isAnima = false;

    /**
     * `view` fades from 1 to 0 and `det` from 0 to 1. Both animate `translationX` from their
     * current `getX()` to the same target: track width minus `view` width when night is on, else
     * 0. Example: a 200 px track with an 80 px knob gives 120 for night and 0 for light.
     */
    public void scaleAnimator(View view, View det, long time) {
        boolean isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", view.getX(), isNight ? clChangeNight.getWidth() - view.getWidth() : 0),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(det, "translationX", det.getX(), isNight ? clChangeNight.getWidth() - view.getWidth() : 0),
                ObjectAnimator.ofFloat(det, "alpha", 0f, 1f)
        );
        set.setDuration(time);
        // The listener keeps `isAnima` true for exactly the running span of this set.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnima = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnima = true;
            }
        });
        set.start();
    }

    /**
     * -1 means initial load: the saved size is used and no event is posted. Any other negative
     * value also loads the saved size but does post. Sizes other than 12, 14 or 16 leave all three
     * buttons enabled.
     */
    private void setReadSize(int size) {
        boolean isInit = false;
        if (size == -1) isInit = true;
        if (size < 0) {
            size = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        }
        imgTextSizeSmall.setEnabled(size != 12);
        imgTextSizeNormal.setEnabled(size != 14);
        imgTextSizeSBig.setEnabled(size != 16);
        Config.setValue(BaseConfigKey.CHAT_READ_SIZE, size);
        // Until the user picks a line height, it follows the size: 12 gives 2, 16 gives 6 and
        // anything else gives 4, so 14 gives 4. The `size` variable is reused to hold that height.
        if (!(boolean) Config.getValue(BaseConfigKey.IS_SET_CHAT_READ_LINE_HEIGHT)) {
            size = size == 12 ? 2 : size == 16 ? 6 : 4;
            Config.setValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT, size);
        }
        //重新更新布局间距
        if (!isInit)
            EventBus.getDefault().post(new EventChatTextSet());
    }

    /**
     * Same contract as `setReadSize`: -1 loads the saved height silently, other values are stored
     * and announced with `EventChatTextSet`. Heights other than 2, 4 or 6 leave all three buttons
     * enabled.
     */
    private void setTextLinHeight(int height) {
        boolean isInit = false;
        if (height == -1) isInit = true;
        if (height < 0) {
            height = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        }
        imgTextLineHighShort.setEnabled(height != 2);
        imgTextLineHighMid.setEnabled(height != 4);
        imgTextLineHighHigh.setEnabled(height != 6);
        Config.setValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT, height);
        // Set only when a line height is picked, not on the -1 initial load, so setReadSize
        // keeps deriving the line height until the user picks one.
        if (!isInit) Config.setValue(BaseConfigKey.IS_SET_CHAT_READ_LINE_HEIGHT, true);
        //重新更新布局间距
        if (!isInit)
            EventBus.getDefault().post(new EventChatTextSet());
    }

    /**
     * Any negative speed loads the saved one. There is no initial-load flag because no event is
     * ever posted. Speeds other than 25 or 50 leave both buttons enabled.
     */
    private void setReadSpeed(int speed) {
        if (speed < 0) {
            speed = (int) Config.getValue(BaseConfigKey.CHAT_READ_SPEED);
        }
        imgTextSpeedFast.setEnabled(speed != 25);
        imgTextSpeedNormal.setEnabled(speed != 50);
        Config.setValue(BaseConfigKey.CHAT_READ_SPEED, speed);
    }


    /**
     * Fixed JSON array of four tip entries, types 1 to 4, each with a name and a description. It
     * is parsed on every dialog construction.
     */
    private String dataTipsStr = "[{\"type\":1,\"name\":\"【视野】\",\"desc\":\"以第一人称视角，呈现玩家角色所能看到的景象。\"},{\"type\":2,\"name\":\"【环境】\",\"desc\":\"以第三人称视角，呈现玩家角色所处的游戏环境。\"},{\"type\":3,\"name\":\"【感受】\",\"desc\":\"以第三人称视角，呈现玩家角色当前情境下的感受。\"},{\"type\":4,\"name\":\"【续写】\",\"desc\":\"以第三人称视角，呈现续写的故事情节。\"}]";

    /**
     * Parses the tip JSON and binds each entry to a row showing its text and a type icon.
     */
    private void initFunctionTipsList(Context context) {
        List<ChatFunctionTipsBean> list = JsonUtils.fromJson(dataTipsStr, new TypeToken<List<ChatFunctionTipsBean>>() {
        });
        mTipAdapter = new SingleDataBindingNoPUseAdapter<ChatFunctionTipsBean>(com.cyvolio.lib_chat.R.layout.item_chat_function_tips) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ChatFunctionTipsBean data) {
                // The plain name is set first. The view is then handed to
                // `StringUtil.setTextStartBold` together with the name and the description.
                holder.setText(com.cyvolio.lib_chat.R.id.tvToolsName, data.getName());
                TextView v = holder.getView(com.cyvolio.lib_chat.R.id.tvToolsName);
                StringUtil.setTextStartBold(v, data.getName(), data.getDesc());
                // The icon resource comes from `getTipsRes`; Glide loads it with the dialog's
                // context and caches on disk.
                Glide.with(context)
                        .load(getTipsRes(data.getType()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(com.cyvolio.lib_chat.R.id.imgToolsType));
            }
        };
        mTipAdapter.setNewData(list);
        rvChatFunctionTips.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvChatFunctionTips.setAdapter(mTipAdapter);
    }


    /**
     * Fallback cost list of six entries covering types 1 to 5, with type 1 listed twice.
     * `initChargeList` overwrites this field with the config JSON whenever that is non-empty.
     */
    private String dataString = "[{\"cost\":4,\"name\":\"首次使用重新生成\",\"chat_function_type\":1},{\"cost\":10,\"name\":\"后续使用重新生成\",\"chat_function_type\":1},{\"cost\":\"2\",\"name\":\"使用删除\",\"chat_function_type\":2},{\"cost\":6,\"name\":\"使用编辑\",\"chat_function_type\":3},{\"cost\":50,\"name\":\"使用旁白\",\"chat_function_type\":4},{\"cost\":2,\"name\":\"使用对话\",\"chat_function_type\":5}]";

    private void initChargeList(Context context) {
        // Non-empty JSON stored under `CHAT_USE_COST` replaces the built-in list for this dialog.
        String json = (String) Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(json))
            dataString = json;
        List<ChatFunctionChargeBean> list = JsonUtils.fromJson(dataString, new TypeToken<List<ChatFunctionChargeBean>>() {
        });
        List<ChatFunctionChargeBean> visList = new ArrayList<>();
        // Entries whose `isInvisible()` is true are dropped before binding, so only the visible
        // subset reaches the adapter.
        for (ChatFunctionChargeBean l : list) {
            if (!l.isInvisible())
                visList.add(l);
        }
        mChargeAdapter = new SingleDataBindingNoPUseAdapter<ChatFunctionChargeBean>(com.cyvolio.lib_chat.R.layout.item_chat_function_charge) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ChatFunctionChargeBean data) {
                holder.setText(com.cyvolio.lib_chat.R.id.tvChargeName, data.getName());
                // The cost is inserted with `%d`, so an entry with cost 10 shows as `体力-10/次`.
                holder.setText(com.cyvolio.lib_chat.R.id.tvChargeNum, String.format("体力-%d/次", data.getCost()));
                // Row icons come from the bean's own icon value rather than a type-based drawable.
                Glide.with(context)
                        .load(data.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(com.cyvolio.lib_chat.R.id.imgFunctionType));

            }
        };
        mChargeAdapter.setNewData(visList);
        rvChatChargeMessage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvChatChargeMessage.setAdapter(mChargeAdapter);
    }

    /**
     * Maps tip types 1 to 4 to their drawables; any other type falls back to the type 1 icon.
     */
    private int getTipsRes(int type) {
        if (type == 1) {
            return com.cyvolio.lib_res.R.drawable.icon_function_tips_view;
        } else if (type == 2) {
            return com.cyvolio.lib_res.R.drawable.icon_function_tips_environment;
        } else if (type == 3) {
            return com.cyvolio.lib_res.R.drawable.icon_function_tips_feeling;
        } else if (type == 4) {
            return com.cyvolio.lib_res.R.drawable.icon_function_tips_continue;
        }
        return com.cyvolio.lib_res.R.drawable.icon_function_tips_view;
    }

    /**
     * Maps function types 1 to 5 to message drawables; unknown types fall back to the type 1 icon.
     */
    private int getRes(int type) {
        if (type == 1) {
            return com.cyvolio.lib_res.R.drawable.icon_message_refresh;
        } else if (type == 2) {
            return com.cyvolio.lib_res.R.drawable.icon_message_delete;
        } else if (type == 3) {
            return com.cyvolio.lib_res.R.drawable.icon_message_edit;
        } else if (type == 4) {
            return com.cyvolio.lib_res.R.drawable.icon_action_insert_system;
        } else if (type == 5) {
            return com.cyvolio.lib_res.R.drawable.icon_message_refresh_system;
        }
        return com.cyvolio.lib_res.R.drawable.icon_message_refresh;
    }

    /**
     * Parses the config JSON on each call and returns the cost of the first entry whose type
     * matches. It returns -1 when the JSON is empty or nothing matches, and it never consults the
     * built-in fallback list. With type 1 listed first at 4 and then at 10, it returns 4.
     */
    public static int getCost(int type) {
        int cost = -1;
        String json = (String) Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(json)) {
            List<ChatFunctionChargeBean> list = JsonUtils.fromJson(json, new TypeToken<List<ChatFunctionChargeBean>>() {
            });
            for (ChatFunctionChargeBean l : list) {
                if (l.getType() == type) {
                    return l.getCost();
                }
            }
        }
        return cost;
    }

    /**
     * Same search as `getCost`, but returns the matching entry's currency value; it also returns
     * -1 for empty JSON or no match.
     */
    public static int getCostType(int type) {
        int cost = -1;
        String json = (String) Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(json)) {
            List<ChatFunctionChargeBean> list = JsonUtils.fromJson(json, new TypeToken<List<ChatFunctionChargeBean>>() {
            });
            for (ChatFunctionChargeBean l : list) {
                if (l.getType() == type) {
                    return l.getCurrency();
                }
            }
        }
        return cost;
    }
}
