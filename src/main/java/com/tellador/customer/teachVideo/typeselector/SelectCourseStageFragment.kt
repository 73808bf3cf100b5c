/*
 * Shows a tab strip over a ViewPager2 in which each page lists the courses of one category;
 * tapping a course hands it to itemDispatcher and moves on with childIndex. onViewCreated links
 * the tabs and the pager, then obtainData gets category labels from StaticDataObtain, either at
 * once or from a load callback. obtainCourseStageType then asks VideoModel for the categories and
 * fills courseTypeDataList. refreshTabs rebuilds one tab per category and refreshes the pager.
 * Each nested page reads its category through a provider lambda when it resumes and keeps one
 * checked row.
 */
package com.tellador.customer.teachVideo.typeselector

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.databinding.FragmentSelectCourseStageBinding
import com.tellador.customer.databinding.FragmentSingleSelectCourseTypeBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnDestroyObserver

class SelectCourseStageFragment : Fragment(R.layout.fragment_select_course_stage) {
    /**
     * Read from the arguments in onCreate and left at -1 when the key is absent; it is passed to
     * onNext after a course is picked.
     */
    var childIndex = -1
        private set
    /**
     * The host must assign this before any course row is tapped, because the page callback reads
     * it without an initialization check.
     */
    lateinit var itemDispatcher: CourseTypesSelectorDialog.ItemDispatcher

    private val courseTypes = ArrayList<CourseType>()
    /**
     * Stays uninitialized until the first category response arrives, so getItemCount checks
     * isInitialized and reports zero pages until then.
     */
    lateinit var courseTypeDataList: MutableList<TechCourseTypeDataResult>

    private lateinit var rootBinding: FragmentSelectCourseStageBinding

