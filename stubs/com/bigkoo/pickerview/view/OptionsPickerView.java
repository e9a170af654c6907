// Stand-in for Android-PickerView com.bigkoo.pickerview.view.OptionsPickerView: a bottom dialog with a
// cancel / title / confirm bar over one or two linked wheel columns (NumberPickers); confirm reports
// the chosen indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Builds its columns from NumberPickers inside a Dialog, whereas the library draws its own
 * WheelView columns and, unless set to dialog mode, lays the picker over the activity's window.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(android.R.string.cancel, builder.cancelColor);
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(android.R.string.ok, builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(builder.context);
        column1 = new NumberPicker(builder.context);
        column2 = new NumberPicker(builder.context);
        columns.addView(column1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        columns.addView(column2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(columns);
        column1.setOnValueChangedListener((picker, oldVal, newVal) -> fillColumn2(newVal));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                // The stub has no third column, so the third index is always 0; the library offers
                // a third column through setPicker with three lists.
                builder.listener.onOptionsSelect(column1.getValue(),
                        column2.getVisibility() == View.VISIBLE ? column2.getValue() : 0, 0, v);
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(int text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        setValues(column1, options1);
        fillColumn2(column1.getValue());
    }

    private void fillColumn2(int option1) {
        boolean linked = options2 != null && option1 < options2.size();
        column2.setVisibility(linked ? View.VISIBLE : View.GONE);
        if (linked) {
            int keep = builder.restoreItem ? 0 : column2.getValue();
            setValues(column2, options2.get(option1));
            column2.setValue(Math.min(keep, column2.getMaxValue()));
        }
    }

    private static <E> void setValues(NumberPicker picker, List<E> items) {
        String[] labels = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
