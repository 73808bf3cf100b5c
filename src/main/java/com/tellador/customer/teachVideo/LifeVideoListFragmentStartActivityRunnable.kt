/*
 * Wraps the launch of ClassificationOnTopActivity from a fragment in a Runnable, so it can run
 * later and pass along the optional bundle.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator

class LifeVideoListFragmentStartActivityRunnable(private val fragment: Fragment, private val bundle: Bundle?) : Runnable {

    override fun run() {
        // The `!!` on `fragment.activity` below relies on this check passing first.
        if (fragment.isActivityAlive()) {
            ActivityNavigator.startActivity(fragment.activity!!,
                ClassificationOnTopActivity::class.java, bundle, true)
        }
    }

}
