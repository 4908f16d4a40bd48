/*
 * Robolectric tests for a seek bar in AddressDialog, the multipart parts that BaseNetPresenter
 * builds from file paths, row inflation and item counts in four list adapters, and ToolbarLayout's
 * menu handling. Each test starts a real host activity, or builds the object on its own where no
 * context is needed. settle and tmp are inherited and not declared here. settle is used to wait
 * for asynchronous steps such as the dialog appearing, layout or the upload hook firing. tmp
 * supplies scratch files and folders.
 */
package com.daltelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.net.BaseNetPresenter;
import com.daltelor.toolbar.ToolbarLayout;
import com.daltelor.toolbar.ToolbarMenu;
import com.daltelor.util.SignSeekBar;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.CouponAdapter;
import com.seltavik.bbmachine.adapter.OneAdapter;
import com.seltavik.bbmachine.adapter.OrderAdapter;
import com.seltavik.bbmachine.adapter.RedAdapter;
import com.seltavik.bbmachine.dialog.AddressDialog;
import com.seltavik.bbmachine.ui.newact.NewActivity;
import com.seltavik.bbmachine.ui.order.ListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The address dialog's seek bar and the base library API no screen calls yet. */
public class BaseLibraryTest extends AppTestBase {

    /** Presses at the start of the bar, drags to x and lets go there: the dialog logs the final progress. */
    private static String drag(SignSeekBar bar, float x) {
        // Clears the log first, so that get(0) reads the entry from this drag and not one left by
        // an earlier call.
        ShadowLog.clear();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
        // After the move there is still no "progress" entry; the value is logged only once the
        // finger is lifted.
        assertTrue(ShadowLog.getLogsForTag("progress").isEmpty());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        // The result is the bar's value and the logged message joined by "|", for example "0.8|1".
        return bar.getProgressFloat() + "|" + ShadowLog.getLogsForTag("progress").get(0).msg;
    }

