/*
 * Wraps the settings dialog layout so callers reach its views as typed fields instead of repeated
 * lookups. Either inflate overload builds the view tree from the dialog_chat_setting layout and
 * hands it to bind. bind looks up each of the 32 child views by id, in a fixed order, and fails on
 * the first one that is absent. Only a fully resolved set reaches the private constructor, so once
 * an instance exists every field holds a non-null view. The binding keeps view references only and
 * holds no widget state of its own.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class DialogChatSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the view it
   * is given to LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each widget field is public and final. It is fixed at construction and never replaced, so a
   * freshly inflated copy of the layout needs a new binding object.
   */
  @NonNull
  public final CheckBox checkAnim;

  @NonNull
  public final CheckBox checkModel;

  @NonNull
  public final CheckBox checkStream;

  @NonNull
  public final EditText etMaxTokens;

  @NonNull
  public final EditText etN;

  @NonNull
  public final SeekBar frequencyPenaltyNameSeekBar;

  @NonNull
  public final CheckBox logCheckBox;

  @NonNull
  public final SeekBar presencePenaltySeekBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SeekBar temperatureSeekBar;

  @NonNull
  public final SeekBar topPValueSeekBar;

  @NonNull
  public final TextView tvFrequencyPenaltyDesc;

  @NonNull
  public final TextView tvFrequencyPenaltyName;

  @NonNull
  public final TextView tvFrequencyPenaltyValue;

  @NonNull
  public final TextView tvLogShow;

  @NonNull
  public final TextView tvMaxTokensDesc;

  @NonNull
  public final TextView tvMaxTokensName;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvModelSetting;

  @NonNull
  public final TextView tvNDesc;

  @NonNull
  public final TextView tvNName;

  @NonNull
  public final TextView tvPresencePenaltyDesc;

  @NonNull
  public final TextView tvPresencePenaltyName;

  @NonNull
  public final TextView tvPresencePenaltyValue;

  @NonNull
  public final TextView tvStreamSetting;

  @NonNull
  public final TextView tvTemperatureDesc;

  @NonNull
  public final TextView tvTemperatureName;

  @NonNull
  public final TextView tvTemperatureValue;

  @NonNull
  public final TextView tvTopPDesc;

  @NonNull
  public final TextView tvTopPName;

  @NonNull
  public final TextView tvTopPValue;

  @NonNull
  public final TextView tvTxtAnimShow;

  private DialogChatSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAnim,
      @NonNull CheckBox checkModel, @NonNull CheckBox checkStream, @NonNull EditText etMaxTokens,
      @NonNull EditText etN, @NonNull SeekBar frequencyPenaltyNameSeekBar,
      @NonNull CheckBox logCheckBox, @NonNull SeekBar presencePenaltySeekBar,
      @NonNull Spinner spinner, @NonNull SeekBar temperatureSeekBar,
      @NonNull SeekBar topPValueSeekBar, @NonNull TextView tvFrequencyPenaltyDesc,
      @NonNull TextView tvFrequencyPenaltyName, @NonNull TextView tvFrequencyPenaltyValue,
      @NonNull TextView tvLogShow, @NonNull TextView tvMaxTokensDesc,
      @NonNull TextView tvMaxTokensName, @NonNull TextView tvModeName,
      @NonNull TextView tvModelSetting, @NonNull TextView tvNDesc, @NonNull TextView tvNName,
      @NonNull TextView tvPresencePenaltyDesc, @NonNull TextView tvPresencePenaltyName,
      @NonNull TextView tvPresencePenaltyValue, @NonNull TextView tvStreamSetting,
      @NonNull TextView tvTemperatureDesc, @NonNull TextView tvTemperatureName,
      @NonNull TextView tvTemperatureValue, @NonNull TextView tvTopPDesc,
      @NonNull TextView tvTopPName, @NonNull TextView tvTopPValue,
      @NonNull TextView tvTxtAnimShow) {
    // Plain assignments with no null checks of their own; the non-null guarantee comes entirely
    // from bind.
    this.rootView = rootView;
    this.checkAnim = checkAnim;
    this.checkModel = checkModel;
    this.checkStream = checkStream;
    this.etMaxTokens = etMaxTokens;
    this.etN = etN;
    this.frequencyPenaltyNameSeekBar = frequencyPenaltyNameSeekBar;
    this.logCheckBox = logCheckBox;
    this.presencePenaltySeekBar = presencePenaltySeekBar;
    this.spinner = spinner;
    this.temperatureSeekBar = temperatureSeekBar;
    this.topPValueSeekBar = topPValueSeekBar;
    this.tvFrequencyPenaltyDesc = tvFrequencyPenaltyDesc;
    this.tvFrequencyPenaltyName = tvFrequencyPenaltyName;
    this.tvFrequencyPenaltyValue = tvFrequencyPenaltyValue;
    this.tvLogShow = tvLogShow;
    this.tvMaxTokensDesc = tvMaxTokensDesc;
    this.tvMaxTokensName = tvMaxTokensName;
    this.tvModeName = tvModeName;
    this.tvModelSetting = tvModelSetting;
    this.tvNDesc = tvNDesc;
    this.tvNName = tvNName;
    this.tvPresencePenaltyDesc = tvPresencePenaltyDesc;
    this.tvPresencePenaltyName = tvPresencePenaltyName;
    this.tvPresencePenaltyValue = tvPresencePenaltyValue;
    this.tvStreamSetting = tvStreamSetting;
    this.tvTemperatureDesc = tvTemperatureDesc;
    this.tvTemperatureName = tvTemperatureName;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvTopPDesc = tvTopPDesc;
    this.tvTopPName = tvTopPName;
    this.tvTopPValue = tvTopPValue;
    this.tvTxtAnimShow = tvTxtAnimShow;
  }

  /**
   * Returns the same view bind received, narrowed to LinearLayout so callers get that type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the XML are not
   * resolved against any container, and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static DialogChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root. With true it would return
    // parent, and bind would search and cast the wrong view. A non-null parent here only supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_chat_setting, parent, false);
    // Attaching happens here, after inflation, and only when requested. With attachToParent true
    // and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding, or throws naming the
   * first absent id. It works on any already-inflated tree whose root is a LinearLayout holding
   * all 32 ids.
   */
  @NonNull
  public static DialogChatSettingBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so when control leaves the block, this variable
    // still holds the id of the view that was not found.
    int id;
    // Labeled block used as a single failure exit. Any null lookup breaks out to the throw below,
    // while the success path returns from inside, so the code after the block runs only when a
    // view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is ever
      // reported. For example, if both checkAnim and spinner are absent, the message names
      // checkAnim because it is checked first.
      id = R.id.checkAnim;
      CheckBox checkAnim = ViewBindings.findChildViewById(rootView, id);
      if (checkAnim == null) {
        break missingId;
      }

      id = R.id.checkModel;
      CheckBox checkModel = ViewBindings.findChildViewById(rootView, id);
      if (checkModel == null) {
        break missingId;
      }

      id = R.id.checkStream;
      CheckBox checkStream = ViewBindings.findChildViewById(rootView, id);
      if (checkStream == null) {
        break missingId;
      }

      id = R.id.etMaxTokens;
      EditText etMaxTokens = ViewBindings.findChildViewById(rootView, id);
      if (etMaxTokens == null) {
        break missingId;
      }

      id = R.id.etN;
      EditText etN = ViewBindings.findChildViewById(rootView, id);
      if (etN == null) {
        break missingId;
      }

      id = R.id.frequencyPenaltyNameSeekBar;
      SeekBar frequencyPenaltyNameSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencyPenaltyNameSeekBar == null) {
        break missingId;
      }

      id = R.id.logCheckBox;
      CheckBox logCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (logCheckBox == null) {
        break missingId;
      }

      id = R.id.presencePenaltySeekBar;
      SeekBar presencePenaltySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (presencePenaltySeekBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.temperatureSeekBar;
      SeekBar temperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.topPValueSeekBar;
      SeekBar topPValueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (topPValueSeekBar == null) {
        break missingId;
      }

      id = R.id.tvFrequencyPenaltyDesc;
      TextView tvFrequencyPenaltyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyPenaltyDesc == null) {
        break missingId;
      }

      id = R.id.tvFrequencyPenaltyName;
      TextView tvFrequencyPenaltyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyPenaltyName == null) {
        break missingId;
      }

      id = R.id.tvFrequencyPenaltyValue;
      TextView tvFrequencyPenaltyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyPenaltyValue == null) {
        break missingId;
      }

      id = R.id.tvLogShow;
      TextView tvLogShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLogShow == null) {
        break missingId;
      }

      id = R.id.tvMaxTokensDesc;
      TextView tvMaxTokensDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTokensDesc == null) {
        break missingId;
      }

      id = R.id.tvMaxTokensName;
      TextView tvMaxTokensName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTokensName == null) {
        break missingId;
      }

      id = R.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tvModelSetting;
      TextView tvModelSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSetting == null) {
        break missingId;
      }

      id = R.id.tvNDesc;
      TextView tvNDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNDesc == null) {
        break missingId;
      }

      id = R.id.tvNName;
      TextView tvNName = ViewBindings.findChildViewById(rootView, id);
      if (tvNName == null) {
        break missingId;
      }

      id = R.id.tvPresencePenaltyDesc;
      TextView tvPresencePenaltyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPresencePenaltyDesc == null) {
        break missingId;
      }

      id = R.id.tvPresencePenaltyName;
      TextView tvPresencePenaltyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresencePenaltyName == null) {
        break missingId;
      }

      id = R.id.tvPresencePenaltyValue;
      TextView tvPresencePenaltyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPresencePenaltyValue == null) {
        break missingId;
      }

      id = R.id.tvStreamSetting;
      TextView tvStreamSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamSetting == null) {
        break missingId;
      }

      id = R.id.tvTemperatureDesc;
      TextView tvTemperatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureDesc == null) {
        break missingId;
      }

      id = R.id.tvTemperatureName;
      TextView tvTemperatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureName == null) {
        break missingId;
      }

      id = R.id.tvTemperatureValue;
      TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tvTopPDesc;
      TextView tvTopPDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPDesc == null) {
        break missingId;
      }

      id = R.id.tvTopPName;
      TextView tvTopPName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPName == null) {
        break missingId;
      }

      id = R.id.tvTopPValue;
      TextView tvTopPValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPValue == null) {
        break missingId;
      }

      id = R.id.tvTxtAnimShow;
      TextView tvTxtAnimShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtAnimShow == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view. The cast assumes the root is a
      // LinearLayout, and the argument order must match the constructor's parameter list.
      return new DialogChatSettingBinding((LinearLayout) rootView, checkAnim, checkModel,
          checkStream, etMaxTokens, etN, frequencyPenaltyNameSeekBar, logCheckBox,
          presencePenaltySeekBar, spinner, temperatureSeekBar, topPValueSeekBar,
          tvFrequencyPenaltyDesc, tvFrequencyPenaltyName, tvFrequencyPenaltyValue, tvLogShow,
          tvMaxTokensDesc, tvMaxTokensName, tvModeName, tvModelSetting, tvNDesc, tvNName,
          tvPresencePenaltyDesc, tvPresencePenaltyName, tvPresencePenaltyValue, tvStreamSetting,
          tvTemperatureDesc, tvTemperatureName, tvTemperatureValue, tvTopPDesc, tvTopPName,
          tvTopPValue, tvTxtAnimShow);
    }
    // Turns the numeric id left in id into its resource name, in Android's package:type/entry
    // form, so the error names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially bound object. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
