/*
 * Collects messages from a JSON object keyed "0", "1" and so on up to count, and shows them in a
 * horizontal list in a bottom sheet when at least two are non-empty. Tapping one dismisses the
 * sheet and reports the tapped position and text through SelectBack. With fewer than two messages,
 * the dialog is constructed but is never given content or shown.
 */
package com.cyvolio.lib_chat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.R;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.dialog.BaseSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatReceiveMessageDialog extends BaseSheetDialog {
    private RecyclerView recyclerView;
    private List<String> messageData = new ArrayList<>();

    public interface SelectBack {
        void onSelectBack(int position, String message);
    }

    public ChatReceiveMessageDialog(Context context, int count, JSONObject jsonObject, SelectBack selectBack) {
        super(context, R.style.BottomSheetDialog_Def);
        initBottomSheet(context, count, jsonObject, selectBack);
    }

    public void initBottomSheet(Context context, int count, JSONObject jsonObject, SelectBack selectBack) {
        // With fewer than two candidates there is nothing to choose between, so the method returns
        // before inflating any view.
        if (count < 2) {
            return;
        }
        int index = 0;
        while (index < count) {
            try {
                // optString returns an empty string for a missing key, so the check below skips
                // gaps instead of failing. Any exception, such as a null jsonObject, stops the
                // loop and keeps what was gathered so far.
                String message = jsonObject.optString(String.valueOf(index));
                if (!TextUtils.isEmpty(message)) {
                    messageData.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            index++;
        }
        // The count is taken after filtering. For example, count 3 with "0":"a", "1":"" and
        // "2":"b" yields ["a", "b"], and the sheet is shown.
        if (messageData.size() < 2) {
            return;
        }

        View contentView = LayoutInflater.from(context).inflate(com.cyvolio.lib_chat.R.layout.dialog_receive_message, null, false);
        recyclerView = contentView.findViewById(com.cyvolio.lib_chat.R.id.rvFeedback);
        setRvFiles(context, selectBack);
        setContentView(contentView);
        show();
    }

    private void setRvFiles(Context context, SelectBack selectBack) {
        SingleDataBindingNoPUseAdapter<String> mAdapter = new SingleDataBindingNoPUseAdapter<String>(com.cyvolio.lib_chat.R.layout.item_tv_receive_message) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String jsonObject) {
                baseViewHolder.setText(com.cyvolio.lib_chat.R.id.tvMessage, String.valueOf(jsonObject));
            }
        };
        mAdapter.setNewData(messageData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (selectBack != null) {
                    // position indexes the filtered list, not the JSON keys. In the example above,
                    // tapping "b" reports 1, not 2.
                    selectBack.onSelectBack(position, messageData.get(position));
                }
            }
        });
    }
}
