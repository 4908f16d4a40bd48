package com.seltavik.bbmachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.daltelor.util.SPManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * The app against the stand-in server: a fresh server state per test, a signed-in user on demand,
 * and a wait that lets the io thread and the main looper run.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    protected final StandInServer server = StandInServer.get();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void resetServer() {
        server.reset();
    }

    @After
    public void idleMainLooper() {
        // ButterKnife's click debounce is released by a posted task: let it run for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered user whose session is stored as the login screen stores it. */
    protected String signIn(String mobile) {
        String session = server.register(mobile, "123456", "测试" + mobile.substring(mobile.length() - 4));
        SPManager.saveString(RuntimeEnvironment.getApplication(), "sp_token", session);
        return session;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void settle(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void settleToast(final String text) {
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent settleStarted() {
        final Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An 8x8 PNG of one colour. */
    protected File picture(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        File file = tmp.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The file as the system picker hands a picture back: a content:// uri that a provider serves. */
    protected static Uri picked(File file) {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        return new Uri.Builder().scheme("content").authority(PickedFiles.AUTHORITY).path(file.getPath()).build();
    }

    /** Opens content://AUTHORITY/path as the file at that path, read only. */
    public static class PickedFiles extends ContentProvider {
        static final String AUTHORITY = "com.seltavik.bbmachine.test.picked";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
