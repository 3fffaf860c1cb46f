/*
 * A dialog shows a title, a message, a reward amount, a button label and an icon. It reads all of
 * them from its public fields once, in onCreate. Callers must set title, content, btnText, reward
 * and rewardType before the dialog is first shown, because later changes do not reach the views.
 */
package com.mx.h5.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import res.Drawables
import res.Ids
import res.Layouts
import res.Styles
import com.bumptech.glide.Glide
import com.mx.h5.MXWebSDK
import com.mx.h5.util.LogUtil

class MXStayDialog(
    private val context: Context,
    private val closeCallback: () -> Unit,
    private val continueCallback: () -> Unit,
) : Dialog(context, Styles.mxStayDialogStyle) {
    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var clickTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var closeIv: ImageView
    private lateinit var coinTv: TextView

    var title = ""
    var content = ""
    var btnText = ""
    /**
     * The reward is rendered with Float.toString, so 5f appears as "5.0" both in coinTv and in the
     * message.
     */
    var reward = 0f
    /**
     * 0 and 1 pick bundled drawables; any other value uses the SDK's big icon, falling back to the
     * default drawable when it is null.
     */
    var rewardType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.mxStayDialog)
        initViews()
    }

    private fun initViews() {
        titleTv = findViewById(Ids.mxTitleTv)
        clickTv = findViewById(Ids.mxClickIv)
        contentTv = findViewById(Ids.mxContentTv)
        iconIv = findViewById(Ids.mxIconIv)

        closeIv = findViewById(Ids.mxCloseIv)
        coinTv = findViewById(Ids.mxCoinTv)
        clickTv.isSelected = true
        clickTv.setOnClickListener {
            onContinueClick(it)
        }
        closeIv.setOnClickListener {
            onCloseClick(it)
        }

        // This plain text remains when content has no {cash} placeholder.
        titleTv.text = title
        contentTv.text = content
        val rewardStr = reward.toString()
        // Highlight the reward amount that replaces the {cash} placeholder
        if (content.contains("{cash}")) {
            // replace fills every {cash} occurrence, but only one span is applied.
            val text = content.replace("{cash}", rewardStr)
            // start is the first index of the amount: "Get {cash} coins" with reward 2.5f becomes
            // "Get 2.5 coins", start is 4 and the span covers 4 to 7.
            val start = text.indexOf(rewardStr)
            val spannableString = SpannableStringBuilder().apply {
                append(text)
                // Text inserted right after the amount would also take the color.
                setSpan(ForegroundColorSpan(Color.parseColor("#1DCD1D")), start, start + rewardStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            contentTv.text = spannableString
        }
        coinTv.text = rewardStr
        clickTv.text = btnText
        LogUtil.d("H5UrlHelper", btnText)
        // Icon depends on the reward type; other types use the SDK's big icon when one is set
        when (rewardType) {
            0 -> Glide.with(context).load(Drawables.defaultRewardIcon).into(iconIv)
            1 -> Glide.with(context).load(Drawables.altRewardIcon).into(iconIv)
            else -> {
                if (MXWebSDK.getIconBig() != null) {
                    Glide.with(context).load(MXWebSDK.getIconBig()).into(iconIv)
                } else {
                    Glide.with(context).load(Drawables.defaultRewardIcon).into(iconIv)
                }
            }
        }
    }

    private fun onContinueClick(view: View) {
        // Dismissing first means the dialog is already closing when continueCallback runs.
        dismiss()
        continueCallback()
    }

    private fun onCloseClick(view: View) {
        // closeCallback runs while the dialog is still showing, before dismiss.
        closeCallback()
        dismiss()
    }

    companion object
}
