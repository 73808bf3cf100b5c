/*
 * Wraps the AMap search services for forward and reverse geocoding, input tips and moving the map
 * camera. geocode and reverseGeocode each store their query and callback in this object's fields
 * and then call initSearch. initSearch creates one shared GeocodeSearch on first use and binds a
 * single GeocodeListener to it before the async request is sent. The listener compares the query
 * carried by each result with the stored one, so only the latest request of each kind reaches its
 * stored callback. Input tips use a fresh Inputtips per call and need no shared search state.
 */
package com.ixsatix.bclient.stores.amaplocation

import android.content.Context
import android.util.Log
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.ixsatix.bclient.stores.enhance.AppEt
import kotlin.jvm.internal.Ref

object AmapGeocodeSearcher {
    private var geocodeQuery: GeocodeQuery? = null
    private var regeocodeQuery: RegeocodeQuery? = null

    /**
     * Only one callback of each kind is held, so a new request replaces the previous caller's
     * callback even if that result has not arrived.
     */
    private var geocodeCallback: ((Collection<GeocodeAddress>) -> Unit) ? = null
    private var regeocodeCallback: ((RegeocodeAddress) -> Unit) ? = null

    private var geocodeSearch: GeocodeSearch? = null
    private var listener: GeocodeSearch.OnGeocodeSearchListener? = null

    /**
     * Safe to call repeatedly: the search is built with the context from AppEt once, and the
     * listener is cleared and then set again to the same instance.
     */
    fun initSearch() {
        // 初始化搜索
        if (geocodeSearch == null) {
            geocodeSearch = GeocodeSearch(AppEt.getContext())
        }
        if (listener == null) {
            listener = GeocodeListener()
        }
        geocodeSearch?.setOnGeocodeSearchListener(null)
        geocodeSearch?.setOnGeocodeSearchListener(listener)
    }

    // 根据地址获取经纬度
    fun geocode(address: String, city: String, cb: (Collection<GeocodeAddress>) -> Unit) {
        // The query is stored before the request so that the listener can recognise this request's
        // result.
        geocodeQuery = GeocodeQuery(address, city) // address：地址名，city：城市
        geocodeCallback = cb

        initSearch()

        // 调用查询
        geocodeSearch?.getFromLocationNameAsyn(geocodeQuery)
    }

    class GeocodeListener : GeocodeSearch.OnGeocodeSearchListener {
        override fun onGeocodeSearched(result: GeocodeResult?, errCode: Int) {
            // 解析结果，1000 为成功
            if (errCode == 1000) {
                // This compares the result's query with the latest stored one; if another geocode
                // call has run since, the older result is dropped.
                if (result?.geocodeQuery == geocodeQuery) { // 匹配查询
                    val list = result?.geocodeAddressList
                    // A null or empty list means the callback is never invoked, so the caller gets
                    // no signal for "no match".
                    if (!list.isNullOrEmpty()) {
                        for (address in list) {
                            // Each formatted address is logged at error level under the tag "AABB"
                            // before the callback runs.
                            Log.e("AABB", address.formatAddress)
                        }
                        geocodeCallback?.invoke(list)
                    }
                }
            }
        }

        override fun onRegeocodeSearched(result: RegeocodeResult?, errCode: Int) {
            // 逆地理编码结果回调，1000 为成功
            if (errCode == 1000 && result != null) {
                // As with geocoding, only the result of the most recent reverseGeocode call is
                // delivered; on any other code or a null address nothing is called.
                if (result.regeocodeQuery == regeocodeQuery) { // 匹配查询
                    val addressInfo = result.regeocodeAddress
                    if (addressInfo != null) {
                        val regeocodeAddress = addressInfo
                        regeocodeCallback?.invoke(regeocodeAddress)
                    }
                }
            }
        }
    }

    // 根据经纬度获取地址
    @JvmStatic
    fun reverseGeocode(latlonPoint: LatLonPoint, cb: (RegeocodeAddress) -> Unit) {
        // 50000f is the search radius given to the query, and GeocodeSearch.AMAP marks the point
        // as AMap coordinates.
        regeocodeQuery = RegeocodeQuery(latlonPoint, /**查询围绕此位置的POI（兴趣点）*/50000f, GeocodeSearch.AMAP)
        regeocodeCallback = cb

        initSearch()

        // 调用查询
        geocodeSearch?.getFromLocationAsyn(regeocodeQuery)
    }

    // 提示输入
    fun requestInputTips(ctx: Context, text: String, city: String, callback: @JvmSuppressWildcards ((List<Tip>) -> Unit)?) {
        // createdAt is set when this object is first initialised. If requestInputTips is the first
        // use of the object, the elapsed time is about 0 ms, which is under 200, so that request
        // is dropped without calling back.
        if (System.currentTimeMillis() - createdAt < 200) {
            return
        }

        val inputtipsQuery = InputtipsQuery(text, city)
        inputtipsQuery.setCityLimit(true) // 确保结果在当前城市内
        // The Inputtips is held in a mutable ref so that the result handler can detach and clear
        // it after the single response.
        val inputting = Ref.ObjectRef<Inputtips?>()
        inputting.element = Inputtips(ctx, inputtipsQuery)
        val listener = Inputtips.InputtipsListener { tips, code ->
            onInputtipsResult(inputting, callback, tips, code)
        }
        (inputting.element)?.setInputtipsListener(listener)
        (inputting.element)?.requestInputtipsAsyn()
    }

    private val createdAt = System.currentTimeMillis()

    /**
     * Detaches the listener and nulls the ref before anything else, so this Inputtips is released
     * whatever the result code.
     */
    private fun onInputtipsResult(inputting: Ref.ObjectRef<Inputtips?>, callback: ((List<Tip>) -> Unit)?, tips: List<Tip>?, code: Int) {
        inputting.element?.setInputtipsListener(null)
        inputting.element = null
        // 1000 为成功
        if (code == 1000) {
            // On code 1000 tips is asserted non-null, so a null list throws here; other codes
            // never reach the callback.
            callback?.invoke(tips!!)
        }
    }

    // 缩放到指定位置了
    fun zoomToLocation(map: AMap?, latLng: LatLng) {
        // The zoom is fixed at 14. With a null map only the log line runs, and moveCamera jumps
        // without animation.
        Log.e("AmapGeocodeSearcher", "zoomToLocation $latLng zoom to 14f")
        // 设置缩放级别
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14f)
        // 移动地图到指定位置并应用缩放
        map?.moveCamera(cameraUpdate)
    }
}
