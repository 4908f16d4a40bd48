/*
 * Exercises the profile tab and the screens its rows open: editing name and avatar, feedback, and
 * the agreement and privacy pages in settings. Each test signs in through the base class, then
 * openProfile starts MainActivity from the launcher intent, switches to the profile tab and stores
 * it in main, which the helpers and later steps read, so it has to run before them. Checks look at
 * the views, the values saved through SPManager, and the stub server's records, read under its
 * lock. Images count as shown only when Glide has put the loaded picture in place of the
 * placeholder.
 */
package com.seltavik.bbmachine.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.daltelor.toolbar.ToolbarLayout;
import com.daltelor.util.SPManager;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.order.LianxuActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.seltavik.bbmachine.ui.person.BlockActivity;
import com.seltavik.bbmachine.ui.person.FeedBackActivity;
import com.seltavik.bbmachine.ui.person.PersonMessageActivity;
import com.seltavik.bbmachine.ui.person.SetActivity;
import com.seltavik.bbmachine.web.DealWebActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/** The profile tab and its rows, edit profile (name, avatar), feedback, settings. */
public class ProfileTest extends AppTestBase {

    /**
     * Set by openProfile and shared with openRow and the test bodies that follow it.
     */
    private MainActivity main;

    /** The app from its launcher on the profile tab, once the tab shows the user's name. */
    private void openProfile(String name) {
        // Starts from the package's launcher intent, the same entry a user takes.
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        click(main, R.id.tv_person);
        // The tab fills its fields only after the profile request returns, so this waits for the
        // expected name.
        settle(() -> name.equals(text(main, R.id.tv_user_name)));
    }

