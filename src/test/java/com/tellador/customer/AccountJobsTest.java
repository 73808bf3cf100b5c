/*
 * Drives the app's real screens under Robolectric through an AppDriver, against a local
 * StubServer, for the account, profile, address, wallet, message, settings, feedback, notice and
 * push jobs. Each test taps and types on the screens' views, then uses driver.runUntil to wait for
 * a screen or a server record, and many finish by asking the server directly through
 * AppDriver.serverCall or StubServer. The server is reseeded once for the whole class, so tests
 * share its data. Before each test, startServer points process-wide singletons at that test's new
 * Application before any screen opens, and closeScreens ends whatever screens are left.
 */
package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.OneKeyLoginActivity;
import com.tellador.customer.view.activity.ForgetPassSetActivity;
import com.tellador.customer.view.activity.ForgetPassVerifyActivity;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.UserSettingsActivity;
import com.tellador.customer.view.activity.AboutUsNativeActivity;
import com.tellador.customer.view.staticL.UserAgreementActivity;
import com.tellador.customer.view.activity.AddressActivity;
import com.tellador.customer.view.activity.FeedBackNewActivity;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.addressrelated.AddressMapActivity;
import com.tellador.customer.addressrelated.SelectUserAddressActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.tellador.customer.messageCenter.MessageCenterActivity;
import com.tellador.customer.securitySetting.SecurityAccountActivity;
import com.tellador.customer.securitySetting.SecurityModifyPwdActivity;
import com.tellador.customer.securitySetting.SetNewPwdActivity;
import com.tellador.customer.user.AlterNickNameActivity;
import com.tellador.customer.user.UserDetailActivity;
import com.tellador.customer.withdraw.MyWalletDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The account, address, wallet, message and settings jobs, reached from the main screen's mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    /** The stand-in server, shared by the test classes, starts each class from its seed. */
    @org.junit.BeforeClass
    public static void seededServer() {
        // Reseeding happens per class, not per test, so a test here sees what earlier tests wrote
        // on the server. That is why several tests sign up a number of their own (13900000031,
        // 13900000041 and so on) instead of changing the shared login 13800000000.
        server.StubServer.reseed();
    }

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh driver. Its history, an
     * ordered record of the activity classes opened (read with contains, indexOf and lastIndexOf),
     * starts empty every time.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Order matters here: utilcodex must hold the Application before the app's code uses it, and
     * the singletons must point at this test's Application before any screen opens.
     */
    @Before
    public void startServer() throws ReflectiveOperationException {
        // utilcodex's provider hands it the Application in a real install; Robolectric starts no providers
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppDriver.startServer();
        // Robolectric makes an Application per test, but process-wide singletons keep the first one:
        // the stored session (PrefsStore's preferences) and the activity stack's lifecycle callback
        MyApplication.getInstance().clearUserData();
        // and AppEt's, whose resources give most of the app's texts (the language picked in settings changes this test's)
        java.lang.reflect.Field app = com.ixsatix.bclient.stores.enhance.AppEt.class.getDeclaredField("app");
        // getDeclaredField with setAccessible lets a field be written even when it is not public.
        // The null target in set works because the field is static.
        app.setAccessible(true);
        app.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        // A new LifeCallback is registered on this test's Application, so the activity stack
        // follows this test's screens rather than only the first Application's.
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new com.ixsatix.bclient.stores.common.ActivityStackUtil.LifeCallback());
    }

    @org.junit.After
    public void closeScreens() {
        // Ending the running screens stops the next test's runUntil from matching an activity left
        // over from this one.
        AppDriver.closeRunning();
    }

    /** Whether the latest toast (shown through utilcodex's ToastUtils) says this. */
    private static boolean toastSays(String text) {
        // Idling the main looper first runs any queued posts, so a toast shown from a posted
        // callback is already the latest one when it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Passes when the toast's plain text equals the phrase, or, for a toast with a custom
        // view, when any visible text under that view contains it. With no toast shown at all, the
        // result is false.
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && AppDriver.visibleViews(toast.getView()).stream().anyMatch(line -> line.contains(text)));
    }

    /** The main screen with the mine tab shown. */
    private Activity mineTab() throws InterruptedException {
        return driver.toMineTab();
    }

    /**
     * The id is looked up on the given activity only, so the view must be part of that screen's
     * current layout.
     */
    private static void type(Activity screen, int id, String text) {
        AppDriver.type(screen.findViewById(id), text);
    }

    private static void click(Activity screen, int id) {
        AppDriver.tap(screen.findViewById(id));
    }

    /** Whether the screen shows a view with this text. */
    private static boolean shows(Activity screen, String text) {
        // This is a substring match over the activity's own window, so "Flat 25" matches any
        // longer line that contains it.
        return AppDriver.visibleViews(screen.getWindow().getDecorView()).stream().anyMatch(line -> line.contains(text));
    }

    /** Logs in through the Mine tab's login entry with password 123456; returns the main screen. */
    private Activity loginAs(String tel) throws Exception {
        // Every login here uses the same password; the wrong-password test depends on 999999 being
        // different from it.
        return driver.logIn(tel, "123456");
    }

    // ---- one-key login falls back to the login screen; password login ----

    @Test
    public void loginFromMineTabFallsBackFromOneKeyToPasswordLogin() throws Exception {
        // loginAs hands back the main screen, which the phone-number check below reads.
        Activity index = loginAs("13800000000");
        // the carrier stand-in answers "unavailable", so the app opened its own login screen
        assertTrue(driver.history.contains(OneKeyLoginActivity.class));
        // Waits up to 20 seconds for the mine tab's nickname to read "Demo", the name the server
        // holds for this number. Only then is the phone label on the same main screen read, so it
        // has already been filled from the server.
        driver.runUntil(a -> "Demo".contentEquals(
                ((TextView) a.findViewById(R.id.fragmentMineUserInfoNickname)).getText()), 20_000);
        assertEquals("13800000000", ((TextView) index.findViewById(R.id.fragmentMineUserInfoTel)).getText().toString());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenOpen() throws Exception {
        LoginActivity login = driver.toLoginScreen();
        type(login, R.id.telInput, "13800000000");
        type(login, R.id.passwordInput, "999999");
        click(login, R.id.loginButton);
        // The wait needs the login screen on top and its phone field enabled again. The test
        // treats an enabled field as the sign that the rejected request has finished.
        driver.runUntil(a -> a == login && a.findViewById(R.id.telInput).isEnabled(), 20_000);
        // After the failure the password box is expected to be empty, and no session is expected
        // to be stored.
        assertEquals("", ((TextView) login.findViewById(R.id.passwordInput)).getText().toString());
        assertTrue(!MyApplication.getInstance().isLoggedIn());
    }

    // ---- code login of a new number, then the first-time profile ----

    @Test
    public void codeLoginOfNewNumberAsksForProfile() throws Exception {
        // The server names a new user "user" plus the number's last four digits, as the assertion
        // shows: 13900000031 becomes user0031.
        String tel = "13900000031";
        driver.signUp(tel);
        // PersistKeys holds the profile the app saved locally once sign-up ended, so these checks
        // read the device side, not the server.
        assertEquals("user0031", PersistKeys.INSTANCE.getNickname());
        assertEquals(tel, PersistKeys.INSTANCE.getTel());
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        String tel = "13900000041";
        driver.signUp(tel);
        // Logging out first lets toLoginScreen reach the login screen and its forgotten-password
        // link.
        driver.logOut();
        click(driver.toLoginScreen(), R.id.forgetPasswordLabel);
        ForgetPassVerifyActivity verify = driver.runUntil(ForgetPassVerifyActivity.class, 20_000);
        type(verify, R.id.activityForgetPassVerifyTelInput, tel);
        click(verify, R.id.activityForgetPassVerifyCodeSend);
        // The code is read back from the server's record of sent codes, so no fixed code is
        // needed. Waiting until that record exists makes sure the send has reached the server
        // before anything is typed.
        driver.runUntil(a -> StubServer.codeSentTo(tel) != null, 20_000);
        type(verify, R.id.activityForgetPassVerifyCodeInput, StubServer.codeSentTo(tel));
        click(verify, R.id.activityForgetPassVerifyBtn);
        ForgetPassSetActivity set = driver.runUntil(ForgetPassSetActivity.class, 20_000);
        type(set, R.id.activityForgetPasssSetInput, "newpass41");
        click(set, R.id.activityForgetPasssSetBtn);
        // Setting the new password returns the app to the login screen, where the new password is
        // tried.
        LoginActivity login = driver.runUntil(LoginActivity.class, 20_000);
        type(login, R.id.telInput, tel);
        type(login, R.id.passwordInput, "newpass41");
        click(login, R.id.loginButton);
        // Reaching the main screen means the server accepted the new password.
        driver.runUntil(NewIndexActivity.class, 20_000);
        assertTrue(MyApplication.getInstance().isLoggedIn());
    }

    // ---- edit profile (gender, nickname) ----

    @Test
    public void genderAndNicknameChangesShowOnProfileAndServer() throws Exception {
        click(driver.signUp("13900000051"), R.id.userDetailLL);
        UserDetailActivity detail = driver.runUntil(UserDetailActivity.class, 20_000);
        // opening the profile sends nothing; a tap on the second box (girl) sends gender 2
        assertTrue(AppDriver.serverCall("/userCenter/getUserCenter", "{}").contains("\"gender\":\"\""));
        android.view.ViewGroup genders = detail.findViewById(R.id.userSexSelectorLL);
        // The selector's second child is the second option, and that child's first child is the
        // box that takes the tap.
        AppDriver.tap(((android.view.ViewGroup) genders.getChildAt(1)).getChildAt(0));
        // The test waits for the locally stored gender to become 2 before asking the server, so
        // both the device copy and the server copy are checked.
        driver.runUntil(a -> PersistKeys.INSTANCE.getGender() == 2, 20_000);
        assertTrue(AppDriver.serverCall("/userCenter/getUserCenter", "{}").contains("\"gender\":\"2\""));
        click(detail, R.id.nickPv);
        AlterNickNameActivity alter = driver.runUntil(AlterNickNameActivity.class, 20_000);
        type(alter, R.id.nickNameEt, "Renamed");
        click(alter, R.id.saveBtn);
        // The wait needs the profile screen back on top and showing the new name. That proves the
        // save both closed the edit screen and refreshed the profile.
        driver.runUntil(a -> a == detail && shows(a, "Renamed"), 20_000);
        assertTrue(AppDriver.serverCall("/userCenter/getUserCenter", "{}").contains("\"nickname\":\"Renamed\""));
    }

    @Test
    public void albumAvatarIsUploadedAndTheSpinnerGoes() throws Exception {
        // Storage permission is granted up front so the picture path below is not stopped by a
        // permission prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(loginAs("13800000000"), R.id.userDetailLL);
        UserDetailActivity detail = driver.runUntil(UserDetailActivity.class, 20_000);
        click(detail, R.id.headPv);
        // The picker is a dialog fragment. Waiting until its view exists makes sure it is laid out
        // before its second option is looked up and tapped.
        driver.runUntil(a -> a == detail && detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.tellador.customer.view.dialog.UserSelectGetPicDialog && f.getView() != null), 20_000);
        AppDriver.tap(detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.tellador.customer.view.dialog.UserSelectGetPicDialog)
                .findFirst().get().getView().findViewById(R.id.secondOptionView));
        // An 8×8 RGB PNG is written into the screen's cache directory, giving the app a real file
        // it can read. ImageIO comes from the desktop JDK, which Robolectric runs on.
        java.io.File picture = new java.io.File(detail.getCacheDir(), "face.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // receiveResult hands the activity the picture's Uri as the answer to the intent it
        // started, just as a picker app would return it.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        // the new picture's address is stored once the server has it; by then the upload has ended
        driver.runUntil(a -> PersistKeys.INSTANCE.getAvatarUrl().contains("sampleAppCHeadImg"), 30_000);
        // The server's profile must contain the same address that the device stored.
        assertTrue(AppDriver.serverCall("/userCenter/getUserCenter", "{}").contains(PersistKeys.INSTANCE.getAvatarUrl()));
        // When no dialog is still showing, the progress dialog opened for the upload has been
        // dismissed.
        assertTrue("the loading spinner is gone", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    // ---- account security, password change ----

    @Test
    public void passwordChangeFromSettingsNeedsTheCodeAndLogsOut() throws Exception {
        String tel = "13900000061";
        click(driver.signUp(tel), R.id.userSettingIv);
        click(driver.runUntil(UserSettingsActivity.class, 20_000), R.id.accountSafePv);
        click(driver.runUntil(SecurityAccountActivity.class, 20_000), R.id.modifyPwdPv);
        SecurityModifyPwdActivity verify = driver.runUntil(SecurityModifyPwdActivity.class, 20_000);
        // The verify screen fills in the account's own number from the session.
        assertEquals(tel, ((TextView) verify.findViewById(R.id.phoneEt)).getText().toString());
        click(verify, R.id.sendVycodeTv);
        driver.runUntil(a -> StubServer.codeSentTo(tel) != null, 20_000);
        // Types a code that must differ from the sent one: 111111 if the server sent 000000,
        // otherwise 000000. So the first attempt always fails.
        type(verify, R.id.inputCodeEt, "000000".equals(StubServer.codeSentTo(tel)) ? "111111" : "000000");
        click(verify, R.id.nextStepBtn);
        // A wrong code shows a toast and keeps the verify screen open.
        driver.runUntil(a -> a == verify && toastSays("wrong verification code"), 20_000);
        type(verify, R.id.inputCodeEt, StubServer.codeSentTo(tel));
        click(verify, R.id.nextStepBtn);
        SetNewPwdActivity set = driver.runUntil(SetNewPwdActivity.class, 20_000);
        type(set, R.id.setNewPwdEt, "changed61");
        click(set, R.id.nextStepBtn);
        LoginActivity login = driver.runUntil(LoginActivity.class, 20_000);
        // Setting the new password ends the session, so the test logs in again with it below.
        assertTrue(!MyApplication.getInstance().isLoggedIn());
        type(login, R.id.telInput, tel);
        type(login, R.id.passwordInput, "changed61");
        click(login, R.id.loginButton);
        driver.runUntil(a -> MyApplication.getInstance().isLoggedIn(), 20_000);
    }

    @Test
    public void phoneChangeChecksTheOldNumberThenBindsTheNewOne() throws Exception {
        String tel = "13900000062", newTel = "13900000063";
        click(driver.signUp(tel), R.id.userSettingIv);
        click(driver.runUntil(UserSettingsActivity.class, 20_000), R.id.accountSafePv);
        click(driver.runUntil(SecurityAccountActivity.class, 20_000), R.id.modifyPhonePv);
        // The old number is checked first: the code goes to tel, and only after that does the
        // new-number screen open.
        Activity check = driver.runUntil(com.tellador.customer.securitySetting.SecurityBindPhonePreCheckActivity.class, 20_000);
        click(check, R.id.sendVycodeTv);
        driver.runUntil(a -> StubServer.codeSentTo(tel) != null, 20_000);
        type(check, R.id.inputCodeEt, StubServer.codeSentTo(tel));
        click(check, R.id.nextStepBtn);
        Activity change = driver.runUntil(com.tellador.customer.securitySetting.SecurityModifyPhoneActivity.class, 20_000);
        type(change, R.id.phoneEt, newTel);
        click(change, R.id.sendVycodeTv);
        // The second code goes to the new number, which proves it belongs to the person binding
        // it.
        driver.runUntil(a -> StubServer.codeSentTo(newTel) != null, 20_000);
        type(change, R.id.inputCodeEt, StubServer.codeSentTo(newTel));
        click(change, R.id.nextStepBtn);
        driver.runUntil(a -> toastSays(change.getString(R.string.modify_mobild_phone_success)), 20_000);
        // Searching the server by the new number finds user0062, the account made for 13900000062,
        // so the number moved onto the same account.
        assertTrue(AppDriver.serverCall("/user/search", "{\"tel\":\"" + newTel + "\"}").contains("user0062"));
        // the app now knows the new number: the password screen sends its code there
        change.onBackPressed();
        // Back from the pre-check screen leads to the account-security screen, where the password
        // entry is opened again.
        driver.runUntil(a -> a == check, 20_000).onBackPressed();
        click(driver.runUntil(SecurityAccountActivity.class, 20_000), R.id.modifyPwdPv);
        SecurityModifyPwdActivity verify = driver.runUntil(SecurityModifyPwdActivity.class, 20_000);
        // The password screen's phone field now shows the new number, which is the device-side
        // proof of the change.
        assertEquals(newTel, ((TextView) verify.findViewById(R.id.phoneEt)).getText().toString());
    }

    // ---- log out, and a session the server no longer knows ----

    @Test
    public void logoutFromSettingsClearsTheSession() throws Exception {
        loginAs("13800000000");
        // logOut returns the main screen, which must still show the mine tab's label after the
        // session is gone.
        Activity index = driver.logOut();
        assertTrue(shows(index, index.getString(R.string.tab_mine)));
    }

    @Test
    public void unknownSessionOpensLogin() throws Exception {
        Activity mine = loginAs("13800000000");
        // the server forgets the session (its restart, or the session's expiry)
        StubServer.forgetSessions();
        // The wallet detail needs a server call, and the server now rejects it because it no
        // longer knows the session.
        click(mine, R.id.seeWalletDetailLL);
        // This compares positions in the history, so the login screen must have opened after the
        // wallet screen, not just earlier during loginAs.
        driver.runUntil(a -> driver.history.lastIndexOf(LoginActivity.class) > driver.history.indexOf(MyWalletDetailActivity.class), 20_000);
        // The stored session token has been emptied along with the session.
        assertEquals("", PersistKeys.INSTANCE.getToken2());
    }

    // ---- addresses ----

    @Test
    public void addressEditShowsInTheList() throws Exception {
        click(loginAs("13800000000"), R.id.fragment_mine_address_layout);
        // The wait needs the list to show the server's saved address for this account, so its rows
        // are loaded before the edit button is tapped.
        Activity list = driver.runUntil(a -> a instanceof AddressActivity && shows(a, "1 Harbour Road"), 20_000);
        // findViewById returns the first match in the tree, which is the first row's edit button.
        click(list, R.id.item_address_list_edit);
        AddressEditActivity edit = driver.runUntil(AddressEditActivity.class, 20_000);
        type(edit, R.id.activity_address_edit_address_detail, "Flat 25");
        click(edit, R.id.activity_address_edit_btn);
        // The list must be back on top and showing the new detail, so saving both closed the form
        // and reloaded the list.
        driver.runUntil(a -> a == list && shows(a, "Flat 25"), 20_000);
    }

    /** The map picker once it shows the device's city and the places nearby. */
    private AddressMapActivity mapShowingTheCity(Activity before) throws InterruptedException {
        // before excludes a map screen that is already open, so a second opening waits for the new
        // activity (null accepts any). The wait also needs the city label and at least one nearby
        // row, so the list is filled before its rows are read.
        return (AddressMapActivity) driver.runUntil(a -> a instanceof AddressMapActivity && a != before
                && "Shenzhen".contentEquals(((TextView) a.findViewById(R.id.selectCityTv)).getText())
                && ((RecyclerView) a.findViewById(R.id.activityAddressMapRv)).getChildCount() > 0, 20_000);
    }

    /**
     * A new user of a located device adds a delivery address: New address; on the map the device's
     * city and the places around it, nearest first, one of them picked; the map again, a search by
     * keyword and one of its places picked; the form filled and saved. The list shows it and the
     * server holds it with the place's point.
     */
    @Test
    public void newAddressIsPickedOnTheMap() throws Exception {
        // Set before any screen opens, so the map and city lookups below have a device position
        // from the start.
        AppDriver.giveDeviceFix();
        click(driver.signUp("13900000044"), R.id.fragment_mine_address_layout);
        Activity list = driver.runUntil(AddressActivity.class, 20_000);
        click(list, R.id.activity_address_add_layout);
        AddressEditActivity edit = driver.runUntil(AddressEditActivity.class, 20_000);
        click(edit, R.id.activity_address_edit_address);
        AddressMapActivity map = mapShowingTheCity(null);
        RecyclerView nearby = map.findViewById(R.id.activityAddressMapRv);
        // Row order is checked: the nearest place must come first and the next one second.
        assertEquals("Harbour Road Residences",
                ((TextView) nearby.getChildAt(0).findViewById(R.id.item_address_map_list_name)).getText().toString());
        assertEquals("Lychee Garden Apartments",
                ((TextView) nearby.getChildAt(1).findViewById(R.id.item_address_map_list_name)).getText().toString());
        AppDriver.tap(nearby.getChildAt(0));
        // Picking a nearby place fills the form's address with the province, city and district,
        // then the place's name.
        driver.runUntil(a -> a == edit && "Guangdong Shenzhen Futian Harbour Road Residences".contentEquals(
                ((TextView) a.findViewById(R.id.activity_address_edit_address)).getText()), 20_000);

        click(edit, R.id.activity_address_edit_address);
        // Passing the first map makes the wait hold out for the new map activity that this second
        // tap opens.
        AddressMapActivity search = mapShowingTheCity(map);
        android.widget.EditText box = search.findViewById(R.id.searchAddressTv);
        AppDriver.type(box, "lychee");
        // a moment later, as a user's typing takes, the keyboard's search (the app's tip search
        // drops what comes within 200 ms of its first use)
        driver.runUntil(a -> a == search, 1_000);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the box's search just as the
        // keyboard's search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        driver.runUntil(a -> a == search && AppDriver.withText(a.findViewById(R.id.tipRecyclerView), "Lychee Garden Apartments") != null, 20_000);
        RecyclerView tips = search.findViewById(R.id.tipRecyclerView);
        // The keyword must yield exactly one tip.
        assertEquals(1, tips.getChildCount());
        AppDriver.tap(tips.getChildAt(0));
        // A searched place fills in its street address ("18 Lychee Lane") rather than its name.
        driver.runUntil(a -> a == edit && "Guangdong Shenzhen Futian 18 Lychee Lane".contentEquals(
                ((TextView) a.findViewById(R.id.activity_address_edit_address)).getText()), 20_000);

        type(edit, R.id.activity_address_edit_name, "Zhao Yun");
        type(edit, R.id.activity_address_edit_tel, "13900000044");
        type(edit, R.id.activity_address_edit_address_detail, "Flat 7B");
        click(edit, R.id.activity_address_edit_btn);
        driver.runUntil(a -> a == list && shows(a, "Flat 7B"), 20_000);
        String saved = StubServer.records("address");
        // (?s) lets . span line breaks, and [^{}]* keeps the match inside one JSON object, so the
        // address must appear in a single saved record.
        assertTrue(saved, saved.matches("(?s).*\\{[^{}]*\"address\":\"Guangdong Shenzhen Futian 18 Lychee Lane\"[^{}]*\\}.*"));
        // The capture group pulls out the one flat record that holds "Flat 7B", so the coordinate
        // checks below read only that address.
        String record = saved.replaceAll("(?s).*(\\{[^{}]*\"Flat 7B\"[^{}]*\\}).*", "$1");
        // The server keeps the point as strings, which is why the quotes are matched too.
        assertTrue(record, record.contains("\"latitude\":\"22.5431\"") && record.contains("\"longitude\":\"114.0478\""));
    }

    // ---- wallet ----

    @Test
    public void boundAlipayAccountTakesAWithdrawalFromTheBalance() throws Exception {
        String tel = "13800000000";
        click(loginAs(tel), R.id.seeWalletDetailLL);
        // The wallet is opened once its balance reads 88, the amount the server holds for this
        // account.
        Activity wallet = driver.runUntil(a -> a instanceof MyWalletDetailActivity
                && "88".contentEquals(((TextView) a.findViewById(R.id.moneyTv)).getText()), 20_000);
        click(wallet, R.id.payAlipyIL);
        Activity bind = driver.runUntil(com.tellador.customer.withdraw.BindPaymentActivity.class, 20_000);
        type(bind, R.id.userAccountEt, "alipay271");
        type(bind, R.id.userNameEt, "Li Si");
        type(bind, R.id.phoneEt, tel);
        click(bind, R.id.sendVycodeTv);
        driver.runUntil(a -> StubServer.codeSentTo(tel) != null, 20_000);
        // The binding needs the code sent to the account's own number, read back from the server
        // as in the other code flows.
        type(bind, R.id.verifyCodeEt, StubServer.codeSentTo(tel));
        click(bind, R.id.commitBtn);
        // The bound account's name showing on the wallet means the wallet reloaded after the
        // binding.
        driver.runUntil(a -> a == wallet && shows(a, "alipay271"), 20_000);
        click(wallet, R.id.withDrawTv);
        Activity withdraw = driver.runUntil(com.tellador.customer.withdraw.StartWithDrawActivity.class, 20_000);
        // Withdrawing 30 from 88 should leave 88 − 30 = 58, which the final wait checks.
        type(withdraw, R.id.inputMoneyEt, "30");
        click(withdraw, R.id.submitRt);
        // Back from the result screen returns to the same wallet, which has to refresh its balance
        // by itself.
        driver.runUntil(com.tellador.customer.withdraw.AddWithDrawResultActivity.class, 20_000).onBackPressed();
        driver.runUntil(a -> a == wallet && "58".contentEquals(((TextView) a.findViewById(R.id.moneyTv)).getText()), 20_000);
    }

    // ---- message centre ----

    @Test
    public void messageCentreShowsTheLatestOfEachType() throws Exception {
        click(loginAs("13800000000"), R.id.fragmentHomeTopMsg);
        // The centre shows the latest message of each type, so the wait needs both an order
        // message and an announcement before rows are tapped.
        Activity centre = driver.runUntil(a -> a instanceof MessageCenterActivity && shows(a, "Order NO20200101000001 is on its way")
                && shows(a, "Apples at a good price"), 20_000);
        RecyclerView types = centre.findViewById(R.id.myRecyclerView);
        // each type's list: order (with the order's status), announcements, events (and an event's detail)
        AppDriver.tap(types.getChildAt(0));
        // The order list shows the order's status as well as its text.
        driver.runUntil(a -> a instanceof com.tellador.customer.messageCenter.OrderMessageListActivity
                && shows(a, "Order sent") && shows(a, a.getString(R.string.in_delivery)), 20_000).onBackPressed();
        // Waiting for the centre to be on top again before the next tap, because types belongs to
        // that screen.
        driver.runUntil(a -> a == centre, 20_000);
        AppDriver.tap(types.getChildAt(1));
        driver.runUntil(a -> a instanceof com.tellador.customer.messageCenter.AdvertiseMessageListActivity
                && shows(a, "Fruit week"), 20_000).onBackPressed();
        driver.runUntil(a -> a == centre, 20_000);
        AppDriver.tap(types.getChildAt(2));
        Activity events = driver.runUntil(a -> a instanceof com.tellador.customer.messageCenter.HotEventMessageActivity
                && shows(a, "Tasting day"), 20_000);
        // The first event row opens its detail, which shows both the title and the full text.
        AppDriver.tap(((RecyclerView) events.findViewById(R.id.myRecyclerView)).getChildAt(0));
        driver.runUntil(a -> a instanceof com.tellador.customer.messageCenter.AdvertiseMessageDetailActivity
                && shows(a, "Tasting day") && shows(a, "Come to the tasting on Saturday"), 20_000);
    }

    // ---- settings hub, about page ----

    @Test
    public void aboutFromSettingsShowsTheVersion() throws Exception {
        click(mineTab(), R.id.userSettingIv);
        UserSettingsActivity settings = driver.runUntil(UserSettingsActivity.class, 20_000);
        // Reached as a guest (setup cleared the session), so the exit-account entry is expected to
        // be hidden.
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.exitAccountTv).getVisibility());
        click(settings, R.id.aboutUsPv);
        Activity about = driver.runUntil(a -> a instanceof AboutUsNativeActivity
                && shows(a, "v" + com.tellador.customer.util.AppUtils.INSTANCE.getVersionName()), 20_000);
        click(about, R.id.userServicePv);
        UserAgreementActivity agreement = driver.runUntil(UserAgreementActivity.class, 20_000);
        // The agreement's address is built from the app.server system property, and the English
        // page is expected.
        assertEquals(System.getProperty("app.server") + "/androidApk/static/operational_spec-en.html",
                org.robolectric.Shadows.shadowOf(agreement.getWebView()).getLastLoadedUrl());
    }

    /**
     * Reports whether the server's cart holds product 101. The comma after the id keeps a longer
     * id such as 1010 from matching.
     */
    private static boolean cartHoldsRedApple() {
        try {
            return AppDriver.serverCall("/shop/cart/getCart", "{}").contains("\"productId\":101,");
        } catch (java.io.IOException e) {
            // Checked IOException is rethrown as an AssertionError because this method runs inside
            // runUntil's lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The language picked in settings: the screens read Chinese, and the server answers in it (its delivery time at checkout). */
    @Test
    public void chineseFromSettingsReadsOnTheScreensAndAtCheckout() throws Exception {
        click(loginAs("13800000000"), R.id.userSettingIv);
        UserSettingsActivity settings = driver.runUntil(UserSettingsActivity.class, 20_000);
        // The test taps the settings title five times before looking for the language item, and it
        // relies on those taps to reach that item.
        for (int i = 0; i < 5; i++) {
            click(settings, R.id.commonTitle);
        }
        android.view.View item = AppDriver.withText(settings.getWindow().getDecorView(), settings.getString(R.string.change_language));
        // Climbs from the label's text view to the PersonItemView row that holds it, since that
        // row is what takes the tap.
        while (!(item instanceof com.ixsatix.bclient.stores.widget.PersonItemView)) {
            item = (android.view.View) item.getParent();
        }
        AppDriver.tap(item);
        android.app.Dialog languages = ShadowDialog.getLatestDialog();
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) languages).getListView();
        // The dialog's first entry must be the "zh" code, because it is the one tapped below.
        assertEquals("zh", list.getAdapter().getItem(0));
        try {
            // the dialog's list draws its rows on the next frame
            driver.runUntil(a -> list.getChildCount() > 0, 20_000);
            AppDriver.tapItem(list, 0);
            // The settings screen is redrawn with its Chinese title, and Back returns to the main
            // screen.
            driver.runUntil(a -> a instanceof UserSettingsActivity && shows(a, "设置"), 20_000).onBackPressed();
            Activity index = driver.runUntil(a -> a instanceof NewIndexActivity && shows(a, "我的"), 20_000);
            // Tab 0 is the home tab, where the product grid is.
            AppDriver.tap(((TabLayout) index.findViewById(R.id.tabLayout)).getTabAt(0).view);
            driver.runUntil(a -> shows(a, "Red apple"), 20_000);
            android.view.View cell = AppDriver.withText(index.findViewById(R.id.fragment_home_you_like_grid), "Red apple");
            // Climbs from the product's name to the cell that is a direct child of the GridView,
            // so the count control found is that product's own.
            while (!(cell.getParent() instanceof android.widget.GridView)) {
                cell = (android.view.View) cell.getParent();
            }
            AppDriver.tap(cell.findViewById(R.id.item_home_category_grid_count));
            // The cart is checked on the server, not on screen, so the add has really been saved.
            driver.runUntil(a -> cartHoldsRedApple(), 20_000);
            click(index, R.id.toCartDetailIv);
            Activity cart = driver.runUntil(a -> a instanceof com.tellador.customer.shoppingcart.ProductCartActivity && shows(a, "Red apple"), 20_000);
            // The bottom checkbox ticks every item before confirming.
            click(cart, R.id.bottomCheckbox);
            click(cart, R.id.ensureBtn);
            click(driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.ConfirmProductActivity && shows(a, "Red apple"), 20_000),
                    R.id.activity_confirm_product_btn);
            // the app sends language 1, so the server's "deliver now" is the Chinese label the price screen knows
            driver.runUntil(a -> a instanceof com.tellador.customer.view.activity.ShopPriceActivity
                    && "立即送达".contentEquals(((TextView) a.findViewById(R.id.activityShopPriceShopInfoTime)).getText()), 20_000).onBackPressed();
            // the shop's tests begin with the demo user's cart empty: the cart's edit, then delete (all are ticked)
            driver.runUntil(com.tellador.customer.view.activity.ConfirmProductActivity.class, 20_000).onBackPressed();
            // Edit, then delete with every item ticked, empties the cart; the wait checks the
            // server until product 101 is gone.
            click(driver.runUntil(a -> a == cart, 20_000), R.id.editTv);
            click(cart, R.id.delBtn);
            driver.runUntil(a -> a == index && !cartHoldsRedApple(), 20_000);
        } finally {
            // Runs even if the test fails, because the language utilcodex applied would otherwise
            // carry into later tests.
            com.blankj.utilcode.util.LanguageUtils.applyLanguage(java.util.Locale.ENGLISH, false);
        }
    }

    @Test
    public void helpAndJoinShopPagesLoadFromTheServer() throws Exception {
        Activity mine = mineTab();
        click(mine, R.id.mineHelpStaticLL);
        Activity help = driver.runUntil(com.tellador.customer.view.staticL.HelpActivity.class, 20_000);
        // The help page loads from the app.server address's help.html.
        assertEquals(System.getProperty("app.server") + "/help.html", org.robolectric.Shadows.shadowOf(
                ((com.tellador.customer.view.activity.base.BaseWebViewActivity) help).getWebView()).getLastLoadedUrl());
        help.onBackPressed();
        // The wait needs the main screen on top again before the join entry is tapped.
        click(driver.runUntil(a -> a == mine, 20_000), R.id.addJoinShopLL);
        Activity join = driver.runUntil(com.tellador.customer.view.activity.JoinShopActivity.class, 20_000);
        // The join page loads merchantsSettled.html from the same server.
        assertEquals(System.getProperty("app.server") + "/merchantsSettled.html", org.robolectric.Shadows.shadowOf(
                ((com.tellador.customer.view.activity.base.BaseWebViewActivity) join).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void cacheUnderTenMegabytesIsNotCleared() throws Exception {
        click(mineTab(), R.id.userSettingIv);
        UserSettingsActivity settings = driver.runUntil(UserSettingsActivity.class, 20_000);
        click(settings, R.id.clearCachePv);
        // The confirm dialog is a fragment; waiting for its view makes sure its OK button exists.
        driver.runUntil(a -> a == settings && settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.tellador.customer.view.dialog.SettingBaseDialogFragment && f.getView() != null), 20_000);
        AppDriver.tap(settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.tellador.customer.view.dialog.SettingBaseDialogFragment)
                .findFirst().get().getView().findViewById(R.id.okTv));
        // A fresh test install holds less cache than the threshold, so confirming only shows the
        // "no need" toast.
        assertTrue(toastSays(settings.getString(R.string.no_need_to_clean)));
    }

    // ---- feedback ----

    /** Taps the feedback screen's add button and answers its album request with a picture of this name. */
    private void pickPicture(FeedBackNewActivity feedback, String name) throws Exception {
        // Each call writes its own 8×8 PNG, so the two pictures are separate files.
        java.io.File picture = new java.io.File(feedback.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // Sleeping 600 ms, over the screen's 500 ms window, keeps the second tap from being
        // ignored.
        Thread.sleep(600); // the screen ignores a second album request within 500 ms
        click(feedback, R.id.imgAddLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult album =
                org.robolectric.Shadows.shadowOf(feedback).getNextStartedActivityForResult();
        android.view.ViewGroup slots = feedback.findViewById(R.id.flowLayout);
        // The slot count is read before the answer arrives, so the wait below ends only when a new
        // picture slot appears.
        int shown = slots.getChildCount();
        org.robolectric.Shadows.shadowOf(feedback).receiveResult(album.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        driver.runUntil(a -> slots.getChildCount() > shown, 20_000);
    }

    @Test
    public void feedbackWithTwoPicturesIsSentAndTheScreenCloses() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(loginAs("13800000000"), R.id.userSettingIv);
        click(driver.runUntil(UserSettingsActivity.class, 20_000), R.id.feedbackPv);
        FeedBackNewActivity feedback = driver.runUntil(FeedBackNewActivity.class, 20_000);
        // Submitting with an empty description must be refused with a toast.
        click(feedback, R.id.submit);
        assertTrue(toastSays(feedback.getString(R.string.please_enter_problem_desc)));
        type(feedback, R.id.descEt, "The cart forgets my items");
        pickPicture(feedback, "cart.png");
        pickPicture(feedback, "shelf.png");
        click(feedback, R.id.submit);
        // Sending the feedback closes the screen and returns to settings.
        driver.runUntil(UserSettingsActivity.class, 20_000);
        assertTrue(toastSays(feedback.getString(R.string.has_received_your_feedback)));
        // The server's feedback records are parsed as a JSON array, and the record with this
        // description is looked for.
        for (com.google.gson.JsonElement sent : com.google.gson.JsonParser.parseString(StubServer.records("feedback")).getAsJsonArray()) {
            if (sent.toString().contains("The cart forgets my items")) {
                // The img field must hold two http addresses joined by one comma, one for each
                // picture picked.
                assertTrue(sent.toString(), sent.getAsJsonObject().get("img").getAsString().matches("http[^,]+,http[^,]+"));
                return;
            }
        }
        // Reached only when no record has the description.
        throw new AssertionError("the server holds no such feedback");
    }

    // ---- start as a guest: the video tabs ----

    @Test
    public void guestBrowsesTheLifeAndIndustryTabsWithoutLoggingIn() throws Exception {
        // As a guest, the main screen is reached directly, with a longer 60-second limit.
        NewIndexActivity index = (NewIndexActivity) driver.toMainScreen(NewIndexActivity.class, 60_000);
        TabLayout tabs = index.findViewById(R.id.tabLayout);
        // Tabs 1 and 3 are each entered twice, so returning to a tab already visited is tested
        // too.
        for (int tab : new int[] {1, 3, 1, 3}) {
            AppDriver.tap(tabs.getTabAt(tab).view);
            driver.runUntil(a -> a == index, 20_000);
            // Each tab's fragment is found by the tag "f" plus the tab's index, and it must be
            // resumed.
            assertTrue(index.getSupportFragmentManager().findFragmentByTag("f" + tab).isResumed());
        }
        // The history is printed in the failure message; no login screen may appear anywhere in
        // it.
        assertTrue(driver.history.toString(), !driver.history.contains(LoginActivity.class));
    }

    // ---- notifications and friend requests tab ----

    @Test
    public void friendRequestShowsInTheNoticeTab() throws Exception {
        // a newcomer asks Li Lei, whom the notices tab suggests
        Activity index = driver.signUp("13900000301");
        noticesTab(index);
        // The wait goes on until the suggested row and its button exist; that button is then
        // tapped.
        AppDriver.tap(suggestedButton(driver.runUntil(a -> suggestedButton(a) != null, 20_000)));
        driver.runUntil(a -> toastSays(a.getString(R.string.toast_is_add_friend_request)), 20_000);
        driver.logOut();
        // The asked account logs in on the same device after the newcomer logs out.
        noticesTab(loginAs("13800000002"));
        // The request shows in the notice list under the newcomer's server name, user0301.
        driver.runUntil(a -> AppDriver.visibleViews(a.findViewById(R.id.newNotifyListRv)).stream()
                .anyMatch(line -> line.contains("“user0301” wants to be your friend")), 20_000);
    }

    /** The add-friend button of Li Lei's row among the people the notices tab suggests (null while it isn't shown). */
    private static TextView suggestedButton(Activity index) {
        // Starts from the name's text view, which is null when the name is not shown.
        android.view.View row = AppDriver.withText(index.findViewById(R.id.willKnowFriendRv), "Li Lei");
        // Climbs until it reaches an ancestor that contains the agree button. That ancestor is the
        // row, so the button belongs to this name.
        while (row != null && row.findViewById(R.id.knAgreeBtn) == null) {
            row = (android.view.View) row.getParent();
        }
        return row == null ? null : row.findViewById(R.id.knAgreeBtn);
    }

    private static void noticesTab(Activity index) {
        TabLayout tabs = index.findViewById(R.id.tabLayout);
        // The notices tab is second from the end, counted from the tab total rather than a fixed
        // index.
        AppDriver.tap(tabs.getTabAt(tabs.getTabCount() - 2).view);
    }

    // ---- pick the delivery location from a saved address ----

    /** The home tab's location opens the saved-address picker; returns it once its list is set and its row count passes. */
    private Activity addressPicker(Activity index, java.util.function.IntPredicate rows) throws InterruptedException {
        // The home tab is selected first, because the location label is on it.
        AppDriver.tap(((TabLayout) index.findViewById(R.id.tabLayout)).getTabAt(0).view);
        click(driver.runUntil(a -> a.findViewById(R.id.currentLocationTv) != null, 20_000), R.id.currentLocationTv);
        // The picker counts only once its list has an adapter, so a test passing rows -> true
        // still waits for the list to be set, even when empty.
        return driver.runUntil(a -> a instanceof SelectUserAddressActivity && ((RecyclerView) a.findViewById(R.id.myAddressRv)).getAdapter() != null
                && rows.test(((RecyclerView) a.findViewById(R.id.myAddressRv)).getChildCount()), 20_000);
    }

    /**
     * On a located device the home opens located (its city, no overlay); the picker shows the
     * current location and the places nearby; a saved address, then a place its search finds,
     * becomes the home's location.
     */
    @Test
    public void savedAddressOrAFoundPlaceBecomesTheHomeLocation() throws Exception {
        AppDriver.giveDeviceFix();
        Activity index = loginAs("13800000000");
        AppDriver.tap(((TabLayout) index.findViewById(R.id.tabLayout)).getTabAt(0).view);
        // Located at start means the city label reads the device's city and the empty-location
        // overlay is not in the tree at all.
        driver.runUntil(a -> a == index && "Shenzhen".contentEquals(((TextView) a.findViewById(R.id.currentLocationTv)).getText())
                && a.findViewById(R.id.indexEmptyLocationLL) == null, 20_000);
        Activity pick = addressPicker(index, rows -> rows > 0);
        // The picker's current location shows the nearest place, and its nearby list includes the
        // next one.
        driver.runUntil(a -> a == pick && "Harbour Road Residences".contentEquals(((TextView) a.findViewById(R.id.currentLocTextTv)).getText())
                && AppDriver.withText(a.findViewById(R.id.nearByListRv), "Lychee Garden Apartments") != null, 20_000);
        // Picking the first saved address sets the home location to that address's text.
        AppDriver.tap(((RecyclerView) pick.findViewById(R.id.myAddressRv)).getChildAt(0));
        driver.runUntil(a -> a == index
                && "1 Harbour Road".contentEquals(((TextView) a.findViewById(R.id.currentLocationTv)).getText()), 20_000);

        Activity search = addressPicker(index, rows -> rows > 0);
        type(search, R.id.searchKeyWordEt, "park");
        ((TextView) search.findViewById(R.id.searchKeyWordEt)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search results must include the park before it is tapped.
        driver.runUntil(a -> a == search && AppDriver.withText(a.findViewById(R.id.eidtSearchListRv), "Lotus Hill Park") != null, 20_000);
        AppDriver.tap(AppDriver.withText(search.findViewById(R.id.eidtSearchListRv), "Lotus Hill Park"));
        driver.runUntil(a -> a == index
                && "Lotus Hill Park".contentEquals(((TextView) a.findViewById(R.id.currentLocationTv)).getText()), 20_000);
    }

    @Test
    public void addressPickerAfterAUserSwitchListsOnlyTheNewUsersAddresses() throws Exception {
        // The first user's picker must list rows before Back, so its list was really loaded.
        addressPicker(loginAs("13800000000"), rows -> rows > 0).onBackPressed();
        driver.runUntil(NewIndexActivity.class, 20_000);
        driver.logOut();
        // Li Lei has no addresses
        Activity pick = addressPicker(loginAs("13800000002"), rows -> true);
        // Zero rows means the picker did not keep the previous user's list.
        assertEquals(0, ((RecyclerView) pick.findViewById(R.id.myAddressRv)).getChildCount());
    }

    @Test
    public void searchHistoryAfterAUserSwitchListsOnlyTheNewUsersSearches() throws Exception {
        Activity index = loginAs("13800000000");
        VideoJobsTest.openTab(index, R.string.tab_education);
        com.tellador.customer.teachVideo.function.SameIndustrySearchActivity search = VideoJobsTest.openSearch(driver);
        // The search helpers come from VideoJobsTest, which shares this driver's flow.
        VideoJobsTest.search(search, "Fractions");
        driver.runUntil(a -> shows(a, "Han Mei"), 20_000);
        // Back closes the results, then the screen; opened again, it shows the search in the user's history
        search.onBackPressed();
        search.onBackPressed();
        driver.runUntil(NewIndexActivity.class, 20_000);
        com.tellador.customer.teachVideo.function.SameIndustrySearchActivity again = VideoJobsTest.openSearch(driver);
        // Reopened, the search screen lists the earlier keyword in its history.
        driver.runUntil(a -> a == again && AppDriver.withText(a.findViewById(R.id.historyTagFlowLayout), "Fractions") != null, 20_000);
        again.onBackPressed();
        driver.runUntil(NewIndexActivity.class, 20_000);
        driver.logOut();
        // Li Lei has searched nothing
        VideoJobsTest.openTab(loginAs("13800000002"), R.string.tab_education);
        com.tellador.customer.teachVideo.function.SameIndustrySearchActivity next = VideoJobsTest.openSearch(driver);
        driver.runUntil(a -> a == next, 20_000);
        // After switching user, the first user's keyword must not appear in the history.
        assertTrue(AppDriver.withText(next.findViewById(R.id.historyTagFlowLayout), "Fractions") == null);
    }

    // ---- check for an update ----

    @Test
    public void newerReleaseOffersTheUpdate() throws Exception {
        // the release file the publisher puts in the object storage
        java.net.HttpURLConnection publish = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("app.server") + "/androidApk/android_c_client/androidc_update.json").openConnection();
        // The release file is written to the server with a PUT, and the 200 check below confirms
        // it was accepted.
        publish.setRequestMethod("PUT");
        publish.setDoOutput(true);
        // Its version code 99999 is taken by the test to be above the installed app's, so the
        // check finds a newer release.
        publish.getOutputStream().write(("{\"status\":0,\"message\":\"\",\"data\":"
                + "{\"appCode\":\"99999\",\"appVersion\":\"9.9.9\",\"appNotes\":\"Faster cart\",\"appUrl\":\""
                + System.getProperty("app.server") + "/androidApk/app-9.9.9.apk\",\"forceUpdate\":false}}").getBytes("UTF-8"));
        assertEquals(200, publish.getResponseCode());
        click(mineTab(), R.id.userSettingIv);
        UserSettingsActivity settings = driver.runUntil(UserSettingsActivity.class, 20_000);
        click(settings, R.id.checkUpdatePv);
        // The update dialog fragment appearing on settings is the outcome checked.
        driver.runUntil(a -> a == settings && settings.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.tellador.customer.view.dialog.CheckUpdateDialog), 20_000);
    }

    // ---- opening a friend-request push ----

    @Test
    public void openedFriendRequestPushShowsTheFriendRequests() throws Exception {
        Activity index = loginAs("13800000000");
        cn.jpush.android.api.NotificationMessage push = new cn.jpush.android.api.NotificationMessage();
        push.notificationContent = "Han Mei wants to be your friend";
        // The extras' type and userId decide where the opened notification leads; this one leads
        // to the friend-request screen.
        push.notificationExtras = "{\"type\":\"4\",\"userId\":\"3\"}";
        // The app's receiver is called directly with the main screen as context, just as when a
        // user opens the notification.
        new com.tellador.customer.app.receiver.JiGuangReceiver().onNotifyMessageOpened(index, push);
        driver.runUntil(com.tellador.customer.teachVideo.chat.FriendShowActivity.class, 20_000);
    }

    @Test
    public void openedChatMessagePushTitlesTheConversationWithTheFriendsName() throws Exception {
        // the conversation's voice input asks for storage, which this user has allowed
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity index = loginAs("13800000000");
        cn.jpush.android.api.NotificationMessage push = new cn.jpush.android.api.NotificationMessage();
        push.notificationContent = "Li Lei sent you a message";
        push.notificationExtras = "{\"type\":\"7\",\"userId\":\"2\"}";
        // This push carries a different type and the other user's id, so opening it leads to that
        // user's conversation.
        new com.tellador.customer.app.receiver.JiGuangReceiver().onNotifyMessageOpened(index, push);
        // as from the friends list: Li Lei, or the note name "Lei" once the alias job has given it
        driver.runUntil(a -> a instanceof com.tellador.customer.teachVideo.chat.SmConversationActivity
                && java.util.Arrays.asList("Li Lei", "Lei").contains(((TextView) a.findViewById(R.id.commonTitle)).getText().toString()), 20_000);
    }
}
