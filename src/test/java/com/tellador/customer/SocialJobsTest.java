package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.teachVideo.VideoFullPageActivity;
import com.tellador.customer.teachVideo.chat.FriendShowActivity;
import com.tellador.customer.teachVideo.chat.SmConversationActivity;
import com.tellador.customer.teachVideo.function.EditIndustryUserInfoActivity;
import com.tellador.customer.teachVideo.function.FriendAllRequestActivity;
import com.tellador.customer.teachVideo.function.IndustryTabMainFragment;
import com.tellador.customer.teachVideo.function.IndustryVideoDetailActivity;
import com.tellador.customer.teachVideo.function.SameIndustrySearchActivity;
import com.tellador.customer.teachVideo.function.SlightFlawsTabMainFragment;
import com.tellador.customer.teachVideo.function.WillKnowFriendsActivity;
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity;
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity;
import com.tellador.customer.teachVideo.newwork.CommonFriendWithUidActivity;
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends, requests, chat, other users' pages, the industry feed, trades and manager, damaged goods
 * and notices, from the launcher against the stand-in server as the demo user (friend Li Lei, who
 * follows him; a request from Han Mei, Li Lei's friend; an own life video and an own industry post;
 * Wang Fang, a stranger, has an industry post).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJobsTest {
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        server.StubServer.reseed();
    }

    @org.junit.After
    public void closeScreens() {
        AppDriver.closeRunning();
    }

    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() throws Exception {
        AppDriver.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private Activity until(java.util.function.Predicate<Activity> wanted, long timeoutMillis) throws InterruptedException {
        try {
            return driver.runUntil(wanted, timeoutMillis);
        } catch (AssertionError e) {
            if (driver.top() != null) {
                System.out.println(String.join("\n", AppDriver.visibleViews(driver.top().getWindow().getDecorView())));
            }
            throw e;
        }
    }

    private static TextView shown(Activity screen, String text) {
        return AppDriver.withText(screen.getWindow().getDecorView(), text);
    }

    private static View row(TextView cell) {
        return (View) cell.getParent();
    }

    /** The friends hub, as the Life tab's friends icon opens it. */
    private Activity friendsHub() throws Exception {
        Activity main = mainTab(1);
        until(a -> a.findViewById(R.id.seeFriendImageId) != null, 30_000);
        AppDriver.tap(main.findViewById(R.id.seeFriendImageId));
        return until(a -> a instanceof FriendShowActivity, 30_000);
    }

    private Fragment friendList(Activity hub) {
        Fragment friends = ((FragmentActivity) hub).getSupportFragmentManager().getFragments().get(0);
        return friends.getChildFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void acceptedRequestMakesAFriend() throws Exception {
        Activity hub = friendsHub();
        until(a -> AppDriver.withText(a.findViewById(R.id.friendRequestsRv), "Han Mei") != null, 30_000);
        AppDriver.tap(hub.findViewById(R.id.requestFriendsLayout));
        Activity requests = until(a -> a instanceof FriendAllRequestActivity && shown(a, "Han Mei") != null, 30_000);
        AppDriver.tap(row(shown(requests, "Han Mei")).findViewById(R.id.agreeBtn));
        until(a -> a == requests && shown(a, "Han Mei") == null, 30_000);
        requests.onBackPressed();
        until(a -> a == hub && AppDriver.withText(friendList(hub).requireView(), "Han Mei") != null, 30_000);
        assertNull(AppDriver.withText(hub.findViewById(R.id.friendRequestsRv), "Han Mei"));
    }

    @Test
    public void suggestedPersonGetsARequest() throws Exception {
        // people the demo user may know (Wang Fang) fill the hub's suggestion list, whose title lists them all
        Activity hub = friendsHub();
        until(a -> a.findViewById(R.id.mayBeKnowTitle).isShown() && AppDriver.withText(a.findViewById(R.id.willKnowFriendRv), "Wang Fang") != null, 30_000);
        // her avatar opens her page, under her name (she has no teacher name)
        AppDriver.tap(row(AppDriver.withText(hub.findViewById(R.id.willKnowFriendRv), "Wang Fang")).findViewById(R.id.knReqUserImg));
        until(a -> a instanceof ClickSeeUserVideoDetailActivity
                && "Wang Fang".contentEquals(((TextView) a.findViewById(R.id.teacherNameTv)).getText()), 30_000).onBackPressed();
        until(a -> a == hub, 30_000);
        AppDriver.tap(hub.findViewById(R.id.mayBeKnowTitle));
        Activity screen = until(a -> a instanceof WillKnowFriendsActivity && shown(a, "Wang Fang") != null, 30_000);
        TextView add = row(shown(screen, "Wang Fang")).findViewById(R.id.knAgreeBtn);
        assertEquals(screen.getString(R.string.add_friend), add.getText().toString());
        AppDriver.tap(add);
        until(a -> screen.getString(R.string.cancel_add_request)
                .equals(((TextView) row(shown(a, "Wang Fang")).findViewById(R.id.knAgreeBtn)).getText().toString()), 30_000);
        // the request stands on the server: a fresh screen shows it too
        screen.onBackPressed();
        AppDriver.tap(until(a -> a instanceof FriendShowActivity, 30_000).findViewById(R.id.mayBeKnowTitle));
        Activity again = until(a -> a instanceof WillKnowFriendsActivity && a != screen && shown(a, "Wang Fang") != null, 30_000);
        TextView cancel = row(shown(again, "Wang Fang")).findViewById(R.id.knAgreeBtn);
        assertEquals(screen.getString(R.string.cancel_add_request), cancel.getText().toString());
        AppDriver.tap(cancel);
        until(a -> screen.getString(R.string.add_friend)
                .equals(((TextView) row(shown(a, "Wang Fang")).findViewById(R.id.knAgreeBtn)).getText().toString()), 30_000);
    }

    @Test
    public void friendAliasIsSaved() throws Exception {
        Activity hub = friendsHub();
        until(a -> shown(a, "Li Lei") != null, 30_000);
        Fragment list = friendList(hub);
        AppDriver.tap(row(AppDriver.withText(list.requireView(), "Li Lei")).findViewById(R.id.moreOprBtn));
        until(a -> list.getChildFragmentManager().findFragmentByTag("friendMoreOpr") != null, 10_000);
        DialogFragment more = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("friendMoreOpr");
        // each action is a row with its label: Message, Stop following, Set a note name, Block, Delete friend
        AppDriver.tap(row(AppDriver.withText(more.requireView(), hub.getString(R.string.set_notes))));
        Activity alias = until(a -> a.getClass().getSimpleName().equals("IndustryFriendSetAliasActivity"), 10_000);
        AppDriver.type(alias.findViewById(R.id.nickNameEt), "Lei");
        AppDriver.tap(alias.findViewById(R.id.saveBtn));
        // back on the hub, the friends list reloads and shows the alias
        until(a -> a == hub && AppDriver.withText(friendList(hub).requireView(), "Lei") != null, 30_000);
        assertTrue(AppDriver.serverCall("/friend/list", "{}").contains("\"nickname\":\"Lei\""));
    }

    @Test
    public void friendSearchShowsMatchingFriends() throws Exception {
        AppDriver.tap(friendsHub().findViewById(R.id.seeFriendSearchId));
        Activity search = until(a -> a instanceof SameIndustrySearchActivity, 30_000);
        AppDriver.type(search.findViewById(R.id.searchEt), "lei");
        AppDriver.tap(search.findViewById(R.id.searchText));
        // Li Lei, or "Lei" once the alias test has named him
        until(a -> AppDriver.withText(a.findViewById(R.id.contentFragment), "Li Lei") != null
                || AppDriver.withText(a.findViewById(R.id.contentFragment), "Lei") != null, 30_000);
        assertNull(AppDriver.withText(search.findViewById(R.id.contentFragment), "Han Mei"));
    }

    @Test
    public void chatMessageIsSentAndShown() throws Exception {
        Activity hub = friendsHub();
        until(a -> shown(a, "Li Lei") != null, 30_000);
        AppDriver.tap(row(AppDriver.withText(friendList(hub).requireView(), "Li Lei")));
        Activity chat = driver.runUntil(SmConversationActivity.class, 30_000);
        AppDriver.type(chat.findViewById(R.id.inputMsgEt), "See you at five");
        AppDriver.tap(chat.findViewById(R.id.sendMsgBtn));
        until(a -> AppDriver.withText(a.findViewById(R.id.chatListRv), "See you at five") != null, 30_000);
    }

    private Activity mainTab(int position) throws Exception {
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        AppDriver.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(position).view);
        return main;
    }

    /** The list page that a tab of the main screen (industry, damaged goods) shows now. */
    private static View currentPage(Activity main, Class<? extends Fragment> tab) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    // the page the pager shows: a tab change resumes the new page before the pager has scrolled to it
                    if (page.isResumed() && page.getView() != null && page.getView().getLeft() == ((View) page.getView().getParent()).getScrollX()) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /** The row of a list that holds the view. */
    private static View listRow(View cell) {
        View view = cell;
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void industryFeedOpensATradeVideo() throws Exception {
        // Li Lei follows the demo user (the seed), which the like tab's badge counts
        String count = AppDriver.serverCall("/peer/likeCount", "{}").replaceAll(".*\"count\":(\\d+).*", "$1");
        Activity main = mainTab(3);
        until(a -> AppDriver.withText(currentPage(a, IndustryTabMainFragment.class), "Han Mei") != null, 30_000);
        com.google.android.material.badge.BadgeDrawable badge =
                ((TabLayout) main.findViewById(R.id.industryTabLayout)).getTabAt(2).getBadge();
        assertEquals(Integer.parseInt(count), badge.getNumber());
        assertTrue(badge.getNumber() > 0 && badge.isVisible());
        // its more-actions sheet (a row with its label for each action) saves it, and a second time unsaves it
        for (boolean saved : new boolean[]{true, false}) {
            AppDriver.tap(listRow(AppDriver.withText(currentPage(main, IndustryTabMainFragment.class), "Han Mei"))
                    .findViewById(R.id.moreOprBtn));
            until(a -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000);
            Dialog sheet = ShadowDialog.getLatestDialog();
            AppDriver.tap((View) row(AppDriver.withText(sheet.getWindow().getDecorView(), main.getString(R.string.collect_video))).getParent());
            until(a -> !sheet.isShowing() && saved == isSaved("Buying apples wholesale 2"), 30_000);
        }
        // the row opens the video's detail page
        AppDriver.tap(listRow(AppDriver.withText(currentPage(main, IndustryTabMainFragment.class), "Han Mei")));
        until(a -> a instanceof IndustryVideoDetailActivity && shown(a, "Han Mei") != null, 30_000);
    }

    /** Whether the demo user's saved videos on the server hold the video. */
    private static boolean isSaved(String title) {
        try {
            return AppDriver.serverCall("/video/collect/getCollectList", "{}").contains(title);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The add-friend button on Wang Fang's trade post in the industry feed. */
    private static TextView wangFangsFriendButton(Activity main) {
        return listRow(AppDriver.withText(currentPage(main, IndustryTabMainFragment.class), "Wang Fang"))
                .findViewById(R.id.addFriendActionTv);
    }

    /** Whether the server holds the demo user's request to Wang Fang. */
    private static boolean requestToWangFang() {
        return server.StubServer.records("friend").contains("\"userId\":1,\"outId\":4,\"reviewStatus\":1");
    }

    @Test
    public void industryFeedRowSendsAndTakesBackAFriendRequest() throws Exception {
        // Wang Fang, whom the demo user doesn't know, has the feed's oldest post: the user scrolls to it
        Activity main = mainTab(3);
        until(a -> AppDriver.withText(currentPage(a, IndustryTabMainFragment.class), "Han Mei") != null, 30_000);
        RecyclerView feed = currentPage(main, IndustryTabMainFragment.class).findViewById(R.id.videoListRecyclerView);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        until(a -> AppDriver.withText(currentPage(a, IndustryTabMainFragment.class), "Wang Fang") != null, 30_000);
        String add = main.getString(R.string.add_friend);
        String cancel = main.getString(R.string.cancel_add_request);
        assertEquals(add, wangFangsFriendButton(main).getText().toString());
        AppDriver.tap(wangFangsFriendButton(main));
        until(a -> cancel.equals(wangFangsFriendButton(a).getText().toString()), 30_000);
        assertTrue(requestToWangFang());
        // a second tap takes the request back instead of sending it again
        AppDriver.tap(wangFangsFriendButton(main));
        until(a -> add.equals(wangFangsFriendButton(a).getText().toString()), 30_000);
        assertFalse(requestToWangFang());
    }

    @Test
    public void userPageShowsCommonFriends() throws Exception {
        // Han Mei's trade video in the industry feed: her avatar opens her page
        Activity main = mainTab(3);
        until(a -> AppDriver.withText(currentPage(a, IndustryTabMainFragment.class), "Han Mei") != null, 30_000);
        AppDriver.tap(row(AppDriver.withText(currentPage(main, IndustryTabMainFragment.class), "Han Mei"))
                .findViewById(R.id.avatarView));
        // her page: her friend in common and her posts
        Activity page = until(a -> a instanceof ClickSeeUserVideoDetailActivity
                && AppDriver.withText(a.findViewById(R.id.friendsLayout), "Li Lei") != null
                && AppDriver.withText(a.findViewById(R.id.lessonListRv), "A short video about buying apples wholesale") != null, 30_000);
        // the expand button shows her details, each under its label
        AppDriver.tap(page.findViewById(R.id.collpaseBtn));
        until(a -> shown(a, "Education") != null && shown(a, "Lesson type") != null, 10_000);
        AppDriver.tap(page.findViewById(R.id.seeAllFriendBtn));
        until(a -> a instanceof CommonFriendWithUidActivity && shown(a, "Li Lei") != null, 30_000).onBackPressed();
        // closed, the page clears its common friends
        RecyclerView friends = page.findViewById(R.id.friendsLayout);
        until(a -> a == page, 30_000).onBackPressed();
        until(a -> page.isDestroyed() && friends.getAdapter().getItemCount() == 0, 30_000);
    }

    @Test
    public void industryNearbyTabListsTheCitysVideos() throws Exception {
        Activity main = mainTab(3);
        until(a -> currentPage(a, IndustryTabMainFragment.class) != null, 30_000);
        AppDriver.tap(((TabLayout) main.findViewById(R.id.industryTabLayout)).getTabAt(0).view);
        until(a -> AppDriver.withText(currentPage(a, IndustryTabMainFragment.class), "Han Mei") != null, 30_000);
    }

    @Test
    public void myIndustryPostsAndProfile() throws Exception {
        Activity main = mainTab(3);
        until(a -> currentPage(a, IndustryTabMainFragment.class) != null, 30_000);
        AppDriver.tap(main.findViewById(R.id.seeFriendSearchId));
        Activity search = until(a -> a instanceof SameIndustrySearchActivity, 30_000);
        AppDriver.type(search.findViewById(R.id.searchEt), "crates");
        AppDriver.tap(search.findViewById(R.id.searchText));
        until(a -> AppDriver.withText(a.findViewById(R.id.contentFragment), "Demo") != null, 30_000);
        // the demo user's own post, under the user's name, opens the industry manager
        AppDriver.tap(listRow(AppDriver.withText(search.findViewById(R.id.contentFragment), "Demo")).findViewById(R.id.userInfoLayout));
        Activity manager = until(a -> a instanceof SameIndustryManagerActivity && a.findViewById(R.id.userEditTextV).isEnabled() && shown(a, "Publish demand") != null
                && AppDriver.withText(a.findViewById(R.id.lessonListRv), "Orange crates") != null, 30_000);
        AppDriver.tap(manager.findViewById(R.id.userEditTextV));
        Activity edit = until(a -> a instanceof EditIndustryUserInfoActivity, 30_000);
        AppDriver.type(edit.findViewById(R.id.inputIndustryPIV).findViewById(R.id.cusInputEt), "Citrus trade");
        AppDriver.type(edit.findViewById(R.id.inputDescET), "Crates every Monday");
        AppDriver.tap(edit.findViewById(R.id.submitTv));
        until(a -> a == manager && shown(a, "Crates every Monday") != null && shown(a, "Citrus trade") != null, 30_000);
        String mine = AppDriver.serverCall("/peer/myDetailsList", "{}");
        assertTrue(mine, mine.contains("Crates every Monday") && mine.contains("Citrus trade"));
        // the post plays full screen; back to the main screen through the search
        AppDriver.tap(listRow(AppDriver.withText(manager.findViewById(R.id.lessonListRv), "Orange crates")));
        until(a -> a instanceof VideoFullPageActivity, 30_000).finish();
        until(a -> a == manager, 30_000).onBackPressed();
        until(a -> a == search, 30_000).onBackPressed();
        until(a -> a == main, 30_000);
    }

    @Test
    public void damagedGoodsListAndFriendsTab() throws Exception {
        Activity main = mainTab(4);
        // the first list is of the type the tab starts on (the seed's "Dented cans" is of it)
        until(a -> AppDriver.withText(currentPage(a, SlightFlawsTabMainFragment.class), "Dented cans") != null, 30_000);
        TabLayout tabs = main.findViewById(R.id.industryTabLayout);
        AppDriver.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        // Friends: Li Lei's goods
        until(a -> AppDriver.withText(currentPage(a, SlightFlawsTabMainFragment.class), "Dented cans") != null, 30_000);
        AppDriver.tap(listRow(AppDriver.withText(currentPage(main, SlightFlawsTabMainFragment.class), "Dented cans")));
        until(a -> a instanceof VideoFullPageActivity, 30_000);
    }

    @Test
    public void commentNoticeOpensItsDetail() throws Exception {
        // Li Lei, in his app, comments on the demo user's own video, the last in his Life tab's list
        driver.logOut();
        AppDriver.tap(((TabLayout) driver.logIn("13800000002", "123456").findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView life = (RecyclerView) VideoJobsTest.find(until(a -> shown(a, "Han Mei") != null, 30_000)
                .getWindow().getDecorView(), v -> v.getId() == R.id.lessonListRv);
        life.scrollToPosition(life.getAdapter().getItemCount() - 1);
        until(a -> AppDriver.withText(life, "Orange jam") != null, 30_000);
        AppDriver.tap(listRow(AppDriver.withText(life, "Orange jam")).findViewById(R.id.commentActionTv));
        until(a -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.tap(sheet.findViewById(R.id.commentLabel));
        until(a -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog comment = ShadowDialog.getLatestDialog();
        AppDriver.type(comment.findViewById(R.id.inputMsgEt), "Lovely jam");
        AppDriver.tap(comment.findViewById(R.id.sendCommentTv));
        until(a -> AppDriver.withText(sheet.findViewById(R.id.commentContentRv), "Lovely jam") != null, 30_000);
        // back to the demo user, whose notices tell of it
        driver.logOut();
        Activity main = driver.logIn("13800000000", "123456");
        AppDriver.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(5).view);
        until(a -> commentNotice(a) != null, 30_000);
        AppDriver.tap(commentNotice(main));
        // its detail: the video with its comments
        until(a -> AppDriver.withText(detailComments(a), "Lovely jam") != null, 30_000);
        // the user answers there: the comment is stored and joins the list
        View input = main.findViewById(R.id.childContentLayout).findViewById(R.id.bottomInputCommentLayout);
        AppDriver.type(input.findViewById(R.id.inputMsgEt), "Thanks, Li!");
        AppDriver.tap(input.findViewById(R.id.sendCommentTv));
        until(a -> AppDriver.withText(detailComments(a), "Thanks, Li!") != null, 30_000);
        assertTrue(AppDriver.serverCall("/video/comment/commentList", "{\"id\":200}").contains("Thanks, Li!"));
        // more comments than one page of the list holds (20): the count tells them all
        for (int i = 1; i <= 19; i++) {
            String note = "Note " + i;
            AppDriver.type(input.findViewById(R.id.inputMsgEt), note);
            AppDriver.tap(input.findViewById(R.id.sendCommentTv));
            until(a -> AppDriver.withText(detailComments(a), note) != null, 30_000);
        }
        until(a -> "21".contentEquals(((TextView) a.findViewById(R.id.childContentLayout).findViewById(R.id.commentCountTv)).getText()), 30_000);
    }

    @Test
    public void seeAllSuggestionsHandsOverEveryOne() throws Exception {
        // two people join, so the demo user may know more than the two people the notices tab shows
        driver.logOut();
        for (String tel : new String[]{"13900000071", "13900000072"}) {
            driver.signUp(tel);
            driver.logOut();
        }
        Activity main = driver.logIn("13800000000", "123456");
        AppDriver.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(5).view);
        AppDriver.tap(until(a -> a.findViewById(R.id.seeAllMayKnowTv) != null && a.findViewById(R.id.seeAllMayKnowTv).isShown(), 30_000)
                .findViewById(R.id.seeAllMayKnowTv));
        // the list screen is handed every suggestion, to show before its own load
        java.util.List<?> handed = until(a -> a instanceof WillKnowFriendsActivity, 30_000).getIntent().getParcelableArrayListExtra("friendReqList");
        int suggested = com.google.gson.JsonParser.parseString(AppDriver.serverCall("/friend/mayFriend", "{}"))
                .getAsJsonObject().getAsJsonArray("data").size();
        assertEquals(suggested, handed == null ? 0 : handed.size());
    }

    /** The comment list of the notice detail the notices tab shows. */
    private static View detailComments(Activity main) {
        return main.findViewById(R.id.childContentLayout).findViewById(R.id.commentRecyclerView);
    }

    /** The newest notice, when it tells of Li Lei's comment on the demo user's video. */
    private static View commentNotice(Activity main) {
        RecyclerView notices = main.findViewById(R.id.newNotifyListRv);
        View row = notices == null ? null : notices.getChildAt(0);
        String text = row == null ? "" : ((TextView) row.findViewById(R.id.titleTv)).getText().toString();
        return text.startsWith("Li Lei") && text.endsWith("Orange jam") ? row : null;
    }

    @Test
    public void tradesIFollowAreSaved() throws Exception {
        Activity main = mainTab(3);
        until(a -> currentPage(a, IndustryTabMainFragment.class) != null, 30_000);
        // tapping the selected Like tab again opens the trades the user follows
        TabLayout.Tab like = ((TabLayout) main.findViewById(R.id.industryTabLayout)).getTabAt(2);
        AppDriver.tap(like.view);
        AppDriver.tap(like.view);
        Activity trades = until(a -> a instanceof InputMyPeerTradeActivity && a.findViewById(R.id.keyWord1Edit) != null, 30_000);
        AppDriver.type(trades.findViewById(R.id.keyWord1Edit), "柑橘");
        // the entry under the rows adds a row for a second trade
        android.view.ViewGroup rows = trades.findViewById(R.id.willAddContainer);
        AppDriver.tap(trades.findViewById(R.id.addKeyWordLayout));
        assertEquals(2, rows.getChildCount());
        AppDriver.type(rows.getChildAt(1).findViewById(R.id.keyWord1Edit), "苹果");
        AppDriver.tap(trades.findViewById(R.id.editTv));
        until(a -> a == main, 30_000);
        String followed = AppDriver.serverCall("/peer/myLikeTrade", "{}");
        assertTrue(followed, followed.contains("柑橘") && followed.contains("苹果"));
    }
}
