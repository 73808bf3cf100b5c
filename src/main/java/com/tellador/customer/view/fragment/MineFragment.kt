/*
 * Builds the account tab. onCreateView wraps the inflated layout in a scroll view, onViewCreated
 * binds it and wires each entry, and onResume calls showUser so that login state, profile, balance
 * and unread count are redrawn each time the tab returns. Entries to the user's own screens go
 * through ifLoggedIn, which opens the login screen instead while QuickAccessRegistry.isAvailable()
 * is false. The binding field is the state all of this shares: it is set in onViewCreated and
 * cleared in onDestroyView, so every asynchronous callback reads it again and does nothing once it
 * is null.
 */
package com.tellador.customer.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.aoaojao.app.global.R
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.databinding.FragmentMineBinding
import com.tellador.customer.messageCenter.MessageCenterActivity
import com.tellador.customer.model.MessageModel
import com.tellador.customer.model.UserRepository
import com.tellador.customer.model.WealthModel
import com.tellador.customer.model.entity.res.UserCenterInfoResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.MineFocusActivity
import com.tellador.customer.teachVideo.manager.MineTypeVideoManagerActivity
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.tellador.customer.teachVideo.upload.InputMyCustomLessonKeyWordActivity
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.user.UserDetailActivity
import com.tellador.customer.view.activity.AddressActivity
import com.tellador.customer.view.activity.JoinShopActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.MineCollectListActivity
import com.tellador.customer.view.activity.MineCommentActivity
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.UserSettingsActivity
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.staticL.HelpActivity
import com.tellador.customer.withdraw.AllCouponsActivity
import com.tellador.customer.withdraw.MyWalletDetailActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator
import imageloader.ImageLoader2

/**
 * "我的"标签：用户信息、钱包余额、订单入口，以及设置、资料、地址、消息、收藏、评价等页面的入口
 */
class MineFragment : BaseLifeCycleFragment() {
    /**
     * Null outside the span from onViewCreated to onDestroyView, so callbacks that finish after
     * the view is gone must check it rather than hold a reference.
     */
    private var binding: FragmentMineBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The page is taller than a screen, so it scrolls.
        val scrollView = NestedScrollView(inflater.context)
        // Stretches the content to at least the scroll view's height when the content is shorter.
        scrollView.isFillViewport = true
        // Attaching to the scroll view makes the layout's root its only child, which onViewCreated
        // relies on when it binds child 0.
        inflater.inflate(R.layout.fragment_mine, scrollView, true)
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view is the scroll view, not the layout root, so the binding is made from
        // its first and only child.
        val binding = FragmentMineBinding.bind((view as ViewGroup).getChildAt(0))
        this.binding = binding
        // Screens anyone may open.
        binding.userSettingIv.setOnClickListener { open(UserSettingsActivity::class.java) }
        binding.includeService.addJoinShopLL.setOnClickListener { open(JoinShopActivity::class.java) }
        binding.includeService.mineHelpStaticLL.setOnClickListener { open(HelpActivity::class.java) }
        binding.gotoLoginLL.setOnClickListener { LoginActivity.launch(requireContext()) }
        // Screens of the user's own data.
        binding.userDetailLL.setOnClickListener { openLoggedIn(UserDetailActivity::class.java) }
        binding.fragmentMineUserInfoHead.setOnClickListener { openLoggedIn(UserDetailActivity::class.java) }
        binding.fragmentHomeTopMsg.setOnClickListener { openLoggedIn(MessageCenterActivity::class.java) }
        binding.seeWalletDetailLL.setOnClickListener { openLoggedIn(MyWalletDetailActivity::class.java) }
        binding.wealthInfoLayout.setOnClickListener { openLoggedIn(MyWalletDetailActivity::class.java) }
        binding.orderInfoLayout.newestCouponMoneyTv.setOnClickListener { openLoggedIn(AllCouponsActivity::class.java) }
        binding.seeMyOrderListLayout.setOnClickListener {
            // Both order entries call OrderActivity.startOrderList with the same argument 0.
            ifLoggedIn { OrderActivity.startOrderList(it, 0) }
        }
        binding.orderInfoLayout.mineOrderTv.setOnClickListener {
            ifLoggedIn { OrderActivity.startOrderList(it, 0) }
        }
        with(binding.includeFunc) {
            fragmentMineAddressLayout.setOnClickListener { openLoggedIn(AddressActivity::class.java) }
            mineCollectLayout.setOnClickListener { openLoggedIn(MineCollectListActivity::class.java) }
            mineCommentLayout.setOnClickListener { openLoggedIn(MineCommentActivity::class.java) }
            mineFocus.setOnClickListener { openLoggedIn(MineFocusActivity::class.java) }
            mineCustomKeywordLayout.setOnClickListener { openLoggedIn(InputMyCustomLessonKeyWordActivity::class.java) }
            mineIndustryLayout.setOnClickListener { openLoggedIn(InputMyPeerTradeActivity::class.java) }
            sameIndustryMgrLayout.setOnClickListener { openLoggedIn(SameIndustryManagerActivity::class.java) }
            // These two start through named launchers rather than a class, so they call ifLoggedIn
            // directly instead of openLoggedIn.
            mineVideoLifeMgrLayout.setOnClickListener { ifLoggedIn { MineTypeVideoManagerActivity.openLiftCourses(it) } }
            onlineVideoMgrLayout.setOnClickListener { ifLoggedIn { MineTypeVideoManagerActivity.openUploadCourses(it) } }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so a login or logout on another screen shows
        // here as soon as the tab is back.
        showUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected and turns late network
        // callbacks into no-ops.
        binding = null
    }

