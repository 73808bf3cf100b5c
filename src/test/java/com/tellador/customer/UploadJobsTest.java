package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.teachVideo.newwork.ObtainVideoListByCourseTypeAndStageActivity;
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity;
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity;
import com.tellador.customer.teachVideo.upload.CustomLessonUploadActivity;
import com.tellador.customer.teachVideo.upload.CustomLessonUploadEditActivity;
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadActivity;
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadEditActivity;
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity;
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity;
import com.tellador.customer.teachVideo.upload.LifeVideoEditActivity;
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity;
import com.tellador.customer.teachVideo.newwork.EditTeacherInfoActivity;
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity;
import com.tellador.customer.teachVideo.newwork.TeacherNameAuthActivity;
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity;
import com.tellador.customer.teachVideo.newwork.EditUserLiftNameInfoActivity;
import com.ixsatix.bclient.stores.widget.PersonItemView;
import com.tellador.customer.teachVideo.upload.TechVideoEditActivity;
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity;
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity;
import com.tellador.customer.view.widget.CustomInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Video uploads: the screens write a pending record, the upload service sends the file to the OBS stand-in and submits the video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = UploadJobsTest.PhoneMediaRetriever.class)
public class UploadJobsTest {
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        server.StubServer.reseed();
    }

    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() throws Exception {
        AppDriver.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The app's screens close, so none of them hears the next test's events. */
    private final Thread.UncaughtExceptionHandler uncaught = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void closeScreens() {
        AppDriver.closeRunning();
        Thread.setDefaultUncaughtExceptionHandler(uncaught);
    }

    /** From the launcher to a tab of the main screen. */
    private Activity tab(int position) throws Exception {
        Activity main = driver.toMainScreen(NewIndexActivity.class, 60_000);
        AppDriver.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(position).view);
        return main;
    }

    /** Lets the app run until the top screen shows the text. */
    private Activity showing(String text) throws Exception {
        return driver.runUntil(a -> AppDriver.withText(a.getWindow().getDecorView(), text) != null, 30_000);
    }

    /** A manager row's more button, then Edit in its menu: the editor the manager opens. */
    private Activity editFromManager(Activity manager, String row, Class<? extends Activity> editor) throws Exception {
        AppDriver.tap(rowShowing(manager, row).findViewById(R.id.moreOprBtn));
        tap(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), manager.getString(R.string.edit_video));
        return driver.runUntil(editor, 30_000);
    }

    /** The view with this id on the top screen, once the app shows it. */
    private View shown(int id) throws Exception {
        return driver.runUntil(a -> a.findViewById(id) != null && a.findViewById(id).isShown(), 30_000).findViewById(id);
    }

    /** Taps the view under root that shows the text (or the clickable view holding it), once the app shows it. */
    private void tap(java.util.function.Supplier<View> root, String text) throws Exception {
        driver.runUntil(a -> root.get() != null && AppDriver.withText(root.get(), text) != null, 30_000);
        View view = AppDriver.withText(root.get(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        driver.runUntil(a -> true, 5_000);
    }

    /** Touches the view as a finger does: down and up at its centre, through its window. */
    private void touch(View view) throws Exception {
        AppDriver.reach(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        driver.runUntil(a -> true, 5_000);
    }

    /** The list row on the screen with a text that holds the part (null if none shows). */
    private static View rowShowing(Activity screen, String part) {
        java.util.List<View> texts = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) texts, part, View.FIND_VIEWS_WITH_TEXT);
        for (View view : texts) {
            while (view.isShown() && view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view.isShown() && view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                return view;
            }
        }
        return null;
    }

    /** The list row with a text that holds the part, scrolling the screen's lists to it (other tests' videos come first). */
    private static View listed(Activity screen, String part) {
        View row = rowShowing(screen, part);
        if (row == null) {
            scrollLists(screen.getWindow().getDecorView());
        }
        return row;
    }

    private static void scrollLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollLists(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The window of the dialog shown last that isn't a fragment (e.g. a confirmation). */
    private static View dialogRoot() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The window of the dialog the screen shows. */
    private View dialog(Activity screen) throws Exception {
        driver.runUntil(a -> dialogOf(screen) != null, 30_000);
        return dialogOf(screen);
    }

    private static View dialogOf(Activity screen) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).requireDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Submits the upload screen and runs the upload service it starts (services the app started before are left out). */
    private void submit(Activity upload) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        AppDriver.tap(upload.findViewById(R.id.editTv));
        driver.runStartedService(60_000);
    }

    /** Picks the city in the hot-city grid of the upload screen's city picker. */
    private void pickCity(Activity upload, String city) throws Exception {
        AppDriver.tap(upload.findViewById(R.id.currentLocLayout));
        Activity cities = driver.runUntil(com.zaaach.citypicker.CityPickerActivity.class, 30_000);
        touch(AppDriver.withText(cities.findViewById(com.zaaach.citypicker.R.id.gridview_hot_city), city));
        driver.runUntil(a -> a == upload, 30_000);
    }

    /** Picks a video file on the upload screen, as the gallery answers the screen's pick request. */
    private void pickVideo(Activity upload, String name) throws Exception {
        File video = new File(upload.getCacheDir(), name);
        Files.write(video.toPath(), new byte[4096]);
        AppDriver.tap(upload.findViewById(R.id.selectVideoLayout));
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        driver.runUntil(a -> true, 5_000);
        // the phone reads the picked file's length (the FFmpeg fallback is native, not here)
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
    }

    /** From the launcher to an entry of the Mine tab. */
    private void mine(int entry) throws Exception {
        tab(6);
        AppDriver.tap(shown(entry));
    }

    /** An industry video published from the user's industry manager; its type, ticked or chosen, is stored and shown back in the editor. */
    @Test
    public void industryVideoIsUploadedInTheBackground() throws Exception {
        mine(R.id.sameIndustryMgrLayout);
        AppDriver.tap(shown(R.id.userOprBtn));
        Activity upload = driver.runUntil(IndustryVideoUploadActivity.class, 30_000);
        pickCity(upload, "深圳");
        pickVideo(upload, "crates.mp4");
        AppDriver.type(upload.findViewById(R.id.infoText), "Fresh oranges by the crate");
        AppDriver.type(upload.findViewById(R.id.demandTitleTv), "Orange crates");
        // the user ticks Buyer in the radio row; the choice above reads it too
        AppDriver.check(upload.findViewById(R.id.demandSideBtn));
        assertEquals(upload.getString(R.string.demand_size), ((TextView) upload.findViewById(R.id.industryTypeTextV)).getText().toString());
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        String mine = AppDriver.serverCall("/peer/myDetailsList", "{}");
        assertTrue(mine, mine.contains("Fresh oranges by the crate") && mine.contains("\"city\":\"深圳\""));
        assertEquals(2, storedType("Fresh oranges by the crate"));
        // the industry manager's editor shows the stored type back, in the choice and the radio row
        driver.closeAll();
        mine(R.id.sameIndustryMgrLayout);
        Activity manager = driver.runUntil(a -> listed(a, "Fresh oranges by the crate") != null, 30_000);
        Activity edit = editFromManager(manager, "Fresh oranges by the crate", IndustryVideoEditActivity.class);
        assertEquals(upload.getString(R.string.demand_size), ((TextView) edit.findViewById(R.id.industryTypeTextV)).getText().toString());
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.demandSideBtn)).isChecked());
        // there the user chooses Supplier above: the radio row ticks it, and the edit stores it
        AppDriver.tap(edit.findViewById(R.id.industryTypeTextV));
        driver.runUntil(a -> dialogRoot() != null, 10_000);
        AppDriver.tapItem(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView(), 0);
        AppDriver.tap(dialogRoot().findViewById(R.id.confirmBtn));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.supplierBtn)).isChecked());
        AppDriver.check(edit.findViewById(R.id.agreePrivacyButton));
        AppDriver.tap(edit.findViewById(R.id.editTv));
        driver.runUntil(a -> a == manager && storedType("Fresh oranges by the crate") == 1, 30_000);
    }

    /** The industry type (1 supplier, 2 buyer, 0 not filled in) the server keeps for the user's video that holds the text. */
    private static int storedType(String text) {
        try {
            return myVideo(text).get("type").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Voice input in the industry upload: the recording goes to the speech service (a stand-in here), whose answer fills the focused field. */
    @Test
    public void voiceInputFillsTheFocusedField() throws Exception {
        // the phone's microphone: a tone, as fast as it is spoken (16 kHz)
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / 16_000);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    audio[offset + i] = (short) (Math.sin(i / 4.0) * 8000);
                }
                return size;
            }
        });
        mine(R.id.sameIndustryMgrLayout);
        AppDriver.tap(shown(R.id.userOprBtn));
        Activity upload = driver.runUntil(IndustryVideoUploadActivity.class, 30_000);
        upload.findViewById(R.id.infoText).requestFocus();
        AppDriver.tap(shown(R.id.inputVoiceFloatBtn));
        TextView speak = AppDriver.withText(shown(R.id.voicePanel), upload.getString(R.string.hold_for_seconds_to_speak));
        AppDriver.reach(speak);
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        long pressed = System.currentTimeMillis();
        driver.runUntil(a -> System.currentTimeMillis() - pressed > 2_000, 30_000);
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        driver.runUntil(a -> ((TextView) a.findViewById(R.id.infoText)).getText().toString().matches("\\d+ ms of audio"), 30_000);
        // the next screen with voice input doesn't get that result again
        driver.closeAll();
        mine(R.id.sameIndustryMgrLayout);
        AppDriver.tap(shown(R.id.userOprBtn));
        Activity next = driver.runUntil(IndustryVideoUploadActivity.class, 30_000);
        assertEquals("", ((TextView) next.findViewById(R.id.infoText)).getText().toString());
    }

    /** A damaged-goods video uploaded from the slight-flaws tab, then edited from the industry manager. */
    @Test
    public void damagedGoodsVideoIsUploadedAndEdited() throws Exception {
        tab(4);
        AppDriver.tap(shown(R.id.addVideoBtn));
        Activity upload = driver.runUntil(DamagedGoodsVideoUploadActivity.class, 30_000);
        driver.runUntil(a -> ((com.zhy.view.flowlayout.TagFlowLayout) a.findViewById(R.id.tagFlowLayout)).getAdapter() != null, 30_000);
        pickCity(upload, "深圳");
        pickVideo(upload, "cans.mp4");
        AppDriver.check(upload.findViewById(R.id.simpleWriteCb));
        AppDriver.type(upload.findViewById(R.id.inputKeyWord), "cans");
        AppDriver.type(upload.findViewById(R.id.inputDescLayout), "Slightly dented tomato cans");
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        assertTrue(AppDriver.serverCall("/peer/weiXiaGoodsSearch", "{\"name\":\"dented tomato\"}").contains("Slightly dented tomato cans"));
        com.google.gson.JsonObject uploaded = myVideo("Slightly dented tomato cans");
        assertEquals("深圳", uploaded.get("city").getAsString());
        driver.closeAll();
        mine(R.id.sameIndustryMgrLayout);
        Activity manager = driver.runUntil(a -> listed(a, "Slightly dented tomato cans") != null, 30_000);
        Activity edit = editFromManager(manager, "Slightly dented tomato cans", DamagedGoodsVideoUploadEditActivity.class);
        assertEquals("cans", ((TextView) edit.findViewById(R.id.inputKeyWord)).getText().toString());
        AppDriver.type(edit.findViewById(R.id.inputDescLayout), "Dented tomato cans at half price");
        AppDriver.check(edit.findViewById(R.id.agreePrivacyButton));
        AppDriver.tap(edit.findViewById(R.id.editTv));
        // the editor closes without waiting for its request
        driver.runUntil(a -> a == manager && stored("/peer/weiXiaGoodsSearch", "{\"name\":\"half price\"}", "Dented tomato cans at half price"), 30_000);
        // an edit without a new video keeps the video's cover and length
        com.google.gson.JsonObject edited = myVideo("Dented tomato cans at half price");
        assertEquals(uploaded.get("img"), edited.get("img"));
        assertEquals(uploaded.get("videoTime"), edited.get("videoTime"));
        assertEquals("深圳", edited.get("city").getAsString());
    }

    /** Picks the document on the upload screen, as the gallery or a documents app answers the screen's pick request with its content:// uri. */
    private void pickDocument(Activity upload, String uri) throws Exception {
        // as in pickVideo, the length is known only after the pick (else the clip screen opens)
        ShadowMediaMetadataRetriever.reset();
        AppDriver.tap(upload.findViewById(R.id.selectVideoLayout));
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        driver.runUntil(a -> true, 5_000);
        // the phone reads the length of the app's copy of the document (the FFmpeg fallback is native, not here)
        File copy = new File(upload.getCacheDir(), "documents/" + Uri.parse(uri).getLastPathSegment());
        ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
    }

    /** A damaged-goods video picked as the document and uploaded from the slight-flaws tab; what the server keeps of it. */
    private com.google.gson.JsonObject uploadDamagedGoods(String document, String description) throws Exception {
        tab(4);
        AppDriver.tap(shown(R.id.addVideoBtn));
        Activity upload = driver.runUntil(DamagedGoodsVideoUploadActivity.class, 30_000);
        driver.runUntil(a -> ((com.zhy.view.flowlayout.TagFlowLayout) a.findViewById(R.id.tagFlowLayout)).getAdapter() != null, 30_000);
        pickCity(upload, "深圳");
        pickDocument(upload, document);
        AppDriver.check(upload.findViewById(R.id.simpleWriteCb));
        AppDriver.type(upload.findViewById(R.id.inputKeyWord), "cans");
        AppDriver.type(upload.findViewById(R.id.inputDescLayout), description);
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        driver.closeAll();
        return myVideo(description);
    }

    /**
     * Two videos of one name picked one after the other: the first from the gallery (which tells no type: the
     * name is the uri's last part), the second from another folder of the phone's documents. Each upload sends
     * the video picked.
     */
    @Test
    public void videosOfOneNamePickedInTurnAreEachUploaded() throws Exception {
        Robolectric.setupContentProvider(VideoJobsTest.Gallery.class, "gallery");
        Robolectric.setupContentProvider(Documents.class, "documents");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "tuesday").mkdirs();
        byte[] first = new byte[4096], second = new byte[6000];
        java.util.Arrays.fill(first, (byte) 1);
        java.util.Arrays.fill(second, (byte) 2);
        Files.write(new File(cache, "cans.mp4").toPath(), first);
        Files.write(new File(cache, "tuesday/cans.mp4").toPath(), second);
        // the apps' streams of the files (Robolectric can't close a provider's file descriptor on this JDK)
        for (String name : new String[]{"cans.mp4", "tuesday/cans.mp4"}) {
            String uri = (name.contains("/") ? "content://documents/" : "content://gallery/") + name;
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(Uri.parse(uri), () -> {
                try {
                    return new java.io.FileInputStream(new File(cache, name));
                } catch (java.io.FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
        }
        com.google.gson.JsonObject monday = uploadDamagedGoods("content://gallery/cans.mp4", "Dented cans from Monday");
        assertTrue(java.util.Arrays.equals(first, storedBytes(monday.get("url").getAsString())));
        com.google.gson.JsonObject tuesday = uploadDamagedGoods("content://documents/tuesday/cans.mp4", "Dented cans from Tuesday");
        assertTrue(java.util.Arrays.equals(second, storedBytes(tuesday.get("url").getAsString())));
    }

    /** The bytes of a file the stand-in server holds. */
    private static byte[] storedBytes(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A documents app's provider: it tells the type and name of a file (here under the app's cache folder) it hands as a content:// uri. */
    public static class Documents extends VideoJobsTest.Gallery {
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), new File(getContext().getCacheDir(), uri.getPath()).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }
    }

    /** The category picker: a course type's tab, then its grade, lesson and class time on the pages that follow, confirm. */
    private void pickCategory(Activity upload, String courseType, String... pages) throws Exception {
        AppDriver.tap(upload.findViewById(R.id.inputCourseTypeLayout));
        View picker = dialog(upload);
        tap(() -> picker, courseType);
        for (String choice : pages) {
            tap(() -> picker.findViewById(R.id.fragmentContainer), choice);
        }
        tap(() -> picker, upload.getString(R.string.confirm));
    }

    /** The private classroom lists the server's lessons; a private lesson gets its audience and its category through the pickers. */
    @Test
    public void customLessonIsUploadedForTheChosenAudience() throws Exception {
        tab(2);
        AppDriver.tap(shown(R.id.privateClassroomBtn));
        driver.runUntil(a -> {
            View list = VideoJobsTest.find(a.getWindow().getDecorView(), v -> v.getId() == R.id.videoListRecyclerView);
            return list != null && ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() > 0;
        }, 30_000);
        AppDriver.tap(shown(R.id.selectUploadVideoLayout));
        Activity upload = driver.runUntil(CustomLessonUploadActivity.class, 30_000);
        AppDriver.tap(upload.findViewById(R.id.whoSeeInputLayout));
        Activity whoCanSee = driver.runUntil(SimpleFragmentActivity.class, 30_000);
        tap(() -> whoCanSee.getWindow().getDecorView(), whoCanSee.getString(R.string.part));
        AppDriver.tap(whoCanSee.findViewById(R.id.editTv));
        driver.runUntil(CustomLessonUploadActivity.class, 30_000);
        assertEquals(upload.getString(R.string.part), ((TextView) upload.findViewById(R.id.whoWillSeeId)).getText().toString());
        pickVideo(upload, "lesson.mp4");
        AppDriver.type(upload.findViewById(R.id.inputNameLayout), "Cy Ho");
        AppDriver.type(upload.findViewById(R.id.inputCourseNameLayout), "Peeling oranges");
        pickCategory(upload, "Drawing", "Grade 2", "Colours 2", "Sunday 15:00");
        assertEquals("Grade 2", ((CustomInputLayout) upload.findViewById(R.id.inputCourseTypeLayout)).getText());
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        String lessons = AppDriver.serverCall("/video/speciallyVideoList", "{\"courseType\":2}");
        assertTrue(lessons, lessons.contains("Peeling oranges") && lessons.contains("\"model\":2"));
        assertEquals("Cy Ho", myVideo("Peeling oranges").get("teacherName").getAsString());
        com.google.gson.JsonObject uploaded = myVideo("Peeling oranges");
        // edited from the user's uploaded courses
        driver.closeAll();
        mine(R.id.onlineVideoMgrLayout);
        Activity courses = driver.runUntil(a -> listed(a, "Peeling oranges") != null, 30_000);
        AppDriver.tap(rowShowing(courses, "Peeling oranges").findViewById(R.id.videoEditIvClick));
        Activity edit = driver.runUntil(CustomLessonUploadEditActivity.class, 30_000);
        // the editor shows the lesson's teacher and category
        assertEquals("Cy Ho", ((CustomInputLayout) edit.findViewById(R.id.inputNameLayout)).getText());
        assertEquals("Grade 2", ((CustomInputLayout) edit.findViewById(R.id.inputCourseTypeLayout)).getText());
        AppDriver.type(edit.findViewById(R.id.inputCourseNameLayout), "Peeling oranges in one go");
        AppDriver.check(edit.findViewById(R.id.agreePrivacyButton));
        AppDriver.tap(edit.findViewById(R.id.editTv));
        driver.runUntil(a -> a == courses, 30_000);
        assertTrue(AppDriver.serverCall("/video/speciallyVideoList", "{\"courseType\":2}").contains("Peeling oranges in one go"));
        // the edit keeps the lesson's category and grade
        com.google.gson.JsonObject edited = myVideo("Peeling oranges in one go");
        assertEquals(uploaded.get("courseType").getAsInt(), edited.get("courseType").getAsInt());
        assertEquals(uploaded.get("stage").getAsInt(), edited.get("stage").getAsInt());
    }

    /** The category picker, open on a course type's grades when the phone turns, comes back with the turned screen; closed, and opened again once the phone is upright, it sets the category. */
    @Test
    public void categoryPickerOpenWhenThePhoneTurns() throws Exception {
        tab(2);
        AppDriver.tap(shown(R.id.privateClassroomBtn));
        AppDriver.tap(shown(R.id.selectUploadVideoLayout));
        Activity upload = driver.runUntil(CustomLessonUploadActivity.class, 30_000);
        AppDriver.tap(upload.findViewById(R.id.inputCourseTypeLayout));
        View picker = dialog(upload);
        tap(() -> picker, "Drawing");
        driver.runUntil(a -> AppDriver.withText(picker.findViewById(R.id.fragmentContainer), "Grade 2") != null, 30_000);
        Activity turned = driver.rotate();
        AppDriver.tap(dialog(turned).findViewById(R.id.exitDialog));
        driver.runUntil(a -> a == turned && dialogOf(turned) == null, 30_000);
        Activity upright = driver.rotate();
        driver.runUntil(a -> a == upright, 30_000);
        pickCategory(upright, "Drawing", "Grade 2", "Colours 2", "Sunday 15:00");
        assertEquals("Grade 2", ((CustomInputLayout) upright.findViewById(R.id.inputCourseTypeLayout)).getText());
    }

    /** An education video uploaded from a grade's list (back on the list its upload shows, then the lesson), then edited. */
    @Test
    public void educationVideoIsUploadedInTheBackground() throws Exception {
        Activity main = tab(2);
        tap(() -> main.findViewById(R.id.topGradeListRv), "Grade 1");
        Activity grade = driver.runUntil(ObtainVideoListByCourseTypeAndStageActivity.class, 30_000);
        AppDriver.tap(grade.findViewById(R.id.toAddVideoPage));
        Activity upload = driver.runUntil(TechVideoUploadActivity.class, 30_000);
        pickVideo(upload, "fractions.mp4");
        AppDriver.type(upload.findViewById(R.id.inputNameLayout), "Bo Chen");
        AppDriver.type(upload.findViewById(R.id.inputCourseNameLayout), "Fractions with a pie");
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        AppDriver.tap(upload.findViewById(R.id.editTv));
        driver.runUntil(a -> a == grade, 30_000);
        // back on the list, the upload's row shows its progress and cancel button while the upload runs
        UploadHold hold = new UploadHold(grade.findViewById(R.id.recyclerView));
        try {
            driver.runStartedService(AppDriver.MIN_WAIT_MILLIS * 2);
        } finally {
            hold.release();
        }
        assertTrue(hold.row != null);
        assertTrue(AppDriver.serverCall("/video/teacher/my", "{}").contains("Fractions with a pie"));
        // the teacher and the session on the form are the lesson's
        com.google.gson.JsonObject lesson = myVideo("Fractions with a pie");
        assertEquals("Bo Chen", lesson.get("teacherName").getAsString());
        assertEquals("Grade 1", lesson.get("courseSessionName").getAsString());
        // then the lesson, under its uploader's name, takes the row's place
        driver.runUntil(a -> a == grade && !hold.row.isShown() && rowShowing(a, "Demo") != null, 30_000);
        assertTrue(AppDriver.withText(rowShowing(grade, "Demo"), "Fractions with a pie") != null);
        // edited from the user's uploaded courses: the lesson keeps its category
        driver.closeAll();
        mine(R.id.onlineVideoMgrLayout);
        Activity courses = driver.runUntil(a -> listed(a, "Fractions with a pie") != null, 30_000);
        AppDriver.tap(rowShowing(courses, "Fractions with a pie").findViewById(R.id.videoEditIvClick));
        Activity edit = driver.runUntil(TechVideoEditActivity.class, 30_000);
        AppDriver.type(edit.findViewById(R.id.inputCourseNameLayout), "Fractions with an apple pie");
        AppDriver.check(edit.findViewById(R.id.agreePrivacyButton));
        AppDriver.tap(edit.findViewById(R.id.editTv));
        driver.runUntil(a -> a == courses && listed(a, "Fractions with an apple pie") != null, 30_000);
    }

    /**
     * Holds the upload service's start (on its thread) until the list has drawn the upload's row with its
     * progress bar and cancel button, which a user sees while a phone's upload runs (the stand-in's takes no time).
     */
    public static class UploadHold implements androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
        private final java.util.concurrent.CountDownLatch drawn = new java.util.concurrent.CountDownLatch(1);
        View row;

        UploadHold(androidx.recyclerview.widget.RecyclerView list) {
            list.addOnChildAttachStateChangeListener(this);
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe
        public void onUploadStarts(com.tellador.customer.model.entity.eventbus.PendingUploadVideoEvent event) throws InterruptedException {
            drawn.await(AppDriver.MIN_WAIT_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            View cancel = view.findViewById(R.id.cancelButton);
            if (cancel != null && cancel.isShown() && view.findViewById(R.id.progressBar).isShown()) {
                row = view;
                drawn.countDown();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }

        void release() {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            drawn.countDown();
        }
    }

    /** The phone's media framework: it reads the length of a video file (here with ffprobe) unless the test said it. */
    @Implements(MediaMetadataRetriever.class)
    public static class PhoneMediaRetriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String told = super.extractMetadata(keyCode);
            if (told != null || path == null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION) {
                return told;
            }
            try {
                Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
                String seconds = new String(probe.getInputStream().readAllBytes()).trim();
                return probe.waitFor() == 0 && !seconds.isEmpty() ? String.valueOf(Math.round(Double.parseDouble(seconds) * 1000)) : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** A video of this many seconds, made with the machine's ffmpeg, as the camera would have recorded it. */
    static File recorded(String name, int seconds) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds, "-pix_fmt", "yuv420p", video.getPath());
        return video;
    }

    private static String ffmpeg(String... arguments) throws Exception {
        java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(arguments));
        command.add(0, "ffmpeg");
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** Whether the server's answer to the call holds the text. */
    private static boolean stored(String path, String json, String text) {
        try {
            return AppDriver.serverCall(path, json).contains(text);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The user's video that holds the text, as the server keeps it. */
    private static com.google.gson.JsonObject myVideo(String text) throws Exception {
        String mine = AppDriver.serverCall("/video/personal", "{}");
        for (com.google.gson.JsonElement video : com.google.gson.JsonParser.parseString(mine)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("videoList")) {
            if (video.toString().contains(text)) {
                return video.getAsJsonObject();
            }
        }
        throw new AssertionError(mine);
    }

    /** What ffmpeg reads in a file the stand-in server holds (its length and streams). */
    private static String probe(String url) throws Exception {
        File copy = File.createTempFile("uploaded", ".mp4");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            Files.write(copy.toPath(), in.readAllBytes());
        }
        Process process = new ProcessBuilder("ffmpeg", "-i", copy.getPath()).redirectErrorStream(true).start();
        return new String(process.getInputStream().readAllBytes());
    }

    /**
     * Picks the video on an upload screen that sends a video of known length to the clip screen,
     * and opens that screen: its intent names only an action, which the manifest resolves (as
     * Android does); returns once the clip screen's player has read the video's length.
     */
    static VideoClipActivity pickForClip(AppDriver driver, Activity upload, File video) throws Exception {
        AppDriver.tap(upload.findViewById(R.id.selectVideoLayout));
        // the gallery hands back the video
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ShadowActivity.IntentForResult clip = null;
        for (long end = System.currentTimeMillis() + AppDriver.MIN_WAIT_MILLIS; clip == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            clip = shadowOf(upload).getNextStartedActivityForResult();
        }
        android.content.pm.ActivityInfo target = upload.getPackageManager().resolveActivity(clip.intent, 0).activityInfo;
        upload.startActivityForResult(new Intent(clip.intent).setClassName(upload, target.name), clip.requestCode);
        VideoClipActivity clipScreen = driver.runUntil(VideoClipActivity.class, 30_000);
        // the player has read the video's length
        driver.runUntil(a -> ((TextView) a.findViewById(R.id.endTimeTv)).getText().toString().matches("00:0[1-9]"), 30_000);
        return clipScreen;
    }

    /** The clip screen cuts the picked life video; the cut file and its length are uploaded. */
    @Test
    public void trimmedLifeVideoIsUploaded() throws Exception {
        tab(1);
        AppDriver.tap(shown(R.id.uploadVideoBtn));
        Activity upload = driver.runUntil(LifeVideoUploadActivity.class, 30_000);
        VideoClipActivity clip = pickForClip(driver, upload, recorded("walk.mp4", 6));
        ((com.jaygoo.widget.RangeSeekBar) clip.findViewById(R.id.rangeSeekbar)).setProgress(0f, 50f);
        AppDriver.tap(clip.findViewById(R.id.okText));
        driver.runUntil(a -> a == upload, 60_000);
        // the user fills the form while the app reads the cut video's length, which the form sends
        String cutPath = shadowOf(clip).getResultIntent().getStringExtra("videoPath");
        driver.runUntil(a -> a == upload && ((LifeVideoUploadActivity) upload).getVideoInfo(cutPath) != null, 60_000);
        AppDriver.type(upload.findViewById(R.id.infoText), "A walk in the orchard");
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        com.google.gson.JsonObject video = myVideo("A walk in the orchard");
        assertEquals(3000, video.get("videoTime").getAsLong(), 500);
        String cut = probe(video.get("url").getAsString());
        assertTrue(cut, cut.contains("Duration: 00:00:03"));
    }

    /** Music from the server's list is mixed into the picked life video, which is uploaded with it. */
    @Test
    public void backgroundMusicIsMixedIntoTheUpload() throws Exception {
        // the phone is online (its network validated), which the music download waits for
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        tab(1);
        AppDriver.tap(shown(R.id.uploadVideoBtn));
        Activity upload = driver.runUntil(LifeVideoUploadActivity.class, 30_000);
        VideoClipActivity clip = pickForClip(driver, upload, recorded("silent.mp4", 3));
        AppDriver.tap(clip.findViewById(R.id.selectMusicTv));
        Activity preProcess = driver.runUntil(com.tellador.customer.teachVideo.videoprocess.VideoPreProcessIndexActivity.class, 30_000);
        tap(() -> preProcess.getWindow().getDecorView(), preProcess.getString(R.string.add_music));
        Activity music = showing("Morning");
        View row = (View) AppDriver.withText(music.getWindow().getDecorView(), "Morning").getParent();
        AppDriver.tap(row.findViewById(R.id.selectCompositeMusicBtn));
        AppDriver.tap(driver.runUntil(a -> a == preProcess, 30_000).findViewById(R.id.editTv));
        driver.runUntil(a -> a == clip && "Morning".equals(((TextView) a.findViewById(R.id.selectMusicTv)).getText().toString()), 60_000);
        AppDriver.tap(clip.findViewById(R.id.okText));
        driver.runUntil(a -> a == upload, 60_000);
        AppDriver.type(upload.findViewById(R.id.infoText), "A tune for the orchard");
        AppDriver.check(upload.findViewById(R.id.agreePrivacyButton));
        submit(upload);
        String mixed = probe(myVideo("A tune for the orchard").get("url").getAsString());
        assertTrue(mixed, mixed.contains("Audio: aac"));
    }

    /** A video longer than the hour a video may last: the app says so as it opens the clip screen to cut it. */
    @Test
    public void overlongVideoShowsTheLimit() throws Exception {
        tab(1);
        AppDriver.tap(shown(R.id.uploadVideoBtn));
        Activity upload = driver.runUntil(LifeVideoUploadActivity.class, 30_000);
        File video = recorded("lecture.mp4", 3);
        // the phone reads its length as an hour and a minute
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3660000");
        pickForClip(driver, upload, video);
        String limit = upload.getString(R.string.video_duration_max_prompt_text, "60");
        driver.runUntil(a -> ShadowToast.getLatestToast() != null
                && String.join("\n", AppDriver.visibleViews(ShadowToast.getLatestToast().getView())).contains(limit), 30_000);
    }

    /** The user's life courses are listed, one is edited and then deleted, and the teacher name is changed. */
    @Test
    public void lifeCoursesAreEditedDeletedAndRenamed() throws Exception {
        mine(R.id.mineVideoLifeMgrLayout);
        Activity courses = driver.runUntil(a -> listed(a, "A short video about orange jam") != null, 30_000);
        AppDriver.tap(rowShowing(courses, "A short video about orange jam").findViewById(R.id.videoEditIvClick));
        Activity edit = driver.runUntil(LifeVideoEditActivity.class, 30_000);
        AppDriver.type(edit.findViewById(R.id.infoText), "Orange jam for breakfast");
        AppDriver.check(edit.findViewById(R.id.agreePrivacyButton));
        AppDriver.tap(edit.findViewById(R.id.editTv));
        driver.runUntil(a -> a == courses && listed(a, "Orange jam for breakfast") != null, 30_000);
        assertEquals(15, myVideo("Orange jam for breakfast").get("videoTime").getAsLong()); // the length stays
        AppDriver.tap(rowShowing(courses, "Orange jam for breakfast").findViewById(R.id.videoDeleteIvClick));
        tap(() -> dialogRoot(), courses.getString(R.string.confirm_delete));
        driver.runUntil(a -> rowShowing(a, "Orange jam for breakfast") == null, 30_000);
        assertTrue(!AppDriver.serverCall("/video/teacher/myLift", "{}").contains("Orange jam"));
        AppDriver.tap(courses.findViewById(R.id.teacherInfoLayout));
        Activity rename = driver.runUntil(EditUserLiftNameInfoActivity.class, 30_000);
        AppDriver.type(rename.findViewById(R.id.inputNameView), "Chef Ann");
        AppDriver.type(rename.findViewById(R.id.inputDescET), "Jams and preserves");
        AppDriver.tap(rename.findViewById(R.id.saveBtn));
        driver.runUntil(a -> a == courses && "Chef Ann".equals(((TextView) a.findViewById(R.id.teacherNameTv)).getText().toString()), 30_000);
        assertTrue(AppDriver.serverCall("/video/teacher/myLift", "{}").contains("Jams and preserves"));
    }

    /** The teacher information of the user's courses: name and school are typed in and saved. */
    @Test
    public void teacherInformationIsSaved() throws Exception {
        mine(R.id.onlineVideoMgrLayout);
        AppDriver.tap(shown(R.id.gotoEditTeacherLayout));
        Activity edit = driver.runUntil(EditTeacherInfoActivity.class, 30_000);
        AppDriver.type(((PersonItemView) edit.findViewById(R.id.inputNamePIV)).getEditTextView(), "Dee Lam");
        AppDriver.type(((PersonItemView) edit.findViewById(R.id.schoolPIV)).getEditTextView(), "Harbour Normal University");
        AppDriver.type(edit.findViewById(R.id.inputDescET), "Maths for young pupils");
        // the address picker lists the regions: a province, then one of its cities (the wheel turned to it)
        AppDriver.tap(edit.findViewById(R.id.addressPIV));
        driver.runUntil(a -> AppDriver.withText(dialogRoot(), "Guangdong") != null && AppDriver.withText(dialogRoot(), "Shenzhen") != null, 30_000);
        ((android.widget.NumberPicker) dialogRoot().findViewById(com.bigkoo.pickerview.R.id.options2)).setValue(1);
        assertTrue(AppDriver.withText(dialogRoot(), "Guangzhou") != null);
        AppDriver.tap(dialogRoot().findViewById(com.bigkoo.pickerview.R.id.btnSubmit));
        AppDriver.tap(edit.findViewById(R.id.submitTv));
        // back on the courses, the header shows what was saved
        driver.runUntil(a -> !(a instanceof EditTeacherInfoActivity) && "Dee Lam".contentEquals(((TextView) a.findViewById(R.id.teacherNameTv)).getText()), 30_000);
        String teacher = AppDriver.serverCall("/video/teacher/my", "{}");
        assertTrue(teacher, teacher.contains("Dee Lam") && teacher.contains("Harbour Normal University") && teacher.contains("GuangdongGuangzhou"));
        // the header shows the saved school and address; reopened, the editor shows what was saved, and a second save keeps it
        Activity courses = driver.runUntil(a -> "Harbour Normal University".contentEquals(((TextView) a.findViewById(R.id.schoolTv)).getText()), 30_000);
        assertEquals("GuangdongGuangzhou", ((TextView) courses.findViewById(R.id.addressTv)).getText().toString());
        AppDriver.tap(courses.findViewById(R.id.gotoEditTeacherLayout));
        Activity reopened = driver.runUntil(EditTeacherInfoActivity.class, 30_000);
        assertEquals("Harbour Normal University", ((PersonItemView) reopened.findViewById(R.id.schoolPIV)).getEditText());
        assertEquals("GuangdongGuangzhou", ((PersonItemView) reopened.findViewById(R.id.addressPIV)).getSubText().getText().toString());
        assertEquals("Maths for young pupils", ((TextView) reopened.findViewById(R.id.inputDescET)).getText().toString());
        AppDriver.tap(reopened.findViewById(R.id.submitTv));
        driver.runUntil(a -> a == courses, 30_000);
        String saved = AppDriver.serverCall("/video/teacher/my", "{}");
        assertTrue(saved, saved.contains("Harbour Normal University") && saved.contains("GuangdongGuangzhou") && saved.contains("Maths for young pupils"));
    }

    /** From the life tab's contest banner to the sign-up form (the operator has opened sign-up: the contest starts tomorrow). */
    private SignUpCourseEventActivity signUpForm() throws Exception {
        long day = 86_400_000L;
        server.StubServer.scheduleContest(System.currentTimeMillis() + day, System.currentTimeMillis() + 30 * day);
        tab(1);
        AppDriver.tap(shown(R.id.actBgImgView));
        Activity contest = driver.runUntil(a -> a instanceof SignUpVideoGameNativeActivity
                && a.getString(R.string.sign_up_now).contentEquals(((TextView) a.findViewById(R.id.startSubmitTv)).getText()), 30_000);
        AppDriver.tap(contest.findViewById(R.id.startSubmitTv));
        return driver.runUntil(SignUpCourseEventActivity.class, 30_000);
    }

    /** The contest sign-up form is filled in (subject, grade, title) and sent. */
    @Test
    public void contestSignUpIsSent() throws Exception {
        SignUpCourseEventActivity form = signUpForm();
        AppDriver.type(form.findViewById(R.id.inputCourseName), "Counting with oranges");
        AppDriver.type(form.findViewById(R.id.inputLessonDesc), "A first lesson in counting");
        AppDriver.tap(form.findViewById(R.id.selectGradeTv));
        tap(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "English");
        AppDriver.tap(form.findViewById(R.id.selectTypeTv));
        tap(() -> dialogOf(form), "Grade 2");
        AppDriver.tap(form.findViewById(R.id.selectProTitleTv));
        tap(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Senior teacher");
        // two picture rows, each described
        androidx.recyclerview.widget.RecyclerView rows = form.findViewById(R.id.uploadListRv);
        AppDriver.tap(form.findViewById(R.id.courseImgAddIv));
        driver.runUntil(a -> rows.getChildCount() == 1, 30_000);
        AppDriver.type(rows.getChildAt(0).findViewById(R.id.inputDescEt), "Our class garden");
        AppDriver.tap(form.findViewById(R.id.courseImgAddIv));
        driver.runUntil(a -> rows.getChildCount() == 2, 30_000);
        AppDriver.type(rows.getChildAt(1).findViewById(R.id.inputDescEt), "A maths prize");
        AppDriver.tap(form.findViewById(R.id.submitTv));
        tap(() -> dialogRoot(), form.getString(R.string.not_upload_yet));
        assertTrue(AppDriver.serverCall("/video/activity/apply", "{}").contains("\"isApply\":1"));
        String signUps = server.StubServer.records("signUp");
        assertTrue(signUps, signUps.contains("\"title\":\"2\"")); // Senior teacher
        assertTrue(signUps, signUps.contains("\"courseIntro\":\"Our class garden&A maths prize\""));
    }

    /** A picture file on the phone (a 1x1 PNG). */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return file;
    }

    /** Scans a card side: the scanner screen's answer (its picture, and the fields it read) is handed back to the request. */
    private void scan(Activity auth, int selectView, Intent answer) throws Exception {
        AppDriver.tap(auth.findViewById(selectView));
        ShadowActivity.IntentForResult request = null;
        for (long end = System.currentTimeMillis() + 30_000; request == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            request = shadowOf(auth).getNextStartedActivityForResult();
        }
        assertEquals(com.example.idcardsearch.IdCardScanActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(auth).receiveResult(request.intent, Activity.RESULT_OK, answer);
        driver.runUntil(a -> true, 5_000);
    }

    /** The teacher's identity: the scanned card fills the name and number, the phone is verified, the review is sent. */
    @Test
    public void teacherIdentityIsVerified() throws Exception {
        SignUpCourseEventActivity form = signUpForm();
        AppDriver.tap(form.findViewById(R.id.teacherNameTv));
        Activity auth = driver.runUntil(TeacherNameAuthActivity.class, 30_000);
        // as on a phone, an exception that no thread catches ends the app
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        scan(auth, R.id.selectFrontIdCardV, new Intent().putExtra("path", picture("front.png").getPath()).putExtra("type", 1)
                .putExtra("data", "{\"name\":\"Ann Lee\",\"cardNumber\":\"440300199001010012\"}"));
        assertEquals("Ann Lee", ((TextView) auth.findViewById(R.id.inputNameEt)).getText().toString());
        assertEquals("440300199001010012", ((TextView) auth.findViewById(R.id.inputIdCardNumberEt)).getText().toString());
        assertTrue(crashes.toString(), crashes.isEmpty());
        scan(auth, R.id.selectBackCardV, new Intent().putExtra("path", picture("back.png").getPath()));
        AppDriver.type(auth.findViewById(R.id.inputPhoneEt), "13800000000");
        AppDriver.tap(auth.findViewById(R.id.sendVerifyCodeTv));
        driver.runUntil(a -> server.StubServer.codeSentTo("13800000000") != null, 30_000);
        AppDriver.type(auth.findViewById(R.id.codeInputEt), server.StubServer.codeSentTo("13800000000"));
        AppDriver.tap(auth.findViewById(R.id.submitTv));
        driver.runUntil(a -> a == form && form.getString(R.string.filled_in).contentEquals(((TextView) a.findViewById(R.id.teacherNameTv)).getText()), 30_000);
        String me = AppDriver.serverCall("/video/teacher/my", "{}");
        assertTrue(me, me.contains("\"isReview\":1") && me.contains("Ann Lee"));
    }
}
