/*
 * Lets a teacher edit their profile. onCreate reads a TeacherDetailResult from the launch intent,
 * fills in the name, school, address, education and intro fields, and wires up the inputs. The
 * address comes from a two-level province and city picker; loadCityList loads its data from a
 * one-day CacheUtil cache or from CityModel, and fillPickerData turns it into two index-aligned
 * lists. setupPicker must run before loadCityList, because a cache hit fills the picker
 * synchronously and setPicker on a still-null picker would be skipped. On submit, buildUpdateParam
 * collects the current field values and VideoModel sends them; on success the param is posted on
 * the event bus and the screen closes.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import com.aoaojao.app.global.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.databinding.ActivityEditTeacherInfoBinding
import com.tellador.customer.model.CityModel
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CitysDataResult
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.dialog.SelectEducationContentDialog
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

class EditTeacherInfoActivity : BaseLifeCycleActivity(R.layout.activity_edit_teacher_info) {

    private val rootBinding by lazy {
        ActivityEditTeacherInfoBinding.bind(ActivityEt.getContentRootView(this))
    }

    private var teacherDetail: TeacherDetailResult? = null

    /**
     * Builds the request from what is currently on screen, so fields the user left alone resend
     * their prefilled values; the id falls back to 0 when no teacherDetail was passed in.
     */
    private fun buildUpdateParam(): TeacherUpdateParam {
        val param = TeacherUpdateParam()
        param.address = rootBinding.addressPiv.getSubText().text.toString()
        param.education = rootBinding.qualificationsPiv.getSubText().text.toString()
        param.graduateInstitutions = rootBinding.schoolPiv.getEditText()
        param.id = teacherDetail?.id ?: 0
        param.name = rootBinding.inputNamePiv.getEditText()
        param.teacherIntro = rootBinding.inputDescET.text.toString()
        // An empty intro is sent as null, while whitespace-only text is kept as it is.
        if (param.teacherIntro.isNullOrEmpty()) param.teacherIntro = null
        return param
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null; then the fields start empty and any update goes out with id 0.
        teacherDetail = intent?.getParcelableExtra(
            "teacherDetail"
        )
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.edit_information))
        ViewCompat.setBackgroundTintList(
            rootBinding.submitTv, DrawableFactory.createColorStateList(
                "#7FFF6363".toColorInt(),
                "#FFFF6363".toColorInt()
            )
        )
        rootBinding.inputNamePiv.setEditTextMarginStart(
            32f
        )
        rootBinding.addressPiv.setSubTextMarginStart(
            64f
        )
        rootBinding.qualificationsPiv.setSubTextMarginStart(
            64f
        )
        rootBinding.schoolPiv.setEditTextMarginStart(
            64f
        )
        rootBinding.inputNamePiv.editTextView?.apply {
            setHintTextColor("#C5C9D3".toColorInt())
            setTextSize(16f)
        }

        rootBinding.schoolPiv.editTextView?.apply {
            setHintTextColor("#C5C9D3".toColorInt())
            setTextSize(16f)
        }

        CountForEditTextHelper.run {
            // The maximum is read once, so the counter label reads as the listener's value over
            // that limit, for example "12/200".
            val cMax = getMaxLength(rootBinding.inputDescET)
            bindCountListener(rootBinding.inputDescET) { input ->
                rootBinding.inputCount.text = "$input/$cMax"
            }
        }

        // A tap before the city list has loaded only marks the picker as pending; see
        // showCityPicker.
        rootBinding.addressPiv.setOnClickListener {
            showCityPicker()
        }

        rootBinding.qualificationsPiv.setOnClickListener {
            SelectEducationContentDialog().let { dialog ->
                dialog.setOnItemSelected { str ->
                        rootBinding.qualificationsPiv.subTitleString = str
                        // dismissAllowingStateLoss avoids an exception if the activity state has
                        // already been saved when an item is picked.
                        dialog.dismissAllowingStateLoss()
                    }
                dialog.show(supportFragmentManager, null)
            }
        }

        rootBinding.submitTv.setOnClickListener {
            val param = buildUpdateParam()
            VideoModel.videoTeacherDetailUpdate(
                it.context, param, {
                    ToastUtils.showShort(R.string.edit_success)
                    // The same param object that was sent is posted, so subscribers receive the
                    // submitted values.
                    EventBusUtils.post(param)
                    onBackPressed()
                }, {
                    ToastUtils.showShort(it)
                }
            )
        }
        initUI()
        setupPicker()
        loadCityList()
    }

    class CityOption(private val id: Int, val name: String?, private val pid: Int = 0) : IPickerViewData {
        override fun getPickerViewText(): String {
            return name ?: ""
        }
    }

    private fun initUI() {
        teacherDetail?.let { teacher ->
            rootBinding.addressPiv.subTitleString = teacher.address
            rootBinding.qualificationsPiv.subTitleString = teacher.education
            rootBinding.schoolPiv.editTextView?.setText(teacher.graduateInstitutions)
            rootBinding.inputNamePiv.editTextView?.setText(teacher.name)
            rootBinding.inputDescET.setText(teacher.teacherIntro)
        }

    }

    /**
     * Stays null until setupPicker runs, and every use goes through ?. so earlier calls do
     * nothing.
     */
    private var cityPicker: OptionsPickerView<CityOption>? = null
    /**
     * Index i here and in cityOptionsByProvince describe the same province.
     */
    private val provinceOptions = mutableListOf<CityOption>()
    private val cityOptionsByProvince =
        mutableListOf<MutableList<CityOption>>()

    private fun setupPicker() {
        cityPicker =
            OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelected(
                    options1, options2, options3, v
                )
            }.build()
    }

    private fun onOptionsSelected(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?
    ) {
        val province = provinceOptions[options1].name
        // getOrNull covers a province with an empty city list, which yields the province name
        // alone.
        val city = cityOptionsByProvince[options1].getOrNull(options2)?.name ?: ""
        // No separator is added, so province "A" with city "B" shows "AB".
        val show = province + city
        rootBinding.addressPiv.subTitleString = show
    }


    /**
     * Remaining retries for failed city-list requests, counted down across attempts.
     */
    var retryCount = 3
    private fun loadCityList() {
        // A missing expiry reads as 0, which is already past, so the list is fetched.
        val cacheTime = CacheUtil.get<Long>(
            "user_city_list_expire_time",
            Long::class.java
        ) ?: 0L
        if (cacheTime > System.currentTimeMillis()) {
            // A missing list entry falls back to an empty JSON array.
            val cacheJsonStr = CacheUtil.get(
                "user_upload_video_city_list"
            ) ?: "[]"
            try {
                // getParameterized builds the generic list type, because Gson cannot receive a
                // List<CitysDataResult> as a plain class.
                val listCityList =
                    GsonModel.lazyInstance.gson.fromJson<MutableList<CitysDataResult>>(
                        cacheJsonStr,
                        TypeToken.getParameterized(
                            ArrayList::class.java,
                            CitysDataResult::class.java
                        ).type
                    )
                fillPickerData(listCityList)
                // Returning here skips the network request, while a parse error falls through to
                // it.
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                //解析失败 使用接口获取
            }
        }
        CityModel.getCityList(
            this, {
                // the cached list stays valid for one day
                CacheUtil.put(
                    "user_upload_video_city_list", it
                )
                CacheUtil.put(
                    "user_city_list_expire_time", System.currentTimeMillis() + (24 * 3600000)
                )
                fillPickerData(it)
            }, {
                // Starting from 3, the failures step the value through 3, 2, 1 and 0 before it
                // stops at -1, so there are at most four retries and five requests in total.
                if (retryCount >= 0) {
                    retryCount--
                    loadCityList()
                }
            }
        )
    }

    /**
     * Appends to the option lists rather than replacing them, then hands both lists to the picker.
     */
    private fun fillPickerData(it: List<CitysDataResult>) {
        it.forEach {
            provinceOptions.add(
                CityOption(
                    it.id,
                    it.name
                )
            )

            val nodes = mutableListOf<CityOption>()
            if (!it.cityItems.isNullOrEmpty()) {
                for (item in it.cityItems!!) {
                    nodes.add(
                        CityOption(
                            item.id,
                            item.name,
                            item.pid
                        )
                    )
                }
            }
            // Every province adds one list, even an empty one, which keeps the two lists
            // index-aligned for onOptionsSelected.
            cityOptionsByProvince.add(
                nodes
            )
        }

        cityPicker?.setPicker(
            provinceOptions,
            cityOptionsByProvince as     //级联数据
                    MutableList<MutableList<CityOption>>
        )
        // Completes a tap that arrived before the data: the flag is cleared and the picker opens
        // now.
        if (pickerPending) {
            pickerPending = false
            cityPicker?.show(true)
        }
    }

    /**
     * Set when the address row is tapped before options exist, and cleared by fillPickerData when
     * it opens the picker.
     */
    private var pickerPending = false
    private fun showCityPicker() {
        // An empty list means nothing has been filled yet, since fillPickerData grows both lists
        // together.
        if (provinceOptions.isEmpty() || cityOptionsByProvince.isEmpty()) {
            pickerPending = true
            return
        }
        cityPicker?.show(true)
    }
}
