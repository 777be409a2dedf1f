/*
 * Checks startup rules one case at a time. A saved night flag of false selects day mode. A 6.0.2
 * appversion extra opens an update dialog whose buttons either close it or open the store listing,
 * and the listing falls back to the web page when only a browser resolves. A malformed post feed
 * leaves the stored list in place, and an audio item without a path is dropped. Feeds come from
 * FeedServer, which serves a temporary folder laid out as host/path, and each test stops it
 * afterwards.
 */
package com.sellanor.nwayoorevo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.sellanor.nwayoorevo5.Activity.MainActivity;
import com.sellanor.nwayoorevo5.Activity.StartActivity;
import com.sellanor.nwayoorevo5.Methods.FetchAppData;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioModel;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioPref;
import com.sellanor.nwayoorevo5.Music.AudioBook.FetchAudioData;
import com.sellanor.nwayoorevo5.Post.FetchPostData;
import com.sellanor.nwayoorevo5.Post.PostPref;
import com.sellanor.nwayoorevo5.Post.Post_Data;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class StartupRulesTest {
    /**
     * This is the application of the running test; prefs and started-activity records are read
     * through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopFeeds() throws Exception {
        FeedServer.stop();
        Host.endFetches();
    }

    @Test
    public void savedDayModeIsApplied() throws Exception {
        Host.forgetEarlierState();
        // commit() writes synchronously, so the flag is stored before the splash reads it in
        // setup().
        app.getSharedPreferences("MODE", 0).edit().putBoolean("night", false).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // No feed server runs here: the splash's version request, whose queue no test can reach,
        // is let fail now rather than answer during the next test.
        Host.waitFor(() -> !ShadowLog.getLogsForTag(FetchAppData.TAG).isEmpty());
    }

    @Test
    public void otherVersionPromptsForUpdate() {
        // The expected title keeps the app's own tab character and spelling.
        AlertDialog later = openMainWithVersion("6.0.2");
        assertEquals("Version 6.0.2\t is Avaliable", ((TextView) later.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("New things", ((TextView) later.findViewById(android.R.id.message)).getText().toString());
        // Pressing the negative button must close the dialog without starting any activity.
        click(later, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(later.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first dialog was dismissed, so a new MainActivity is opened to get a fresh one.
        click(openMainWithVersion("6.0.2"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.sellanor.nwayoorevo5"), shadowOf(app).getNextStartedActivity().getData());

        // No store app: only the web listing answers.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sellanor.nwayoorevo5"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, Robolectric's startActivity throws for any intent that no
        // activity resolves. The market intent therefore fails, and only the web intent, backed by
        // the browser registered above, goes through.
        shadowOf(app).checkActivities(true);
        click(openMainWithVersion("6.0.2"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /**
     * Idling the main looper runs whatever the click posted, such as dismissing the dialog or
     * starting an activity, before the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shown dialogs build up across the activities of one test, so the search walks backward to
     * get the newest AlertDialog. If none was shown, the index reaches -1 and get() throws.
     */
    private AlertDialog openMainWithVersion(String version) {
        Intent intent = new Intent().putExtra("appversion", version).putExtra("appmessage", "New things");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
    }

    @Test
    public void brokenFeedKeepsStoredListAndBadItemIsSkipped() throws Exception {
        Path files = Files.createTempDirectory("feeds");
        Path post = files.resolve("feed.example/app/NOR6/Post/post.json");
        Files.createDirectories(post.getParent());
        // An HTML body makes the JSON parse fail, which produces the error toast awaited below.
        Files.writeString(post, "<html>not json</html>");
        Path audio = files.resolve("appfeed.example/NOR6/AudioBook/audiobook.json");
        Files.createDirectories(audio.getParent());
        // Item B has no path, so only A and C should be stored, with C second.
        Files.writeString(audio, "{\"AudioBook_DB\": ["
                + "{\"engtitle\": \"A\", \"mmtitle\": \"a\", \"path\": \"https://appfeed.example/a.mp3\", \"music_img\": \"\"},"
                + "{\"engtitle\": \"B\", \"mmtitle\": \"b\", \"music_img\": \"\"},"
                + "{\"engtitle\": \"C\", \"mmtitle\": \"c\", \"path\": \"https://appfeed.example/c.mp3\", \"music_img\": \"\"}]}");
        FeedServer.start(files);
        // One post is stored in advance so the test can see that a failed fetch does not overwrite
        // it.
        ArrayList<Post_Data> stored = new ArrayList<>();
        stored.add(new Post_Data("m", "Kept post", "1 12 2026", "mc", "ec", ""));
        PostPref.writePostListInPref(app, stored);

        // The fetch runs against the application directly, without any activity in front of it.
        FetchPostData.fetchPostDataWithoutCallBack(app);
        Host.waitFor(() -> ShadowToast.showedToast("ErrorValue <html>not of type java.lang.String cannot be converted to JSONObject"));
        assertEquals("Kept post", PostPref.readPostListFromPref(app).get(0).getEngtitle());
        assertEquals(1, PostPref.readPostListFromPref(app).size());

        FetchAudioData.FetchAudioData(app);
        // Both conditions are needed: the toast shows that B failed, and a size of 2 shows that
        // the other items were still saved.
        Host.waitFor(() -> ShadowToast.showedToast("ErrorNo value for path") && AudioPref.readAudioListFromPref(app).size() == 2);
        List<AudioModel> books = AudioPref.readAudioListFromPref(app);
        assertEquals(2, books.size());
        assertEquals("C", books.get(1).getEngtitle());
    }
}
