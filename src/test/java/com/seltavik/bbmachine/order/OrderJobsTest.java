/*
 * Exercises booking a pickup, the order list tabs, the order detail and cancelling through
 * Robolectric, against the in-process Backend stub reached as server. Each test first calls
 * user(), which signs in and adds one address and sets the shared session and address fields;
 * place() and the later server calls depend on those. The tests then seed orders or move them
 * between states on the stub (process, complete, noSolve), start activities, tap views, and settle
 * until the screen catches up before checking texts, visibilities, colours and what the stub
 * recorded. Reads of the stub's own records happen inside synchronized (server) blocks.
 */
package com.seltavik.bbmachine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelor.util.SPManager;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.NinePicAdapter;
import com.seltavik.bbmachine.dialog.ClassifyDialog;
import com.seltavik.bbmachine.ui.circle.LocalPhotoActivity;
import com.seltavik.bbmachine.ui.fragment.BbFragment;
import com.seltavik.bbmachine.ui.fragment.OrderFragment;
import com.seltavik.bbmachine.ui.order.CancelOrderActivity;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.seltavik.bbmachine.ui.order.SortDetailActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.seltavik.bbmachine.ui.person.SortFragment;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/** Book a pickup, the order tabs, the order detail and cancelling, with their rules. */
@Config(qualifiers = "w360dp-h1200dp")
public class OrderJobsTest extends AppTestBase {

    /**
     * The Robolectric application context, used to build intents and to resolve colours and the
     * clipboard service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by user(); place() needs it to create orders for the signed-in account.
     */
    private String session;
    /**
     * Id of the address user() adds; passed as the addressid extra and expected back on placed
     * orders.
     */
    private int address;

    @Test
    public void booksPickupAfterRulesDialogAndAddressChange() {
        // Area 1 address: building 1, unit 2, room 301, contact 王, phone 13900000099.
        user("13900000071", 1);
        // Second address in area 3 with an empty contact name and phone, chosen later from the
        // picker to check what the screen falls back to.
        Backend.Address other = server.addAddress(session, 3, "A", "B", "5", "", "");
        // After switching to the nameless address the screen shows 小王, the name stored here,
        // instead of the empty contact name.
        SPManager.saveString(app, "sp_name", "小王");
        Intent intent = new Intent(app, OrderActivity.class).putExtra("areaid", 1)
                .putExtra("address", "阳光小区").putExtra("addressid", address);

        // With no address extras, commit is refused even after a type is chosen.
        OrderActivity unaddressed = start(OrderActivity.class, new Intent(app, OrderActivity.class).putExtra("areaid", 1));
        click(unaddressed, R.id.rt_four);
        click(unaddressed, R.id.rt_commit);
        // Warned on the screen itself, before any request.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // The rules dialog's tv_close finishes the whole booking screen, not just the dialog.
        OrderActivity leaving = start(OrderActivity.class, intent);
        String rule = ((TextView) rules(leaving).getView().findViewById(R.id.tv_rule)).getText().toString();
        // The rule text has to start with the expected sentence and contain no '#'.
        assertTrue(rule.startsWith("每天可预约一次上门回收\n请在预约前") && !rule.contains("#"));
        rules(leaving).getView().findViewById(R.id.tv_close).performClick();
        settle(leaving::isFinishing);

        // tv_sure only dismisses the dialog, so the screen stays open and fills in the address
        // contact.
        OrderActivity order = start(OrderActivity.class, intent);
        ClassifyDialog dialog = rules(order);
        dialog.getView().findViewById(R.id.tv_sure).performClick();
        settle(() -> !dialog.isAdded() && text(order, R.id.tv_name).equals("王"));
        // The address line joins the extra text with the stored parts: "阳光小区" + "1栋" + "2单元" +
        // "301室".
        assertTexts(order, R.id.tv_phone, "13900000099", R.id.tv_address, "阳光小区1栋2单元301室");
        assertShown(order, View.VISIBLE, R.id.rt_one, R.id.rt_two, R.id.rt_three, R.id.rt_four);
        // Commit with no rubbish type chosen is refused locally.
        click(order, R.id.rt_commit);
        assertEquals("请选择垃圾类型", ShadowToast.getTextOfLatestToast());
        click(order, R.id.rt_four);
        click(order, R.id.rt_one);
        click(order, R.id.rt_commit);
        // On success the screen finishes and hands the new order's sn back under "Orderid".
        settleToast("预约成功");
        assertTrue(order.isFinishing());
        // The first order uses the address contact's phone, not the account's mobile.
        Backend.Order first = assertPlaced(0, address, "13900000099", "可回收垃圾", "易腐垃圾");
        assertEquals(first.sn, shadowOf(order).getResultIntent().getStringExtra("Orderid"));

        // Type rt_one is chosen before the address change, to check how the choice survives the
        // switch to area 3.
        OrderActivity again = start(OrderActivity.class, intent);
        click(again, R.id.rt_one);
        click(again, R.id.cl_message);
        ShadowActivity.IntentForResult pick = shadowOf(again).getNextStartedActivityForResult();
        // Request code 4 and type "change" open the address list as a picker.
        assertEquals(4, pick.requestCode);
        assertEquals("change", pick.intent.getStringExtra("type"));
        AddressActivity picker = start(AddressActivity.class, pick.intent);
        RecyclerView addresses = picker.findViewById(R.id.rv_data);
        settle(() -> addresses.getChildCount() == 2);
        // Row 1 is the second address, the area 3 one.
        addresses.getChildAt(1).findViewById(R.id.cl_all).performClick();
        // Feeds the picker's result code and intent back to the booking screen, as the system
        // would on return.
        shadowOf(again).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // In area 3 only rt_three and rt_four stay visible, and the rt_one chosen earlier is
        // hidden.
        settle(() -> again.findViewById(R.id.rt_one).getVisibility() == View.INVISIBLE
                && text(again, R.id.tv_name).equals("小王"));
        assertShown(again, View.INVISIBLE, R.id.rt_two);
        assertShown(again, View.VISIBLE, R.id.rt_three, R.id.rt_four);
        assertTexts(again, R.id.tv_phone, "", R.id.tv_address, "枫林花园A栋B单元5室");
        click(again, R.id.rt_three);
        click(again, R.id.rt_commit);
        // The stub refuses a new booking while the first order is still open.
        settleToast("您有未完成的预约，请完成后再预约");
        // Marking the first order as not solvable lets the same commit go through next time.
        server.noSolve(first.id, "无人在家", "");
        click(again, R.id.rt_commit);
        settleToast("预约成功");
        // The second order holds only 有害垃圾 although rt_one was tapped before the switch, and it
        // carries the account's mobile because the new address has no phone.
        assertPlaced(1, other.id, "13900000071", "有害垃圾");
    }

