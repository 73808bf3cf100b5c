/*
 * Binds a lesson item's preview image: the ImageView is stored as a holder extra under
 * addedPreviewImgIv, a tap on it is routed to the player view, and the helper then initialises the
 * holder UI.
 */
package com.tellador.customer.teachVideo

import android.view.View
import android.widget.ImageView
import com.aoaojao.app.global.R
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

private class PreviewImageBinder(
    private val holder: ViewHolder,
    private val helper: LessonListPlayAdapterHelper,
    private val model: LessonContentModel,
    private val playView: PlayerView,
    private val pos: Int
) : (ImageView) -> Unit {

    override fun invoke(imgIv: ImageView) {
        holder.putExtra(R.id.addedPreviewImgIv, imgIv)
        imgIv.setOnClickListener {
            // Position and model are those captured at bind time, not re-read on click.
            onPreviewClick(playView, helper, holder, pos, model, it)
        }
        helper.initHolderUi(holder, model)
    }

    private fun onPreviewClick(
        view: PlayerView?,
        helper: LessonListPlayAdapterHelper,
        holder: ViewHolder,
        i: Int,
        model: LessonContentModel,
        view1: View
    ) {
        // A null player view makes the tap do nothing.
        view ?: return
        // The player is prepared only when none is attached, so repeated taps don't prepare it
        // again.
        if (view.player == null) {
            helper.preparePlayer(holder)
        }
        view.run {
            // With controls enabled a tap shows them; otherwise it goes to the video click callback, if
            // set, with the bound position and model.
            if (useController) {
                showController()
            } else {
                helper.getVideoClickCallback()?.invoke(i, model)
            }
        }
    }
}
