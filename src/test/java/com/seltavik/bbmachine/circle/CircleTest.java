/*
 * Robolectric tests drive the circle feed and its publish screen against the stub Backend held in
 * `server`. Each test seeds users, posts and blocks through `server`, then opens `MainActivity`
 * and switches to the `CircleFragment`, or builds `CircleActivity` directly. It acts on views and
 * compares what is shown with what the backend recorded. `openCircle` must run before `feed`,
 * `row`, `scrollTo` and `settleFeed`, because they read the `circle` field it sets. Reads of the
 * backend's collections are done inside `synchronized (server)`.
 */
package com.seltavik.bbmachine.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.daltelor.widget.dialog.MaterialProgressDialog;
import com.seltavik.bbmachine.AppTestBase;
import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.circle.CircleActivity;
import com.seltavik.bbmachine.ui.circle.LocalPhotoListActivity;
import com.seltavik.bbmachine.ui.fragment.CircleFragment;
import com.seltavik.bbmachine.ui.person.BlockActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/** The circle feed, publishing a post with pictures, blocked users; paging and publish rules. */
public class CircleTest extends AppTestBase {

    /**
     * Prefix for the media urls given to posts. The publish test separately expects uploaded
     * object keys to start with "rubbish-call/circle/".
     */
    private final String store = server.baseUrl() + "/rubbish-call/";
    private MainActivity main;
    private CircleFragment circle;

