/*
 * Runs StartActivity under Robolectric with native graphics and checks that it switches the
 * default night mode and shows the app version. It then waits for the splash to start MainActivity
 * with the version extras and finish, and waits for the four stored lists to reach the sample
 * counts. Next it builds MainActivity from that same intent, waits for three post rows, prints the
 * screen's fields and renders the decor view into a PNG.
 */
package com.sellanor.nwayoorevo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.Activity.MainActivity;
import com.sellanor.nwayoorevo5.Activity.StartActivity;
import com.sellanor.nwayoorevo5.Certificate.CertificatePref;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioPref;
import com.sellanor.nwayoorevo5.Music.Music.MusicPref;
import com.sellanor.nwayoorevo5.Post.PostPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import feedserver.FeedServer;

/**
 * The app's start, as Android starts it: the splash with the feed stand-in serving the sample
 * feeds, until it hands over to the main screen, which is printed and saved as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @After
    public void stopFeeds() throws Exception {
        // stop() does nothing when no server is running, so this teardown is harmless after any
        // test.
        FeedServer.stop();
        Host.endFetches();
    }

    @Test
    public void splashFetchesFeedsAndOpensMainScreen() throws Exception {
        Host.hostPart();
        // The default night mode is static, so the test starts from day mode; the later
        // MODE_NIGHT_YES check then shows that the splash made the switch and that it is not left
        // over from another test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Host.startFeeds();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("App Version\t:\t6.0.1", Host.text(start.getWindow().getDecorView(), R.id.startappverion));

        // A lambda can only capture effectively final locals, so a one-element array lets it keep
        // the intent. getNextStartedActivity hands each intent out once, so the first non-null
        // result has to be saved.
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("6.0.1", next[0].getStringExtra("appversion"));
        assertEquals("You have the newest version.", next[0].getStringExtra("appmessage"));
        assertTrue(start.isFinishing());
        // The handover alone does not show that the fetched lists were saved, so this polls until
        // there are 3 posts, 2 certificates, 3 audio items and 2 music items.
        Host.waitFor(() -> PostPref.readPostListFromPref(start) != null && PostPref.readPostListFromPref(start).size() == 3
                && CertificatePref.readCertificateListFromPref(start) != null && CertificatePref.readCertificateListFromPref(start).size() == 2
                && AudioPref.readAudioListFromPref(start) != null && AudioPref.readAudioListFromPref(start).size() == 3
                && MusicPref.readMusicListFromPref(start).size() == 2);

        // Reusing the splash's intent gives MainActivity the same appversion and appmessage
        // extras, which report the current version, so no dialog is expected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        View screen = main.getWindow().getDecorView();
        RecyclerView posts = main.findViewById(R.id.data_recycler);
        // The rows exist only once the adapter has been filled and laid out, so this waits for all
        // three rows before reading them.
        Host.waitFor(() -> posts.getChildCount() == 3);
        System.out.println("Main screen: " + Host.text(screen, R.id.home_tv) + " [" + Host.text(screen, R.id.ipaddress) + "]");
        System.out.println("  local " + Host.text(screen, R.id.localpoint) + ", cloud " + Host.text(screen, R.id.cloudpoint)
                + ", today " + Host.text(screen, R.id.todaypoint) + " points in " + Host.text(screen, R.id.todayclick)
                + " clicks, dark mode " + Host.text(screen, R.id.darkmodestatus));
        for (int i = 0; i < posts.getChildCount(); i++) {
            View row = posts.getChildAt(i);
            System.out.println("  post: " + Host.text(row, R.id.news_title) + " | " + Host.text(row, R.id.news_timestamp));
        }
        assertEquals("First post", Host.text(posts.getChildAt(0), R.id.news_title));

        // The decor view has a real size after setup, and drawing it onto a Canvas fills the ARGB
        // bitmap. For PNG the quality of 100 has no effect, and the relative path resolves against
        // the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
