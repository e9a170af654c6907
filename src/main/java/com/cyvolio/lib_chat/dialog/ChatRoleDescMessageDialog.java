/*
 * Shows a top-anchored, 575 dp tall editor for a list of role and content entries, where each row
 * has a role spinner and a content field. initBottomSheet copies the caller's entries into
 * roleDescBeans, which the adapter, the add and delete buttons and the finish handler all share.
 * Row edits are written straight into the bean objects. Finish turns every entry that has content
 * into a JSON array of role and content objects for ModifyBack. A KeyboardHeightProvider feeds
 * onKeyboardHeightChanged, which keeps the window above the keyboard, and dismissal releases the
 * provider.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.bean.ChatRoleDescBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatRoleDescMessageDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;
    private static String mode = "system";

    /**
     * Receives only the entries whose content is non-empty, in list order, each as an object with
     * "role" and "content" properties.
     */
    public interface ModifyBack {
        void onModifyBack(JsonArray jsonArray);
    }

    /**
     * Holds the spinner choices; a row's spinner position is the index of its bean's role in this
     * list.
     */
    private final List<String> roleList = Arrays.asList("system", "assistant", "user");
    private final List<ChatRoleDescBean> roleDescBeans = new ArrayList<>();
    private RecyclerView rvChatPrepare;

    SingleDataBindingNoPUseAdapter<ChatRoleDescBean> mAdapter;

    public ChatRoleDescMessageDialog(Activity context, List<ChatRoleDescBean> roleDescBeans, ModifyBack messageBack) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, roleDescBeans, messageBack);
    }

    public void initBottomSheet(Activity context, List<ChatRoleDescBean> defLists, ModifyBack modifyBack) {
        String system = (String) Config.getValue(BaseConfigKey.SYSTEM_DESC);
        View contentView = LayoutInflater.from(context).inflate(com.cyvolio.lib_chat.R.layout.dialog_role_desc_message, null, false);
        TextView tvCancel = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvFinish);
        TextView tvAdd = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvAdd);
        TextView tvDelete = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvDelete);
        // Only the list is copied; the beans are still the caller's objects, so spinner and text
        // edits go to those same objects. Additions and deletions affect only this copy.
        roleDescBeans.clear();
        roleDescBeans.addAll(defLists);

        rvChatPrepare = contentView.findViewById(com.cyvolio.lib_chat.R.id.rvChatPrepare);
        // The adapter is built before the add and delete handlers are set, and those handlers
        // refresh it only when it exists.
        setRvFiles(context);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New rows start with the "system" role and no content, so finish drops them
                // unless text is typed.
                ChatRoleDescBean roleDescBean = new ChatRoleDescBean();
                roleDescBean.setRole("system");
                roleDescBeans.add(roleDescBean);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last row; with an empty list the click does nothing.
                if (roleDescBeans.size() > 0) {
                    roleDescBeans.remove(roleDescBeans.size() - 1);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JsonArray jsonArray = new JsonArray();
                    for (ChatRoleDescBean cb : roleDescBeans) {
                        // Empty or null content skips the entry whatever its role. For example,
                        // two rows with one left blank produce a one-element array.
                        if (!TextUtils.isEmpty(cb.getContent())) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("role", cb.getRole());
                            jsonObject.addProperty("content", cb.getContent());
                            jsonArray.add(jsonObject);
                        }
                    }
                    modifyBack.onModifyBack(jsonArray);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Detaching the observer before closing means no further height reports reach this dialog
        // once it is dismissed, whether by cancel or by finish.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING leaves the window in place when the keyboard opens;
        // onKeyboardHeightChanged moves it instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //设置窗口弹出动画
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(575);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        keyboardHeightProvider = new KeyboardHeightProvider(context);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();
        setContentView(contentView);
        show();
    }

    /**
     * Sets the top offset to screen height minus keyboard height minus the 575 dp window height.
     * For example, a 2400 px screen, a 600 px keyboard and dip2px(575) of 1725 px give y = 75.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        float screenheight = DensityUtil.getScreenHeight(CommonApplication.getInstance());
        params.y = (int) screenheight - height - DipPixelUtil.dip2px(575);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    /**
     * Binds each row by reattaching its spinner and text field to the bean at that position. Row
     * views are reused for other beans, so this rebinding runs on every bind.
     */
    private void setRvFiles(Context context) {
        mAdapter = new SingleDataBindingNoPUseAdapter<ChatRoleDescBean>(com.cyvolio.lib_chat.R.layout.item_chat_role_desc) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ChatRoleDescBean jsonObject) {
                Spinner spinner = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.spinner);
                ArrayAdapter<String> arrAd = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, roleList);
                arrAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrAd);
                spinner.setSelection(roleList.indexOf(jsonObject.getRole()));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the chosen role name from roleList in the bean that this row was
                        // last bound to.
                        jsonObject.setRole(String.valueOf(spinner.getSelectedItem()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                EditText editContent = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.editContent);
                // The watcher from the row's previous bind is kept in a tag and removed first.
                // Without this, typing would also overwrite the content of the bean the view
                // showed before.
                Object oldWatcher = editContent.getTag(com.cyvolio.lib_chat.R.id.editContent);
                if (oldWatcher instanceof TextWatcher) {
                    editContent.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The text is set while no watcher is attached, so loading it is not written back
                // to the bean as an edit.
                editContent.setText(jsonObject.getContent());
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        jsonObject.setContent(s.toString());
                    }
                };
                editContent.addTextChangedListener(textWatcher);
                // The watcher is saved under the field's own id as the tag key, so the next bind
                // can find and remove it.
                editContent.setTag(com.cyvolio.lib_chat.R.id.editContent, textWatcher);
            }
        };
        mAdapter.setNewData(roleDescBeans);

        rvChatPrepare.setLayoutManager(new LinearLayoutManager(context));
        rvChatPrepare.setAdapter(mAdapter);
    }
}
