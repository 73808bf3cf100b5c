package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutInputAddCertificationImgBinding
import com.tellador.customer.helper.CameraTakeHelper
import com.tellador.customer.helper.EvaluateUploadPicHelper
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.view.dialog.MineCommonEditSelectDataDialog
import com.tellador.customer.view.widget.CustomInputLayout
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class UserVideoEditCommonInfoActivity {
    class SelectionChangedListener(private val activity: UserVideoEditCommonInfoActivity) : Function2<Boolean, SwipeLeftLayout, Unit> {
      override fun invoke(p1: Boolean, p2: SwipeLeftLayout) {
        onSelectionChanged(p1, p2)
      }

      fun onSelectionChanged(selected: Boolean, layout: SwipeLeftLayout) {
        // The previously opened swipe is always closed first, so at most one item stays swiped
        // open. The weak reference does not keep a removed layout alive.
        getCurrentSwipeLayout(activity)?.get()?.closeSwipe()
        if (selected) {
          setCurrentSwipeLayout(activity, WeakReference(layout))
        } else {
          // On deselect the reference is cleared after closing, so a later selection has nothing
          // stale to close.
          getCurrentSwipeLayout(activity)?.clear()
        }
      }
    }

    class RemoveCertificateListener(
        private val binding: LayoutInputAddCertificationImgBinding,
        private val activity: UserVideoEditCommonInfoActivity,
        private val view: View
    ) : Function1<View, Unit> {
      override fun invoke(p1: View) {
        removeCertificateView(p1)
      }

      fun removeCertificateView(it: View) {
        binding.imgShowList.root.visibility = View.GONE
        // The path entry is dropped together with the view. The view must still be attached,
        // because a null parent fails the cast on the next line.
        getLocalPathMap(activity).remove(view)
        (view.parent as ViewGroup).removeView(view)
      }
    }

    class CertificateAlbumAction(private val activity: UserVideoEditCommonInfoActivity, private val view: View) : Function0<Unit> {
      override fun invoke() {
        // The target view is recorded before the picker opens.
        setCurrentItemView(activity, view)
        openAlbumsFor(activity)
      }
    }

    class CertificateCameraAction(private val activity: UserVideoEditCommonInfoActivity, private val view: View) : Function0<Unit> {
      override fun invoke() {
        setCurrentItemView(activity, view)
        openCameraFor(activity)
      }
    }

    object BatchUploadHelperFactory : Function0<EvaluateUploadPicHelper> {
      override fun invoke() = EvaluateUploadPicHelper()
    }

    /**
     * This orders views by their position in the group. A view that is not a child gets index -1
     * and sorts first. T must be a View or the cast throws.
     */
    class ChildIndexComparator<T>(private val group: ViewGroup) : Comparator<T> {
      override fun compare(o: T, o1: T) = compareValues(group.indexOfChild(o as View), group.indexOfChild(o1 as View))

    }

    class HideLayoutListener(private val rootView: SwipeLeftLayout, private val activity: UserVideoEditCommonInfoActivity) : Function1<View, Unit> {
      override fun invoke(p1: View) {
        hideAndRemoveLayout(p1)
      }

      fun hideAndRemoveLayout(it: View) {
        // The layout is only hidden and stays a child, so indexOfChild positions of the other
        // children stay the same.
        rootView.visibility = View.GONE
        getLocalPathMap(activity).remove(rootView)
      }
    }

    class ConfigAlbumAction(private val activity: UserVideoEditCommonInfoActivity, private val rootView: SwipeLeftLayout) : Function0<Unit> {
      override fun invoke() {
        setCurrentItemView(activity, rootView)
        openAlbumsFor(activity)
      }
    }

    class ConfigCameraAction(private val activity: UserVideoEditCommonInfoActivity, private val rootView: SwipeLeftLayout) : Function0<Unit> {
      override fun invoke() {
        setCurrentItemView(activity, rootView)
        openCameraFor(activity)
      }
    }

    class ViewClickListener(private val checkAddFinished: () -> Unit) : Function1<View, Unit> {
      override fun invoke(p1: View) {
        onViewClicked(p1)
      }

      fun onViewClicked(it: View) {
        checkAddFinished()
      }
    }

    class CheckAddFinishedAction(
        private val addCount: Ref.IntRef,
        private val modelCount: Int,
        private val activity: UserVideoEditCommonInfoActivity,
        private val rootView: SwipeLeftLayout,
        private val model: ArrayList<VideoIntro>
    ) : Function0<Unit> {
      /**
       * Each call counts one more added view. The fill below runs only on the call where the count
       * reaches modelCount - 1; earlier calls return here.
       */
      override fun invoke() {
        addCount.element++
        if (addCount.element + 1 != modelCount) {
          //不是最后一个view了
          return
        }
        getRootBindingOf(activity).layoutContent.run {
          val childIndex = indexOfChild(rootView)
          val startIndex = childIndex + 1
          val endIndex = childIndex + (modelCount - 1)
          // This fills the modelCount - 1 children right after rootView, with model[1] onward;
          // model[0] is not set here. For example, with rootView at child index 2 and modelCount
          // 3, children 3 and 4 get model[1] and model[2]. Those children must already exist, or
          // getChildAt returns null.
          for (i in startIndex..endIndex) {
            val v = getChildAt(i)
            val modelIndex = i - childIndex
            val modelItem = model[modelIndex]
            // 显示
            setCertificatePicFor(activity, v, "", modelItem.imageUrl ?: "")
            v.findViewById<CustomInputLayout>(R.id.inputCertificateLayout)?.setText(modelItem.introduction ?: "")
            showCertificateImage(activity, v, modelItem.imageUrl ?: "")
          }
        }
      }
    }

    class ChildIndexSorter<T>(private val group: ViewGroup) : Comparator<T> {
      override fun compare(o: T, o1: T) = compareValues(group.indexOfChild(o as View), group.indexOfChild(o1 as View))

    }

    class SubmitChildIndexComparator<T>(private val group: ViewGroup) : Comparator<T> {
      override fun compare(o: T, o1: T) = compareValues(group.indexOfChild(o as View), group.indexOfChild(o1 as View))

    }

    class StageSelectedListener(
        private val activity: UserVideoEditCommonInfoActivity,
        private val selectStageDialog: MineCommonEditSelectDataDialog,
        private val selectStage: Ref.ObjectRef<String>,
        private val onStageChanged: (String) -> Unit
    ) : Function1<String, Unit> {
      override fun invoke(p1: String) {
        onStageSelected(p1)
      }

      fun onStageSelected(it: String) {
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        getRootBindingOf(activity).tvSelectStage.setText(it)
        selectStageDialog.dismissAllowingStateLoss()
        // Re-picking the same stage does not fire onStageChanged, so the course type list is
        // rebuilt only on a real change.
        if (it != selectStage.element) {
          selectStage.element = it
          onStageChanged(it)
        }
      }
    }

    class CourseTypeSelectedListener(
        private val activity: UserVideoEditCommonInfoActivity,
        private val selectCourseTypeDialog: MineCommonEditSelectDataDialog,
        private val selectCourseType: Ref.ObjectRef<String>
    ) : Function1<String, Unit> {
      override fun invoke(p1: String) {
        onCourseTypeSelected(p1)
      }

      fun onCourseTypeSelected(it: String) {
        getRootBindingOf(activity).tvSelectCourseType.setText(it)
        selectCourseTypeDialog.dismissAllowingStateLoss()
        selectCourseType.element = it
      }
    }

    class StageChangedListener(
        private val stageList: List<String>,
        private val activity: UserVideoEditCommonInfoActivity,
        private val courseTypeList: MutableList<String>,
        private val selectCourseTypeDialog: MineCommonEditSelectDataDialog,
        private val selectCourseType: Ref.ObjectRef<String>
    ) : Function1<String, Unit> {
      override fun invoke(p1: String) {
        applyCourseTypes(p1)
      }

      fun applyCourseTypes(tmpSelectStage: String) {
        // With no stages, an unknown stage or a stage with empty content, the course type list and
        // dialog keep their old data.
        if (stageList.size <= 0) return
        val targetStage = getStageList(activity).find {
          tmpSelectStage == it.name2
        }
        val targetStageList = targetStage?.content
        if (null == targetStage || targetStageList.isNullOrEmpty()) {
          return
        }
        courseTypeList.clear()
        courseTypeList.addAll(targetStage.content!!)
        selectCourseTypeDialog.updateDataList(courseTypeList)
        //如果之前已经选择了课程 并且课程不包含在新的界面数据中，则更新显示
        //如果之前没选择科目，则不处理
        if (selectCourseType.element.isNotEmpty() && !courseTypeList.contains(selectCourseType.element)) {
          getRootBindingOf(activity).tvSelectCourseType.setText(kotlin.collections.l_2.A(courseTypeList))
        }
      }
    }

    object IgnoreValueAction : Function1<String, Unit> {
      override fun invoke(p1: String) {
        ignoreValue(p1)
      }

      fun ignoreValue(it: String) {

      }
    }

    class ClearUploadHelpersAction(
        private val cameraTakeHelper: CameraTakeHelper?,
        private val uploadHelper: GalleryUploadHelper?
    ) : Function0<Unit> {
      override fun invoke() {
        // Passing null detaches the callbacks so the helpers no longer call back. A null helper is
        // skipped.
        cameraTakeHelper?.setCompressCallback(null)
        uploadHelper?.setPictureSelectCallback(null)
      }
    }

    object AsyncProgressUtilFactory : Function0<AsyncShowProgressUtil> {
      override fun invoke(): AsyncShowProgressUtil {
        return AsyncShowProgressUtil()
      }
    }
}
