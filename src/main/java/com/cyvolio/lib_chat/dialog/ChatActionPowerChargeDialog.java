/*
 * Builds a bottom-style chat settings dialog with three tabs: page settings, function tips and
 * stamina-cost list. The constructor inflates the layout, wires each tab and control, fills two
 * RecyclerViews from JSON and shows itself. Page settings read and write reading preferences
 * through Config, and the day/night switch, text size and line height also post EventBus events so
 * other screens can refresh. The static getCost and getCostType read the same cost JSON from
 * Config so callers can look up a function's price without opening the dialog.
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
import android.widget.ScrollView;
import android.widget.TextView;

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

public class ChatActionPowerChargeDialog extends Dialog {

    /**
     * Lists the four tip entries parsed from dataTipsStr; each item's icon comes from getTipsRes.
     */
    private RecyclerView rvChatFunctionTips;
    /**
     * Lists the cost entries from initChargeList, after the invisible ones are filtered out.
     */
    private RecyclerView rvChatChargeMessage;
    private SingleDataBindingNoPUseAdapter<ChatFunctionChargeBean> mChargeAdapter;
    private SingleDataBindingNoPUseAdapter<ChatFunctionTipsBean> mTipAdapter;
    /**
     * Entry to ComboActivity; it is shown only while the wave value from RevelationUtils is
     * strictly between 0 and 1.
     */
    private ImageView imgCombo;

    /**
     * Records the selected tab: 1 page settings, 2 function tips, 3 stamina costs; each tab click
     * handler sets it.
     */
    private int currentShow = 1;

    //默认数据
    private String dataTipsStr = "[{\"type\":1,\"name\":\"【视野】\",\"desc\":\"以第一人称视角，呈现玩家角色所能看到的景象。\"},{\"type\":2,\"name\":\"【环境】\",\"desc\":\"以第三人称视角，呈现玩家角色所处的游戏环境。\"},{\"type\":3,\"name\":\"【感受】\",\"desc\":\"以第三人称视角，呈现玩家角色当前情境下的感受。\"},{\"type\":4,\"name\":\"【续写】\",\"desc\":\"以第三人称视角，呈现续写的故事情节。\"}]";
    /**
     * Fallback cost list used by initChargeList only when Config holds no CHAT_USE_COST string;
     * each entry has cost, name and chat_function_type. The static getCost and getCostType never
     * fall back to it.
     */
    private String dataString = "[{\"cost\":4,\"name\":\"首次使用重新生成\",\"chat_function_type\":1},{\"cost\":10,\"name\":\"后续使用重新生成\",\"chat_function_type\":1},{\"cost\":\"2\",\"name\":\"使用删除\",\"chat_function_type\":2},{\"cost\":6,\"name\":\"使用编辑\",\"chat_function_type\":3},{\"cost\":50,\"name\":\"使用旁白\",\"chat_function_type\":4},{\"cost\":2,\"name\":\"使用对话\",\"chat_function_type\":5}]";

    private ConstraintLayout clChangeNight;
    private ConstraintLayout clLightBt;
    private ConstraintLayout clNightBt;

    private ImageView imgTextSpeedDebug;
    private ImageView imgTextSpeedFast;
    private ImageView imgTextSpeedNormal;

    private ImageView imgTextSizeSmall;
    private ImageView imgTextSizeNormal;
    private ImageView imgTextSizeSBig;
    private ImageView imgTextLineHighShort;
    private ImageView imgTextLineHighMid;
    private ImageView imgTextLineHighHigh;

    private TextView tvLight;
    private TextView tvNight;

    private TextView tvExampleTextSize;


    /**
     * Building the dialog also shows it, so callers only need to construct it.
     */
    public ChatActionPowerChargeDialog(Activity context) {
        super(context, R.style.CustomDialog);
        initDialog(context);
    }

    /**
     * Runs in a fixed order: page settings, then both lists, then the tab listeners, then
     * setContentView, window width and show(). The Activity is kept by the combo listener so it
     * can start ComboActivity.
     */
    public void initDialog(Activity context) {
        View rootView = LayoutInflater.from(context).inflate(com.cyvolio.lib_chat.R.layout.dialog_chat_action_power_charge, null, false);
        rvChatFunctionTips = rootView.findViewById(com.cyvolio.lib_chat.R.id.rvChatFunctionTips);
        rvChatChargeMessage = rootView.findViewById(com.cyvolio.lib_chat.R.id.rvChatChargeMessage);
        imgCombo = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgCombo);
        LinearLayout llClose = rootView.findViewById(com.cyvolio.lib_chat.R.id.llClose);
        TextView tvPageSet = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvPageSet);
        ImageView imgPageSetSelected = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgPageSetSelected);
        TextView tvTitleFunction = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvTitleFunction);
        ImageView imgFunctionSelected = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgFunctionSelected);
        TextView tvPowerCharge = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvPowerCharge);
        ImageView imgPowerSelected = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgPowerSelected);
        ConstraintLayout clPageSet = rootView.findViewById(com.cyvolio.lib_chat.R.id.clPageSet);
        NestedScrollView nestScroll = rootView.findViewById(com.cyvolio.lib_chat.R.id.nestScroll);
        ScrollView llDescTips = rootView.findViewById(com.cyvolio.lib_chat.R.id.llDescTips);
        ConstraintLayout clChatPowerCharge = rootView.findViewById(com.cyvolio.lib_chat.R.id.clChatPowerCharge);

        // Tapping outside the dialog dismisses it, just as llClose does.
        this.setCanceledOnTouchOutside(true);

        initChatPageSet(rootView);

        initFunctionTipsList(context);
        initChargeList(context);

        // Example: 0.5 shows the combo button, while 0 or 1.0 hide it.
        float waveCurrentFloat = RevelationUtils.getWaveCurrentFloat();
        imgCombo.setVisibility(waveCurrentFloat > 0 && waveCurrentFloat < 1 ? View.VISIBLE : View.GONE);

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        imgCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity from the Activity passed in, then closes the dialog so it
                // does not stay over the new screen.
                context.startActivity(new Intent(context, ComboActivity.class));
                dismiss();
            }
        });

        // Each tab handler sets currentShow, shows its own underline image and panel, hides the
        // others, and colors its own title with the highlight color and the other two with the
        // default text color.
        tvPageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //页面设置
                currentShow = 1;
                imgPageSetSelected.setVisibility(View.VISIBLE);
                imgFunctionSelected.setVisibility(View.GONE);
                imgPowerSelected.setVisibility(View.GONE);
                clPageSet.setVisibility(View.VISIBLE);
                nestScroll.setVisibility(View.GONE);
                llDescTips.setVisibility(View.GONE);
                clChatPowerCharge.setVisibility(View.GONE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            }
        });

        tvTitleFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //功能解说
                currentShow = 2;
                imgPageSetSelected.setVisibility(View.GONE);
                imgFunctionSelected.setVisibility(View.VISIBLE);
                imgPowerSelected.setVisibility(View.GONE);
                clPageSet.setVisibility(View.GONE);
                llDescTips.setVisibility(View.VISIBLE);
                clChatPowerCharge.setVisibility(View.GONE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));

            }
        });

        tvPowerCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //体力计算
                currentShow = 3;
                imgPageSetSelected.setVisibility(View.GONE);
                imgFunctionSelected.setVisibility(View.GONE);
                imgPowerSelected.setVisibility(View.VISIBLE);
                clPageSet.setVisibility(View.GONE);
                nestScroll.setVisibility(View.GONE);
                llDescTips.setVisibility(View.GONE);
                clChatPowerCharge.setVisibility(View.VISIBLE);
                tvPageSet.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvTitleFunction.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                tvPowerCharge.setTextColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_85571C));
            }
        });

        // The width change below comes after setContentView and before show(), so the dialog opens
        // at full screen width.
        setContentView(rootView);

        //设置dialog宽度充满屏幕
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }

        this.show();
    }

    /**
     * Binds the page-settings controls and restores their saved state. The restore steps must run
     * before any reads of the example text, because setReadSize(-1) can write a derived line
     * height that is read right after.
     */
    private void initChatPageSet(View rootView) {
        clChangeNight = rootView.findViewById(com.cyvolio.lib_chat.R.id.clChangeNight);
        clLightBt = rootView.findViewById(com.cyvolio.lib_chat.R.id.clLightBt);
        clNightBt = rootView.findViewById(com.cyvolio.lib_chat.R.id.clNightBt);
        tvLight = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvLight);
        tvNight = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvNight);

        // Posted rather than called directly, because scaleAnimator reads the widths of
        // clChangeNight and the buttons. The post delays it until initDialog has finished, and the
        // 1 ms duration puts the switch into its saved position almost at once.
        clChangeNight.post(new Runnable() {
            @Override
            public void run() {
                setLightNightShow(1);
            }
        });

        clChangeNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAnima is true while a switch animation runs, so taps during the 400 ms slide
                // are ignored and the animation cannot restart part way through.
                if (isAnima) {
                    return;
                }

                // Flips the stored night flag before animating, since setLightNightShow and
                // scaleAnimator read the new value to choose direction and target. The event then
                // tells listeners the mode changed.
                boolean defaultValue = Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
                Config.setValue(BaseConfigKey.CHAT_PAGE_NIGHT, !defaultValue);
                setLightNightShow(400);
                EventBus.getDefault().post(new EventChatPageNightChange());
            }
        });

        tvExampleTextSize = rootView.findViewById(com.cyvolio.lib_chat.R.id.tvExampleTextSize);

        imgTextSizeSmall = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSmall);
        imgTextSizeNormal = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeNormal);
        imgTextSizeSBig = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSizeSBig);

        imgTextLineHighShort = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighShort);
        imgTextLineHighMid = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighMid);
        imgTextLineHighHigh = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextLineHighHigh);

        imgTextSpeedDebug = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedDebug);
        imgTextSpeedFast = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedFast);
        imgTextSpeedNormal = rootView.findViewById(com.cyvolio.lib_chat.R.id.imgTextSpeedNormal);

        // The -1 argument restores each control from Config without posting EventChatTextSet. Size
        // goes first so that a derived line height is already stored when setTextLinHeight(-1)
        // reads it.
        setReadSize(-1);
        setTextLinHeight(-1);
        setReadSpeed(-1);

        int readSize = Config.getValue(BaseConfigKey.CHAT_ACTION_READ_SIZE);
        int readHigh = Config.getValue(BaseConfigKey.CHAT_ACTION_READ_LINE_HEIGHT);

        // Size is applied in sp. Line spacing is passed as extra pixels converted from dp with a
        // multiplier of 1, matching how the line-height buttons below apply it.
        tvExampleTextSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, readSize);
        tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(readHigh), 1);

        imgTextSizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each size button stores its value and updates the preview. setReadSize also
                // disables the matching button, so the current choice cannot be tapped again.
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
                // Line-height buttons use 2, 4 and 6 dp. These are the same values setReadSize
                // derives for sizes 12, 16 and others when no line height has been chosen.
                setTextLinHeight(2);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(2), 1);
            }
        });

        imgTextLineHighMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(4);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(4), 1);
            }
        });

        imgTextLineHighHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextLinHeight(6);
                tvExampleTextSize.setLineSpacing(DipPixelUtil.dip2px(6), 1);
            }
        });

        imgTextSpeedFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed buttons store 10, 25 or 50. Nothing is posted for speed and no preview
                // changes; only the button enabled states and Config are updated.
                setReadSpeed(25);
            }
        });

        imgTextSpeedDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReadSpeed(10);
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
     * Chooses which button fades out and which fades in from the stored night flag. Night fades
     * out clLightBt and brings in clNightBt; day does the reverse.
     */
    private void setLightNightShow(long dur) {
        boolean value = Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);

        if (value) {
            scaleAnimator(clLightBt, clNightBt, dur);
        } else {
            scaleAnimator(clNightBt, clLightBt, dur);
        }
    }

    /**
     * Set by the animator listener and read by the day/night click handler to block taps while the
     * animation runs.
     */
    boolean isAnima = false;

    /**
     * Animates both buttons together. Each slides from its current x to the right edge of
     * clChangeNight when night is on (container width minus view1's width), or to 0 otherwise.
     * view1 fades from 1 to 0 and view2 from 0 to 1. Example: container 200 px and button 80 px in
     * night mode gives a target translationX of 120.
     */
    public void scaleAnimator(View view1, View view2, long dur) {
        boolean value = Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view1, "translationX", view1.getX(), value ? clChangeNight.getWidth() - view1.getWidth() : 0);
        ObjectAnimator oa1_2 = ObjectAnimator.ofFloat(view1, "alpha", 1f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view2, "translationX", view2.getX(), value ? clChangeNight.getWidth() - view1.getWidth() : 0);
        ObjectAnimator oa2_2 = ObjectAnimator.ofFloat(view2, "alpha", 0f, 1f);
        animatorSet.playTogether(oa1, oa1_2, oa2, oa2_2);
        animatorSet.setDuration(dur);
        // onAnimationStart sets isAnima and onAnimationEnd clears it, which bounds the click block
        // to the actual run of the animation.
        animatorSet.addListener(new AnimatorListenerAdapter() {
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
        animatorSet.start();
    }


    /**
     * Negative sizes mean restore: the stored size is used, written back unchanged, and no event
     * is posted when the value is exactly -1. Any other value is saved and announced through
     * EventChatTextSet.
     */
    private void setReadSize(int size) {
        boolean clear = size == -1;

        if (size < 0) {
            size = Config.getValue(BaseConfigKey.CHAT_ACTION_READ_SIZE);
        }

        // Disables the button whose value matches. A stored size other than 12, 14 or 16 leaves
        // all three enabled.
        imgTextSizeSmall.setEnabled(size != 12);
        imgTextSizeNormal.setEnabled(size != 14);
        imgTextSizeSBig.setEnabled(size != 16);
        Config.setValue(BaseConfigKey.CHAT_ACTION_READ_SIZE, size);

        boolean isSetChatActionReadLH = Config.getValue(BaseConfigKey.IS_SET_CHAT_ACTION_READ_LINE_HEIGHT);

        // Until a line height has been marked as set, it follows the size. Example: size 12 gives
        // 2, size 16 gives 6, and 14 or any other size gives 4.
        if (!isSetChatActionReadLH) {
            int linH = size == 12 ? 2 : size == 16 ? 6 : 4;
            Config.setValue(BaseConfigKey.CHAT_ACTION_READ_LINE_HEIGHT, linH);
        }
        if (!clear) {
            EventBus.getDefault().post(new EventChatTextSet());
        }
    }

    /**
     * Like setReadSize: negative input reloads the stored value and -1 posts no event. Each call,
     * the restore path included, sets IS_SET_CHAT_ACTION_READ_LINE_HEIGHT, so after this runs once
     * setReadSize no longer derives line height from size.
     */
    private void setTextLinHeight(int linH) {
        boolean clear = linH == -1;
        if (linH < 0) {
            linH = Config.getValue(BaseConfigKey.CHAT_ACTION_READ_LINE_HEIGHT);
        }
        imgTextLineHighShort.setEnabled(linH != 2);
        imgTextLineHighMid.setEnabled(linH != 4);
        imgTextLineHighHigh.setEnabled(linH != 6);

        Config.setValue(BaseConfigKey.CHAT_ACTION_READ_LINE_HEIGHT, linH);
        Config.setValue(BaseConfigKey.IS_SET_CHAT_ACTION_READ_LINE_HEIGHT, true);
        if (!clear) {
            EventBus.getDefault().post(new EventChatTextSet());
        }
    }

    /**
     * Negative input reloads the stored speed. Unlike size and line height, no event is posted in
     * either case.
     */
    private void setReadSpeed(int speed) {
        if (speed < 0) {
            speed = Config.getValue(BaseConfigKey.CHAT_ACTION_READ_SPEED);
        }
        imgTextSpeedDebug.setEnabled(speed != 10);
        imgTextSpeedFast.setEnabled(speed != 25);
        imgTextSpeedNormal.setEnabled(speed != 50);

        Config.setValue(BaseConfigKey.CHAT_ACTION_READ_SPEED, speed);
    }

    /**
     * Parses the built-in tips JSON (type, name, desc) and binds each entry to a vertical list.
     * These tips never come from Config.
     */
    private void initFunctionTipsList(Context context) {
        List<ChatFunctionTipsBean> dataList = JsonUtils.fromJson(dataTipsStr, new TypeToken<List<ChatFunctionTipsBean>>() {
        });

        mTipAdapter = new SingleDataBindingNoPUseAdapter<ChatFunctionTipsBean>(com.cyvolio.lib_chat.R.layout.item_chat_function_tips) {
            @Override
            protected void convert(BaseViewHolder helper, ChatFunctionTipsBean item) {

                helper.setText(com.cyvolio.lib_chat.R.id.tvToolsName, item.getName());
                // Sets the row text again with StringUtil.setTextStartBold, passing the name and
                // the description. This overwrites the plain name written on the line above.
                StringUtil.setTextStartBold((TextView) helper.getView(com.cyvolio.lib_chat.R.id.tvToolsName), item.getName(), item.getDesc());

                // The icon is a local drawable picked by tip type. Glide loads it with full disk
                // caching like the remote icons in the cost list.
                Glide.with(context)
                        .load(getTipsRes(item.getType()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(com.cyvolio.lib_chat.R.id.imgToolsType));

            }
        };

        mTipAdapter.setNewData(dataList);
        rvChatFunctionTips.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvChatFunctionTips.setAdapter(mTipAdapter);
    }

    /**
     * Uses the server-provided cost JSON from Config when present, otherwise the default
     * dataString. It then drops entries marked invisible and binds the rest to a vertical list.
     * The Config value replaces the dataString field for the rest of this dialog's life.
     */
    private void initChargeList(Context context) {
        String localUseCost = Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(localUseCost)) {
            dataString = localUseCost;
        }

        List<ChatFunctionChargeBean> resultData = JsonUtils.fromJson(dataString, new TypeToken<List<ChatFunctionChargeBean>>() {
        });
        List<ChatFunctionChargeBean> dataList = new ArrayList<>();
        // Only entries for which isInvisible() is false reach the adapter; an empty result leaves
        // the list empty.
        for (ChatFunctionChargeBean item : resultData) {
            if (!item.isInvisible()) {
                dataList.add(item);
            }
        }

        mChargeAdapter = new SingleDataBindingNoPUseAdapter<ChatFunctionChargeBean>(com.cyvolio.lib_chat.R.layout.item_chat_function_charge) {
            @Override
            protected void convert(BaseViewHolder helper, ChatFunctionChargeBean item) {

                helper.setText(com.cyvolio.lib_chat.R.id.tvChargeName, item.getName());
                // getCost is formatted with %d into the stamina-per-use label. Example: a cost of
                // 6 shows 6 in the label.
                helper.setText(com.cyvolio.lib_chat.R.id.tvChargeNum, String.format("体力-%d/次", item.getCost()));


                // Charge icons are loaded from each entry's own icon value rather than from the
                // local type-to-drawable mapping.
                Glide.with(context)
                        .load(item.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(com.cyvolio.lib_chat.R.id.imgFunctionType));


            }
        };

        mChargeAdapter.setNewData(dataList);
        rvChatChargeMessage.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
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
     * Maps chat function types 1 to 5 to message-action drawables; any other type falls back to
     * the type 1 refresh icon.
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
     * Returns the cost of the first entry in the Config JSON whose type equals the argument. It
     * returns -1 when nothing is stored or no entry matches, and it ignores the default dataString
     * and the invisible flag. Example: with only the defaults in place and nothing in Config,
     * getCost(3) returns -1, not 6.
     */
    public static int getCost(int type) {
        String localUseCost = Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(localUseCost)) {
            List<ChatFunctionChargeBean> resultData = JsonUtils.fromJson(localUseCost, new TypeToken<List<ChatFunctionChargeBean>>() {
            });
            for (ChatFunctionChargeBean bean : resultData) {
                if (bean.getType() == type) {
                    return bean.getCost();
                }
            }
        }

        return -1;

    }

    /**
     * Same lookup as getCost, but it returns the matching entry's currency value, with the same -1
     * result when Config is empty or no type matches.
     */
    public static int getCostType(int type) {
        String localUseCost = Config.getValue(BaseConfigKey.CHAT_USE_COST);
        if (!TextUtils.isEmpty(localUseCost)) {
            List<ChatFunctionChargeBean> resultData = JsonUtils.fromJson(localUseCost, new TypeToken<List<ChatFunctionChargeBean>>() {
            });
            for (ChatFunctionChargeBean bean : resultData) {
                if (bean.getType() == type) {
                    return bean.getCurrency();
                }
            }
        }

        return -1;

    }


}
