/*
 * Edit screen that loads a lesson model from the intent extras and pre-fills the inherited upload
 * form, checked state and uploaded URL from it, with vid, watermark flag and URL supplied through
 * overrides.
 */
package com.tellador.customer.teachVideo.upload

import android.os.Bundle
import android.text.TextUtils
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.model.entity.res.LessonContentModel

class DamagedGoodsVideoUploadEditActivity : DamagedGoodsVideoUploadActivity() {
  private var lessonContentModel: LessonContentModel? = null
  override fun hasWaterMark(): Boolean {
    return true
  }

  private var videoUrl: String = ""

  override fun getUploadedUrl(): String = videoUrl

  override fun getVideoVid(): Int {
    // Falls back to -1 when no lesson model arrived.
    return lessonContentModel?.vid ?: -1
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BundleParcelableHelper.run {
      lessonContentModel =
        intent.extras?.getParcelable(LessonContentModel::class.java.simpleName)
      if (lessonContentModel == null) {
        // Only this fallback key path sets goodsType, and only from a non-empty all-digit string
        // such as "12".
        lessonContentModel = intent.extras?.getParcelable("currentLessonModel")
        val type = lessonContentModel?.goodsType ?: ""
        if (type.isNotEmpty()) {
          if (TextUtils.isDigitsOnly(type)) {
            goodsType = type.toInt()
          }
        }
      }
    }
    setSpecificProductChecked(lessonContentModel?.completeFlag == 2)
    setFormData(lessonContentModel)
    videoUrl = lessonContentModel?.url ?: ""
  }
}