    /** Opens the profile tab, taps the row and returns the intent it starts. */
    private Intent openRow(String name, int row, Class<?> screen) {
        openProfile(name);
        click(main, row);
        Intent intent = settleStarted();
        // Checks the row led to the expected screen before the caller builds it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The title in the toolbar BaseActivity puts first in the page. */
    private static String title(Activity activity) {
        // The page is content's first child, and its first child is the ToolbarLayout.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The title is the toolbar's second child; another layout would fail this cast or return
        // the wrong text.
        return ((TextView) ((ToolbarLayout) page.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String stored(String key) {
        // Null when the key was never saved.
        return SPManager.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /** The view shows a picture loaded from a url (Glide's, faded in or not), not its placeholder. */
    private static boolean showsLoaded(Activity activity, int id) {
        Drawable shown = ((ImageView) activity.findViewById(id)).getDrawable();
        // When Glide fades the image in, layer 1 of the transition holds the loaded picture.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideDrawable;
    }

    @Test
    public void profileTabShowsUserAndOpensRows() throws Exception {
        String session = signIn("13900000301");
        // A real PNG is uploaded to the stub so the avatar url can be loaded.
        server.putObject("rubbish-call/head/seed.png", Files.readAllBytes(picture(0xE53935).toPath()), "image/png");
        String head = server.baseUrl() + "/rubbish-call/head/seed.png";
        synchronized (server) {
            // Points the user's head_img at it before the tab asks for the profile.
            server.userBySession(session).head_img = head;
        }
        openProfile("测试0301");
        assertEquals("13900000301", text(main, R.id.tv_user_phone));
        // The tab saves photo url, name and phone as sp_photo, sp_name and sp_phone.
        assertEquals(head + "|测试0301|13900000301", stored("sp_photo") + "|" + stored("sp_name") + "|" + stored("sp_phone"));
        settle(() -> showsLoaded(main, R.id.iv_head));

        // These five rows start no screen.
        for (int none : new int[]{R.id.ll_unsort, R.id.ll_sorted, R.id.ll_allsort, R.id.ll_discount_coupon, R.id.ll_red_bag}) {
            click(main, none);
        }
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.ll_person_control);
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PersonMessageActivity.class.getName() + "|2",
                edit.intent.getComponent().getClassName() + "|" + (edit.requestCode & 0xffff));
        // Takes the same intent off the plain started list too; otherwise the first read in the
        // loop below would return it.
        assertEquals(edit.intent, shadowOf(main).getNextStartedActivity());
        // iv_top_title opens settings; each row is paired by index with the screen it should open.
        int[] rows = {R.id.ll_message_back, R.id.ll_address, R.id.iv_top_title, R.id.ll_lianxu, R.id.ll_black_list};
        Class<?>[] screens = {FeedBackActivity.class, AddressActivity.class, SetActivity.class, LianxuActivity.class,
                BlockActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Types the name into the "AlertDialog" the name row shows and confirms it. */
    private static void rename(PersonMessageActivity edit, String name) {
        click(edit, R.id.rl_name);
        // The name row shows a DialogFragment tagged "AlertDialog"; its title and input are read
        // from the dialog itself.
        Dialog dialog = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("AlertDialog")).getDialog();
        assertEquals("修改姓名", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.tv_content)).setText(name);
        dialog.findViewById(R.id.btn_sure).performClick();
        // Runs the queued main-looper work so the dismissal has happened before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The avatar, then the name, reach the server and the profile tab on return. Each change leaves the
     * other field (empty in the presenter's map) as it was, on the server and in the stored values.
     */
    @Test
    public void editAvatarAndNameShowOnTheProfileTab() throws Exception {
        String session = signIn("13900000302");
        openProfile("测试0302");
        // Before any upload the tab shows only the placeholder.
        assertFalse(showsLoaded(main, R.id.iv_head));
        click(main, R.id.ll_person_control);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        PersonMessageActivity edit = Robolectric.buildActivity(PersonMessageActivity.class, request.intent).setup().get();
        // The edit screen fills name and phone from the profile once loaded.
        settle(() -> "测试0302|13900000302".equals(text(edit, R.id.tv_name) + "|" + text(edit, R.id.tv_phone)));

        File file = picture(0x1E88E5);
        click(edit, R.id.rl_head);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The head row asks for any image with ACTION_GET_CONTENT and request code 1.
        assertEquals(Intent.ACTION_GET_CONTENT + "|image/*|1", pick.intent.getAction() + "|" + pick.intent.getType()
                + "|" + pick.requestCode);
        // Returns the picked file's uri as the picker would.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked(file)));
        settleToast("修改成功");
        String url = stored("sp_photo");
        assertTrue(url, url.startsWith(server.baseUrl() + "/rubbish-call/head/"));
        // The object key is the url without the base url and its slash, and the stored bytes match
        // the file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.object(url.substring(server.baseUrl().length() + 1)).body);
        Backend.User user = server.userBySession(session);
        synchronized (server) {
            assertEquals("测试0302|" + url, user.username + "|" + user.head_img);
        }
        // The avatar change leaves the name as it was, in sp_name and on screen.
        assertEquals("测试0302|测试0302", stored("sp_name") + "|" + text(edit, R.id.tv_name));
        settle(() -> showsLoaded(edit, R.id.iv_head));

        // Clears the avatar's 修改成功 toast so the rename steps are judged only by toasts shown after
        // this point.
        ShadowToast.reset();
        // An empty name is refused before any request.
        rename(edit, "");
        settleToast("请输入姓名");
        rename(edit, "小绿");
        settleToast("修改成功");
        synchronized (server) {
            // The rename keeps the avatar url the upload stored.
            assertEquals("小绿|" + url, user.username + "|" + user.head_img);
        }
        assertEquals("小绿|" + url, stored("sp_name") + "|" + stored("sp_photo"));
        assertEquals("小绿", text(edit, R.id.tv_name));
        assertTrue(showsLoaded(edit, R.id.iv_head));

        // Back ends the edit screen; its result code is passed to the tab with no data intent.
        edit.onBackPressed();
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
        // The tab shows the new name as soon as the result arrives, and the avatar loads after.
        assertEquals("小绿", text(main, R.id.tv_user_name));
        settle(() -> showsLoaded(main, R.id.iv_head));
    }

    @Test
    public void feedbackReachesTheServerAndCloses() {
        String session = signIn("13900000303");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                openRow("测试0303", R.id.ll_message_back, FeedBackActivity.class)).setup().get();
        assertEquals("意见反馈", title(feedback));
        // Empty content is refused with a toast.
        click(feedback, R.id.tv_submit);
        settleToast("请输入反馈内容");
        ((EditText) feedback.findViewById(R.id.et_content)).setText(" 回收点的桶满了 ");
        click(feedback, R.id.tv_submit);
        settleToast("反馈成功");
        assertTrue(feedback.isFinishing());
        synchronized (server) {
            assertEquals(1, server.feedback.size());
            // The stub stores the content trimmed of its surrounding spaces, with the signed-in
            // user's id.
            assertEquals("回收点的桶满了", server.feedback.get(0).content);
            assertEquals(server.userBySession(session).id, server.feedback.get(0).userId);
        }
    }

    /** Taps the row and opens the web screen it starts: type, title and loaded url. */
    private static String web(SetActivity settings, int row) {
        click(settings, row);
        Intent intent = settleStarted();
        DealWebActivity web = Robolectric.buildActivity(DealWebActivity.class, intent).setup().get();
        // Joins class name, type extra, page title and the url the WebView loaded into one string
        // for a single comparison.
        return intent.getComponent().getClassName() + "|" + intent.getIntExtra("type", -1) + "|" + title(web)
                + "|" + shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void settingsOpenAgreementAndPrivacy() {
        signIn("13900000304");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class,
                openRow("测试0304", R.id.iv_top_title, SetActivity.class)).setup().get();
        // The agreement row sends type 2, the privacy row type 1, each with its own title and url.
        assertEquals(DealWebActivity.class.getName() + "|2|用户协议|http://app.example/agreement.html",
                web(settings, R.id.tv_agreement));
        assertEquals(DealWebActivity.class.getName() + "|1|用户隐私政策|http://app.example/userPrivacy.html",
                web(settings, R.id.tv_privacy));
    }
}