    /**
     * Holds the callbacks registered with StaticDataObtain so the destroy observer can remove
     * them; it is null before the first registration and is reset to null on destroy.
     */
    private var pendingLoadCallbacks: ArrayList<()->Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childIndex = arguments?.getInt("childIndex", -1)?:-1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentSelectCourseStageBinding.bind(view)
        val gradientDrawable = GradientDrawable()
        val indicatorColor = AppEt.getColor(R.color.color_grade_category_bg)
        gradientDrawable.run {
            setColor(indicatorColor)
            cornerRadius = AppEt.dpToPx(1F).toFloat() //设置圆角
            // A width of -1 gives the drawable no intrinsic width, so only the 2dp height is fixed
            // and the tab layout decides the width.
            setSize(-1, AppEt.dpToPx(2F))//设置高度
        }
        rootBinding.tabLayout.run {
            // Makes the indicator span the tab's content instead of the whole tab.
            isTabIndicatorFullWidth=false
            setSelectedTabIndicator(gradientDrawable)
            setSelectedTabIndicatorColor(indicatorColor)
            addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    // The label is taken as the first TextView child of the tab view; if there is
                    // none, the font is left unchanged.
                    val textView = tab.view?.children?.firstOrNull {
                        it is TextView
                    } as? TextView ?: return
                    textView.typeface=Typeface.DEFAULT_BOLD
                    val position = tab.position
                    if (position != -1) {
                        // Moving the pager fires onPageSelected, which calls selectTab on the tab
                        // that is already selected; TabLayout then reports a reselect, which is a
                        // no-op here, so the two listeners do not loop.
                        rootBinding.viewPager2.currentItem=position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    val textView = tab.view?.children?.firstOrNull {
                        it is TextView
                    } as? TextView ?: return
                    textView.typeface=Typeface.DEFAULT
                    tab.position
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
        rootBinding.viewPager2.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Guards against pages that have no matching tab, since getTabAt returns null
                    // for an out-of-range position.
                    if (position >= 0 && position < rootBinding.tabLayout.tabCount) {
                        rootBinding.tabLayout.selectTab(rootBinding.tabLayout.getTabAt(position))
                    }
                }
            })
            // Pages are children of this fragment and follow its lifecycle.
            adapter=object :FragmentStateAdapter(childFragmentManager,lifecycle) {
                override fun getItemCount(): Int {
                    if (!this@SelectCourseStageFragment::courseTypeDataList.isInitialized) {
                        return 0
                    }
                    return this@SelectCourseStageFragment.courseTypeDataList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return SelectCourseTypeFragment(position).apply {
                        onCourseSelected={
                            this@SelectCourseStageFragment.itemDispatcher.apply {
                                onDataSelected(it)
                                onNext(this@SelectCourseStageFragment.childIndex)
                            }
                        }
                        // The lookup reads the shared list at call time, so a page sees the
                        // contents that obtainCourseStageType last copied in.
                        setCourseTypeProvider {index-> this@SelectCourseStageFragment.courseTypeDataList[index]}
                    }
                }
            }
        }
        obtainData()
    }
    /**
     * When the labels are not cached yet, a callback is registered to finish the work after
     * loading, and load is started in any case. When they are cached, the code below calls
     * obtainCourseStageType straight away.
     */
    private fun obtainData(){
        // Declared as var because the load callback reassigns it with the freshly loaded list.
        var temCourseTypeList=StaticDataObtain.getCourseTypeList()
        if (temCourseTypeList.isEmpty()){
            //监听数据加载完成
            StaticDataObtain.addCallback(getOnDataLoadedCallback{
                temCourseTypeList=StaticDataObtain.getCourseTypeList()
                courseTypes.clear()
                if (temCourseTypeList.isNotEmpty()){
                    courseTypes.addAll(temCourseTypeList)
                    obtainCourseStageType()
                }
            })
        }
        //训练类型目录
        StaticDataObtain.load(requireContext())
        // Cleared before adding so that repeated calls do not duplicate the labels.
        courseTypes.clear()
        if (temCourseTypeList.isNotEmpty()){
            courseTypes.addAll(temCourseTypeList)
            obtainCourseStageType()
        }
    }
    private fun obtainCourseStageType(){
        val context=requireContext()
        // On success the existing list is cleared and refilled in place, so the provider lambdas
        // keep pointing at the same object, and then the tabs are rebuilt. On failure the message
        // is shown as a short toast.
        VideoModel.actTechCourse(context,success={data-> //获取分类
            if (!this::courseTypeDataList.isInitialized) {
                courseTypeDataList = ArrayList()
            }
            courseTypeDataList.run {
                clear()
                addAll(data)
            }
            refreshTabs()
        }, failed = {ToastUtils.showShort(it)})
    }
    private fun refreshTabs(){
        // requireView throws once the view is gone, for example when a response arrives after the
        // view is destroyed, so that case is only printed.
        kotlin.runCatching {
            requireView()
            rootBinding.tabLayout.removeAllTabs()
            if (courseTypeDataList.isNotEmpty()) {
                courseTypeDataList.map {
                    // Each category gets its label by matching dictValue against ditValue as a
                    // string; for example, ditValue 3 matches dictValue "3". A category with no
                    // match gets a tab with empty text.
                    courseTypes.firstOrNull { type ->
                        type.dictValue==it.ditValue.toString()
                    }?.dictLabel?:""
                }.forEach {
                    rootBinding.tabLayout.addTab(
                        rootBinding.tabLayout.newTab().setText(it))
                }
                (rootBinding.tabLayout.getTabAt(rootBinding.tabLayout.selectedTabPosition)
                    ?.view?.children?.firstOrNull {
                        it is TextView
                    } as? TextView)?.typeface=Typeface.DEFAULT_BOLD
            }
            // Tells the pager that the page count has changed, then moves the pager to the tab
            // that is currently selected.
            rootBinding.viewPager2.adapter?.notifyDataSetChanged()
            rootBinding.viewPager2.currentItem=
                rootBinding.tabLayout.selectedTabPosition
        }.onFailure { it.printStackTrace() }
    }
    /**
     * Wraps the block in a new lambda and records it. The destroy observer is attached only when
     * the list is first created, and on destroy it unregisters every recorded callback from
     * StaticDataObtain.
     */
    private fun getOnDataLoadedCallback(blocking:()->Unit):()->Unit{
        if (null == pendingLoadCallbacks) {
            pendingLoadCallbacks = ArrayList()
            this.addOnDestroyObserver{
                pendingLoadCallbacks?.run {
                    if (isNotEmpty()){
                        forEach {
                            StaticDataObtain.removeCallback(it)
                        }
                        clear()
                    }
                }
                pendingLoadCallbacks=null
            }
        }
        // A new lambda instance is made for each call, so each registration can be removed on its
        // own.
        val callback:()->Unit={
            blocking.invoke()
        }
        pendingLoadCallbacks?.add(callback)
        return callback
    }
    /**
     * The page index lives in the arguments and the no-argument constructor stays, as the fragment
     * manager re-creates saved pages with it.
     */
    class SelectCourseTypeFragment() : Fragment(R.layout.fragment_single_select_course_type) {
        constructor(position: Int) : this() {
            arguments = bundleOf("position" to position)
        }

        /**
         * Read from the arguments on every access; requireArguments throws if the fragment was
         * created without them.
         */
        private val position: Int
            get() = requireArguments().getInt("position")
        lateinit var adapterHelper: RecyclerViewAdapterHelper<TechCourseResult>
        /**
         * Set only by the parent's createFragment. While it is null, onResume loads nothing, and
         * while onCourseSelected is null, taps report nothing.
         */
        private var courseTypeProvider: ((Int) -> TechCourseTypeDataResult)? = null
        var onCourseSelected: ((TechCourseResult) -> Unit)? = null
        private lateinit var rootBinding: FragmentSingleSelectCourseTypeBinding

        fun setCourseTypeProvider(provider: ((Int) -> TechCourseTypeDataResult)?) {
            courseTypeProvider = provider
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Created in onCreate so that it outlives view re-creation and is ready both in
            // onResume and in onViewCreated.
            adapterHelper = RecyclerViewAdapterHelper()
            adapterHelper.setShowDivider(false)
        }

        /**
         * ViewPager2 resumes only the current page, so each page fills its list when it is shown,
         * and it clears and reloads on every resume.
         */
        override fun onResume() {
            super.onResume()
            // 懒加载数据
            courseTypeProvider?.invoke(position)?.let { data ->
                adapterHelper.clearItems()
                // Null or empty content leaves the list empty after the clear.
                data.content?.takeIf { it.isNotEmpty() }?.let {
                    adapterHelper.getAdapter()?.addData(it)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            rootBinding = FragmentSingleSelectCourseTypeBinding.bind(view)
            // 设置适配器和点击监听
            adapterHelper.itemBindListener = { holder: ViewHolder, t: TechCourseResult? ->
                val itemView = holder.itemView
                val textView = holder.getView<TextView>(android.R.id.text1)
                textView.text = t?.name
                val position: Int = holder.bindingAdapterPosition
                val adapter=adapterHelper.getAdapter()
                textView.setSelected(adapter?.isChecked(position)==true)
                itemView.setOnClickListener(null)
                itemView.setOnClickListener{
                    // Finds the first key whose checked state is true, or -1 if there is none; for
                    // example, states {2:false, 5:true} give 5.
                    val checkedPos = if ((adapter?.checkedStates?.size() ?: 0) > 0) {
                        val checkedStates = adapter?.checkedStates!!
                        var temPos = -1
                        var i = 0
                        while (i < checkedStates.size()) {
                            if (checkedStates.valueAt(i)) {
                                temPos = checkedStates.keyAt(i)
                                break
                            }
                            ++i
                        }
                        temPos
                    } else {
                        -1
                    }
                    // Keeps a single choice: the old row is unchecked only if it is a different
                    // row, and tapping the checked row again keeps it checked and reports it
                    // again.
                    if (checkedPos >= 0 && checkedPos != position) {
                        adapter?.setItemChecked(checkedPos, false)
                        adapter?.notifyItemChanged(checkedPos)
                    }
                    adapter?.setItemChecked(position, true)
                    adapter?.notifyItemChanged(position)
                    // Only non-null items are passed on to the parent.
                    t?.let { onCourseSelected?.invoke(it) }
                }
            }
            adapterHelper.attachRecyclerView(
                requireContext() ,R.layout.layout_item_select_course_stage,
                rootBinding.recyclerView
            )
            // Stores the helper on the RecyclerView under the adapterHelper tag id, so code that
            // holds the view can get the helper back.
            rootBinding.recyclerView.setTag(R.id.adapterHelper, adapterHelper)
        }
    }
}
