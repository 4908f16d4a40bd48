/*
 * Drives MainActivity against StandInServer after AppTestBase.signIn has stored a session. The
 * first test launches it through the package's launch intent and waits for an AlertDialog. It
 * checks that the app version reached the server's user record, and that each tab click shows only
 * that tab's fragment. The second test starts MainActivity with the "tosearch" mode extra and
 * expects it to open OrderActivity for the area of the user's address.
 */
package com.seltavik.bbmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.seltavik.bbmachine.ui.fragment.BbFragment;
import com.seltavik.bbmachine.ui.fragment.CircleFragment;
import com.seltavik.bbmachine.ui.fragment.OrderFragment;
import com.seltavik.bbmachine.ui.fragment.PersonFragment;
import com.seltavik.bbmachine.ui.order.OrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen, its four tabs, the update offer and the device report. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherShowsTabsOffersUpdateAndReportsDevice() {
        signIn("13900000001");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seltavik.bbmachine");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The dialog can only appear after a server reply has been handled on the main looper, so
        // the test polls for it instead of checking right after setup.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.0.0", server.userByMobile("13900000001").appVersion);

        int[] tabs = {R.id.tv_home, R.id.tv_order, R.id.tv_circle, R.id.tv_person};
        Class<?>[] shown = {BbFragment.class, OrderFragment.class, CircleFragment.class, PersonFragment.class};
        // For each clicked tab, every fragment of the four tab classes that the manager holds must
        // be visible exactly when it belongs to that tab. Fragments not yet added are not in
        // getFragments() and are simply not checked.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                for (Class<?> tab : shown) {
                    if (tab.isInstance(fragment)) {
                        assertEquals(tab == shown[i], fragment.isVisible());
                    }
                }
            }
        }
    }

    @Test
    public void modeToSearchOpensOrderForTheDefaultAddress() {
        String session = signIn("13900000002");
        server.addAddress(session, 1, "1", "2", "301", "王", "13900000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mode", "tosearch");
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Intent order = settleStarted();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The extra must equal the area id 1 passed to addAddress above; the default of -1 would
        // mean OrderActivity was started without it.
        assertEquals(1, order.getIntExtra("areaid", -1));
    }
}
