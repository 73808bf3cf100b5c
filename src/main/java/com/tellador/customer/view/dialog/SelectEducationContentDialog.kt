/*
 * Education picker built on MineCommonEditSelectDataDialog that loads its options from a server
 * dictionary and shows the spinner until they arrive.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import android.view.View
import com.aoaojao.app.global.R
import com.tellador.customer.model.VideoModel

/**
 * 选择学历：选项取自服务器的字典(sysTeacherEducation)
 */
class SelectEducationContentDialog : MineCommonEditSelectDataDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleText?.setText(R.string.education)
        binding?.progressBar?.visibility = View.VISIBLE
        // Reads the binding through the nullable field because the answer can arrive after the
        // view is destroyed; missing labels become empty strings.
        VideoModel.getDictDataBySource(view.context, 1) { data ->
            binding?.progressBar?.visibility = View.GONE
            setData(data.sysTeacherEducation.orEmpty().map { it.dictLabel.orEmpty() })
        }
    }
}
