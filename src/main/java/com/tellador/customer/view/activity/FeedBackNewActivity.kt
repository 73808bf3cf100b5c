/*
 * Collects a feedback description, a contact name and phone number, and optional pictures, then
 * sends them through VideoModel.addFeedBack. Picked pictures appear as views in a flow container,
 * each inserted just before its last child, until the container holds three children. localPaths
 * maps each child's index to the picture's local file path, and each image view's tag holds a
 * remote URL once one is known. On submit, if fewer URLs than stored paths exist, every stored
 * path is batch-uploaded, the upload callbacks write URLs into the tags, and the collected URLs
 * are joined and sent.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.core.view.children
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityFeedBackBinding
import com.tellador.customer.databinding.LayoutImgShowBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.scaleFloat
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The layout's FlowLayout holds the picture slots. */
private val ActivityFeedBackBinding.imgContainer get() = flowLayout

class FeedBackNewActivity :
    BaseLifeCycleActivity(R.layout.activity_feed_back) {


    /**
     * Bound in onCreate before initUI runs; every listener and callback reads it, so none of them
     * may fire earlier.
     */
    private lateinit var binding: ActivityFeedBackBinding


    private val openAlbum = OpenAlbum()
    /**
     * Created in onCreate; the null-safe calls turn album taps and activity results into no-ops
     * until then.
     */
    private var galleryUploadHelper: GalleryUploadHelper? = null

    //记住当前是哪个子view
    private var currentImgAddRootView: ViewGroup? = null


    //记录每个view本地的图片路径
    private val localPaths = ArrayMap<Int, String>()

    /**
     * Starts at construction time, so OpenAlbum.open also ignores taps in the first 500 ms after
     * the activity is created; it is restamped only inside the permission callback.
     */
    private var lastAlbumOpenTime = System.currentTimeMillis()

    /**
     * Keeps keys aligned with child positions after a view is removed: the removed key is dropped
     * and every higher key moves down by one. Keys move in ascending order so a moved entry never
     * overwrites one not yet moved; e.g. keys {0,1,2} minus 1 become {0,1}, with the old 2 now at
     * 1.
     */
    private fun removeLocalPath(index: Int) {
        localPaths.remove(index)
        localPaths.keys.filter { it > index }.sorted().forEach { key ->
            localPaths.remove(key)?.let { localPaths[key - 1] = it }
        }
    }

    /**
     * Returns null once the container already has three children, so the caller must handle the
     * full case.
     */
    private fun addImgView(): View? {
        if (binding.imgContainer.childCount < 3) {
            var index = binding.imgContainer.childCount
            val imgAddRootLayout = layoutInflater.inflate(
                R.layout.layout_img_show,
                binding.imgContainer,
                false
            ).apply {
                id = binding.imgAddLayout.root.id + index
                setOnClickListener {
                    // Taps are ignored while the gallery helper reports an upload in progress.
                    if (galleryUploadHelper?.isUploading() == true) {
                        return@setOnClickListener
                    }
                    openAlbum.open()
                    // Recorded even when open() returns early, so the selection callback later
                    // targets this view.
                    currentImgAddRootView = it as ViewGroup

                }
            }
            val imgShowBinding = LayoutImgShowBinding.bind(imgAddRootLayout).apply {
                // The close button stays hidden until a picture loads; pictureSelectCallback reads
                // its visibility to tell a filled view from an empty one.
                closeImg.visibility = View.GONE
                closeImg.setOnClickListener { btn ->
                    btn.visibility = View.GONE
                    // The index is read before removal so removeLocalPath can shift the keys of
                    // the views that followed.
                    val removedIndex = binding.imgContainer.indexOfChild(root)
                    binding.imgContainer.removeView(root)
                    removeLocalPath(removedIndex)
                }
            }
            // Inserts before the last child: with one child present, childCount 1 becomes position
            // 0 and the existing child moves to 1.
            index -= 1
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Position 0 gets no start margin; every inserted view gets a 12 dp end margin.
                if (index > 0) {
                    marginStart = dpToPx(12f)
                }
                marginEnd = dpToPx(12f)
            }

            binding.imgContainer.addView(imgAddRootLayout, index, layoutParams)
            return imgAddRootLayout
        } else {
            return null
        }
    }

    private fun initUI() {

        val inputDescBg = DrawableFactory.createRoundedShape(0xfff4f5f7.toInt(), 8f)
        binding.inputDescLayout.background = inputDescBg


        // The fixed add slot is never removed; closing it restores the placeholder image and drops
        // its stored path.
        binding.imgAddLayout.closeImg.apply {
            // INVISIBLE rather than VISIBLE, so the selection callback treats the untouched fixed
            // slot as having no picture.
            visibility = View.INVISIBLE
            setOnClickListener {
                visibility = View.GONE
                binding.imgAddLayout.takePicIv.setImageResource(R.mipmap.img_add_service)
                // Clearing the tag drops any uploaded URL, so collectUploadedPaths skips this
                // slot.
                binding.imgAddLayout.takePicIv.setTag(R.id.takePicIv, null)
                localPaths.remove(binding.imgContainer.indexOfChild(binding.imgAddLayout.root))
            }
        }
        binding.imgAddLayout.root.setOnClickListener {
            if (galleryUploadHelper?.isUploading() == true) {
                return@setOnClickListener
            }
            openAlbum.open()
            currentImgAddRootView = it as ViewGroup
        }

        binding.submitButton.setOnClickListener {
            submit()
        }

        val showUploadPicLoadingBg = GradientDrawable().apply {
            cornerRadius = scaleFloat(6f)
            setColor(ColorStateList.valueOf(0x7f424242))
        }
        binding.showUploadPicLoading.background = showUploadPicLoadingBg

        // Contact fields are prefilled from persisted values; submit still rejects them when
        // empty.
        val nickname = PersistKeys.getNickname()
        val tel = PersistKeys.getTel()
        binding.nameEt.setText(nickname)
        binding.contactEt.setText(tel)
    }

    /**
     * Lazy, but onDestroy calls reset on it, which creates it even if no upload ever ran.
     */
    private val evaluateUploadPicHelper by lazy {
        EvaluateUploadPicHelper()
    }

    /**
     * Reads each child's image tag in child order and keeps only non-empty strings, so views never
     * uploaded or cleared contribute nothing.
     */
    private fun collectUploadedPaths(): ArrayList<String> {
        val uploadedPaths = ArrayList<String>()
        binding.imgContainer.children.forEach {
            val imgBinding = LayoutImgShowBinding.bind(it)
            val pathOrUrl = imgBinding.takePicIv.getTag(R.id.takePicIv) as? String
            if (!pathOrUrl.isNullOrEmpty()) {
                uploadedPaths.add(pathOrUrl)
            }
        }
        return uploadedPaths
    }

    private fun submit() {
        // Checks run as description, name, phone; the first empty field shows its toast and stops
        // the submit.
        if (binding.descEt.text.toString().isEmpty()) {
            ToastUtils.showShort(R.string.please_enter_problem_desc)
            return
        }
        val contactName = binding.nameEt.text.toString()
        val tel = binding.contactEt.text.toString()
        if (contactName.isEmpty()) {
            ToastUtils.showShort(R.string.please_input_contact_name)
            return
        }
        if (tel.isEmpty()) {
            ToastUtils.showShort(R.string.input_phone_number)
            return
        }

        val param = FeebackParam().apply {
            this.name = contactName
            this.tel = tel
            this.userId = PersistKeys.getUserId()
            description = binding.descEt.text.toString()
        }
        val alreadyUploadImgUrls = collectUploadedPaths()

        // Uploads when some picked picture has no remote URL yet; otherwise the
        // URLs already collected are submitted as they are.
        if (localPaths.isNotEmpty() && alreadyUploadImgUrls.size < localPaths.size) {
            val uriArray = ArrayList<Uri>()
            val keyFileNames = ArrayList<String>()
            // Every stored path is uploaded, including ones whose view already carries a URL.
            localPaths.keys.toList().forEach {
                // The extension is the text after the last dot, or the whole path if it has none;
                // the "png" default applies only when the key maps to no path.
                val extension = localPaths[it]?.substringAfterLast(".") ?: "png"
                // Adding the key to the timestamp keeps names distinct within one call: at time T,
                // keys 0 and 1 give questionImgT and questionImg(T+1) with their extensions.
                val fileName = "questionImg${System.currentTimeMillis() + it}.$extension"
                uriArray.add(Uri.parse("file://${localPaths[it]}"))
                keyFileNames.add(fileName)
            }
            println("xxxx batchUploadFile $uriArray $keyFileNames")
            // Cancels any earlier batch before the new callbacks are installed.
            evaluateUploadPicHelper.cancel()
            evaluateUploadPicHelper.setOnSuccess {
                println("xxxx uploadHttpSuccess $it")
                // Maps the returned URL back to its local path and writes the URL into the tag of
                // each child whose key holds that path, which collectUploadedPaths reads later.
                val localPath = evaluateUploadPicHelper.getLocalPathByRemoteUrl(it)
                localPaths.forEach { entry ->
                    if (entry.value == localPath) {
                        val child = binding.imgContainer.getChildAt(entry.key)
                        LayoutImgShowBinding.bind(child).takePicIv.setTag(R.id.takePicIv, it)
                    }
                }
                evaluateUploadPicHelper.cancelWait()
            }
            evaluateUploadPicHelper.setOnFailure {
                evaluateUploadPicHelper.cancelWait()
            }
            evaluateUploadPicHelper.setOnAllDone { success, _, _ ->
                println("xxxx uploadAllFinished")
                if (success) {
                    // Only a successful batch submits, re-reading URLs from the tags; otherwise
                    // only the loading overlay is hidden and submit can be tapped again.
                    submitParam(param, collectUploadedPaths())
                }
                // The view change goes through MainScope, which dispatches on the main thread.
                MainScope().launch {
                    binding.showUploadPicLoading.visibility = View.GONE

                }
            }
            // The overlay is shown before the batch starts and hidden only in onAllDone.
            binding.showUploadPicLoading.visibility = View.VISIBLE
            evaluateUploadPicHelper.batchUploadFile(this, uriArray, keyFileNames, true)
        } else {
            submitParam(param, alreadyUploadImgUrls)
        }

    }

    private inner class OpenAlbum {

        fun open() {
            // ignore repeated taps within 500 ms
            if (System.currentTimeMillis() - lastAlbumOpenTime < 500) {
                return
            }
            val activity = this@FeedBackNewActivity
            // The album opens only from the permission callback, which is also where the debounce
            // time is stamped.
            PermissionHelper().requestWriteStorage(activity) {
                lastAlbumOpenTime = System.currentTimeMillis()
                val imageName = "crashImg_${System.currentTimeMillis()}"
                galleryUploadHelper?.startGallery2(activity, imageName)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        galleryUploadHelper?.onActivityResult(requestCode, resultCode, data)

        // After the helper has handled the result, an upload still running shows the progress
        // indicator on the view that opened the album.
        if (galleryUploadHelper?.isUploading() == true) {
            currentImgAddRootView?.apply {
                val imgShowBinding = LayoutImgShowBinding.bind(this)
                imgShowBinding.showProgress.visibility = View.VISIBLE
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.feed_back))
        binding =
            ActivityFeedBackBinding.bind(ActivityEt.getLayoutRootView(this))
        galleryUploadHelper = GalleryUploadHelper(
            this,
            AppUtils2.getPersistedInt(),
            AppUtils2.getPersistedString()
        ).also { helper ->
            helper.encodeKey = false
            helper.selectOnly = true
            helper.pictureSelectCallback = pictureSelected@{
                // Nothing happens if no view has been tapped yet.
                val parentView = currentImgAddRootView ?: return@pictureSelected
                val currentImgAddRootIndex = binding.imgContainer.indexOfChild(parentView)
                // The key is the tapped view's index before insertion, which is the position the
                // new view takes after addImgView, so the key matches the view that shows this
                // picture. A slot that already shows a picture is reused in place.
                val hasPicture =
                    LayoutImgShowBinding.bind(parentView).closeImg.visibility == View.VISIBLE
                localPaths[currentImgAddRootIndex] = it
                // A new view is added only for an empty slot; when addImgView returns null at
                // capacity, the tapped view itself shows the picture under the same key.
                val newView = if (hasPicture) null else addImgView()

                val binding2 = if (newView != null) {
                    LayoutImgShowBinding.bind(newView)
                } else {
                    LayoutImgShowBinding.bind(parentView)
                }
                binding2.apply {
                    showProgress.visibility = View.GONE
                    closeImg.visibility = View.VISIBLE
                    // A null tag marks the picture as not yet uploaded, so the next submit uploads
                    // it.
                    takePicIv.setTag(R.id.takePicIv, null)
                    ImageLoader2.loadRoundedImg(takePicIv, it, dpToPx(8f))
                }

            }
        }
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are cleared and the upload helper reset so neither keeps calling into this
        // destroyed activity.
        galleryUploadHelper?.clearCallbacks()
        evaluateUploadPicHelper.reset()
    }

    fun submitParam(
        feebackParam: FeebackParam,
        allUploadImgUrls: List<String>
    ) {
        // An empty list yields an empty string for img.
        val imgUrls = allUploadImgUrls.joinToString(separator = ",")
        println("xxxx joinToString = $imgUrls")
        feebackParam.img = imgUrls
        // On success the screen closes through onBackPressed; on failure the returned message is
        // shown as a toast.
        VideoModel.addFeedBack(this, feebackParam, success = {
            ToastUtils.showShort(R.string.has_received_your_feedback)
            onBackPressed()
        }, failed = {
            ToastUtils.showShort(it)
        })
    }


}