    /**
     * Launches `MainActivity` with the package's launch intent and taps the circle tab, then scans
     * the fragment manager for a `CircleFragment`. If several are found, the last one wins; if
     * none is found, `circle` keeps its earlier value.
     */
    private void openCircle() {
        main = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seltavik.bbmachine")).setup().get();
        click(main, R.id.tv_circle);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CircleFragment) {
                circle = (CircleFragment) fragment;
            }
        }
    }

    private RecyclerView feed() {
        return circle.getView().findViewById(R.id.rv_List);
    }

    /** The feed holds this many rows (the load-more footer counts as one) and lays out the first. */
    private void settleFeed(int items) {
        // Both halves matter: the count alone can be reached before layout, and later `row(0)`
        // calls would then return null. In the first test, 11 means the ten posts of page one plus
        // the footer; with only the two seeded posts the count is 2 with no footer.
        settle(() -> feed().getAdapter().getItemCount() == items && row(0) != null);
    }

    private View row(int position) {
        // `findViewHolderForAdapterPosition` gives null for a position that is not laid out, so
        // `row` yields null rather than throwing, which lets `settle` conditions poll it.
        RecyclerView.ViewHolder holder = feed().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private View scrollTo(int position) {
        // Scrolling alone does not lay the row out at once, so the method waits for a holder at
        // that position before returning its view.
        feed().scrollToPosition(position);
        settle(() -> row(position) != null);
        return row(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** This many pictures of the grid were loaded from their urls. */
    private static boolean loaded(ViewGroup grid, int count) {
        // Subtracts one for each child whose `ImageView` has a drawable, so the result is true
        // only when exactly `count` children are drawn and the grid is not empty. For example,
        // three tiles with one drawn and `count` 1 gives 1 - 1 = 0, which is true. Every child is
        // cast to `ImageView`.
        for (int i = 0; i < grid.getChildCount(); i++) {
            count -= ((ImageView) grid.getChildAt(i)).getDrawable() != null ? 1 : 0;
        }
        return count == 0 && grid.getChildCount() > 0;
    }

    private void api(String path, String... keysAndValues) {
        Map<String, String> p = new HashMap<>();
        // Arguments are read as key, value pairs: an odd count throws at `i + 1`, and a repeated
        // key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The reply must contain the quoted code "0000", or the test fails here.
        assertTrue(server.api(path, p).contains("\"0000\""));
    }

    /** A neighbour with eleven posts, so that with the two seeded ones the feed has two pages. */
    private int neighbourPosts(String lastImages) {
        // Registers the neighbour and posts "第1条" to "第11条". Only the eleventh gets `lastImages`
        // as its comma-joined image field; the others send an empty one. Returns the neighbour's
        // user id.
        String neighbour = server.register("13900000099", "123456", "邻居");
        for (int i = 1; i <= 11; i++) {
            api("/api/v1/dynamic/add.json", "sessionId", neighbour, "content", "第" + i + "条",
                    "images[]", i == 11 ? lastImages : "");
        }
        return server.userBySession(neighbour).id;
    }

    private Backend.Post lastPost() {
        // Takes the last entry of `server.posts` under the server lock; an empty list throws.
        synchronized (server) {
            return server.posts.get(server.posts.size() - 1);
        }
    }

    /** The PhotoFragment view of a page the viewer's pager has made. */
    private static View page(LocalPhotoListActivity viewer, int position) {
        // "android:switcher:<pager id>:<position>" is the tag `FragmentPagerAdapter` gives its
        // pages. The result is null until the pager has made that page.
        Fragment page = viewer.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_photo + ":" + position);
        return page == null ? null : page.getView();
    }

    @Test
    public void feedPagesLikesReportsOpensPicturesAndBlocks() {
        String me = signIn("13900000091");
        // Gives the user an address so the header can show the community name checked below.
        server.addAddress(me, 1, "1", "2", "301", "王", "13900000091");
        // The last post gets three media in this order: a seeded png, a gif and an mp4. The viewer
        // checks below rely on index 2 being the video.
        int neighbour = neighbourPosts(store + "seed/post1.png," + store + "a.gif," + store + "b.mp4");
        openCircle();
        settleFeed(11);
        settle(() -> "阳光小区".equals(text(circle.getView(), R.id.tv_address)));
        // The newest post comes first, so row 0 is the neighbour's eleventh post.
        assertEquals("第11条|邻居", text(row(0), R.id.tv_content) + "|" + text(row(0), R.id.tv_name));

        // Two passes over the same row: the first tap likes it, the second unlikes it. Each pass
        // checks the toast, the icon resource and whether the server lists this user in
        // `praisedBy`.
        for (String toast : new String[] {"点赞成功", "取消点赞成功"}) {
            row(0).findViewById(R.id.tv_zan).performClick();
            settleToast(toast);
            boolean liked = toast.equals("点赞成功");
            assertEquals(liked ? R.mipmap.yizan : R.mipmap.icon_dianzan,
                    shadowOf(row(0).findViewById(R.id.iv_dianzna).getBackground()).getCreatedFromResId());
            synchronized (server) {
                assertEquals(liked, lastPost().praisedBy.contains(server.userBySession(me).id));
            }
        }
        row(0).findViewById(R.id.tv_report).performClick();
        // Runs the main looper so the report `DialogFragment` is committed before it is looked up
        // by its tag.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ReportDialog")).getDialog()
                .isShowing());

        ViewGroup grid = row(0).findViewById(R.id.rv_pic);
        // Three tiles are required, with exactly one of them drawn.
        settle(() -> grid.getChildCount() == 3 && loaded(grid, 1));
        // Taps the third tile, the mp4. The intent `settleStarted` returns is used to build the
        // viewer by hand.
        grid.getChildAt(2).performClick();
        LocalPhotoListActivity viewer = Robolectric.buildActivity(LocalPhotoListActivity.class, settleStarted())
                .setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_photo);
        // The viewer opens at the tapped index: 2 is the video page, and 1 shows an image view.
        assertEquals(2, pager.getCurrentItem());
        VideoView video = page(viewer, 2).findViewById(R.id.vv_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(store + "b.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.iv_photo).getVisibility());
        // Switching to page 0 makes the pager create that page, and the check waits for its png to
        // draw.
        pager.setCurrentItem(0);
        settle(() -> page(viewer, 0) != null
                && ((ImageView) page(viewer, 0).findViewById(R.id.iv_photo)).getDrawable() != null);

        // The footer asks for page 2 when it comes into view; after the last page it goes.
        scrollTo(10);
        // Showing the footer loads page two: 10 + 3 = 13 posts, and the footer is gone, so the
        // count is exactly 13. Row 11 is one of the seeded posts.
        settle(() -> feed().getAdapter().getItemCount() == 13);
        assertEquals("小绿", text(scrollTo(11), R.id.tv_name));

        // Blocks the neighbour from its post. The confirm dialog's message is checked before the
        // positive button is pressed.
        scrollTo(0).findViewById(R.id.tv_block).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拉黑后将无法看到该用户的圈子消息",
                text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleToast("拉黑成功");
        // With the neighbour's posts gone, only the two seeded posts remain and no footer is
        // shown.
        settleFeed(2);
        assertEquals("小绿", text(row(0), R.id.tv_name));
        synchronized (server) {
            // `server.blocks` maps a blocker's id to the ids they blocked.
            assertTrue(server.blocks.get(server.userBySession(me).id).contains(neighbour));
        }
    }

    private static View tile(CircleActivity publish, int position, int id) {
        // Null when the publish grid has not laid out `position`, so `pick` can wait for a new
        // tile.
        RecyclerView.ViewHolder holder = publish.<RecyclerView>findViewById(R.id.rv_pic)
                .findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Taps the add tile, answers the system picker with the file and waits for its tile to draw it. */
    private static void pick(CircleActivity publish, int count, File file) {
        // With `count` pictures already picked, the tile at index `count` is the add tile.
        tile(publish, count, R.id.iv_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT + "|image/*|1",
                picker.intent.getAction() + "|" + picker.intent.getType() + "|" + picker.requestCode);
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked(file)));
        // Done when a new add tile exists at `count + 1` and the tile just filled has drawn its
        // picture.
        settle(() -> tile(publish, count + 1, R.id.iv_pic) != null
                && ((ImageView) tile(publish, count, R.id.iv_pic)).getDrawable() != null);
    }

    @Test
    public void publishUploadsPicturesAndTheFeedShowsThem() throws Exception {
        signIn("13900000092");
        openCircle();
        settleFeed(2);
        circle.getView().findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CircleActivity.class.getName(), request.intent.getComponent().getClassName());
        CircleActivity publish = Robolectric.buildActivity(CircleActivity.class, request.intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("旧衣物都捐了");
        // Three pictures of different colours. Removing the middle one (tile 1) leaves files 0 and
        // 2, so the grid holds two pictures plus the add tile, which makes the 3 asserted below.
        File[] files = {picture(0xE53935), picture(0x43A047), picture(0x1E88E5)};
        for (int i = 0; i < files.length; i++) {
            pick(publish, i, files[i]);
        }
        tile(publish, 1, R.id.iv_delete).performClick();
        assertEquals(3, publish.<RecyclerView>findViewById(R.id.rv_pic).getAdapter().getItemCount());

        click(publish, R.id.tv_publish);
        settleToast("发布成功");
        assertTrue(publish.isFinishing());
        Backend.Post post = lastPost();
        assertEquals("旧衣物都捐了|2|" + Activity.RESULT_OK,
                post.content + "|" + post.images.size() + "|" + shadowOf(publish).getResultCode());
        for (int i = 0; i < 2; i++) {
            // Strips the base url and the following "/" to get the object key. The stored bytes
            // must equal `files[0]` and then `files[2]`, hence `i * 2`.
            String key = post.images.get(i).substring(server.baseUrl().length() + 1);
            assertTrue(key, key.startsWith("rubbish-call/circle/"));
            assertArrayEquals(Files.readAllBytes(files[i * 2].toPath()), server.object(key).body);
        }

        // Hands the publish result back to `MainActivity` by hand. The feed then reloads with the
        // two seeded posts plus the new one.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        settleFeed(3);
        assertEquals("旧衣物都捐了", text(row(0), R.id.tv_content));
        ViewGroup grid = row(0).findViewById(R.id.rv_pic);
        settle(() -> grid.getChildCount() == 2 && loaded(grid, 2));
    }

    @Test
    public void blockListUnblocksAndTheirPostsComeBack() {
        String me = signIn("13900000093");
        // Blocks the seeded user with that mobile before the feed opens, so only one seeded post
        // is shown.
        api("/api/v1/blacklist/shielding.json", "sessionId", me, "blackId",
                String.valueOf(server.userByMobile("13800000001").id));
        openCircle();
        settleFeed(1);
        // Reaches the block list through the person tab's black-list row and builds
        // `BlockActivity` from the started intent.
        click(main, R.id.tv_person);
        click(main, R.id.ll_black_list);
        Intent intent = settleStarted();
        assertEquals(BlockActivity.class.getName(), intent.getComponent().getClassName());
        BlockActivity block = Robolectric.buildActivity(BlockActivity.class, intent).setup().get();
        RecyclerView rows = block.findViewById(R.id.rv_data);
        settle(() -> rows.getChildCount() == 1);
        assertEquals("小蓝", text(rows.getChildAt(0), R.id.tv_name));

        // Tapping a block-list row unblocks that user, and the empty view appears once the list
        // has none left.
        rows.getChildAt(0).performClick();
        settleToast("取消拉黑成功");
        settle(() -> block.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        synchronized (server) {
            assertTrue(server.blocks.get(server.userBySession(me).id).isEmpty());
        }
        // Returns to the circle tab and refreshes directly, so the unblocked user's post is back
        // as row 1.
        click(main, R.id.tv_circle);
        circle.onRefresh();
        settleFeed(2);
        assertEquals("小蓝", text(row(1), R.id.tv_name));
    }

    /** No request is in flight: the progress dialog they share is down. */
    private static boolean idle() {
        // Returns false if any shown `MaterialProgressDialog` is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** A page the server fails is asked again, a failed refresh ends; a refresh goes back to page 1. */
    @Test
    public void failedPageIsAskedAgainAndRefreshReplaces() {
        signIn("13900000094");
        neighbourPosts("");
        openCircle();
        settleFeed(11);
        settle(CircleTest::idle);
        // Makes the list endpoint fail for every request until it is cleared below.
        server.unavailable.add("/api/v1/dynamic/list.json");
        circle.onLoadMoreRequested();
        // Checked straight after the call, so the progress dialog must already be up before any
        // reply.
        assertFalse(idle());
        settle(CircleTest::idle);
        // The failed page adds nothing: still ten posts plus the footer.
        assertEquals(11, feed().getAdapter().getItemCount());
        // The feed is told of the failed load-more and shows its end; a failed refresh stops the spinner.
        settle(() -> row(10) != null);
        SwipeRefreshLayout swipe = circle.getView().findViewById(R.id.sl_List);
        // Sets the spinner on by hand, so that waiting for it to stop shows the failed refresh
        // turned it off.
        swipe.setRefreshing(true);
        circle.onRefresh();
        settle(() -> !swipe.isRefreshing());
        // With the endpoint restored, page two loads (13 rows) and a refresh replaces the feed
        // with page one again (11 rows).
        server.unavailable.clear();
        scrollTo(0);
        circle.onLoadMoreRequested();
        settleFeed(13);
        circle.onRefresh();
        settleFeed(11);
        assertEquals("第11条", text(row(0), R.id.tv_content));
    }

    @Test
    public void publishLeavesEmptyContentOutAndJoinsPictureUrls() {
        signIn("13900000095");
        // Built without an intent; publishing with empty content must give the "请输入内容" toast.
        CircleActivity publish = Robolectric.buildActivity(CircleActivity.class).setup().get();
        click(publish, R.id.tv_publish);
        settleToast("请输入内容");
        ((EditText) publish.findViewById(R.id.et_content)).setText(" 只有文字 ");
        click(publish, R.id.tv_publish);
        settleToast("发布成功");
        assertEquals("只有文字|[]", lastPost().content + "|" + lastPost().images);

        // A null content is left out (a null form field would fail the request); the urls go as one field.
        CircleActivity again = Robolectric.buildActivity(CircleActivity.class).setup().get();
        // Calls the presenter directly with null content and urls padded with spaces. The stored
        // post has empty content and the trimmed urls in order.
        again.presenter.getPublish(null, Arrays.asList(" " + store + "x.png ", store + "y.png"));
        settle(again::isFinishing);
        assertEquals("|" + store + "x.png," + store + "y.png",
                lastPost().content + "|" + String.join(",", lastPost().images));
    }
}
