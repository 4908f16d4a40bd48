/*
 * Runs the account screens end to end against StandInServer: password login, SMS-code login of an
 * unregistered mobile, registering and resetting a password through ChangePasswordActivity, and
 * logging out through an unknown stored session or the settings screen. Each test types into
 * EditTexts, clicks, then settles until a toast appears or an activity is started. When an
 * activity is started, the test builds the next one itself from that intent. A sign-in counts as
 * successful only when MainActivity is started and the session saved under sp_token belongs, on
 * the server, to the expected mobile.
 */
package com.seltavik.bbmachine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.daltelor.util.SPManager;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.login.ChangePasswordActivity;
import com.seltavik.bbmachine.ui.login.LoginActivity;
import com.seltavik.bbmachine.ui.person.SetActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Password and SMS code login, register, reset a password, session expiry, log out. */
public class AccountTest extends AppTestBase {

    /**
     * The action that reaches LoginActivity. The logout checks require the app to open login
     * through exactly this action.
     */
    static final String LOGIN = "android.intent.action.media.LOGIN";

    private static LoginActivity openLogin(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static ChangePasswordActivity openChangePassword(Intent intent) {
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads with a null default, so a key that was never written reads as null.
     */
    private static String stored(String key) {
        return SPManager.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /** The activity the intent starts. */
    private static String opened(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /**
     * Takes the next started activity, requires it to resolve to MainActivity, then asks the
     * server which user owns the stored token and compares that user's mobile.
     */
    private void assertMainOpensSignedInAs(String mobile) {
        assertEquals(MainActivity.class.getName(), opened(settleStarted()));
        assertEquals(mobile, server.userBySession(stored("sp_token")).mobile);
    }

    @Test
    public void passwordLogin() {
        server.register("13900000011", "pass11", "甲");
        LoginActivity login = openLogin(new Intent(LOGIN));
        type(login, R.id.et_phone, "13900000011");
        type(login, R.id.et_password, "wrong");
        // The first attempt uses a wrong password, so the screen must show the error toast and
        // stay open for the second attempt on the same views.
        click(login, R.id.tv_login);
        settleToast("手机号或密码错误");

        type(login, R.id.et_password, "pass11");
        click(login, R.id.tv_login);
        assertMainOpensSignedInAs("13900000011");
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginRegistersNewMobile() {
        LoginActivity login = openLogin(new Intent(LOGIN));
        type(login, R.id.et_phone, "13900000012");
        click(login, R.id.tv_get_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // The button text changes only after the server has answered, so lastCode afterwards reads
        // a code the server has already generated.
        settle(() -> "已发送".equals(getCode.getText().toString()));
        String code = server.lastCode("13900000012");
        // A code sent to another mobile does not log this one in.
        Map<String, String> other = new HashMap<>();
        other.put("mobile", "13900000099");
        other.put("smsType", "Login");
        // Calls the captcha endpoint directly, without the app, so the server holds a valid login
        // code for a different mobile.
        server.api("/api/v1/common/captcha.json", other);
        type(login, R.id.et_code, server.lastCode("13900000099"));
        click(login, R.id.tv_code_login);
        settleToast("验证码错误");

        // The code read before the second request must still be accepted, so asking for a code for
        // another mobile does not replace this one's.
        type(login, R.id.et_code, code);
        click(login, R.id.tv_code_login);
        // The mobile was never registered, so a successful code login here means code login also
        // creates the account.
        assertMainOpensSignedInAs("13900000012");
    }

    @Test
    public void registerWithPassword() {
        LoginActivity login = openLogin(new Intent(LOGIN));
        click(login, R.id.tv_register);
        // The register screen is built from the intent that the login screen started when
        // tv_register was clicked.
        ChangePasswordActivity register = openChangePassword(settleStarted());
        type(register, R.id.et_phone, "13900000013");
        click(register, R.id.tv_get_code);
        settleToast("验证码发送成功");
        type(register, R.id.et_code, server.lastCode("13900000013"));
        type(register, R.id.et_password, "pass13");
        click(register, R.id.tv_submit);
        assertMainOpensSignedInAs("13900000013");
        // The server lock is held while its fields are read. This keeps the read from overlapping
        // a request the server is still handling.
        synchronized (server) {
            assertEquals("pass13", server.userByMobile("13900000013").password);
        }
    }

    @Test
    public void resetForgottenPassword() {
        server.register("13900000014", "old14", "乙");
        LoginActivity login = openLogin(new Intent(LOGIN));
        click(login, R.id.tv_forget);
        ChangePasswordActivity find = openChangePassword(settleStarted());
        type(find, R.id.et_phone, "13900000014");
        click(find, R.id.tv_get_code);
        settleToast("验证码发送成功");
        type(find, R.id.et_code, server.lastCode("13900000014"));
        type(find, R.id.et_password, "new14");
        click(find, R.id.tv_submit);

        // After a reset the app returns to login instead of signing in. The old password must then
        // fail and the new one succeed.
        Intent next = settleStarted();
        assertEquals(LoginActivity.class.getName(), opened(next));
        LoginActivity again = openLogin(next);
        type(again, R.id.et_phone, "13900000014");
        type(again, R.id.et_password, "old14");
        click(again, R.id.tv_login);
        settleToast("手机号或密码错误");
        type(again, R.id.et_password, "new14");
        click(again, R.id.tv_login);
        assertMainOpensSignedInAs("13900000014");
    }

    /** The open screens close, the login screen opens through its action and the stored user is cleared. */
    private static void assertLoggedOut(Activity... open) {
        // The login intent is the next started activity, so no other screen may be started between
        // the logout and this check.
        Intent login = settleStarted();
        assertEquals(LOGIN, login.getAction());
        assertEquals(LoginActivity.class.getName(), opened(login));
        for (Activity activity : open) {
            assertTrue(activity.isFinishing());
        }
        // Expecting a stored value rather than null means logout overwrites both keys instead of
        // removing them.
        assertEquals("", stored("sp_token"));
        assertEquals("", stored("sp_phone"));
    }

    @Test
    public void unknownSessionLeadsToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The server never issued this token, so the first authenticated request MainActivity
        // makes is rejected. That must end in the relogin toast and a full logout.
        SPManager.saveString(app, "sp_token", "expired");
        SPManager.saveString(app, "sp_phone", "13900000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        settleToast("请重新登录");
        assertLoggedOut(main);
    }

    @Test
    public void logOutFromSettings() {
        signIn("13900000016");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings screen is reached from the person tab, so that tab is opened before
        // iv_top_title is clicked.
        click(main, R.id.tv_person);
        click(main, R.id.iv_top_title);
        Intent set = settleStarted();
        assertEquals(SetActivity.class.getName(), opened(set));
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        click(settings, R.id.tv_logout);
        // Both MainActivity and SetActivity must be finishing, so the logout closes the screen
        // behind settings as well.
        assertLoggedOut(main, settings);
    }
}
