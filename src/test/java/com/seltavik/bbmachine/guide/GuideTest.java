/*
 * Robolectric tests for the search guide, the four category introduction screens and three info
 * screens. Each test builds the screen straight from an explicit intent and reads its state
 * through small helpers. `parts` turns the visibility of each id in `PARTS` into a V or -
 * character, `items` lists a `BaseRecyclerAdapter`'s items, and `res` names the resource a
 * drawable was created from. Search tests type into `et_search`, press search through
 * `onEditorAction`, and pass `settle` conditions on that state.
 */
package com.seltavik.bbmachine.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.toolbar.ToolbarLayout;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.newact.NewActivity;
import com.seltavik.bbmachine.ui.order.ListActivity;
import com.seltavik.bbmachine.ui.person.BbDetailActivity;
import com.seltavik.bbmachine.ui.sort.SearchActivity;
import com.seltavik.bbmachine.ui.sort.SortIntroduceActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search guide, the category introductions and the info screens. */
public class GuideTest extends AppTestBase {

    /** Hot words, suggestions, then the result panel. */
    private static final int[] PARTS = {R.id.tv_hot_search, R.id.rv_data, R.id.rv_think, R.id.tv_search_thing,
            R.id.tv_type_img, R.id.tv_type, R.id.rt_thrrow, R.id.ll_intrduce, R.id.tv_bottom};

    private static SearchActivity openSearch(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String items(Activity activity, int id) {
        // Every adapter read here is cast to `BaseRecyclerAdapter`, and the list's `toString`
        // gives forms such as "[报纸, 纸箱, 纸杯]".
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(((BaseRecyclerAdapter<?>) adapter).getItem(i));
        }
        return items.toString();
    }

