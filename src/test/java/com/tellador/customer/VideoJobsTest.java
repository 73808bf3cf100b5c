package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity;
import com.tellador.customer.teachVideo.TechVideoScrollActivity;
import com.tellador.customer.teachVideo.TestActivity;
import com.tellador.customer.teachVideo.VideoFullPageActivity;
import com.tellador.customer.teachVideo.function.RecentVideoPlayListActivity;
import com.tellador.customer.teachVideo.function.SameIndustrySearchActivity;
import com.tellador.customer.teachVideo.function.VideoPlayActivity;
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity;
import com.tellador.customer.teachVideo.h5.SignUpVideoGameH5Activity;
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity;
import com.tellador.customer.teachVideo.newwork.FamousTeacherNewDetailActivity;
import com.tellador.customer.teachVideo.newwork.LessonVideoPlayV2Activity;
import com.tellador.customer.teachVideo.newwork.ObtainVideoListByCourseTypeAndStageActivity;
import com.tellador.customer.teachVideo.newwork.TeacherCourseListWithCourseTypeActivity;
import com.tellador.customer.teachVideo.newwork.VideoLifeWithStageCourseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Predicate;

import server.StubServer;

/** The video jobs: the life feed, the full-screen pager, the education tab and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoJobsTest {
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        server.StubServer.reseed();
    }

    @org.junit.After
    public void closeScreens() {
        AppDriver.closeRunning();
    }


    @Before
    public void startServer() {
        StubServer.start();
        // Android starts the manifest's providers, whose utilcodex one hands Utils the app; Robolectric starts none
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The life feed's cover opens the pager on its video; there a logged-in user praises and saves the video (the server keeps both); exit and Back leave the pager. */
    @Test
    public void pagerPraiseSaveAndLeave() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        VideoFullPageActivity pager = openPager(driver);
        View page = currentPage(driver, pager);
        AppDriver.tap(page.findViewById(R.id.praiseActionIv));
        showing(driver, "Likes: 1");
        TextView save = (TextView) control(driver, page, R.id.collectTv);
        AppDriver.tap(save);
        driver.runUntil(a -> "Unsave".contentEquals(save.getText()), 30_000);
        assertTrue(serverHas("/video/collect/getCollectList", "Peeling an orange 2"));
        // unsaved again, as the other jobs expect the seed's saves
        AppDriver.tap(control(driver, page, R.id.collectTv));
        driver.runUntil(a -> "Save".contentEquals(save.getText()), 30_000);
        // the page names the video's uploader once, its title below; the uploader's
        // avatar opens the uploader's page, under the uploader's name
        assertEquals("Han Mei", ((TextView) page.findViewById(R.id.teacherNameTv)).getText().toString());
        assertEquals("Peeling an orange 2", ((TextView) page.findViewById(R.id.videoTitleTv)).getText().toString());
        assertEquals("Han Mei", ((TextView) page.findViewById(R.id.exTechNameTv)).getText().toString());
        AppDriver.tap(control(driver, page, R.id.teacherHeadImgIv));
        Activity uploader = driver.runUntil(com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity.class, 30_000);
        assertEquals("Han Mei", ((TextView) uploader.findViewById(R.id.commonTitle)).getText().toString());
        uploader.onBackPressed();
        driver.runUntil(a -> a == pager, 30_000);
        leave(driver, pager, page);
    }

    /** The life feed swiped up to its last video: the app, which preloads the video after the one it stops on, carries on. */
    @Test
    public void lifeFeedSwipesToItsLastVideo() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_life);
        showing(driver, "Han Mei");
        RecyclerView feed = (RecyclerView) find(main.getWindow().getDecorView(), v -> v.getId() == R.id.lessonListRv);
        for (int i = 0; i < 10 && feed.canScrollVertically(1); i++) {
            swipeUp(driver, feed);
        }
        // once more at the end, as a user does
        swipeUp(driver, feed);
        assertEquals(feed.getAdapter().getItemCount() - 1,
                ((androidx.recyclerview.widget.LinearLayoutManager) feed.getLayoutManager()).findLastVisibleItemPosition());
    }

    /** A finger's swipe up the list (it scrolls on to the videos below); the app runs until the list has come to rest. */
    private static void swipeUp(AppDriver driver, RecyclerView list) throws InterruptedException {
        AppDriver.reach(list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + list.getHeight() * 0.75f;
        float to = at[1] + list.getHeight() * 0.25f;
        long start = android.os.SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 16, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 176, android.view.MotionEvent.ACTION_UP, x, to, 0));
        driver.runUntil(a -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 10_000);
    }

    /** The Mine tab's favourites list the videos the user saved. */
    @Test
    public void mineFavouritesListSavedVideos() throws Exception {
        showing(mineTabEntry(R.id.mineCollectLayout), "A short video about peeling an orange");
    }

    /** The Mine tab's follows list the teachers the user follows. */
    @Test
    public void mineFollowsListTeachers() throws Exception {
        showing(mineTabEntry(R.id.mineFocus), "Han Mei");
    }

    /** A video played in the pager shows in the watch history that the life tab's search opens. */
    @Test
    public void playedVideoShowsInWatchHistory() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        VideoFullPageActivity pager = openPager(driver);
        // Robolectric's player plays the server's 3 s clip through (it needs no decoder); the page
        // marks the play in the clip's last second, as on a phone
        driver.runUntil(a -> serverHas("/video/videoRecordList", "Peeling an orange 2"), 30_000);
        leave(driver, pager, currentPage(driver, pager));
        openSearch(driver);
        AppDriver.tap(driver.runUntil(a -> AppDriver.withText(a.findViewById(R.id.watchVideoRecordLayout), "Watch history") != null, 30_000)
                .findViewById(R.id.watchVideoRecordLayout));
        driver.runUntil(RecentVideoPlayListActivity.class, 30_000);
        showing(driver, "Peeling an orange 2");
    }

    /** The online courses' grade strip shows every grade and the pin-to-top tile; a grade pinned there comes first in the strip. */
    @Test
    public void pinnedGradeLeadsStrip() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_education);
        RecyclerView strip = gradeStrip(driver);
        assertTrue(AppDriver.withText(strip, "Grade 1") != null && AppDriver.withText(strip, "Grade 2") != null);
        AppDriver.tap(row(AppDriver.withText(strip, "Add")));
        Activity pin = showing(driver, "Grade 2");
        AppDriver.tap(row(AppDriver.withText(pin.getWindow().getDecorView(), "Grade 2")).findViewById(R.id.clickView));
        driver.runUntil(a -> AppDriver.withText(a.findViewById(R.id.hasOnTopRv), "Grade 2") != null, 30_000);
        pin.onBackPressed();
        driver.runUntil(a -> a instanceof NewIndexActivity && AppDriver.withText(((RecyclerView) find(a.getWindow().getDecorView(),
                v -> v.getId() == R.id.topGradeListRv)).getChildAt(0), "Grade 2") != null, 30_000);
        // a grade opens its page, whose list shows the grade's courses under its header; a course opens in the pager
        AppDriver.tap(row(AppDriver.withText(gradeStrip(driver), "Grade 1")));
        Activity grade = showing(driver, "Li Lei");
        assertTrue(grade instanceof ObtainVideoListByCourseTypeAndStageActivity);
        assertTrue(AppDriver.withText(row(AppDriver.withText(grade.findViewById(R.id.recyclerView), "Li Lei")), "Fractions in 5 minutes") != null);
        AppDriver.tap(row(AppDriver.withText(grade.findViewById(R.id.recyclerView), "Li Lei")));
        driver.runUntil(VideoFullPageActivity.class, 30_000);
    }

    /** The life tab's grade strip shows every grade, each opening its life videos, and, last, the tile that opens the upload screen. */
    @Test
    public void lifeGradeStripShowsGradesAndUploadTile() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_life);
        RecyclerView strip = gradeStrip(driver);
        assertTrue(AppDriver.withText(strip, "Grade 1") != null && AppDriver.withText(strip, "Grade 2") != null);
        AppDriver.tap(row(AppDriver.withText(strip, "Grade 1")));
        // each row reads its lesson's title over its uploader
        assertTrue(AppDriver.withText(row(AppDriver.withText(showing(driver, "Han Mei").getWindow().getDecorView(), "Han Mei")), "Peeling an orange") != null);
        // a row opens its video in the pager
        Activity grade = driver.runUntil(VideoLifeWithStageCourseTypeActivity.class, 30_000);
        AppDriver.tap(row(AppDriver.withText(grade.getWindow().getDecorView(), "Han Mei")));
        VideoFullPageActivity pager = driver.runUntil(VideoFullPageActivity.class, 30_000);
        AppDriver.tap(control(driver, currentPage(driver, pager), R.id.exitIv));
        driver.runUntil(a -> true, 5_000);
        pager.onBackPressed();
        driver.runUntil(a -> a == grade, 30_000).onBackPressed();
        driver.runUntil(NewIndexActivity.class, 30_000);
        AppDriver.tap(row(AppDriver.withText(strip, "Add")));
        driver.runUntil(LifeVideoUploadActivity.class, 30_000);
    }

    /**
     * The H5 contest page (no screen of the app opens it; the developer launcher
     * does, by name) shows a course through its page's bridge; the course page lists the episodes
     * and its player plays the chosen one.
     */
    @Test
    public void h5PageShowsCourseEpisodes() throws Exception {
        AppDriver driver = new AppDriver();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("act", SignUpVideoGameH5Activity.class.getName()));
        SignUpVideoGameH5Activity h5 = driver.runUntil(SignUpVideoGameH5Activity.class, 30_000);
        // the web page's script calls androidApp.showCourseAction(1)
        Object bridge = shadowOf((WebView) find(h5.getWindow().getDecorView(), v -> v instanceof WebView)).getJavascriptInterface("androidApp");
        bridge.getClass().getMethod("showCourseAction", int.class).invoke(bridge, 1);
        Activity course = driver.runUntil(a -> a instanceof LessonVideoPlayV2Activity && ((LessonVideoPlayV2Activity) a).getLessonList() != null, 30_000);
        RecyclerView episodes = (RecyclerView) find(course.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerView);
        assertEquals(2, episodes.getAdapter().getItemCount());
        Player player = ((PlayerView) find(course.getWindow().getDecorView(), v -> v instanceof PlayerView)).getPlayer();
        AppDriver.tap(episodes.getChildAt(1));
        com.tellador.customer.model.entity.res.LessonContentModel lesson = ((LessonVideoPlayV2Activity) course).getLessonList().get(1);
        driver.runUntil(a -> player.isPlaying() && lesson.getUrl().equals(player.getCurrentMediaItem().playbackProperties.uri.toString()), 30_000);
        // the chip shows the episode's intro, the course intro its lecturer
        assertTrue(AppDriver.withText(episodes.getChildAt(1), lesson.getCourseIntro()) != null);
        assertEquals("讲师：" + lesson.getTeacherName(), ((TextView) course.findViewById(R.id.teachNameTv)).getText().toString());
        // the episode, played to its end, plays again from its start when tapped
        driver.runUntil(a -> player.getPlaybackState() == Player.STATE_ENDED, 30_000);
        AppDriver.tap(episodes.getChildAt(1));
        driver.runUntil(a -> player.isPlaying(), 30_000);
    }

    /** The life upload's preview plays the picked video (after the clip screen) in the app's player, on a phone with no other player. */
    @Test
    @Config(shadows = UploadJobsTest.PhoneMediaRetriever.class)
    public void uploadPreviewPlaysPickedVideo() throws Exception {
        AppDriver.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver driver = new AppDriver();
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_life);
        AppDriver.tap(driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == R.id.uploadVideoBtn) != null, 30_000)
                .findViewById(R.id.uploadVideoBtn));
        Activity upload = driver.runUntil(LifeVideoUploadActivity.class, 30_000);
        AppDriver.tap(UploadJobsTest.pickForClip(driver, upload, UploadJobsTest.recorded("walk.mp4", 3)).findViewById(R.id.okText));
        driver.runUntil(a -> a == upload && upload.findViewById(R.id.videoPreViewIv).isShown(), 60_000);
        // no app of the phone plays videos: the preview's view intent throws, as on Android
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppDriver.tap(upload.findViewById(R.id.videoPreViewIv));
        VideoPlayActivity play = driver.runUntil(VideoPlayActivity.class, 30_000);
        Player player = ((PlayerView) play.findViewById(R.id.playerView)).getPlayer();
        assertEquals(1, player.getMediaItemCount());
        // it has read the picked 3 s video
        driver.runUntil(a -> player.getPlayerError() == null && Math.abs(player.getDuration() - 3000) < 500, 30_000);
    }

    /**
     * The players' preload (the pager's, the upload preview's) caches what it is given, reporting
     * each url done with nothing failed: the server's clip, again once it is cached whole, and a
     * picked video that the gallery hands as a content:// uri.
     */
    @Test
    public void preloadCachesServerClipAndPickedFile() throws Exception {
        java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4").toPath(), new byte[5000]);
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "gallery");
        String clip = System.getProperty("app.server") + "/bucket/seed/video.mp4";
        com.google.android.exoplayer2.upstream.cache.Cache cache = tv.danmaku.ijk.media.exo2.ExoSourceManager.Companion
                .getCacheSingleInstance(RuntimeEnvironment.getApplication(), com.tellador.customer.helper.AppDirs.getVideoCacheDir());
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            preload(cache, clip);
            preload(cache, clip);
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString(), !printed.toString().contains("VideoPreloadHelper"));
        preload(cache, "content://gallery/picked.mp4");
        assertEquals(5000, com.google.android.exoplayer2.upstream.cache.ContentMetadata.getContentLength(cache.getContentMetadata("content://gallery/picked.mp4")));
    }

    /** Preloads the url as the players do; returns once it is reported done and cached whole. */
    private static void preload(com.google.android.exoplayer2.upstream.cache.Cache cache, String url) throws InterruptedException {
        java.util.concurrent.BlockingQueue<Object> done = new java.util.concurrent.LinkedBlockingQueue<>();
        com.example.videoplaymodule.preload.VideoPreloadHelper preload = new com.example.videoplaymodule.preload.VideoPreloadHelper();
        preload.addObserver((observable, value) -> done.add(value));
        preload.preloadUrl(url);
        assertEquals(url, done.poll(60, java.util.concurrent.TimeUnit.SECONDS));
        // it reports done a little before it has written the last bytes
        for (long end = System.currentTimeMillis() + 10_000; !cachedWhole(cache, url) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(url, cachedWhole(cache, url));
    }

    /** The gallery app's provider: it hands a picked file (here in the app's cache folder) as a content:// uri. */
    public static class Gallery extends android.content.ContentProvider {
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static boolean cachedWhole(com.google.android.exoplayer2.upstream.cache.Cache cache, String url) {
        long length = com.google.android.exoplayer2.upstream.cache.ContentMetadata.getContentLength(cache.getContentMetadata(url));
        return length > 0 && cache.isCached(url, 0, length);
    }

    /**
     * A video's more-actions menu offers what the server says of it (the seed's user
     * follows Han Mei and saved "Peeling an orange"); saving it there turns its offer to unsave.
     */
    @Test
    public void moreActionsSaveVideo() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_life);
        View more = row(AppDriver.withText(showing(driver, "Han Mei").getWindow().getDecorView(), "Han Mei")).findViewById(R.id.moreBtn);
        AppDriver.tap(more);
        driver.runUntil(a -> menuRow("Save") != null && menuRow("Unfollow") != null, 10_000);
        menuClosed(driver, () -> AppDriver.tap(menuRow("Save")));
        AppDriver.tap(more);
        driver.runUntil(a -> menuRow("Unsave") != null, 10_000);
        // unsaved again, as the other jobs expect the seed's saves
        menuClosed(driver, () -> AppDriver.tap(menuRow("Unsave")));
        // the user scrolls on to the video saved before, Li Lei's
        AppDriver.tap(liLeiRow(driver, main).findViewById(R.id.moreBtn));
        driver.runUntil(a -> menuRow("Unsave") != null, 10_000);
    }

    /** Scrolls the life tab's list on to Li Lei's video, whose author slot shows him, and returns its row. */
    private static View liLeiRow(AppDriver driver, Activity main) throws InterruptedException {
        Predicate<View> liLei = v -> v.getId() == R.id.teacherNameTv && "Li Lei".contentEquals(((TextView) v).getText());
        ((RecyclerView) find(main.getWindow().getDecorView(), v -> v.getId() == R.id.lessonListRv)).scrollToPosition(1);
        return row(find(driver.runUntil(a -> find(main.getWindow().getDecorView(), liLei) != null, 10_000).getWindow().getDecorView(), liLei));
    }

    /**
     * A life video's row opens its detail page, where the user follows the video's teacher; back on
     * the life tab, the row's more-actions menu offers to unfollow, and still to unsave the video
     * the user saved (the seed's user saved Li Lei's video and doesn't follow him).
     */
    @Test
    public void followOnDetailPageShowsBackInTheList() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_life);
        showing(driver, "Han Mei");
        AppDriver.tap(liLeiRow(driver, main).findViewById(R.id.itemLayout));
        Activity detail = driver.runUntil(com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity.class, 30_000);
        View follow = driver.runUntil(a -> a == detail && a.findViewById(R.id.myFocusIv).isShown(), 30_000).findViewById(R.id.myFocusIv);
        AppDriver.tap(follow);
        driver.runUntil(a -> follow.isSelected(), 30_000);
        detail.onBackPressed();
        driver.runUntil(a -> a == main, 30_000);
        AppDriver.tap(liLeiRow(driver, main).findViewById(R.id.moreBtn));
        driver.runUntil(a -> menuRow("Unsave") != null && menuRow("Unfollow") != null, 10_000);
        // unfollowed again, as the other jobs expect the seed's follows
        menuClosed(driver, () -> AppDriver.tap(menuRow("Unfollow")));
    }

    /** In the pager a logged-in user writes a comment; it shows in the video's comment list. */
    @Test
    public void pagerCommentIsListed() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        openPager(driver);
        Activity pager = driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == R.id.commentPanelTv) != null, 30_000);
        AppDriver.tap(find(pager.getWindow().getDecorView(), v -> v.getId() == R.id.commentPanelTv));
        driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog input = ShadowDialog.getLatestDialog();
        AppDriver.type(input.findViewById(R.id.inputMsgEt), "Clear and short");
        AppDriver.tap(input.findViewById(R.id.sendCommentTv));
        driver.runUntil(a -> !input.isShowing() && AppDriver.withText(a.getWindow().getDecorView(), "Clear and short") != null, 30_000);
    }

    /** A grade of the famous-teacher page lists its teachers; a teacher opens their page. */
    @Test
    public void famousTeacherPageOpens() throws Exception {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        educationPage(driver, R.id.famousTeacherBtn);
        AppDriver.tap(row(AppDriver.withText(showing(driver, "Grade 1").getWindow().getDecorView(), "Grade 1")));
        driver.runUntil(TeacherCourseListWithCourseTypeActivity.class, 30_000);
        AppDriver.tap(row(AppDriver.withText(showing(driver, "Li Lei").getWindow().getDecorView(), "Li Lei")));
        driver.runUntil(a -> a instanceof FamousTeacherNewDetailActivity && AppDriver.withText(a.getWindow().getDecorView(), "Maths teacher") != null, 30_000);
        // the teacher's course type reads by name
        assertEquals("Maths", ((TextView) driver.top().findViewById(R.id.courseTypeTextView)).getText().toString());
        // a course row opens its video in the pager, whose save label reads as the user saved it (the seed did)
        RecyclerView courses = driver.top().findViewById(R.id.recyclerView);
        courses.scrollToPosition(courses.getAdapter().getItemCount() - 1);
        AppDriver.tap(row(AppDriver.withText(showing(driver, "A short video about peeling an orange").getWindow().getDecorView(), "A short video about peeling an orange")));
        VideoFullPageActivity pager = driver.runUntil(VideoFullPageActivity.class, 30_000);
        assertEquals("Unsave", ((TextView) currentPage(driver, pager).findViewById(R.id.collectTv)).getText().toString());
    }

    /** On the famous-teacher page a video's teacher area opens the older teacher page with the teacher's intro. */
    @Test
    public void olderTeacherPageOpens() throws Exception {
        AppDriver driver = new AppDriver();
        educationPage(driver, R.id.famousTeacherBtn);
        View video = row(AppDriver.withText(showing(driver, "Han Mei").getWindow().getDecorView(), "Han Mei"));
        AppDriver.tap(video.findViewById(R.id.teachDetailRegion));
        driver.runUntil(a -> a instanceof FamousTeacherDetailActivity && AppDriver.withText(a.getWindow().getDecorView(), "Maths teacher") != null, 30_000);
    }

    /**
     * The damaged-goods tab's search lists the matching goods (its own request
     * and rows); the education tab opens on online courses, whose first course type lists its videos,
     * and its search's result opens the scroll page of its course, which loads the course's videos.
     */
    @Test
    public void searchResultsAndCourseScroll() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_slight_flaws);
        SameIndustrySearchActivity search = openSearch(driver);
        search(search, "Dented");
        showing(driver, "Dented cans 2");
        // Back closes the results, then the screen
        search.onBackPressed();
        search.onBackPressed();
        driver.runUntil(a -> a == main, 30_000);
        openTab(main, R.string.tab_education);
        showing(driver, "Fractions in 5 minutes");
        search = openSearch(driver);
        search(search, "Fractions");
        // the rows show each video's uploader in the author slot
        showing(driver, "Han Mei");
        AppDriver.tap(((RecyclerView) find(search.getWindow().getDecorView(), v -> v.getId() == R.id.lessonListRv)).getChildAt(0));
        driver.runUntil(a -> a instanceof ObtainVideoListByLessonIdActivity && a.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2, 30_000);
    }

    /**
     * The life tab's search lists the matching life videos and its list plays the first; a tap on
     * it opens the pager, which goes on from where the list's player was.
     */
    @Test
    public void lifeSearchResultGoesOnInThePager() throws Exception {
        AppDriver driver = new AppDriver();
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_life);
        SameIndustrySearchActivity search = openSearch(driver);
        search(search, "Peeling");
        showing(driver, "Han Mei");
        RecyclerView results = (RecyclerView) find(search.getWindow().getDecorView(), v -> v.getId() == R.id.lessonListRv);
        View first = results.getChildAt(0);
        PlayerView list = first.findViewById(R.id.playerView);
        // the 3 s clip repeats: tap in its first half, so it can't start over before the tap lands
        driver.runUntil(a -> list.getPlayer() != null && list.getPlayer().getCurrentPosition() > 0
                && list.getPlayer().getCurrentPosition() < 1500, 30_000);
        long played = list.getPlayer().getCurrentPosition();
        AppDriver.tap(first);
        VideoFullPageActivity pager = driver.runUntil(VideoFullPageActivity.class, 30_000);
        assertTrue(played + " ms played in the list", pager.getSeekOnStart() >= played && played > 0);
    }

    /** The life tab's banner opens the running contest, whose page lists the chosen subject's entries with their teachers; an entry opens its course's scroll page. */
    @Test
    public void contestPageListsEntries() throws Exception {
        AppDriver driver = new AppDriver();
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_life);
        Activity main = driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == R.id.actBgImgView) != null, 30_000);
        AppDriver.tap(find(main.getWindow().getDecorView(), v -> v.getId() == R.id.actBgImgView));
        showing(driver, "In progress");
        TabLayout subjects = driver.runUntil(a -> a.findViewById(R.id.subjectTabLayout) != null, 30_000).findViewById(R.id.subjectTabLayout);
        AppDriver.tap(subjects.getTabAt(1).view);
        showing(driver, "Teacher: Han Mei");
        // an entry names its entrant, the video's uploader, above the teacher
        AppDriver.tap(row(AppDriver.withText(showing(driver, "Teacher: Li Lei").getWindow().getDecorView(), "Li Lei")));
        driver.runUntil(a -> a instanceof TechVideoScrollActivity && AppDriver.withText(a.getWindow().getDecorView(), "Fractions in 5 minutes") != null, 30_000).onBackPressed();
        // the grade filter lists the grades by school stage; Grade 2 has none of Grade 1's entries
        TextView grades = (TextView) find(showing(driver, "Teacher: Li Lei").getWindow().getDecorView(), v -> v.getId() == R.id.stageSelectTv);
        AppDriver.tap(grades);
        driver.runUntil(a -> ShadowDialog.getLatestDialog() != null && AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Grade 2") != null, 30_000);
        AppDriver.tap(row(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Grade 2")));
        driver.runUntil(a -> "Grade 2".contentEquals(grades.getText()) && AppDriver.withText(a.getWindow().getDecorView(), "Teacher: Li Lei") == null, 30_000);
    }

    /** The pager's page on screen (the resumed one). */
    private static View currentPage(AppDriver driver, VideoFullPageActivity pager) throws InterruptedException {
        driver.runUntil(a -> pager.getSupportFragmentManager().getFragments().stream().anyMatch(Fragment::isResumed), 30_000);
        return pager.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get().requireView();
    }

    /** A control of the page; when the controls have hidden, a tap on the video brings them back, as a user does. */
    private static View control(AppDriver driver, View page, int id) throws InterruptedException {
        View control = page.findViewById(id);
        if (!control.isShown()) {
            AppDriver.tap(page.findViewById(R.id.playerView));
            driver.runUntil(a -> control.isShown(), 10_000);
        }
        return control;
    }

    /** The page's exit button, then Back (a phone's first one returns the page to portrait): the pager closes. */
    private static void leave(AppDriver driver, VideoFullPageActivity pager, View page) throws InterruptedException {
        AppDriver.tap(control(driver, page, R.id.exitIv));
        driver.runUntil(a -> true, 5_000);
        pager.onBackPressed();
        driver.runUntil(NewIndexActivity.class, 10_000);
    }

    /** The grade strip on screen, once it shows more than one cell. */
    private static RecyclerView gradeStrip(AppDriver driver) throws InterruptedException {
        Predicate<View> strip = v -> v.getId() == R.id.topGradeListRv && ((RecyclerView) v).getChildCount() > 1;
        return (RecyclerView) find(driver.runUntil(a -> find(a.getWindow().getDecorView(), strip) != null, 30_000).getWindow().getDecorView(), strip);
    }

    /** Whether the server's answer to the logged-in user's call holds the text. */
    private static boolean serverHas(String path, String text) {
        try {
            return AppDriver.serverCall(path, "{}").contains(text);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** From the app's start to the education tab, then one of its pages. */
    private static void educationPage(AppDriver driver, int page) throws InterruptedException {
        openTab(driver.toMainScreen(NewIndexActivity.class, 60_000), R.string.tab_education);
        AppDriver.tap(driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == page) != null, 30_000)
                .findViewById(page));
    }

    /** Logged in, from the app's start to the Mine tab, then a tap on one of its entries. */
    private static AppDriver mineTabEntry(int entry) throws InterruptedException {
        AppDriver.login();
        AppDriver driver = new AppDriver();
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_mine);
        driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == entry) != null, 30_000);
        AppDriver.tap(find(main.getWindow().getDecorView(), v -> v.getId() == entry));
        return driver;
    }

    /** From the app's start to the life tab, whose recommend list shows the server's life videos, then a tap on the first cover: the pager shows its video. */
    private static VideoFullPageActivity openPager(AppDriver driver) throws InterruptedException {
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        openTab(main, R.string.tab_life);
        showing(driver, "Han Mei");
        AppDriver.tap(find(main.getWindow().getDecorView(), v -> v.getId() == R.id.addedPreviewImgIv));
        return (VideoFullPageActivity) driver.runUntil(a -> a instanceof VideoFullPageActivity
                && AppDriver.withText(a.getWindow().getDecorView(), "Peeling an orange 2") != null, 30_000);
    }

    /** The search screen that the main screen's shown tab opens. */
    static SameIndustrySearchActivity openSearch(AppDriver driver) throws InterruptedException {
        Activity main = driver.runUntil(a -> find(a.getWindow().getDecorView(), v -> v.getId() == R.id.seeFriendSearchId) != null, 30_000);
        AppDriver.tap(find(main.getWindow().getDecorView(), v -> v.getId() == R.id.seeFriendSearchId));
        return driver.runUntil(SameIndustrySearchActivity.class, 30_000);
    }

    /** Types the text into the search screen and starts the search. */
    static void search(SameIndustrySearchActivity search, String text) {
        AppDriver.type(search.findViewById(R.id.searchEt), text);
        AppDriver.tap(search.findViewById(R.id.searchText));
    }

    /** Runs the app until the top screen shows the text; on a timeout the message lists what it shows. */
    private static Activity showing(AppDriver driver, String text) throws InterruptedException {
        try {
            return driver.runUntil(a -> AppDriver.withText(a.getWindow().getDecorView(), text) != null, 30_000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", showing:\n" + String.join("\n", AppDriver.visibleViews(driver.top().getWindow().getDecorView())), e);
        }
    }

    static void openTab(Activity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                AppDriver.tap(tabs.getTabAt(i).view);
                return;
            }
        }
        throw new AssertionError("no tab " + main.getString(title));
    }

    /** Does the action on the shown popup menu and runs the app until the menu has closed. */
    private static void menuClosed(AppDriver driver, Runnable action) throws InterruptedException {
        action.run();
        driver.runUntil(a -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 10_000);
    }

    /** The row of the shown popup menu that reads the text. */
    private static View menuRow(String text) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu == null || !menu.isShowing() ? null : row(AppDriver.withText(menu.getContentView(), text));
    }

    /** The list row that holds the view (null for null). */
    private static View row(View view) {
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown view under root that passes. */
    static View find(View root, Predicate<View> test) {
        if (!root.isShown()) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
