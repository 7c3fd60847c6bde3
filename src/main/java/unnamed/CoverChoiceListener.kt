/*
 * Keeps the download button of a choose dialog in step with two paired checkboxes. One class
 * serves both boxes. Mode 0 reads cbChooseCover as the other box, and mode 1 reads cbChooseVideo,
 * so each instance belongs on the box it does not read. On every change it recomputes a choice
 * code in the tag of llChooseCoverDownload and tints that layout's rounded background. It logs an
 * analytics event only when a box becomes checked.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.resource.ids.ViewIds
import app.ui.dialog.ChooseDialog
import donwloader.fb.storysaver.fbdownloader.R

/**
 * The tag adds two flags: 1 for the mode-0 box and 2 for the mode-1 box, so 0 means neither and 3
 * means both. Example: ticking the mode-1 box while cbChooseVideo is already ticked gives 3.
 */
class CoverChoiceListener(val mode: Int, val dialog: ChooseDialog, val context: Context) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        if (mode==0){
            if (checked) {
                // The other box is read at the moment of this change, so both orders of ticking
                // reach the same code.
                if (dialog.findViewById<CheckBox>(ViewIds.cbChooseCover)!!.isChecked) {
                    //同时选中
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 3
                    AnalyticsTracker.getInstance(context).logEvent("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u70b9\u51fb", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u70b9\u51fb")
                }else{
                    //选择视频
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 1
                    AnalyticsTracker.getInstance(context).logEvent("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u89c6\u9891\u70b9\u51fb", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u89c6\u9891\u70b9\u51fb")
                }
                // The background must be a GradientDrawable or this cast throws. The theme colour
                // marks the button active once at least one box is ticked.
                val drawableRound = dialog.findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.background as GradientDrawable
                drawableRound.setColor(ContextCompat.getColor(context, R.color.color_theme))
            }else{
                //取消选择视频
                if(dialog.findViewById<CheckBox>(ViewIds.cbChooseCover)!!.isChecked) {
                    //选择封面
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 2
                }else{
                    //没有选中
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 0
                    // The colour is reset only when both boxes end up unticked. Unticking one box
                    // while the other stays ticked keeps the theme colour set earlier.
                    val drawableRound = dialog.findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.background as GradientDrawable
                    drawableRound.setColor(ContextCompat.getColor(context, R.color.color_4D3B5999))
                }
            }
        }else{
            // Any mode other than 0 or 1 throws here, before any view is touched.
            if (mode != 1) throw NullPointerException()
            if (checked) {
                if (dialog.findViewById<CheckBox>(ViewIds.cbChooseVideo)!!.isChecked) {
                    //同时选中
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 3
                    AnalyticsTracker.getInstance(context).logEvent("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u70b9\u51fb", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4e0b\u8f7d\u5c01\u9762\u548c\u89c6\u9891\u70b9\u51fb")
                }else{
                    //选择封面
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 2
                    AnalyticsTracker.getInstance(context).logEvent("\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u5c01\u9762\u70b9\u51fb", "\u89c6\u9891\u4e0b\u8f7d\u5f39\u7a97\u4ec5\u4e0b\u8f7d\u5c01\u9762\u70b9\u51fb")
                }
                val drawableRound = dialog.findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.background as GradientDrawable
                drawableRound.setColor(ContextCompat.getColor(context, R.color.color_theme))
            }else{
                //取消选择封面
                if(dialog.findViewById<CheckBox>(ViewIds.cbChooseVideo)!!.isChecked) {
                    //选择视频
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 1
                }else{
                    //没有选中
                    dialog. findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.tag = 0
                    val drawableRound = dialog.findViewById<LinearLayout>(ViewIds.llChooseCoverDownload)!!.background as GradientDrawable
                    drawableRound.setColor(ContextCompat.getColor(context, R.color.color_4D3B5999))
                }
            }
        }
    }
}
