/*
 * Converts role-attribute references between two text forms and offers a picker for inserting
 * them. The display form is "#name#" or "#name&label#"; the stored form is "$[index].{key}$".
 * item2 holds the keys and item2Text the matching labels. showPickerView builds a two-level
 * picker, roles by attributes, and hands the caller both forms at once. getParamsStr turns display
 * text into stored text. getShowStr turns stored text back into display text, with red spans on
 * each reference. editShowStr colours references that are already in display form. Roles are
 * matched by name prefix and by their own getIndex value, not by list position.
 */
package com.cyvolio.lib_scene.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_res.R;
import com.cyvolio.lib_scene.bean.Index;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PickerViewManager {

    /**
     * A single shared instance; the picker and option lists persist between calls.
     */
    public static PickerViewManager INSTANCE = new PickerViewManager();

    /**
     * This list and item2Text are parallel by position, ten entries each: label i names key i.
     * Every conversion depends on that alignment, so entries must be added or reordered in both
     * lists together.
     */
    public static final List<String> item2 = new ArrayList<>(Arrays.asList("role_name", "role_type", "role_sex", "role_mainclass", "role_visual", "role_style", "role_accessory", "role_ssc", "role_special", "role_professional"));
    public static final List<String> item2Text = new ArrayList<>(Arrays.asList("名字", "类型", "性别", "主属性", "视觉特征", "风格", "附属物", "第二性特征", "特殊属性", "专业特征"));
    private OptionsPickerView mOptionsPicker;
    List<String> options1Items = new ArrayList<>();
    List<List<String>> options2Items = new ArrayList<>();
    List<String> item1 = new ArrayList<>();


    private PickerViewManager() {

    }

    public void showPickerView(Context context, List<SceneRoleBean> roleBeanList, PickerCallback pickerCallback) {
        // A null or empty role list shows a toast and returns before any picker is built.
        if (roleBeanList == null || roleBeanList.size() < 1) {
            ToastUtils.showShort("插入属性前需要添加角色");
            return;
        }
        // While a picker is showing, further calls do nothing.
        if (mOptionsPicker != null && mOptionsPicker.isShowing()) return;
        options1Items.clear();
        options2Items.clear();
        item1.clear();
        int color = ContextCompat.getColor(context, R.color.sys_bg_color);
        mOptionsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, with roles [A whose getIndex() is 3], options1 0 and option2 2 give
                // displayTag "#A&性别#" and addr "$[3].{role_sex}$".
                String displayTag = "#" + options1Items.get(options1);//名字属性
                // The name attribute yields just "#A#", the form getParamsStr maps back to
                // role_name.
                if (!"名字".equals(options2Items.get(options1).get(option2))){//属性不是"名字"时追加属性
                    displayTag = displayTag + "&" + options2Items.get(options1).get(option2);
                }
                displayTag = displayTag + "#";
                String addr = "$[" + roleBeanList.get(options1).getIndex() + "].{"+item2.get(option2)+"}$";
                pickerCallback.onPickerCallback(addr, displayTag);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(18)
                .setDividerColor(Color.GRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(color)
                .setSubmitColor(color)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .build();
        // The lists were cleared above, so this block rebuilds them from roleBeanList on every
        // call.
        if (options1Items.isEmpty()) {
            for (SceneRoleBean sceneRoleBean : roleBeanList) {
                item1.add(sceneRoleBean.getName());
            }
            options1Items.addAll(item1);
            for (int i = 0; i < options1Items.size(); i++) {
                // Every role shares the same item2Text list as its second column, so option2
                // indexes item2 directly.
                options2Items.add(item2Text);
            }
        }
        mOptionsPicker.setPicker(options1Items);
        mOptionsPicker.setPicker(options1Items, options2Items);
        mOptionsPicker.show();
    }

    public String getParamsStr(String str, List<SceneRoleBean> roleBeanList) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Splitting on quotes and '#' drops those characters from plain text as well. For example,
        // "hi #A&性别# x" gives the pieces "hi ", "A&性别" and " x", which become "hi $[3].{role_sex}$
        // x" when A's index is 3.
        String[] strSplit = str.split("[\"#]");
        List<String> data = new ArrayList<>();
        for (String s : strSplit) {
            if (!TextUtils.isEmpty(s)) {
                data.add(s);
            }
        }
        Timber.tag("PickerViewManager").e("data:" + data.toString());
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : data) {
            String indexName = "role_name";
            // Matching is by prefix, so a plain piece such as "Abc" is also turned into a
            // reference to role A.
            int role_index = getIndexFromName(s, roleBeanList);
            // A piece with no '&' counts as the name attribute (index 0). An unknown label gives
            // -1, and the piece is copied as typed.
            int attrIndex = s.contains("&") ? item2Text.indexOf(s.substring(s.indexOf("&") + 1)) : 0;
            if (role_index >= 0 && attrIndex >= 0) {
                if (s.contains("&")) {
                     indexName = item2.get(attrIndex);
                }
                stringBuilder.append("$[").append(role_index).append("].{").append(indexName).append("}$");
            } else {
                stringBuilder.append(s);
            }
        }
        Timber.tag("PickerViewManager").e("stringBuilder:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public SpannableStringBuilder getShowStr(String str, List<SceneRoleBean> roleBeanList) {
        // After the split on quotes and '$', a reference appears as a piece like "[3].{role_sex}".
        String[] strings = str.split("[\"$]");
        List<String> parts = new ArrayList<>();
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                parts.add(s);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        String attribute = "";
        List<Index> indexList = new ArrayList<>();
        int indexStart = 0;
        for (String s : parts) {
            if (s.startsWith("[") && s.endsWith("}")) {
                // The span runs from before the opening '#' to after the closing '#'. For example,
                // "hi " followed by A's tag gives "hi #A&性别#" with a span from 3 to 9.
                indexStart = stringBuilder.toString().length();
                // Only the single character after '[' is read as the index, so the stored form
                // carries indices 0 to 9. An index with no matching role gives an empty name.
                String name = getNameFromIndex(Integer.parseInt(String.valueOf(s.charAt(1))), roleBeanList);
                int keyStart = s.indexOf("{");
                int keyEnd = s.indexOf("}");
                attribute = s.substring(keyStart + 1, keyEnd);
                // The key must be one of item2; the label is looked up at the same position.
                int index = item2.indexOf(attribute);
                attribute = item2Text.get(index);
                stringBuilder.append("#").append(name);
                if (!"名字".equals(attribute)) {
                    stringBuilder.append("&").append(attribute);
                }
                stringBuilder.append("#");
                int indexEnd = stringBuilder.toString().length();
                Timber.tag("PickerViewManager").e("indexStart:" + indexStart + "    indexEnd:" + indexEnd);
                indexList.add(new Index(indexStart, indexEnd));
            } else {
                stringBuilder.append(s);
            }
        }
        Timber.tag("PickerViewManager").e("getShowStr:" + stringBuilder.toString());
        return spannableStringText(stringBuilder.toString(), indexList, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public SpannableStringBuilder editShowStr(String str, List<SceneRoleBean> roleBeanList) {
        String[] strings = str.split("[\"#]");
        List<String> parts = new ArrayList<>();
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                parts.add(s);
            }
        }
        List<Index> indexList = new ArrayList<>();
        String substring = str;
        // The pieces are walked from last to first, and each lastIndexOf runs within a prefix that
        // is cut before every found tag, so repeated tags get separate spans. For "x#A#y#A#", the
        // spans are 5 to 8 and then 1 to 4.
        for (int i = parts.size() - 1; i > -1; i--) {
            String s = parts.get(i);
            if (getIndexFromName(s, roleBeanList) >= 0) {
                int indexOf = substring.lastIndexOf(s);
                // A match at position 0 has no '#' before it, so it gets no span.
                if (indexOf < 1) continue;
                int indexEnd = indexOf + s.length();
                // The span is widened by one character on each side to cover both '#' marks.
                indexList.add(new Index(indexOf - 1, indexEnd + 1));

                substring = substring.substring(0, indexOf - 1);
            }
        }
        return spannableStringText(str, indexList, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public SpannableStringBuilder spannableStringText(String text, List<Index> indexes, int span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Index index : indexes) {
            // A new span object is made for each range, since one span instance can be attached to
            // a builder only once.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, index.getStart(), index.getEnd(), span);
        }
        return builder;
    }

    /**
     * Counts occurrences of c; an empty string gives 0.
     */
    public int getStrCount(String str, char c) {
        char[] chars = str.toCharArray();
        int value = 0;
        for (char aChar : chars) {
            if (aChar == c) {
                value++;
            }
        }
        return value;
    }

    /**
     * Returns the name of the first role whose getIndex equals index, or "" if no role matches.
     */
    private String getNameFromIndex(int index, List<SceneRoleBean> roleBeanList) {
        for (SceneRoleBean sceneRoleBean : roleBeanList) {
            if (index == sceneRoleBean.getIndex()) {
                return sceneRoleBean.getName();
            }
        }
        return "";
    }

    /**
     * Returns the first role, in list order, whose name is a prefix of the text, or -1 if none is.
     * With roles "A" and "AB" listed in that order, "AB&…" resolves to A.
     */
    private int getIndexFromName(String name, List<SceneRoleBean> roleBeanList) {
        for (SceneRoleBean sceneRoleBean : roleBeanList) {
            if (name.startsWith(sceneRoleBean.getName())){
                return sceneRoleBean.getIndex();
            }
        }
        return -1;
    }

    public interface PickerCallback {
        /**
         * address is the stored "$[i].{key}$" form, and back is the "#name#" or "#name&label#"
         * display form.
         */
        void onPickerCallback(String address, String back);
    }
}
