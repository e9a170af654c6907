/*
 * Centres a dialog on a transparent window background and sizes it to 80% of the shorter screen
 * side with wrapped height, recomputed whenever the base dialog calls configLayout.
 */
package com.cyvolio.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import kotlin.math.min

abstract class BaseCommonDialog(context: Context) : BaseDialog(context) {
    override fun configLayout(context: Context) {
        super.configLayout(context)
        // Example: 1080×2400 px gives 1080, so the width is 864 px in either orientation.
        val widthPixel = run {
            val dm = overrideResources.displayMetrics
            min(dm.widthPixels, dm.heightPixels)
        }

        window?.setLayout((widthPixel * .8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.also {
            it.attributes.gravity = Gravity.CENTER
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        configLayout(context)
    }
}
