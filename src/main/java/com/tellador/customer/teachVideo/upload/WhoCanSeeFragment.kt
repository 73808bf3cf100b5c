/*
 * Lets the user choose whether everyone or only themselves can see the content. Tapping either row
 * checks and shows one check image and unchecks and hides the other. The toolbar's edit button,
 * relabelled "complete", returns the choice as the Intent extra "type" (1 for all, 2 for self
 * only) with RESULT_OK and then goes back. The toolbar is wired only when the host is a
 * SimpleFragmentActivity.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.FragmentWhoWillSeeBinding
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity

/**
 * 谁可以看
 */
class WhoCanSeeFragment : Fragment(R.layout.fragment_who_will_see) {

    //所有人全部可见
    private val typeAll = 1

    //自己可见
    private val typeSelfOnly = 2

    /**
     * After either select call, exactly one check image is checked and visible; the other is
     * hidden, not removed.
     */
    private fun selectAll(bind: FragmentWhoWillSeeBinding, view: View) {
        bind.checkImgNext.isChecked = false
        bind.checkImgNext.visibility = View.INVISIBLE

        bind.checkImg.isChecked = true
        bind.checkImg.visibility = View.VISIBLE
    }

    private fun selectSelfOnly(bind: FragmentWhoWillSeeBinding, view: View) {
        bind.checkImgNext.isChecked = true
        bind.checkImgNext.visibility = View.VISIBLE

        bind.checkImg.isChecked = false
        bind.checkImg.visibility = View.INVISIBLE
    }

    private fun goBack(thisApply: SimpleFragmentActivity, view: View) {
        thisApply.onBackPressed()
    }

    /**
     * Only checkImg is read, so any state where it is unchecked returns typeSelfOnly; the result
     * is set before the back press so it is in place if the activity closes.
     */
    private fun confirmSelection(
        bind: FragmentWhoWillSeeBinding,
        thisFragment: WhoCanSeeFragment,
        thisApply: SimpleFragmentActivity,
        view: View,
    ) {
        val intent = Intent()
        intent.putExtra(
            "type",
            if (bind.checkImg.isChecked) thisFragment.typeAll else thisFragment.typeSelfOnly
        )
        thisApply.setResult(Activity.RESULT_OK, intent)
        thisApply.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = FragmentWhoWillSeeBinding.bind(view)
        bind.publicLayout.setOnClickListener {
            selectAll(bind, it)
        }

        bind.partLayout.setOnClickListener {
            selectSelfOnly(bind, it)
        }
        (requireActivity() as? SimpleFragmentActivity)?.let { thisApply ->
            thisApply.toolbarBinding.apply {
                commonBackIv.setOnClickListener {
                    goBack(thisApply, it)
                }
                editTv.setText(R.string.complete)
                editTv.visibility = View.VISIBLE
                editTv.setOnClickListener {
                    confirmSelection(bind, this@WhoCanSeeFragment, thisApply, it)
                }
            }
        }
    }
}