    /** "V" for each of PARTS shown, "-" for each hidden. */
    private static String parts(Activity activity) {
        StringBuilder parts = new StringBuilder();
        // Characters follow the order of `PARTS`. "VV-------" means only the hot-word label and
        // its list are shown; "---VVVVVV" means the six result views are shown.
        for (int id : PARTS) {
            parts.append(activity.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return parts.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, String word) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
    }

    private static void pressSearch(Activity activity) {
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void tap(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Choosing a word also asks for its suggestions: waits for both replies (the later one decides whether
     * the suggestions show too).
     */
    private static void settleChosen(SearchActivity search, String type, String word) {
        // The condition needs both the type label and the suggestion list holding only the chosen
        // word.
        settle(() -> type.equals(text(search, R.id.tv_type)) && items(search, R.id.rv_think).equals("[" + word + "]"));
        String parts = parts(search);
        // Leaves out index 2 (the suggestions), whose visibility depends on which reply came last.
        // The hot-word parts must be hidden and all six result parts shown.
        assertEquals(word + "|--|VVVVVV", text(search, R.id.tv_search_thing) + "|" + parts.substring(0, 2) + "|"
                + parts.substring(3));
    }

    @Test
    public void searchGuideJob() {
        SearchActivity search = openSearch(intent(SearchActivity.class));
        // The six hot words arrive in this order.
        settle(() -> items(search, R.id.rv_data).equals("[电池, 塑料瓶, 果皮, 烟头, 纸杯, 过期药品]"));
        assertEquals("VV-------", parts(search));
        // Typing shows only the suggestions. Clearing the field then hides every part, hot words
        // included.
        type(search, "纸");
        settle(() -> parts(search).equals("--V------"));
        assertEquals("[报纸, 纸箱, 纸杯]", items(search, R.id.rv_think));
        type(search, "");
        assertEquals("---------", parts(search));

        type(search, "纸");
        settle(() -> parts(search).equals("--V------"));
        // Position 2 of the suggestions for "纸" is "纸杯".
        tap(search, R.id.rv_think, 2);
        settleChosen(search, "其他垃圾", "纸杯");
        // This button empties the field and brings back the hot-word view.
        click(search, R.id.tv_quxaio);
        assertEquals("|VV-------", text(search, R.id.et_search) + "|" + parts(search));
        tap(search, R.id.rv_data, 0);
        settleChosen(search, "有害垃圾", "电池");

        // A word with no entry gives the toast and shows the hot words. Index 2 is again not
        // checked and the result parts stay hidden.
        type(search, "石头");
        pressSearch(search);
        settleToast("暂未收录该物品");
        String parts = parts(search);
        assertEquals("VV|------", parts.substring(0, 2) + "|" + parts.substring(3));

        type(search, "塑料瓶");
        // Waits for suggestions before pressing search. The result then hides them: "---VVVVVV".
        settle(() -> parts(search).startsWith("--V"));
        pressSearch(search);
        settle(() -> parts(search).equals("---VVVVVV"));
        assertEquals("可回收垃圾", text(search, R.id.tv_type));
        // The throw button starts `MainActivity` with mode "tosearch" and finishes the search
        // screen.
        click(search, R.id.rt_thrrow);
        Intent main = settleStarted();
        assertEquals(MainActivity.class.getName() + "|tosearch", main.getComponent().getClassName() + "|"
                + main.getStringExtra("mode"));
        assertTrue(search.isFinishing());
    }

    private static String res(Activity activity, Drawable drawable) {
        // `getCreatedFromResId` gives the drawable's source resource id, turned here into an entry
        // name such as "ic_perishable".
        return activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /** Opened with a "thing" it searches at once; each type then shows its icon, labels and text. */
    @Test
    public void searchResultPerType() {
        // The "thing" extra makes the first result appear without typing, so the loop skips typing
        // for "果皮".
        SearchActivity search = openSearch(intent(SearchActivity.class).putExtra("thing", "果皮"));
        String[] results = {"果皮 易腐垃圾 ic_perishable 厨房产生的食物类垃圾", "塑料瓶 可回收垃圾 ic_recycling 再生利用价值较高",
            "电池 有害垃圾 ic_harmful 含有有毒有害化学物质", "烟头 其他垃圾 ic_other 除去可回收垃圾、有害垃圾"};
        for (String result : results) {
            // Each entry is split on spaces into the word, the type label, the icon entry and the
            // start of the detail text. The detail is compared only up to the length of
            // `expected[3]`.
            String[] expected = result.split(" ");
            if (!expected[0].equals("果皮")) {
                type(search, expected[0]);
                pressSearch(search);
            }
            settle(() -> expected[1].equals(text(search, R.id.tv_type)));
            assertEquals("---VVVVVV", parts(search));
            // Index 1 of `getCompoundDrawables` is the top drawable: the order is left, top,
            // right, bottom.
            Drawable icon = ((TextView) search.findViewById(R.id.tv_type_img)).getCompoundDrawables()[1];
            assertEquals(result, text(search, R.id.tv_search_thing) + " " + text(search, R.id.tv_intrduce_type) + " "
                    + res(search, icon) + " " + text(search, R.id.tv_detail).substring(0, expected[3].length()));
        }
    }

    /** The hot words run left to right and start a new row only where the next one does not fit. */
    @Test
    @Config(qualifiers = "w160dp")
    public void hotWordsWrapIntoRows() {
        // The narrow "w160dp" configuration makes six chips too wide for one row.
        RecyclerView hot = openSearch(intent(SearchActivity.class)).findViewById(R.id.rv_data);
        settle(() -> hot.getChildCount() == 6);
        // Checks each chip against the one before it. On the same row it must start at the
        // previous chip's right edge; on a new row it starts at the left padding, directly under
        // the previous chip, and only because it would not have fit. No chip passes the right
        // padding.
        int start = hot.getPaddingLeft();
        int end = hot.getWidth() - hot.getPaddingRight();
        int rows = 1;
        assertEquals(start, hot.getChildAt(0).getLeft());
        for (int i = 1; i < 6; i++) {
            View previous = hot.getChildAt(i - 1);
            View chip = hot.getChildAt(i);
            assertTrue(chip.getRight() <= end);
            if (chip.getTop() == previous.getTop()) {
                assertEquals(previous.getRight(), chip.getLeft());
            } else {
                rows++;
                assertEquals(start + "|" + previous.getBottom(), chip.getLeft() + "|" + chip.getTop());
                assertTrue(previous.getRight() + chip.getWidth() > end);
            }
        }
        assertTrue(rows >= 2);
    }

    /** Per type: title, header background, main picture, tile background, then the six labelled pictures. */
    @Test
    public void categoryIntroductions() {
        // Each string holds the title, the header background, the main picture and the tile
        // background, then six "label:picture" pairs.
        String[] screens = {
            "易腐垃圾 main_color ic_perishable bg_green_radius10 剩菜剩饭:ic_perishable 果皮:ic_perishable "
                + "菜叶:ic_perishable 骨头:ic_perishable 茶叶渣:ic_perishable 蛋壳:ic_perishable",
            "可回收垃圾 ic_trash_blue ic_recy bg_blue_radius10 玻璃瓶:ic_ping 牛奶盒:ic_nai 金属:ic_jin 纸张:ic_zhi "
                + "可乐罐:ic_guan 塑料瓶:ic_su",
            "有害垃圾 ic_trash_red ic_hai bg_red_radius10 废电池:ic_dian 电子产品:ic_suan 废油漆桶:ic_you "
                + "过期药丸:ic_yao 破灯泡:ic_deng 杀虫剂:ic_sha",
            "其他垃圾 ic_trash_yellow ic_qita bg_yellow_radius10 破衣服:ic_yi 烟蒂:ic_yan 废卫生纸:ic_wei "
                + "一次性餐具:ic_can 塑料袋:ic_dai 破陶瓷:ic_tao"};
        int[] colours = {R.color.main_color, R.color.recyblue, R.color.recyRed, R.color.recyYellow};
        int[] pictures = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six};
        int[] labels = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six};
        // The "type" extra runs from 1 to 4, so index `t` picks the expected string and colour.
        for (int t = 0; t < 4; t++) {
            Activity intro = Robolectric.buildActivity(SortIntroduceActivity.class,
                    intent(SortIntroduceActivity.class).putExtra("type", t + 1)).setup().get();
            assertEquals(text(intro, R.id.tv_title), text(intro, R.id.tv_main_name));
            // The tile background is read from the first picture, and each of the six must use the
            // same one.
            String tile = res(intro, intro.findViewById(pictures[0]).getBackground());
            StringBuilder shown = new StringBuilder(text(intro, R.id.tv_title) + " "
                    + res(intro, intro.findViewById(R.id.rl_main).getBackground()) + " "
                    + res(intro, ((ImageView) intro.findViewById(R.id.iv_pic)).getDrawable()) + " " + tile);
            for (int i = 0; i < 6; i++) {
                ImageView picture = intro.findViewById(pictures[i]);
                assertEquals(tile, res(intro, picture.getBackground()));
                shown.append(' ').append(text(intro, labels[i])).append(':').append(res(intro, picture.getDrawable()));
            }
            assertEquals(screens[t], shown.toString());
            // The type's colour must be the fill of the round `GradientDrawable` and the text
            // colour of both intro texts.
            int colour = ContextCompat.getColor(intro, colours[t]);
            View yuan = intro.findViewById(R.id.rt_yuan);
            assertEquals(colour, ((GradientDrawable) yuan.getBackground()).getColor().getDefaultColor());
            assertEquals(colour, ((TextView) intro.findViewById(R.id.tv_main_intro)).getCurrentTextColor());
            assertEquals(colour, ((TextView) intro.findViewById(R.id.tv_detail)).getCurrentTextColor());
        }
    }

    /** Each shows its page layout, under a toolbar but for BbDetailActivity; NewActivity titles itself. */
    @Test
    public void infoScreensOpen() {
        for (Class<? extends Activity> screen : new Class[] {NewActivity.class, BbDetailActivity.class, ListActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen, intent(screen)).setup().get();
            // `root` is the first child of the content frame, that is, the inflated layout.
            ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // The last child of the layout carries `page_background`, and the first child is a
            // `ToolbarLayout` for every screen except `BbDetailActivity`.
            assertEquals("page_background", res(activity, root.getChildAt(root.getChildCount() - 1).getBackground()));
            assertEquals(screen != BbDetailActivity.class, root.getChildAt(0) instanceof ToolbarLayout);
            ArrayList<View> titled = new ArrayList<>();
            // Only `NewActivity` may have a view with the text "丢垃圾流程".
            root.findViewsWithText(titled, "丢垃圾流程", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(screen == NewActivity.class ? 1 : 0, titled.size());
        }
    }
}