    /**
     * Checks the stub's order at index against the expected address id, mobile and types; types
     * are compared as an ordered list, and the order is returned so callers can read its sn or id.
     */
    private Backend.Order assertPlaced(int index, int address, String mobile, String... types) {
        synchronized (server) {
            Backend.Order order = server.orders.get(index);
            assertEquals(address, order.addressId);
            assertEquals(mobile, order.mobile);
            assertEquals(Arrays.asList(types), order.userRubbishTypes);
            return order;
        }
    }

    @Test
    public void tabsShowEmptyStateBookingRefreshAndEachStateUnderTheirUnderline() {
        // Area 2, so the booking intent below has to carry areaid 2.
        user("13900000074", 2);
        MainActivity main = ordersTab();
        View all = tab(main, 0).getView();
        // With no orders, tab 0 shows the empty state together with its booking button.
        settle(() -> all.findViewById(R.id.layout_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, all.findViewById(R.id.rt_yuyue).getVisibility());
        all.findViewById(R.id.rt_yuyue).performClick();
        Intent book = settleStarted();
        assertEquals(OrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("areaid", -1));
        assertEquals(address, book.getIntExtra("addressid", -1));

        // An open order two days old; booking from the tab is now refused with a toast instead of
        // opening the screen.
        Backend.Order first = place(2);
        all.findViewById(R.id.rt_yuyue).performClick();
        settleToast("当前有未处理预约");
        // The tab doesn't reload on its own, so it is refreshed to show the new order.
        tab(main, 0).onRefresh();
        RecyclerView rows = list(main, 0, 1);
        assertRow(rows, 0, "未处理", R.color.sorting);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_cancel).getVisibility());
        // Shows 连续1天 for an order placed two days ago.
        assertEquals("连续1天", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_lian)).getText().toString());

        // tv_down selects page 2 and moves the underline there; that page's empty state hides the
        // booking button.
        click(main, R.id.tv_down);
        assertUnderline(main, 2);
        settle(() -> tab(main, 2) != null && tab(main, 2).getView() != null
                && tab(main, 2).getView().findViewById(R.id.layout_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab(main, 2).getView().findViewById(R.id.rt_yuyue).getVisibility());

        // Leaves three orders, one finished (two days old), one not solvable (one day old) and one
        // processing (today).
        List<String> none = Collections.emptyList();
        server.complete(first.id, true, none, none, none);
        server.noSolve(place(1).id, "无人在家", "");
        server.process(place(0).id);
        main.<ViewPager>findViewById(R.id.vp_main).setCurrentItem(0);
        assertUnderline(main, 0);
        tab(main, 0).onRefresh();
        rows = list(main, 0, 3);
        // Rows come newest first, each with its own state text and colour.
        assertRow(rows, 0, "处理中", R.color.sorting);
        assertRow(rows, 1, "无法完成", R.color.red);
        assertRow(rows, 2, "已处理", R.color.main_color);
        // Page 1 lists one of the three orders.
        click(main, R.id.tv_waiting);
        assertUnderline(main, 1);
        tab(main, 1).onRefresh();
        list(main, 1, 1);
    }

    @Test
    public void completedDetailFromTheHomeCardShowsTypesPhotosAndCopiesTheNumber() {
        user("13900000075", 1);
        Backend.Order order = place(0);
        // Photo urls point at the stub's own base url.
        String photo1 = server.baseUrl() + "/rubbish-call/seed/photo1.png";
        String photo2 = server.baseUrl() + "/rubbish-call/seed/photo2.png";
        // Before-photos photo1 and photo2, after-photo photo2, and two actual types; the detail's
        // four lists count these.
        server.complete(order.id, true, Arrays.asList(photo1, photo2), Arrays.asList(photo2),
                Arrays.asList("有害垃圾", "其他垃圾"));

        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The home card only appears after BbFragment refreshes, so each BbFragment present is
        // refreshed by hand.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof BbFragment) {
                ((BbFragment) home).onRefresh();
            }
        }
        settle(() -> main.findViewById(R.id.cl_card).getVisibility() == View.VISIBLE);
        click(main, R.id.cl_card);
        // Tapping the card opens the finished order's detail.
        SortDetailActivity detail = assertDetail(start(SortDetailActivity.class, settleStarted()), order, "已完成",
                R.mipmap.icon_ok);
        ImageView success = detail.findViewById(R.id.is_isSuccess);
        assertEquals(R.mipmap.ic_desu, shadowOf(success.getDrawable()).getCreatedFromResId());
        assertTexts(detail, R.id.tv_deal_user_name, "王师傅");
        // One type was placed (place() books 可回收垃圾 only), two were found, two photos before and
        // one after.
        assertEquals(1, count(detail, R.id.rv_user_type));
        assertEquals(2, count(detail, R.id.rv_true_type));
        assertEquals(2, count(detail, R.id.rv_undeal));
        assertEquals(1, count(detail, R.id.rv_dealed));
        synchronized (server) {
            // Opening the order from the home card leaves the stub's first message marked read.
            assertTrue(server.messages.get(0).read);
        }

        RecyclerView before = detail.findViewById(R.id.rv_undeal);
        settle(() -> before.getChildCount() == 2);
        // The second before-photo opens the viewer with that photo's url as network_path.
        before.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        Intent viewer = settleStarted();
        assertEquals(photo2, viewer.getStringExtra("network_path"));
        assertShown(start(LocalPhotoActivity.class, viewer), View.VISIBLE, R.id.iv_photo);

        // tv_order_fz copies the order's sn to the clipboard.
        click(detail, R.id.tv_order_fz);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.sn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsWaitingProcessingAndNoSolveSections() {
        user("13900000076", 1);
        Backend.Order order = place(1);

        // A waiting order hides the handler, photo, success-mark and actual-type sections.
        SortDetailActivity waiting = detail(order, "待处理", R.mipmap.icon_wait);
        assertShown(waiting, View.GONE, R.id.Cl_deal_message, R.id.Cl_photo_message, R.id.Cl_photo_messages,
                R.id.is_isSuccess, R.id.tv_order_type_true, R.id.rv_true_type);
        // An order placed one day ago shows 连续1天.
        assertTexts(waiting, R.id.tv_order_day, "连续1天");

        server.process(order.id);
        // Processing keeps the wait icon but adds the handler section with the handler's name.
        SortDetailActivity processing = detail(order, "处理中", R.mipmap.icon_wait);
        assertShown(processing, View.VISIBLE, R.id.Cl_deal_message);
        assertShown(processing, View.GONE, R.id.Cl_photo_message, R.id.Cl_photo_messages);
        assertTexts(processing, R.id.tv_deal_user_name, "王师傅");

        // The explanation passed here appears in tv_reason_detail.
        server.noSolve(order.id, "无人在家", "敲门无人应答");
        SortDetailActivity noSolve = detail(order, "无法完成", R.mipmap.icon_no);
        assertShown(noSolve, View.VISIBLE, R.id.ll_reason, R.id.ll_shuoming);
        assertShown(noSolve, View.GONE, R.id.Cl_deal_message, R.id.Cl_photo_message);
        assertTexts(noSolve, R.id.tv_reason, "无人在家", R.id.tv_reason_detail, "敲门无人应答");
    }

    @Test
    public void ninePicShowsExactlyItsPicturesWhenViewOnly() {
        // With three pictures the default mode counts four items, one more than the pictures.
        NinePicAdapter pictures = new NinePicAdapter(app);
        pictures.setList(Arrays.asList("a", "b", "c"));
        assertEquals(4, pictures.getItemCount());
        // Type 1 counts exactly the pictures.
        pictures.setType(1);
        assertEquals(3, pictures.getItemCount());
    }

    @Test
    public void cancelsAWaitingOrderWithAReason() {
        user("13900000077", 1);
        Backend.Order order = place(0);
        MainActivity main = ordersTab();
        // Only a waiting row shows iv_cancel; it opens the cancel screen.
        list(main, 0, 1).getChildAt(0).findViewById(R.id.iv_cancel).performClick();
        CancelOrderActivity cancel = start(CancelOrderActivity.class, settleStarted());
        assertTexts(cancel, R.id.tv_order_id, order.sn, R.id.tv_user_name, "王");
        RecyclerView reasons = cancel.findViewById(R.id.rv_Data);
        // Four reasons are offered; the fourth is 其他原因, which needs free text.
        settle(() -> reasons.getChildCount() == 4);

        // Cancel is refused until a reason is chosen.
        click(cancel, R.id.rt_cancel);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // Choosing the fourth reason reveals the required text field, and an empty field is
        // refused.
        reasons.getChildAt(3).performClick();
        assertShown(cancel, View.VISIBLE, R.id.rl_other);
        assertEquals("必填", cancel.<EditText>findViewById(R.id.et_other).getHint().toString());
        click(cancel, R.id.rt_cancel);
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        cancel.<EditText>findViewById(R.id.et_other).setText("搬家了");
        click(cancel, R.id.rt_cancel);
        settleToast("取消订单成功");
        assertTrue(cancel.isFinishing());
        // Success finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        synchronized (server) {
            // The stub's order records status Cancel, the reason type and the typed text.
            assertEquals("Cancel", order.status);
            assertEquals("其他原因", order.cancelType);
            assertEquals("搬家了", order.cancelReason);
        }
        tab(main, 0).onRefresh();
        RecyclerView rows = list(main, 0, 1);
        // list() only waits for one row, which held before the cancel too, so this also waits for
        // the state text to change.
        settle(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().equals("已取消"));
        assertRow(rows, 0, "已取消", R.color.text_gray);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_cancel).getVisibility());
        // v_click opens the detail for any row.
        rows.getChildAt(0).findViewById(R.id.v_click).performClick();
        SortDetailActivity detail = assertDetail(start(SortDetailActivity.class, settleStarted()), order, "已取消",
                R.mipmap.icon_cancel);
        // A cancelled order reuses the handler section for the reason label, type and text.
        assertShown(detail, View.VISIBLE, R.id.Cl_deal_messages);
        assertTexts(detail, R.id.tv_deal_name, "取消原因:", R.id.tv_deal_user_name, "其他原因",
                R.id.tv_deal_times, "搬家了");
    }

    /**
     * Runs the activity through Robolectric's setup(), which creates, starts, resumes and shows
     * it, then returns it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ClassifyDialog rules(OrderActivity order) {
        // The booking screen adds its rules dialog under the tag "dialog" and not at once, so this
        // waits for it.
        settle(() -> order.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (ClassifyDialog) order.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private void user(String mobile, int area) {
        // Fills the shared session and address fields; every test that books or seeds orders calls
        // it first.
        session = signIn(mobile);
        address = server.addAddress(session, area, "1", "2", "301", "王", "13900000099").id;
    }

    private Backend.Order place(int daysAgo) {
        // One 可回收垃圾 order for the user's address, placed daysAgo days before now; tests vary
        // daysAgo to set the list order and the 连续 count.
        return server.placeOrder(session, address, Arrays.asList("可回收垃圾"), LocalDateTime.now().minusDays(daysAgo));
    }

    private MainActivity ordersTab() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // tv_order switches MainActivity to the order tab.
        click(main, R.id.tv_order);
        return main;
    }

    /** The order tab's page of this type, among the order screen's own fragments. */
    private static SortFragment tab(MainActivity main, int type) {
        for (Fragment orders : main.getSupportFragmentManager().getFragments()) {
            // Pages live in OrderFragment's child manager, so the top-level manager only leads
            // there.
            if (!(orders instanceof OrderFragment)) {
                continue;
            }
            for (Fragment f : orders.getChildFragmentManager().getFragments()) {
                if (f instanceof SortFragment && f.getArguments().getInt("type") == type) {
                    return (SortFragment) f;
                }
            }
        }
        // Null while the tab or its page is not created yet; callers settle until it isn't.
        return null;
    }

    private static RecyclerView list(MainActivity main, int type, int rows) {
        // Counts attached row views, not adapter items, so each expected row has to be laid out on
        // the 1200dp-tall screen set in @Config.
        settle(() -> tab(main, type) != null && tab(main, type).getView() != null
                && ((RecyclerView) tab(main, type).getView().findViewById(R.id.rv_List)).getChildCount() == rows);
        // Looks the page up again because it may be a different instance than during settling.
        return tab(main, type).getView().findViewById(R.id.rv_List);
    }

    private void assertRow(RecyclerView list, int position, String state, int color) {
        TextView view = list.getChildAt(position).findViewById(R.id.tv_state);
        assertEquals(state, view.getText().toString());
        // Colours are resolved through ContextCompat so they compare with getCurrentTextColor's
        // int.
        assertEquals(ContextCompat.getColor(app, color), view.getCurrentTextColor());
    }

    private void assertUnderline(MainActivity main, int selected) {
        // The three underlines under the order tabs; the selected one takes main_color, the others
        // line.
        int[] lines = {R.id.v_one, R.id.v_two, R.id.v_three};
        for (int i = 0; i < 3; i++) {
            assertEquals(ContextCompat.getColor(app, i == selected ? R.color.main_color : R.color.line),
                    ((ColorDrawable) main.findViewById(lines[i]).getBackground()).getColor());
        }
    }

    /** The detail as a row opens it, once it shows the order with this state text and icon. */
    private SortDetailActivity detail(Backend.Order order, String state, int icon) {
        // The detail reads the order id as a String extra.
        Intent intent = new Intent(app, SortDetailActivity.class).putExtra("orderid", String.valueOf(order.id));
        return assertDetail(start(SortDetailActivity.class, intent), order, state, icon);
    }

    private static SortDetailActivity assertDetail(SortDetailActivity detail, Backend.Order order, String state,
                                                   int icon) {
        // Waits until the detail shows this order's sn, then checks the state text and the icon on
        // its left drawable.
        settle(() -> text(detail, R.id.tv_order_id).equals(order.sn));
        assertTexts(detail, R.id.tv_state, state);
        TextView view = detail.findViewById(R.id.tv_state);
        assertEquals(icon, shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId());
        return detail;
    }

    private static void assertTexts(Activity activity, Object... idsAndTexts) {
        // Arguments alternate id, expected text; an odd count fails with an index error on the
        // last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(activity, (Integer) idsAndTexts[i]));
        }
    }

    private static void assertShown(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            // The resource entry name is the failure message, so a failed check names the view.
            assertEquals(activity.getResources().getResourceEntryName(id), visibility,
                    activity.findViewById(id).getVisibility());
        }
    }

    private static int count(Activity activity, int id) {
        // Counts adapter items, including rows that are not laid out.
        return activity.<RecyclerView>findViewById(id).getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }
}
