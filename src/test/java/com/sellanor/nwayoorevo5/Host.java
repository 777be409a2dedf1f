package com.sellanor.nwayoorevo5;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.FirebaseDatabase;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;
import com.sellanor.nwayoorevo5.Certificate.FetchCertificateData;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioMyMediaPlayer;
import com.sellanor.nwayoorevo5.Music.AudioBook.FetchAudioData;
import com.sellanor.nwayoorevo5.Music.Music.FetchMusicData;
import com.sellanor.nwayoorevo5.Post.FetchPostData;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/**
 * What Android does for the app and Robolectric leaves to the test: the manifest's providers,
 * media info for the player, a device id, a connected network; and the feed stand-in with its
 * sample files.
 */
public class Host {
    /**
     * Every track reports this length: 60 000 ms, shown as 01:00.
     */
    public static final int TRACK_MS = 60_000;
    /**
     * The app reads the device id from Settings.Secure. The local uid and the cloud point node are
     * keyed by it.
     */
    public static final String ANDROID_ID = "a1b2c3d4e5f60718";

    public static void startFeeds() throws Exception {
        FeedServer.start(Paths.get("stubs/feed/files"));
    }

    public static void hostPart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Picasso sets itself up from this provider. The authority is the package name followed by
        // Picasso's own suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sellanor.nwayoorevo5.com.squareup.picasso");
        // No preparation delay by default; a test may set its own before opening the player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Wi-Fi by default, so the main screen shows "Not Private" unless a test switches to VPN.
        network(NetworkCapabilities.TRANSPORT_WIFI);
        forgetEarlierState();
    }

    public static void network(int transport) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        // Replaces the active network's capabilities. The main screen reads them when it opens, so
        // only screens opened afterwards see the change.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The app's singletons and AppCompat's static set of live activities outlive a test; the
     * stand-ins' state is reset too. Each test's end drops the fetchers' queues (endFetches).
     */
    static void forgetEarlierState() throws Exception {
        clear(AppCompatDelegate.class, "sActivityDelegates");
        clear(EffectivePointDatabase.class, "INSTANCE");
        clear(AudioMyMediaPlayer.class, "instance");
        // Removes every point node, so cloud reads start empty.
        FirebaseDatabase.getInstance().getReference("Points").setValue(null);
        RewardedAd.noFill = false;
    }

    /**
     * Lets the app's background tasks end, then cancels what the fetchers still have in flight:
     * an answer arriving after a test is dropped rather than delivered to the next one.
     */
    public static void endFetches() throws Exception {
        // Tasks run first, so fetches they start are already queued when the queues are cancelled.
        afterAppTasks();
        for (Class<?> fetcher : new Class<?>[]{FetchPostData.class, FetchAudioData.class, FetchCertificateData.class, FetchMusicData.class}) {
            clear(fetcher, "queue");
        }
    }

    /**
     * A RequestQueue is cancelled, stopped and set to null. A Collection is emptied in place and
     * keeps its field. Any other value, null included, is set to null, so the next use builds a
     * new one.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Reaches private static fields; get(null) works only because they are static.
        field.setAccessible(true);
        Object value = field.get(null);
        if (value instanceof RequestQueue) {
            ((RequestQueue) value).cancelAll(request -> true);
            ((RequestQueue) value).stop();
        }
        if (value instanceof Collection) {
            ((Collection<?>) value).clear();
        } else {
            field.set(null, null);
        }
    }

    /**
     * Waits until the AsyncTasks started so far, and those that their results start in turn, have
     * run and delivered their results: a round ends when no result is left for the main looper.
     */
    public static void afterAppTasks() throws InterruptedException {
        // Idles first so posted results run and may queue more tasks. The loop ends only when a
        // round leaves the main looper idle.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks in order, so this marker runs only after every task
            // queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            // The 20 s bound fails a stuck task instead of hanging the run.
            if (!done.await(20, TimeUnit.SECONDS)) {
                fail("timed out");
            }
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper, with the app's background work going on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall clock, because the app's threads run in real time while the main looper only moves
        // when idled here.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep gives background threads time between looper runs.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter makes for one position. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Builds and binds a holder outside the layout, so rows off screen can be read too, and
        // the list's own children stay untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