    @Test
    public void addressDialogSeekBarReportsFinalProgress() {
        NewActivity host = Robolectric.buildActivity(NewActivity.class).setup().get();
        AddressDialog dialog = new AddressDialog();
        dialog.show(host.getSupportFragmentManager(), "address");
        // The dialog appears asynchronously, so the test waits for it before looking up the bar,
        // and then waits for layout to give the bar a width.
        settle(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        SignSeekBar bar = dialog.getDialog().findViewById(R.id.statusBar_one);
        settle(() -> bar.getWidth() > 0);

        // A third of the way along is 0.65 of 0..2; it settles on the nearest of 5 sections, 0.8.
        assertEquals("0.8|1", drag(bar, bar.getWidth() / 3f));
        // A drag to the full width reaches the top of the range, 2.0.
        assertEquals("2.0|2", drag(bar, bar.getWidth()));
    }

    /** A presenter whose upload hook keeps the parts it is handed. */
    static class Uploads extends BaseNetPresenter<BaseView> {
        /**
         * Stays null until uploadImage runs, which the test waits for through settle.
         */
        List<MultipartBody.Part> parts;

        @Override
        public void onStart() { }

        @Override
        public void onParamsParse(BaseArgument args) { }

        @Override
        protected void uploadImage(List<MultipartBody.Part> multipartBodies) {
            parts = multipartBodies;
        }
    }

    /** The part's file name after the cache prefix, media type and length. */
    private static String describe(MultipartBody.Part part) throws Exception {
        // The cache path is joined to the name with no separator, so the file name begins with
        // "cachemenu". Stripping it, together with the form name, leaves the index and the
        // original name, then the closing quote, the media type and the byte length.
        return part.headers().get("Content-Disposition").replace("form-data; name=\"attach\"; filename=\"cachemenu", "")
                + part.body().contentType() + "|" + part.body().contentLength();
    }

    @Test
    public void imagePartsByPath() throws Exception {
        NewActivity host = Robolectric.buildActivity(NewActivity.class).setup().get();
        File jpg = tmp.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(2000, 100, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        File mp4 = tmp.newFile("clip.mp4");
        Files.write(mp4.toPath(), new byte[] {1, 2, 3});
        File gif = tmp.newFile("anim.gif");
        Files.write(gif.toPath(), new byte[] {4, 5});
        // A second photo.jpg in another folder, 600 px wide: under the limit, and with the same
        // name as the first.
        File sameName = new File(tmp.newFolder("other"), "photo.jpg");
        ImageIO.write(new BufferedImage(600, 100, BufferedImage.TYPE_INT_RGB), "jpg", sameName);
        Uploads presenter = new Uploads();
        presenter.onAttach(host, host);

        // The empty path is dropped before numbering. The four remaining files become parts 0 to
        // 3, so clip.mp4 is 2 and anim.gif is 3.
        presenter.addImageMultipartBodyPart(Arrays.asList(jpg.getPath(), "", sameName.getPath(), mp4.getPath(),
                gif.getPath()));
        settle(() -> presenter.parts != null);
        // The same separator-less join gives the compressed copy's path. Its length is the body
        // length expected for part 0.
        File compressed = new File(host.getCacheDir().getAbsolutePath() + "menu0photo.jpg");
        assertEquals(4, presenter.parts.size());
        assertEquals("0photo.jpg\"image/jpg|" + compressed.length(), describe(presenter.parts.get(0)));
        // Files that are not decoded as pictures keep their bytes: 3 written bytes give a length
        // of 3 and 2 give 2. The media type follows the extension.
        assertEquals("2clip.mp4\"video/mp4|3", describe(presenter.parts.get(2)));
        assertEquals("3anim.gif\"image/gif|2", describe(presenter.parts.get(3)));
        // 2000 px wide is over 1280: decoded at half size. The same-named picture is sent as itself.
        assertEquals(1000, width(presenter.parts.get(0)));
        assertEquals(600, width(presenter.parts.get(1)));
    }

    private static int width(MultipartBody.Part part) throws Exception {
        // Writes the part body into a buffer and decodes it, to read the width that was actually
        // sent.
        Buffer sent = new Buffer();
        part.body().writeTo(sent);
        return ImageIO.read(sent.inputStream()).getWidth();
    }

    /**
     * An explicit measure and layout make the list create its rows even though it is never added
     * to a window. 2000 px tall leaves room for every row.
     */
    private static RecyclerView rows(NewActivity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    @Test
    public void adaptersInflateTheirRows() {
        NewActivity host = Robolectric.buildActivity(NewActivity.class).setup().get();
        BaseRecyclerAdapter<?>[] plain = {new OrderAdapter(host), new RedAdapter(host), new CouponAdapter(host)};
        for (BaseRecyclerAdapter<?> adapter : plain) {
            // Two null items. The two children asserted below show that these adapters inflate
            // rows without any model data.
            adapter.setDatas((List) Arrays.asList(null, null));
            RecyclerView list = rows(host, adapter);
            assertEquals(2, list.getChildCount());
            assertTrue(list.getChildAt(0) instanceof LinearLayout);
        }

        // Type 3 and the default type 0: the picture with its delete mark, then the add tile.
        for (int type : new int[] {3, 0}) {
            OneAdapter one = new OneAdapter(host);
            one.setType(type);
            // One picture gives two rows in both types: the picture, then the add tile.
            one.setList(Collections.singletonList("file:///x.png"));
            RecyclerView list = rows(host, one);
            assertEquals(2, list.getChildCount());
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
            assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_delete).getVisibility());
        }
    }

    /** Type 1 shows the pictures alone; type 2 adds a tile below 3 pictures, the others below 4. */
    @Test
    public void oneAdapterCountsPerType() {
        // A null context is enough, since only setType, setList and getItemCount are used.
        OneAdapter one = new OneAdapter(null);
        // Each case is {type, pictures, expected count}. For example, {2, 2, 3} is two pictures
        // plus the tile, and {3, 4, 4} is four pictures with no tile.
        int[][] cases = {{1, 0, 0}, {1, 4, 4}, {2, 2, 3}, {2, 3, 3}, {3, 3, 4}, {3, 4, 4}, {0, 0, 1}, {0, 4, 4}};
        for (int[] c : cases) {
            one.setType(c[0]);
            one.setList(Collections.nCopies(c[1], "p"));
            // Comparing labelled strings puts the failing case into the assertion message.
            assertEquals(c[0] + ":" + c[1] + "=" + c[2], c[0] + ":" + c[1] + "=" + one.getItemCount());
        }
    }

    private static ToolbarMenu menu(ListActivity screen, int id, String title) {
        ToolbarMenu menu = new ToolbarMenu(screen).setTitle(title);
        // The id, set apart from the title, is what editMenu and removeMenu match on below.
        menu.setId(id);
        return menu;
    }

    private static String titles(ViewGroup menus) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menus.getChildCount(); i++) {
            titles.append(((ToolbarMenu) menus.getChildAt(i)).getText()).append(' ');
        }
        return titles.toString();
    }

    @Test
    public void toolbarMenusAddEditRemove() {
        ListActivity screen = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The first child of the content view is the screen's root, and the toolbar is the root's
        // first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ToolbarLayout toolbar = (ToolbarLayout) root.getChildAt(0);
        ToolbarMenu save = menu(screen, 1, "保存");
        ToolbarMenu edit = menu(screen, 1, "编辑");
        toolbar.addMenu(save, menu(screen, 2, "分享"));
        // Menus go into an inner group inside the toolbar, not into the toolbar itself.
        ViewGroup menus = (ViewGroup) save.getParent();
        assertEquals(toolbar, menus.getParent());
        assertEquals("保存 分享 ", titles(menus));
        // edit has id 1, the same as save, so editMenu replaces save in place and detaches it.
        toolbar.editMenu(edit);
        assertNull(save.getParent());
        // View.NO_ID matches no menu, so this menu is appended at the end.
        toolbar.editMenu(menu(screen, View.NO_ID, "更多"));
        edit.setTitle("完成");
        // Editing again with the same object keeps its position and shows its new title.
        toolbar.editMenu(edit);
        assertEquals("完成 分享 更多 ", titles(menus));
        // removeMenu takes an id. Id 1 now belongs to edit, titled 完成.
        toolbar.removeMenu(1);
        assertEquals("完成 更多 ", titles(menus));
    }
}
