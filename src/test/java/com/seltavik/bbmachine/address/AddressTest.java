/*
 * Exercises the address screens with data seeded in StandInServer. AddressActivity's list covers
 * default marking and deletion down to the empty view. AddAddressActivity's community picker
 * decides whether the unit field shows and which keyboard it uses, and the tests save both new and
 * edited addresses. AddressAdapter is also bound directly to a RecyclerView. Rows are found by
 * RecyclerView child index, and server results are read from Backend.Address objects under the
 * server's lock once the app's requests have settled.
 */
package com.seltavik.bbmachine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.AddressAdapter;
import com.seltavik.bbmachine.model.AddressBean;
import com.seltavik.bbmachine.ui.person.AddAddressActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.daltelor.widget.recyclerview.utils.FlowLayoutManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/** The address list, add and edit screens; AddressAdapter's and AreaAdapter's row states. */
public class AddressTest extends AppTestBase {

    /**
     * The child index equals the adapter position only while every row is laid out and nothing has
     * scrolled. That holds for the two or three rows these tests use.
     */
    private static View row(Activity activity, int position, int id) {
        return ((RecyclerView) activity.findViewById(R.id.rv_data)).getChildAt(position).findViewById(id);
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_data)).getChildCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listMarksDefaultSetsItAndDeletesToEmpty() {
        String session = signIn("13900000101");
        Backend.Address a = server.addAddress(session, 1, "1", "2", "301", "王", "13900000101");
        // The second address has an empty unit. The row checks below expect the first address
        // added to be marked as default and this one not.
        Backend.Address b = server.addAddress(session, 2, "5", "", "502", "李", "13900000102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_person);
        click(main, R.id.ll_address);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, settleStarted()).setup().get();
        // Rows appear only after the list reply arrives, so the test waits on the row count before
        // reading any of them.
        settle(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, row(list, 0, R.id.tv_isdefault).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1, R.id.tv_isdefault).getVisibility());

        // Clicking the whole row makes it the default. After the success toast the mark moves from
        // row 0 to row 1, the screen stays open, and the server flags are swapped.
        row(list, 1, R.id.cl_all).performClick();
        settleToast("设置成功");
        settle(() -> row(list, 1, R.id.tv_isdefault).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(list, 0, R.id.tv_isdefault).getVisibility());
        assertFalse(list.isFinishing());
        synchronized (server) {
            assertTrue(b.isDefault && !a.isDefault);
        }

        // Row 0 is deleted twice, which removes both addresses. Once the list is empty the empty
        // view shows, ns_main is gone, and the server holds neither record.
        row(list, 0, R.id.tv_delete).performClick();
        settle(() -> rows(list) == 1);
        row(list, 0, R.id.tv_delete).performClick();
        settle(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.ns_main).getVisibility());
        synchronized (server) {
            assertFalse(server.addresses.contains(a) || server.addresses.contains(b));
        }
    }

    @Test
    public void addPicksCommunityWithItsUnitRuleSavesAndTheListReloads() {
        String session = signIn("13900000111");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        settle(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_addNew);
        // start is kept so the list can later be handed the result for this same request.
        Intent start = settleStarted();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, start).setup().get();
        // The first community in the server's list is preselected once that list arrives.
        settle(() -> "阳光小区".equals(text(add, R.id.tv_area)));
        RecyclerView areas = add.findViewById(R.id.rv_data);
        // The picker uses FlowLayoutManager. iv_drop opens and closes it together with the v_trans
        // overlay.
        assertTrue(areas.getLayoutManager() instanceof FlowLayoutManager);
        click(add, R.id.iv_drop);
        assertEquals(View.VISIBLE, areas.getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.v_trans).getVisibility());
        click(add, R.id.iv_drop);
        assertEquals(View.GONE, areas.getVisibility());

        // unit, keyboard and names are indexed by pass i, and pass i picks row (i+1)%3, so rows 1,
        // 2 and 0 are chosen in turn. For example, pass 0 picks row 1 and expects names[0] with
        // the unit field hidden. A keyboard entry of 0 means the input type is not checked on that
        // pass.
        int[] unit = {View.GONE, View.VISIBLE, View.VISIBLE};
        int[] keyboard = {0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_CLASS_NUMBER};
        String[] names = {"翠竹苑", "枫林花园", "阳光小区"};
        for (int i = 0; i < 3; i++) {
            click(add, R.id.iv_drop);
            settle(() -> rows(add) == 3);
            int chosen = (i + 1) % 3;
            row(add, chosen, R.id.rt_area).performClick();
            assertEquals(View.GONE, areas.getVisibility());
            assertEquals(names[i], text(add, R.id.tv_area));
            assertEquals(unit[i], add.findViewById(R.id.et_cellnumber).getVisibility());
            assertEquals(unit[i], add.findViewById(R.id.tv_cell).getVisibility());
            if (keyboard[i] != 0) {
                assertEquals(keyboard[i], ((EditText) add.findViewById(R.id.et_cellnumber)).getInputType());
            }
            // AreaAdapter: the chosen community is the one disabled row when the list opens again.
            click(add, R.id.iv_drop);
            for (int p = 0; p < 3; p++) {
                // Every row except the chosen community is enabled.
                assertEquals(p != chosen, row(add, p, R.id.rt_area).isEnabled());
            }
            click(add, R.id.iv_drop);
        }

        // Values and fields are paired by index. The saved record must hold them in the same
        // order, with area id 1 from the community picked in the last pass (row 0).
        String[] typed = {"7", "3", "1101", "陈", "13900000119"};
        int[] fields = {R.id.et_building, R.id.et_cellnumber, R.id.et_roomnumber, R.id.et_name, R.id.et_mobile};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) add.findViewById(fields[i])).setText(typed[i]);
        }
        click(add, R.id.rt_save);
        settle(add::isFinishing);
        synchronized (server) {
            Backend.Address saved = server.addresses.get(server.addresses.size() - 1);
            assertEquals(server.userBySession(session).id, saved.userId);
            assertEquals(1, saved.areaId);
            assertEquals(String.join(",", typed), String.join(",", saved.building, saved.unit, saved.room,
                    saved.username, saved.mobile));
        }
        // Handing RESULT_OK back for the start intent makes the list reload. For typed values 7, 3
        // and 1101, the row's detail then reads as the community name joined with those three.
        shadowOf(list).receiveResult(start, Activity.RESULT_OK, null);
        settle(() -> rows(list) == 1 && list.findViewById(R.id.ll_empty).getVisibility() == View.GONE);
        assertEquals("阳光小区7栋3单元1101室", ((TextView) row(list, 0, R.id.tv_address_detail)).getText().toString());
    }

    @Test
    public void saveBeforeCommunitiesArriveWarnsThenSavesTheFirst() {
        String session = signIn("13900000121");
        AddAddressActivity add;
        // Holding the server keeps the community list from arriving.
        synchronized (server) {
            add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
            click(add, R.id.rt_save);
            // The missing-community check runs on the click itself, before any reply, so the toast
            // is already there while the lock is still held.
            assertEquals("请选择社区", ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released the community list arrives and its first entry is preselected.
        // Saving without picking then stores area 1 for the signed-in user.
        settle(() -> "阳光小区".equals(text(add, R.id.tv_area)));
        click(add, R.id.rt_save);
        settle(add::isFinishing);
        synchronized (server) {
            assertEquals(1, server.addresses.get(server.addresses.size() - 1).areaId);
            assertEquals(server.userBySession(session).id, server.addresses.get(server.addresses.size() - 1).userId);
        }
    }

    @Test
    public void editFillsTheFormFromTheDetailAndUpdates() {
        String session = signIn("13900000131");
        // Area 3 with letters for building and unit, so the edit form can be checked for the
        // letter keyboard.
        Backend.Address a = server.addAddress(session, 3, "A", "B", "12", "赵", "13900000131");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        settle(() -> rows(list) == 1);
        row(list, 0, R.id.iv_edit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, settleStarted()).setup().get();
        // The form is filled from the address detail reply, so the test waits until the room field
        // shows the seeded value.
        settle(() -> "12".equals(text(edit, R.id.et_roomnumber)));
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        assertEquals("枫林花园|A|B|赵|13900000131", String.join("|", text(edit, R.id.tv_area),
                text(edit, R.id.et_building), text(edit, R.id.et_cellnumber), text(edit, R.id.et_name),
                text(edit, R.id.et_mobile)));
        // Community 3 shows the unit field, and both unit and building use the letter keyboard
        // that the seeded A and B need.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_cellnumber).getVisibility());
        int english = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        assertEquals(english, ((EditText) edit.findViewById(R.id.et_cellnumber)).getInputType());
        assertEquals(english, ((EditText) edit.findViewById(R.id.et_building)).getInputType());

        ((EditText) edit.findViewById(R.id.et_roomnumber)).setText("1203");
        click(edit, R.id.rt_save);
        settleToast("地址修改成功");
        assertTrue(edit.isFinishing());
        synchronized (server) {
            assertEquals("3|A|B|1203|赵", a.areaId + "|" + a.building + "|" + a.unit + "|" + a.room + "|" + a.username);
        }
    }

    @Test
    public void addressRowsMarkTheDefaultAndHideAMissingNameOrMobileEitherWay() {
        // The adapter is tested on its own inside a plain Activity. The RecyclerView gets the
        // rv_data id so the row helpers find it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setId(R.id.rv_data);
        rv.setLayoutManager(new LinearLayoutManager(host));
        AddressAdapter adapter = new AddressAdapter(host, null);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        // Gson reads the unquoted keys and single quotes here. Only the first entry, the default,
        // has a username and mobile.
        AddressBean full = new Gson().fromJson("{list:[{id:1,fullName:'甲',isDefault:true,username:'王',mobile:'139'},"
                + "{id:2,fullName:'乙',isDefault:false}]}", AddressBean.class);
        int main = host.getResources().getColor(R.color.main_color);
        int plain = host.getResources().getColor(R.color.textColor_large);
        for (int first = 0; first < 2; first++) {
            // The second pass swaps the rows, so each recycled row turns the other way.
            adapter.setDatas(full.getList());
            settle(() -> rows(host) == 2);
            for (int p = 0; p < 2; p++) {
                boolean isDefault = full.getList().get(p).isIsDefault();
                TextView detail = (TextView) row(host, p, R.id.tv_address_detail);
                assertEquals(full.getList().get(p).getFullName(), detail.getText().toString());
                // The default row's detail uses main_color and the other uses textColor_large.
                // Because rows are recycled between passes, colour and visibility must be reset in
                // both directions.
                assertEquals(isDefault ? main : plain, detail.getCurrentTextColor());
                assertEquals(isDefault ? View.VISIBLE : View.INVISIBLE, row(host, p, R.id.tv_isdefault).getVisibility());
                // In this data the default entry is also the only one with a name and mobile, so
                // the GONE checks cover rows where those are missing.
                assertEquals(isDefault ? View.VISIBLE : View.GONE, row(host, p, R.id.tv_name).getVisibility());
                assertEquals(isDefault ? View.VISIBLE : View.GONE, row(host, p, R.id.tv_time).getVisibility());
            }
            // The name and mobile are read from whichever position holds the default entry: 0 in
            // the first pass, 1 after the reverse.
            assertEquals("王", ((TextView) row(host, first == 0 ? 0 : 1, R.id.tv_name)).getText().toString());
            assertEquals("139", ((TextView) row(host, first == 0 ? 0 : 1, R.id.tv_time)).getText().toString());
            // Reversing the bean's list puts the default entry second for the next pass's setDatas
            // call.
            Collections.reverse(full.getList());
        }
    }
}
