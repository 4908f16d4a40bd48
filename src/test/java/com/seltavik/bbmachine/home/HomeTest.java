/*
 * Robolectric tests for the home tab (`BbFragment` in `MainActivity`) against the stub Backend in
 * `server`. Each test signs in, seeds addresses, orders, messages or banners through `server`,
 * calls `launch`, then drives reloads with `home.onRefresh()`. It checks the address line, banner
 * pager, topic list, result card and the activities that taps start. `launch` must run before
 * `view`, `text` and `pager`, which read the `home` field it sets. Failures are made by adding
 * endpoint paths to `server.unavailable`.
 */
package com.seltavik.bbmachine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.fragment.BbFragment;
import com.seltavik.bbmachine.ui.order.LianxuActivity;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.seltavik.bbmachine.ui.order.SortDetailActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.seltavik.bbmachine.ui.topic.TopicActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/** The home tab (address, order state, banner, topics, result card), banner routing, topic detail. */
public class HomeTest extends AppTestBase {

    /**
     * A single category, used both to place orders and to complete them.
     */
    private static final List<String> TYPES = Collections.singletonList("有害垃圾");
    private MainActivity main;
    private BbFragment home;

    /**
     * Builds `MainActivity` from the package's launch intent and keeps the last `BbFragment` found
     * among its fragments.
     */
    private void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seltavik.bbmachine");
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BbFragment) {
                home = (BbFragment) fragment;
            }
        }
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private ViewPager pager() {
        // The banner pager is taken as the first child of `cb_banner`; the cast fails if that
        // child is not a `ViewPager`.
        return (ViewPager) ((ViewGroup) view(R.id.cb_banner)).getChildAt(0);
    }

    private static boolean dialogShows(String message) {
        // Matches only a showing dialog whose `android.R.id.message` text equals `message`
        // exactly. Dialogs without that view are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsAddressOrderStateBannerTopicsAndResultCard() {
        String session = signIn("13900000011");
        Backend.Address address = server.addAddress(session, 1, "1", "2", "301", "王", "13900000011");
        launch();
        // Waits for all three at once: the community name, a banner adapter, and two topic rows.
        settle(() -> "阳光小区".equals(text(R.id.tv_address)) && pager().getAdapter() != null
                && ((RecyclerView) view(R.id.rv_data)).getAdapter().getItemCount() == 2);
        // The banner's second child holds three children.
        assertEquals(3, ((ViewGroup) ((ViewGroup) view(R.id.cb_banner)).getChildAt(1)).getChildCount());
        // With no open order, the location row is clickable and the result card is hidden.
        assertTrue(view(R.id.ll_location).isClickable());
        assertEquals(View.GONE, view(R.id.cl_card).getVisibility());
        int page = pager().getCurrentItem();
        // Advancing the main looper by 3000 ms moves the banner forward one page, for example from
        // page p to p + 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(page + 1, pager().getCurrentItem());

        // The completed order leaves a result message, and the second, still open order takes over
        // the address line. After the refresh the card shows success and the location row is no
        // longer clickable.
        Backend.Order done = server.placeOrder(session, address.id, TYPES, LocalDateTime.now());
        server.complete(done.id, true, TYPES, TYPES, TYPES);
        Backend.Order open = server.placeOrder(session, address.id, TYPES, LocalDateTime.now());
        home.onRefresh();
        settle(() -> open.address.equals(text(R.id.tv_address)) && view(R.id.cl_card).getVisibility() == View.VISIBLE);
        assertFalse(view(R.id.ll_location).isClickable());
        assertEquals("恭喜你，分类成功！", text(R.id.tv_success));

        // The card opens `SortDetailActivity` for the completed order, carrying the first
        // message's id as a string.
        view(R.id.cl_card).performClick();
        Intent detail = settleStarted();
        assertEquals(SortDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(done.id), detail.getStringExtra("orderid"));
        synchronized (server) {
            assertEquals(String.valueOf(server.messages.get(0).id), detail.getStringExtra("messageId"));
        }
    }

    /** No address, a failed result, no message left, then an order-state request the server fails. */
    @Test
    public void unreadCardFollowsTheResultAndAFailedOrderStateShowsNoNetwork() {
        String session = signIn("13900000012");
        launch();
        // With no address the line asks for one.
        settle(() -> "请添加地址".equals(text(R.id.tv_address)));

        Backend.Address address = server.addAddress(session, 1, "1", "2", "301", "王", "13900000012");
        Backend.Order order = server.placeOrder(session, address.id, TYPES, LocalDateTime.now());
        // Marking the order unsolved makes the card show the failure text after a refresh.
        server.noSolve(order.id, "无人在家", "");
        home.onRefresh();
        settle(() -> view(R.id.cl_card).getVisibility() == View.VISIBLE);
        assertEquals("OPPS，分类失败", text(R.id.tv_success));

        synchronized (server) {
            // Once the message is read, the next refresh hides the card.
            server.messages.get(0).read = true;
        }
        home.onRefresh();
        settle(() -> view(R.id.cl_card).getVisibility() == View.GONE);

        // A failing order-state request makes the network error dialog appear.
        server.unavailable.add("/api/v1/order/hasWaiting.json");
        home.onRefresh();
        settle(() -> dialogShows("当前网络异常，请检查您的网络设置"));
    }

    /** getIsOrder("2"): a waiting order keeps the create-order banner on the home tab. */
    @Test
    public void bannerPagesOpenStreakTopicAndOrder() {
        String session = signIn("13900000013");
        Backend.Address address = server.addAddress(session, 1, "1", "2", "301", "王", "13900000013");
        launch();
        settle(() -> pager().getChildCount() == 3);
        Map<String, Intent> opened = new HashMap<>();
        View createOrder = null;
        // Taps each banner page and records the started intent by class name, keeping the page
        // that opened `OrderActivity`. Two pages opening the same class would overwrite one entry.
        for (int i = 0; i < 3; i++) {
            pager().getChildAt(i).performClick();
            Intent intent = settleStarted();
            opened.put(intent.getComponent().getClassName(), intent);
            if (intent.getComponent().getClassName().equals(OrderActivity.class.getName())) {
                createOrder = pager().getChildAt(i);
            }
        }
        assertTrue(opened.containsKey(LianxuActivity.class.getName()));
        assertEquals("1", opened.get(TopicActivity.class.getName()).getStringExtra("infoId"));
        // The order page passes the address id and area 1 as int extras.
        assertEquals(address.id, opened.get(OrderActivity.class.getName()).getIntExtra("addressid", -1));
        assertEquals(1, opened.get(OrderActivity.class.getName()).getIntExtra("areaid", -1));

        // Once an order is waiting, tapping the create-order page again starts no activity and
        // only shows that order's address.
        Backend.Order open = server.placeOrder(session, address.id, TYPES, LocalDateTime.now());
        createOrder.performClick();
        settle(() -> open.address.equals(text(R.id.tv_address)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bannerWithOnePageDoesNotLoop() {
        synchronized (server) {
            // Keeps only the first seeded banner.
            server.seed.banners.subList(1, server.seed.banners.size()).clear();
        }
        signIn("13900000014");
        launch();
        settle(() -> pager().getAdapter() != null);
        assertEquals(1, pager().getAdapter().getCount());
        // After 6000 ms with one page, the pager is still on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void locationRowPicksAnotherAddress() {
        String session = signIn("13900000015");
        server.addAddress(session, 1, "1", "2", "301", "王", "13900000015");
        // A second address with area 2 gives the list a second row to pick.
        server.addAddress(session, 2, "5", "", "602", "王", "13900000015");
        launch();
        settle(() -> "阳光小区".equals(text(R.id.tv_address)));

        view(R.id.ll_location).performClick();
        // The location row starts `AddressActivity` for a result. Tapping the second row's
        // `cl_all` sets a result whose "area" is "翠竹苑".
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), request.getComponent().getClassName());
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        RecyclerView rows = pick.findViewById(R.id.rv_data);
        settle(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.cl_all).performClick();
        settle(() -> shadowOf(pick).getResultIntent() != null
                && "翠竹苑".equals(shadowOf(pick).getResultIntent().getStringExtra("area")));
        click(pick, R.id.iv_back);
        // The result is forwarded by hand, and the address line changes without waiting.
        shadowOf(main).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("翠竹苑", text(R.id.tv_address));
    }

    @Test
    public void topicRowOpensDetailAndReportCloses() {
        signIn("13900000016");
        launch();
        RecyclerView topics = (RecyclerView) view(R.id.rv_data);
        settle(() -> topics.getChildCount() == 2);
        // The first topic row opens the topic with id "1".
        topics.getChildAt(0).performClick();
        Intent intent = settleStarted();
        assertEquals("1", intent.getStringExtra("infoId"));

        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        settle(() -> "垃圾分类新规今起实施".equals(((TextView) topic.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("市容环境局", ((TextView) topic.findViewById(R.id.tv_from)).getText().toString());
        assertEquals("2024-05-20 10:00", ((TextView) topic.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("129", ((TextView) topic.findViewById(R.id.tv_view)).getText().toString());
        assertTrue(((TextView) topic.findViewById(R.id.tv_content)).getText().toString().contains("居民可在应用中预约上门回收"));

        // The more button shows the `rl_all` menu. Tapping report hides it and shows the report
        // dialog.
        click(topic, R.id.iv_more);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.rl_all).getVisibility());
        click(topic, R.id.tv_jubao);
        assertEquals(View.GONE, topic.findViewById(R.id.rl_all).getVisibility());
        DialogFragment report = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("ReportDialog");
        RecyclerView reasons = report.getDialog().findViewById(R.id.rl_data);
        settle(() -> reasons.getChildCount() == 2);
        // Choosing the first reason gives the toast, and the dialog fragment is then removed.
        reasons.getChildAt(0).performClick();
        settleToast("举报成功");
        settle(() -> topic.getSupportFragmentManager().findFragmentByTag("ReportDialog") == null);
    }
}
