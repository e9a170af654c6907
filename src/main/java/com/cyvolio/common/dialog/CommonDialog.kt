/*
 * Shows a message dialog with an optional title, a description and two buttons, on a transparent
 * window background. Its width is 80% of the screen's shorter side. Callers fill it through one of
 * the show overloads, which hide null or empty pieces and tint the buttons with the chosen style
 * before showing. Taps go to onBtnClickListener with BTN_START or BTN_END, and the dialog stays
 * open unless the listener closes it.
 */
package com.cyvolio.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cyvolio.common.databinding.DialogCommonButtonsBinding
import com.cyvolio.lib_res.R
import kotlin.math.min

class CommonDialog(context: Context) : BaseDialog(context) {
    val binding: DialogCommonButtonsBinding
    /**
     * Receives the dialog and BTN_START or BTN_END, and while it is null, button taps do nothing.
     */
    var onBtnClickListener: ((CommonDialog, Int) -> Unit)? = null

    init {
        binding = DialogCommonButtonsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The width is 80% of the shorter screen side, so 1080x2400 pixels gives 864; configLayout
        // reapplies the same rule.
        window?.attributes?.width = (
            min(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            ) * 0.8f
            ).toInt()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.btnStart.setOnClickListener {
            onBtnClickListener?.invoke(this, BTN_START)
        }

        binding.btnEnd.setOnClickListener {
            onBtnClickListener?.invoke(this, BTN_END)
        }
    }

    val tvDesc: TextView
        get() = binding.desc

    /**
     * Recomputes the width from overrideResources so the new configuration's metrics are used, and
     * lets the height wrap the content.
     */
    override fun configLayout(context: Context) {
        super.configLayout(context)
        val displayMetrics = overrideResources.displayMetrics
        window?.setLayout(
            (min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Null resource ids become empty strings, which the string overload then hides.
     */
    fun show(@StringRes title: Int? = null, @StringRes content: Int? = null, @StringRes startText: Int? = null, @StringRes endText: Int? = null, btnColorStyle: BtnColorStyle = BtnColorStyles.NORMAL) {
        show(getString(title), getString(content), getString(startText), getString(endText), btnColorStyle)
    }

    private fun getString(@StringRes resId: Int?, vararg args: Any): String {
        if (resId == null) return ""
        return context.getString(resId, *args)
    }

    /**
     * Visibility follows the text: null or empty sets a view to GONE, so it takes no space in the
     * layout.
     */
    fun show(title: String? = null, content: String? = null, startText: String? = null, endText: String? = null, btnColorStyle: BtnColorStyle = BtnColorStyles.NORMAL) {
        binding.title.text = title ?: ""
        binding.title.isVisible = !title.isNullOrEmpty()
        binding.desc.text = content ?: ""
        binding.desc.isVisible = !content.isNullOrEmpty()
        binding.btnStart.text = startText ?: ""
        binding.btnStart.isVisible = !startText.isNullOrEmpty()
        binding.btnEnd.text = endText ?: ""
        binding.btnEnd.isVisible = !endText.isNullOrEmpty()

        binding.btnStart.setTextColor(
            ContextCompat.getColor(context, btnColorStyle.startTextColorResId)
        )

        binding.btnEnd.setTextColor(
            ContextCompat.getColor(context, btnColorStyle.endTextColorResId)
        )
        // The dialog is shown only after text, visibility and button colors are all set.
        super.show()
    }

    private var View.isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Lets callers supply their own pair of color resources besides the BtnColorStyles presets.
     */
    interface BtnColorStyle {
        val startTextColorResId: Int
        val endTextColorResId: Int
    }

    @Suppress("unused")
    enum class BtnColorStyles(
        override val startTextColorResId: Int,
        override val endTextColorResId: Int,
    ) : BtnColorStyle {
        NORMAL(R.color.sys_text_color, R.color.sys_text_color),
        VIP_YELLOW(R.color.label_primary, R.color.vip_color_yellow3),
        ACCENT(R.color.label_primary, R.color.user_accent_color),
        SINGLE(R.color.user_accent_color, R.color.user_accent_color)
    }

    companion object {
        const val BTN_START = 1
        const val BTN_END = 2
    }
}
