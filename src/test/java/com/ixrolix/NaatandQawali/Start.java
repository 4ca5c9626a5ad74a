/*
 * Points the app's static endpoints at a new stub server, optionally seeds the category cache,
 * builds HomeActivity and pumps the main looper for a fixed time. The view tree is then read
 * twice, by print for visible text and by draw into a PNG, and the finally block stops the server
 * even when the run fails.
 */
package com.ixrolix.NaatandQawali;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrolix.NaatandQawali.connections.URLS;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.models.Categories;
import com.ixrolix.NaatandQawali.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The app's start (README): runs HomeActivity under Robolectric against the stub server, prints
 * the texts the screen shows and writes a screenshot. -Dstart.cache=true first puts the catalogue
 * payload of stubs/data into the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before the activity is built so its first requests go to the stub server.
        Constant.apiUrl = server.baseUrl() + "youtube/v3/";
        URLS.IMAGE_URL = server.baseUrl() + "images/";
        URLS.REGISTER_URL = server.baseUrl() + "register";
        // False when the system property is unset or anything but true, ignoring case.
        if (Boolean.getBoolean("start.cache")) {
            DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
            db.deleteCategories();
            db.addCategories(new Categories(StubServer.catalogue()));
            db.close();
        }
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            // Forty rounds of idle plus a 50 ms sleep give background work about 2000 ms; there is
            // no condition, so slower loads are captured half done.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = c.get().getWindow().getDecorView();
            System.out.println("Screen texts:");
            print(decor);
            // With w360dp-h640dp-xhdpi (density 2) the decor view is 720 by 1280 pixels, which
            // sizes the bitmap.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // The target folder must already exist, or FileOutputStream throws
            // FileNotFoundException.
            File out = new File("target/start.png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first; an invisible or gone view is skipped with its whole subtree, and TextView
     * subclasses such as buttons print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
