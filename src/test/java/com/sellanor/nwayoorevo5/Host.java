package com.sellanor.nwayoorevo5;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AppCompatDelegate;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/**
 * What Android does for the app and Robolectric leaves to the test: the manifest's providers,
 * media info for the player, a connected network; and the feed stand-in with its sample files.
 */
public class Host {
    public static final int TRACK_MS = 60_000;

    public static void startFeeds() throws Exception {
        FeedServer.start(Paths.get("stubs/feed/files"));
    }

    public static void hostPart(int transport) {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sellanor.nwayoorevo5.com.squareup.picasso");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * AppCompat keeps every live activity's delegate in a static set, which outlives a test's
     * activities; a night-mode change would recreate those of earlier tests as well.
     */
    public static void forgetEarlierActivities() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** Runs the main looper, with the app's background work going on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
