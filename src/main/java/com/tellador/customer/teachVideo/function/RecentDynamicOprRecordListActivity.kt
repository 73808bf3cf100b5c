/*
 * Shows a titled list of recent dynamic records on a data-binding screen whose RecyclerView uses a
 * simple list adapter. Each row is bound to a RecentRecord and given a circular icon from a fixed
 * image URL. Once the adapter is attached, the list is filled with nine records that share the
 * same title and subtitle.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityRecentDynamicRecordListBinding
import com.tellador.customer.databinding.ItemVideoDynamicRecordLayoutBinding
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt

/**
 * 视频近期动态操作记录
 */
class RecentDynamicOprRecordListActivity:BaseLifeCycleActivity() {
    private lateinit var binding:ActivityRecentDynamicRecordListBinding;
    private lateinit var adapter: ListSimpleAdapter<RecentRecord>;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_dynamic_record_list);
        binding=ActivityRecentDynamicRecordListBinding.bind(ActivityEt.instance.getLayoutRootView(this));
        binding.toolbarIn.commonTitle.text=getString(R.string.dynamic_record);
        adapter=ListSimpleAdapter(this,ArrayList(),R.layout.item_video_dynamic_record_layout);
        // Rows with a null item or holder are skipped, and a view that isn't a data-binding layout
        // yields a null binding and is left unbound.
        adapter.bindCallback = setBindCallback@{ holder, any, _ ->
            any?:return@setBindCallback;
            DataBindingUtil.bind<ItemVideoDynamicRecordLayoutBinding>(holder?.itemView?:return@setBindCallback).run {
                this?:return@run;
                record=any as RecentRecord;
                ViewDataBinder.bind(recordIcon,
                    ViewDataBinder.obtainCircleTag("https://cdn.example/androidApk/android_c_client/default.jpg"))
            }
        };
        with(binding.recyclerView){
            // The qualified this is needed because inside with, a bare adapter would mean the
            // RecyclerView's own property.
            adapter=this@RecentDynamicOprRecordListActivity.adapter;
        };
        adapter.setData(listOf(RecentRecord(), RecentRecord(), RecentRecord(), RecentRecord(), RecentRecord(),
        RecentRecord(), RecentRecord(), RecentRecord(), RecentRecord()));
    }
    class RecentRecord{
        val title="Title";
        val subTitle="subTitle";
        /**
         * Set when each record is built, to 18000 ms before the current time.
         */
        private val time=System.currentTimeMillis()-18000;
    }
}
