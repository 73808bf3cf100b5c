package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aoaojao.app.global.R;
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity;
import com.tellador.customer.teachVideo.upload.CustomLessonUploadActivity;
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadActivity;
import com.tellador.customer.teachVideo.upload.IndustryVideoUploadActivity;
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity;
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity;
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity;
import com.tellador.customer.view.widget.CustomInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Video uploads: the screens write a pending record, the upload service sends the file to the OBS stand-in and submits the video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadJobsTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() throws Exception {
        AppDriver.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a video file on the upload screen, as the gallery answers the screen's pick request. */
    private void pickVideo(Activity upload, String name) throws Exception {
        File video = new File(upload.getCacheDir(), name);
        Files.write(video.toPath(), new byte[4096]);
        upload.findViewById(R.id.selectVideoLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        driver.runUntil(a -> true, 5_000);
        // the phone reads the picked file's length (the FFmpeg fallback is native, not here)
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
    }

    @Test
    public void lifeVideoIsUploadedInTheBackground() throws Exception {
        Activity upload = driver.open(new Intent(RuntimeEnvironment.getApplication(), LifeVideoUploadActivity.class)).top();
        pickVideo(upload, "orchard.mp4");
        ((TextView) upload.findViewById(R.id.infoText)).setText("Picking oranges at dawn");
        ((CompoundButton) upload.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        upload.findViewById(R.id.editTv).performClick();
        driver.runStartedService(60_000);
        assertTrue(AppDriver.serverCall("/video/personal", "{}").contains("Picking oranges at dawn"));
    }

    @Test
    public void industryVideoIsUploadedInTheBackground() throws Exception {
        Activity upload = driver.open(new Intent(RuntimeEnvironment.getApplication(), IndustryVideoUploadActivity.class)).top();
        pickVideo(upload, "crates.mp4");
        ((TextView) upload.findViewById(R.id.infoText)).setText("Fresh oranges by the crate");
        ((TextView) upload.findViewById(R.id.demandTitleTv)).setText("Orange crates");
        ((CompoundButton) upload.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        upload.findViewById(R.id.editTv).performClick();
        driver.runStartedService(60_000);
        assertTrue(AppDriver.serverCall("/peer/myDetailsList", "{}").contains("Fresh oranges by the crate"));
    }

    @Test
    public void damagedGoodsVideoIsUploadedInTheBackground() throws Exception {
        Activity upload = driver.open(new Intent(RuntimeEnvironment.getApplication(), DamagedGoodsVideoUploadActivity.class)).top();
        driver.runUntil(a -> ((com.zhy.view.flowlayout.TagFlowLayout) a.findViewById(R.id.tagFlowLayout)).getAdapter() != null, 30_000);
        pickVideo(upload, "cans.mp4");
        ((CompoundButton) upload.findViewById(R.id.simpleWriteCb)).setChecked(true);
        ((TextView) upload.findViewById(R.id.inputKeyWord)).setText("cans");
        ((TextView) upload.findViewById(R.id.inputDescLayout)).setText("Slightly dented tomato cans");
        ((CompoundButton) upload.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        upload.findViewById(R.id.editTv).performClick();
        driver.runStartedService(60_000);
        assertTrue(AppDriver.serverCall("/peer/weiXiaGoodsSearch", "{\"name\":\"dented tomato\"}").contains("Slightly dented tomato cans"));
    }

    @Test
    public void customLessonIsUploadedForTheChosenAudience() throws Exception {
        // as CustomLessonWithCourseTypeTabFragment's upload button opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomLessonUploadActivity.class)
                .putExtra("title", "Upload").putExtra("teacherName", "Ann");
        CustomLessonUploadActivity upload = (CustomLessonUploadActivity) driver.open(open).top();
        upload.findViewById(R.id.whoSeeInputLayout).performClick();
        Activity whoCanSee = driver.runUntil(SimpleFragmentActivity.class, 30_000);
        whoCanSee.findViewById(R.id.partLayout).performClick();
        whoCanSee.findViewById(R.id.editTv).performClick();
        driver.runUntil(CustomLessonUploadActivity.class, 30_000);
        assertEquals(upload.getString(R.string.part), ((TextView) upload.findViewById(R.id.whoWillSeeId)).getText().toString());
        pickVideo(upload, "lesson.mp4");
        ((CustomInputLayout) upload.findViewById(R.id.inputNameLayout)).setText("Ann");
        ((CustomInputLayout) upload.findViewById(R.id.inputCourseNameLayout)).setText("Peeling oranges");
        upload.setCourseType(2); // the category picker's answer
        ((CompoundButton) upload.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        upload.findViewById(R.id.editTv).performClick();
        driver.runStartedService(60_000);
        String lessons = AppDriver.serverCall("/video/speciallyVideoList", "{\"courseType\":2}");
        assertTrue(lessons, lessons.contains("Peeling oranges") && lessons.contains("\"model\":2"));
    }

    @Test
    public void educationVideoIsUploadedInTheBackground() throws Exception {
        // as ObtainVideoListByCourseTypeAndStageActivity opens it for one course stage
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TechVideoUploadActivity.class)
                .putExtra("title", "Upload").putExtra("courseType", 2).putExtra("stage", 1)
                .putExtra("courseSessionString", "Grade 1").putExtra("upload_course_session_video", true);
        Activity upload = driver.open(open).top();
        pickVideo(upload, "fractions.mp4");
        ((CustomInputLayout) upload.findViewById(R.id.inputNameLayout)).setText("Ann");
        ((CustomInputLayout) upload.findViewById(R.id.inputCourseNameLayout)).setText("Fractions with oranges");
        ((CompoundButton) upload.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        upload.findViewById(R.id.editTv).performClick();
        driver.runStartedService(60_000);
        assertTrue(AppDriver.serverCall("/video/personal", "{}").contains("Fractions with oranges"));
    }

    @Test
    public void failedTrimIsShownToTheUser() throws Exception {
        Activity upload = driver.open(new Intent(RuntimeEnvironment.getApplication(), TechVideoUploadActivity.class)).top();
        File video = new File(upload.getCacheDir(), "long.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        upload.findViewById(R.id.selectVideoLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // a video of known length goes to the clip screen, by the implicit intent the manifest resolves
        ShadowActivity.IntentForResult clip = null;
        for (long end = System.currentTimeMillis() + 10_000; clip == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            clip = shadowOf(upload).getNextStartedActivityForResult();
        }
        android.content.pm.ActivityInfo target = upload.getPackageManager().resolveActivity(clip.intent, 0).activityInfo;
        assertEquals(VideoClipActivity.class.getName(), target.name);
        Activity clipScreen = Robolectric.buildActivity(VideoClipActivity.class, clip.intent.setClassName(upload, target.name)).setup().get();
        ((com.jaygoo.widget.RangeSeekBar) clipScreen.findViewById(R.id.rangeSeekbar)).setProgress(0f, 50f);
        clipScreen.findViewById(R.id.okText).performClick();
        // FFmpeg (a stand-in here) fails the clip: the user is told, and stays on the clip screen
        String failed = clipScreen.getString(R.string.text_video_process_faild);
        java.util.function.BooleanSupplier told = () -> ShadowToast.getLatestToast() != null && (failed.equals(ShadowToast.getTextOfLatestToast())
                || AppDriver.visibleViews(ShadowToast.getLatestToast().getView()).stream().anyMatch(line -> line.contains(failed)));
        for (long end = System.currentTimeMillis() + 10_000; !told.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(told.getAsBoolean());
        assertTrue(!clipScreen.isFinishing());
    }

    @Test
    public void backgroundMusicIsChosenFromTheServersList() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        Files.write(video.toPath(), new byte[4096]);
        Intent clip = VideoClipActivity.Companion.createIntent(video.getAbsolutePath());
        Activity clipScreen = driver.open(clip.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(clip, 0).activityInfo.name)).top();
        clipScreen.findViewById(R.id.selectMusicTv).performClick();
        Activity preProcess = driver.runUntil(com.tellador.customer.teachVideo.videoprocess.VideoPreProcessIndexActivity.class, 30_000);
        preProcess.findViewById(R.id.selectAudioTrackLayout).performClick();
        driver.runUntil(a -> AppDriver.withText(a.getWindow().getDecorView(), "Morning") != null, 30_000);
    }
}
