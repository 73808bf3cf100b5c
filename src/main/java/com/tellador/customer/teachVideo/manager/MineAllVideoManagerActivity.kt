/*
 * The gallery helper drives the picking and uploading. This activity forwards activity results to
 * it and turns the uploaded URL into an UpdateIndustryInfo request. CoverUploadedCallback receives
 * both this activity and that info object.
 */
package com.tellador.customer.teachVideo.manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aoaojao.app.global.R
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt

/**
 * 我的视频主页管理：设置主页顶部的封面图
 *
 * Tapping the cover picks a picture from the gallery; the helper uploads it, and its address is
 * saved as the page's backgroundImg (/peer/update). The cover then shows it ([CoverUploadedCallback]).
 */
class MineAllVideoManagerActivity : BaseLifeCycleActivity(R.layout.activity_mine_all_video_manager) {

    /**
     * The cover at the top of the page and its hint.
     */
    class HeadViews(root: View) {
        /**
         * The !! throws right away when HeadViews is built if either id is missing from the
         * layout.
         */
        val headBgView: ImageView = root.findViewById(R.id.headBgView)!!
        val headBgHint: TextView = root.findViewById(R.id.headBgHint)!!
    }

    /**
     * Lazy, so the lookup waits until its first use in onCreate, after super.onCreate.
     */
    internal val rvHeadBind by lazy {
        HeadViews(ActivityEt.getContentRootView(this))
    }

    private val galleryUploadHelper by lazy {
        GalleryUploadHelper(this, AppUtils2.getPersistedInt(), AppUtils2.getPersistedString())
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, getString(R.string.my_videos_cover))
        // Set before the click listener, so the callback is in place before any pick can finish.
        // The request carries only backgroundImg.
        galleryUploadHelper.uploadSuccessCallback = { url ->
            val info = UpdateIndustryInfo()
            info.backgroundImg = url
            VideoSameIndustryModel.updatePeerUserInfo(
                this, info, CoverUploadedCallback(this, info), CoverUploadFailedCallback
            )
        }
        rvHeadBind.headBgView.setOnClickListener {
            // A millisecond timestamp in the file name gives each pick its own name.
            galleryUploadHelper.startGallery2(this, "appCPeerCoverImg${System.currentTimeMillis()}.jpg")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the helper see what the gallery returned and start the
        // upload.
        galleryUploadHelper.onActivityResult(requestCode, resultCode, data)
    }
}
