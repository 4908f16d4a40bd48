/*
 * Drives the consecutive-booking screen, its day grid and the gift claim in Robolectric against
 * the in-memory backend that AppTestBase exposes as server. Each test first writes orders straight
 * into that backend with streak(), dated a given number of days back, so the streak the screens
 * load is known in advance. The small helpers then read views by id. Screens are built from the
 * intents the app itself starts, read back with settleStarted, and a picker's result is passed
 * back by hand with ShadowActivity.receiveResult.
 */
package com.seltavik.bbmachine.streak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.DayAdapter;
import com.seltavik.bbmachine.model.ContinuousBean;
import com.seltavik.bbmachine.ui.newact.GiftActivity;
import com.seltavik.bbmachine.ui.order.LianxuActivity;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Backend;

/** The streak screen and claiming a gift; DayAdapter's marks and GiftListAdapter's single choice. */
public class StreakTest extends AppTestBase {

    /**
     * Only this one type is ever booked; placing an order fails unless each type is among the
     * rubbish types of the address's area, so area 1 must accept it.
     */
    private static final List<String> TYPES = Collections.singletonList("可回收垃圾");

    /** A completed order on each day from fromDaysAgo to toDaysAgo. */
    private void streak(String session, int addressId, int fromDaysAgo, int toDaysAgo) {
        // Counts down, so orders go in oldest first: 6 to 1 books six days ending yesterday, and 6
        // to 0 books seven days ending today.
        for (int d = fromDaysAgo; d >= toDaysAgo; d--) {
            Backend.Order o = server.placeOrder(session, addressId, TYPES, LocalDateTime.now().minusDays(d));
            // Each order is completed before the next is placed, as the backend refuses a new
            // booking while the user has a Waiting or Processing one; a completed order still
            // counts for its day.
            server.complete(o.id, true, TYPES, TYPES, TYPES);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Child index stands for adapter position only while every cell is laid out and the list is
     * not scrolled, as with the seven-day grid here.
     */
    private static View cell(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    private static int cells(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    /**
     * Counts the adapter's items rather than laid-out children, so the check does not depend on
     * how many gift cells are on screen.
     */
    private static int gifts(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so comparing states tells which
     * mipmap is the day icon's background without comparing pixels.
     */
    private static boolean marked(View cell, int mark) {
        return cell.findViewById(R.id.iv_day).getBackground().getConstantState()
                == cell.getResources().getDrawable(mark).getConstantState();
    }

    @Test
    public void streakScreenShowsDaysOffersOrderAndGiftsUntilTheClaimOpens() {
        String session = signIn("13900000201");
        Backend.Address a = server.addAddress(session, 1, "1", "2", "301", "王", "13900000201");
        // Six completed days, from six days ago to yesterday, and nothing today.
        streak(session, a.id, 6, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_person);
        click(main, R.id.ll_lianxu);
        // The streak screen is built from the intent the app started after the person tab and the
        // streak entry were clicked, not from a hand-made one.
        ActivityController<LianxuActivity> controller =
                Robolectric.buildActivity(LianxuActivity.class, settleStarted()).setup();
        LianxuActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        // The streak reads 6 although today has no order: with none today the count runs back from
        // yesterday. The grid holds seven days oldest first, so cell 6 is today and cell 0 is six
        // days ago.
        settle(() -> text(root, R.id.tv_order_days).equals("已连续预约6天，继续加油！")
                && cells(screen, R.id.rv_data) == 7 && "今天".equals(text(cell(screen, R.id.rv_data, 6), R.id.tv_days)));
        assertEquals("您已连续下单6天，完成任务即可获得礼品", text(root, R.id.tv_lianxu_day));
        // Today has no order yet, so it reads 未预约 and the button to book is shown.
        assertEquals("未预约", text(root, R.id.rt_today));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rt_to_order).getVisibility());
        assertEquals(LocalDate.now().minusDays(6).toString(), text(cell(screen, R.id.rv_data, 0), R.id.tv_days));
        assertEquals("昨天", text(cell(screen, R.id.rv_data, 5), R.id.tv_days));
        assertTrue(marked(cell(screen, R.id.rv_data, 0), R.mipmap.sign));
        assertTrue(marked(cell(screen, R.id.rv_data, 5), R.mipmap.sign));
        // Today's cell, still unbooked, gets ic_today rather than unsign; the booked days before
        // it get sign.
        assertTrue(marked(cell(screen, R.id.rv_data, 6), R.mipmap.ic_today));

        // At 6 days, one short of seven, the accept button only opens the dialog listing the three
        // gifts, and rt_sure closes it again.
        click(screen, R.id.rt_to_accept);
        settle(() -> screen.findViewById(R.id.cl_dialog).getVisibility() == View.VISIBLE
                && gifts(screen, R.id.rv_gift) == 3);
        click(screen, R.id.rt_sure);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_dialog).getVisibility());

        // Booking from here passes the default address, here the only one: area 1 with building 1,
        // unit 2 and room 301 gives 阳光小区1栋2单元301室.
        click(screen, R.id.rt_to_order);
        Intent order = settleStarted();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(a.id, order.getIntExtra("addressid", -1));
        assertEquals(1, order.getIntExtra("areaid", -1));
        assertEquals("阳光小区1栋2单元301室", order.getStringExtra("address"));

        // Today's order stays Waiting; any order that is not cancelled counts for its day, so the
        // streak now runs seven days up to today.
        server.placeOrder(session, a.id, TYPES, LocalDateTime.now());
        // Pausing and resuming is what makes the screen load its data again before the new checks.
        controller.pause().resume();
        settle(() -> "已预约".equals(text(root, R.id.rt_today)));
        assertEquals("已连续预约7天，继续加油！", text(root, R.id.tv_order_days));
        assertEquals(View.GONE, screen.findViewById(R.id.rt_to_order).getVisibility());
        // At seven days the same button opens GiftActivity instead of the dialog.
        click(screen, R.id.rt_to_accept);
        assertEquals(GiftActivity.class.getName(), settleStarted().getComponent().getClassName());
    }

    @Test
    public void dayCellsMarkSignedTodayAndUnsignedYesterday() {
        // DayAdapter is hosted alone in a plain Activity, with no backend involved; the data is
        // parsed straight into ContinuousBean.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setId(R.id.rv_data);
        rv.setLayoutManager(new GridLayoutManager(host, 5));
        DayAdapter adapter = new DayAdapter(host);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        adapter.setLength(3);
        adapter.setDatas(new Gson().fromJson("{list:[{date:'2024-06-01',isCreate:false},"
                + "{date:'2024-06-02',isCreate:false},{date:'2024-06-03',isCreate:true}]}", ContinuousBean.class).getList());
        settle(() -> rv.getChildCount() == 3);
        // Labels go by position within the length, not by the dates: with length 3 the last cell
        // reads 今天 and the one before 昨天 although the dates are in 2024, and only the first shows
        // its date.
        String[] label = {"2024-06-01", "昨天", "今天"};
        // Unbooked days get unsign, yesterday included; the booked last day gets sign, so ic_today
        // appears only for an unbooked today.
        int[] mark = {R.mipmap.unsign, R.mipmap.unsign, R.mipmap.sign};
        for (int p = 0; p < 3; p++) {
            assertEquals(label[p], text(rv.getChildAt(p), R.id.tv_days));
            assertTrue(marked(rv.getChildAt(p), mark[p]));
        }
    }

    @Test
    public void claimTakesOneGiftAndThePickedAddress() {
        String session = signIn("13900000211");
        Backend.Address a = server.addAddress(session, 1, "1", "2", "301", "王", "13900000211");
        // A second address is added after the first; only a user's first address becomes the
        // default, so the gift screen opens on a and the picker lists b second.
        Backend.Address b = server.addAddress(session, 3, "C", "D", "808", "李", "13900000212");
        // Seven completed days ending today, so the claim is allowed.
        streak(session, a.id, 6, 0);
        GiftActivity giftScreen = Robolectric.buildActivity(GiftActivity.class).setup().get();
        View root = giftScreen.getWindow().getDecorView();
        settle(() -> "阳光小区1栋2单元301室".equals(text(root, R.id.tv_address)) && gifts(giftScreen, R.id.rv_Data) == 3);
        assertEquals("王|13900000211", text(root, R.id.tv_name) + "|" + text(root, R.id.tv_phone));
        // Picking cell 0 and then cell 1 checks single choice: after each click only the picked
        // cell is selected. The loop leaves the second gift picked, which is the one claimed
        // below.
        for (int chosen = 0; chosen < 2; chosen++) {
            cell(giftScreen, R.id.rv_Data, chosen).findViewById(R.id.rl_all).performClick();
            settle(() -> true);
            for (int p = 0; p < 2; p++) {
                assertEquals(p == chosen, cell(giftScreen, R.id.rv_Data, p).findViewById(R.id.iv_select_niao).isSelected());
            }
        }

        click(giftScreen, R.id.rl_address);
        Intent pick = settleStarted();
        assertEquals("change", pick.getStringExtra("type"));
        // The picker is built from the intent the gift screen started, which asks for type change.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        ShadowActivity picked = shadowOf(list);
        // The picker is expected to set RESULT_OK once its list has loaded, before anything is
        // tapped.
        settle(() -> cells(list, R.id.rv_data) == 2 && picked.getResultCode() == Activity.RESULT_OK);
        assertEquals("地址选择", text(list.getWindow().getDecorView(), R.id.tv_title));
        // Cell 1 is b, as addresses are listed in the order they were added; tapping it sets b's
        // id, area name and area id as the result and finishes the picker.
        cell(list, R.id.rv_data, 1).findViewById(R.id.cl_all).performClick();
        assertTrue(list.isFinishing());
        Intent result = picked.getResultIntent();
        assertEquals(b.id + "|枫林花园|3", result.getIntExtra("addressid", -1) + "|" + result.getStringExtra("area") + "|"
                + result.getIntExtra("areaid", -1));
        // receiveResult passes the picker's result to the gift screen's onActivityResult, which
        // then shows b: area 3 is 枫林花园, so C, D and 808 give 枫林花园C栋D单元808室.
        shadowOf(giftScreen).receiveResult(pick, picked.getResultCode(), result);
        assertEquals("枫林花园C栋D单元808室|李|13900000212", text(root, R.id.tv_address) + "|"
                + text(root, R.id.tv_name) + "|" + text(root, R.id.tv_phone));

        click(giftScreen, R.id.rt_commit);
        settleToast("提交成功");
        assertTrue(giftScreen.isFinishing());
        // giftClaims is read under the server's lock, which the server holds while it records a
        // claim.
        synchronized (server) {
            assertEquals(1, server.giftClaims.size());
            // 分类垃圾桶 is the title of the second gift, the last one picked in the loop.
            assertEquals("分类垃圾桶", server.giftClaims.get(0).gift);
            assertEquals(b.id, server.giftClaims.get(0).addressId);
        }
    }

    @Test
    public void claimWantsAGiftAFullStreakAndAnAddress() {
        String session = signIn("13900000221");
        Backend.Address a = server.addAddress(session, 1, "1", "2", "301", "王", "13900000221");
        // Six days ending yesterday: one short of the seven the claim needs.
        streak(session, a.id, 6, 1);
        GiftActivity giftScreen = Robolectric.buildActivity(GiftActivity.class).setup().get();
        settle(() -> gifts(giftScreen, R.id.rv_Data) == 3);
        // With no gift picked the request never reaches the backend, which checks the streak
        // before the gift and would answer with the streak message; so 请选择礼物 comes from the gift
        // screen itself.
        click(giftScreen, R.id.rt_commit);
        settleToast("请选择礼物");
        cell(giftScreen, R.id.rv_Data, 0).findViewById(R.id.rl_all).performClick();
        click(giftScreen, R.id.rt_commit);
        // With a gift picked, the backend refuses: the streak is 6 and seven days are needed.
        settleToast("连续预约满7天才能领取礼品");

        // With the streak full, the only address is deleted in the picker before the claim.
        server.placeOrder(session, a.id, TYPES, LocalDateTime.now());
        click(giftScreen, R.id.rl_address);
        Intent pick = settleStarted();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        settle(() -> cells(list, R.id.rv_data) == 1);
        // Deleting the only address empties the list; the picker then shows its empty view and
        // sets a result whose address is 请添加地址.
        cell(list, R.id.rv_data, 0).findViewById(R.id.tv_delete).performClick();
        ShadowActivity picked = shadowOf(list);
        settle(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                && picked.getResultIntent() != null && "请添加地址".equals(picked.getResultIntent().getStringExtra("address")));
        list.onBackPressed();
        // Backing out keeps that result, which is delivered to the gift screen by hand, as with a
        // picked address.
        shadowOf(giftScreen).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        click(giftScreen, R.id.rt_commit);
        // The claim stops at the missing address, so the screen stays open and no claim is
        // recorded.
        settleToast("请选择地址");
        assertFalse(giftScreen.isFinishing());
        synchronized (server) {
            assertTrue(server.giftClaims.isEmpty());
        }
    }
}