    /**
     * Starts the screen with no extras and no login check.
     */
    private fun open(screen: Class<out Activity>) {
        ActivityNavigator.start(requireContext(), screen, null)
    }

    /**
     * Login is checked when the click happens, not when the listener is set, so a listener wired
     * while logged out works after login.
     */
    private fun ifLoggedIn(action: (Context) -> Unit) {
        if (QuickAccessRegistry.isAvailable()) {
            action(requireContext())
        } else {
            LoginActivity.launch(requireContext())
        }
    }

    private fun openLoggedIn(screen: Class<out Activity>) = ifLoggedIn { ActivityNavigator.start(it, screen, null) }

    /**
     * Logged out, only the login entry shows. Logged in, the stored profile shows at once and the
     * user centre, wallet and unread count are fetched; the user centre is cached for the profile
     * screen.
     */
    private fun showUser() {
        // With no view yet, or one already destroyed, there is nothing to draw and no requests are
        // made.
        val binding = binding ?: return
        val loggedIn = QuickAccessRegistry.isAvailable()
        binding.gotoLoginLL.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.fragmentMineUserInfoNickname.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.fragmentMineUserInfoTelLayout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.fragmentMineUserInfoTel.visibility = if (loggedIn) View.VISIBLE else View.GONE
        // The gender icon is hidden in both states.
        binding.genderIv.visibility = View.GONE
        // Resets the wallet label before any load, so an earlier balance does not stay on screen
        // after logout or while the new balance loads.
        binding.weathBacketText.text = getString(R.string.my_wallet)
        // When logged out, the head image returns to the default, the badge is hidden, and the
        // method returns before any request is sent.
        if (!loggedIn) {
            binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
            binding.fragmentHomeTopMsg.hiddenBadge()
            return
        }
        // Stored values appear at once. The user-centre reply below overwrites them when it
        // arrives with a user.
        showProfile(PersistKeys.nickname, PersistKeys.avatarUrl)
        binding.fragmentMineUserInfoTel.text = PersistKeys.tel.orEmpty()
        // The failure callback is empty, so on error the stored profile stays on screen.
        UserRepository.getInstance().fetchUserCenterInfo(requireContext(), { info: UserCenterInfoResult? ->
            if (info != null) {
                CacheUtil.put("user_center_info", info)
                info.user?.let { showProfile(it.nickname, it.avatarurl) }
            }
        }, { _, _ -> })
        WealthModel.getInstance().loadWealth(requireContext()) { wealth ->
            WealthModel.getInstance().setWealth(wealth)
            // Reads the field again rather than the local, because the view may have been
            // destroyed before the balance arrives.
            this.binding?.weathBacketText?.let {
                it.text = it.context.getString(R.string.wallet_balance, wealth.balance.toString())
            }
        }
        MessageModel.getInstance().loadUnreadCount(object : HttpResultObserver<Int>() {
            override fun onSuccess(url: String?, count: Int?) {
                val badge = this@MineFragment.binding?.fragmentHomeTopMsg ?: return
                // A null, zero or negative count hides the badge; a count of 3 shows "3".
                if (count != null && count > 0) badge.showTextBadge(count.toString()) else badge.hiddenBadge()
            }

            // Failure and invalid token both hide the badge rather than keep an old count.
            override fun onFailure(code: Int?, msg: String?) {
                this@MineFragment.binding?.fragmentHomeTopMsg?.hiddenBadge()
            }

            override fun onTokenInvalid(code: Int?, msg: String?) {
                this@MineFragment.binding?.fragmentHomeTopMsg?.hiddenBadge()
            }
        }, getLifeCycleSubject())
    }

    private fun showProfile(nickname: String?, avatarUrl: String?) {
        val binding = binding ?: return
        binding.fragmentMineUserInfoNickname.text = nickname.orEmpty()
        // A null or empty URL falls back to the default head image; otherwise the avatar loads as
        // a circle.
        if (avatarUrl.isNullOrEmpty()) {
            binding.fragmentMineUserInfoHead.setImageResource(R.mipmap.default_head_img)
        } else {
            ImageLoader2.loadCircleImage(binding.fragmentMineUserInfoHead, avatarUrl)
        }
    }
}
