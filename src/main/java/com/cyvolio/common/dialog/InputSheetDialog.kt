/*
 * Shows a bottom sheet with a title and one text field for editing a value, opened expanded with
 * the keyboard up and the text selected. Confirm is enabled only for non-empty text that differs
 * from the value passed to show. If its callback returns true, the sheet stays open. Window insets
 * pad the content above the keyboard and lock dragging while the keyboard is up.
 */
package com.cyvolio.common.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvolio.common.R
import com.cyvolio.common.utils.AppUtils
import com.cyvolio.common.utils.KeyboardUtil

class InputSheetDialog(context: Context) : BaseSheetDialog(context) {

    private val editInput: EditText
    private val tvTitle: TextView

    init {
        setContentView(R.layout.dialog_bottom_input)

        editInput = findViewByIdNonNull(R.id.edit_input)
        tvTitle = findViewByIdNonNull(R.id.title)
        val btnCancel = findViewByIdNonNull<View>(R.id.btn_cancel)
        val btnSure = findViewByIdNonNull<View>(R.id.btn_sure)
        val btnClear = findViewByIdNonNull<View>(R.id.btn_clear)

        btnCancel.setOnClickListener { cancel() }
        btnSure.setOnClickListener {
            // A callback returning true keeps the dialog open
            onInputFinished?.let {
                if (it.invoke(editInput.text.toString())) {
                    return@setOnClickListener
                }
            }
            dismiss()
        }
        btnClear.setOnClickListener { editInput.text.clear() }

        editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, with original value "abc", typing "abc" again disables confirm, and
                // clearing the field also hides the clear button.
                btnSure.isEnabled = !s.isNullOrEmpty() && s.toString() != originalValue
                btnClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Turns off the animated dismiss that BaseSheetDialog enables.
        setDismissWithAnimation(false)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use safe call on window
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            window?.attributes?.apply {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        }
    }

    private var originalValue: String = ""
    private var onInputFinished: ((String) -> Boolean)? = null

    fun show(
        title: String,
        hint: String,
        value: String,
        onInputFinished: ((input: String) -> Boolean)?
    ) {
        tvTitle.text = title
        editInput.hint = hint
        // Set before setText, so the text watcher compares against the new value and confirm
        // starts out disabled.
        this.originalValue = value
        editInput.setText(value)
        this.onInputFinished = onInputFinished
        super.show()
        KeyboardUtil.requestKeyboard(editInput)
        // Selecting all is deferred by 200 through AppUtils rather than done straight after
        // requesting the keyboard.
        AppUtils.runOnUIThread(200) {
            editInput.selectAll()
        }
    }

    /**
     * Replaces the base padding with an insets listener on the content root. The bottom of the
     * combined IME and navigation bar insets becomes the bottom padding. Dragging is allowed only
     * while that value is no taller than the system bars' bottom inset: a 48-pixel bar with the
     * keyboard hidden gives 48 against 48, which is draggable, while an 800-pixel keyboard locks
     * dragging. Insets that arrive while the dialog is not showing are passed on unchanged.
     */
    override fun fixNavigationBar() {
        val contentRoot: View = findViewByIdNonNull(R.id.base_sheet_content_root)
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { v: View, insets: WindowInsetsCompat ->
            if (isShowing) {
                val imeHeight =
                    insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
                val navigateHeight = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
                val draggable = imeHeight <= navigateHeight
                behavior.isDraggable = draggable
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeHeight)
            }
            insets
        }
    }
}
