/*
 * Robolectric tests for the reward points. Ad dialogs write one row per click into the Room
 * database and add the reward to the local total in the "mypoint" prefs; MainActivity shows
 * today's totals and the connection label, and moves local points to the Firebase node
 * Points/<device id> once they reach fifty; the profile tab lists today's rows and the last seven
 * days. Rows are read and written on a fresh single-thread executor because Room refuses
 * main-thread queries. Each test begins with Host.hostPart, which also clears the Points node and
 * the no-fill flag, and ends with Host.endFetches.
 */
package com.sellanor.nwayoorevo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sellanor.nwayoorevo5.Activity.MainActivity;
import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.Ads.TestRewardAds;
import com.sellanor.nwayoorevo5.Database.DataTransfer.InsertPoint;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;
import com.sellanor.nwayoorevo5.Fragment.FragmentSevendayPointTrack;
import com.sellanor.nwayoorevo5.Fragment.FragmentTodayPointTrack;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.Post.PostPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read with DateConfig, as the app dates new rows, so rows(today) matches rows the app
     * inserts.
     */
    final String today = DateConfig.getCurrentDate();
    /**
     * Set by the callback adDialog hands to the dialog; tests wait on it to know the ad flow
     * ended.
     */
    boolean adFinished;

    @Before
    public void setUp() throws Exception {
        Host.hostPart();
    }

    @After
    public void endFetches() throws Exception {
        Host.endFetches();
    }

    private MainActivity openMain() {
        return mainController().get();
    }

    /**
     * Tests that later pause or destroy the activity keep this controller; openMain keeps only the
     * activity.
     */
    private ActivityController<MainActivity> mainController() {
        // The appversion extra is what the profile tab shows as the version.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("appversion", "6.0.1")).setup();
    }

    /**
     * Moves the current date back by amount units of the Calendar field and formats it as "d MM
     * yyyy", the stored date form: 5 March 2024 gives "5 03 2024".
     */
    private static String dateBefore(int field, int amount) {
        Calendar day = Calendar.getInstance();
        day.add(field, -amount);
        return new SimpleDateFormat("d MM yyyy", Locale.US).format(day.getTime());
    }

    /**
     * "mypoint" holds the local total under point, the device id under uid and the last reward's
     * time.
     */
    private SharedPreferences local() {
        return app.getSharedPreferences("mypoint", 0);
    }

    /**
     * "cloudpoint" holds the cloud total under Cpoint and the uid once the device is linked to its
     * node.
     */
    private SharedPreferences cloud() {
        return app.getSharedPreferences("cloudpoint", 0);
    }

    private List<EffectivePointData> rows(String date) {
        // Room throws when queried on the main thread, so the query runs on a new thread and get()
        // blocks for its answer; a failure becomes an AssertionError so the helper can be called
        // inside the lambdas given to Host.waitFor.
        try {
            return Executors.newSingleThreadExecutor().submit(() -> Arrays.asList(
                    EffectivePointDatabase.getDatabase(app).pointDAO().getPointDatabyDate(date))).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void insert(String date, int points, int clicks, String source) throws Exception {
        // Fills a row as the app does: day, month and year are cut from the date text, so "5 03
        // 2024" gives day 5, month "03" and year 2024.
        EffectivePointData row = new EffectivePointData();
        row.timestamp = System.currentTimeMillis();
        row.localPoint = points;
        row.clickData = clicks;
        row.clickSource = source;
        row.date = date;
        row.day = Integer.parseInt(DateConfig.Day_To_Save(date));
        row.month = DateConfig.Month_To_Save(date);
        row.year = Integer.parseInt(DateConfig.Year_To_Save(date));
        // Blocking on get() makes the row present before the activity that reads it is built.
        Executors.newSingleThreadExecutor().submit(() -> EffectivePointDatabase.getDatabase(app).pointDAO().InsertPoint(row)).get();
    }

    private Dialog adDialog(Activity activity, int text, String source) {
        // The callback only records whether the ad finished; the dialog is taken as the latest one
        // shown.
        NewRewardAds.AdsDialog(activity, activity.getString(text), source, isFinish -> adFinished = isFinish);
        return ShadowDialog.getLatestDialog();
    }

    private Map<?, ?> cloudNode() throws InterruptedException {
        // The one-element arrays let the anonymous listener hand back the value and the fact that
        // it answered; a missing node gives a null map.
        Object[] value = new Object[1];
        boolean[] answered = new boolean[1];
        FirebaseDatabase.getInstance().getReference("Points").child(Host.ANDROID_ID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
                answered[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Firebase calls the listener on the main looper, which Host.waitFor idles while it waits.
        Host.waitFor(() -> answered[0]);
        return (Map<?, ?>) value[0];
    }

    @Test
    public void watchedAdWritesRewardRowAndAddsToLocalTotal() throws Exception {
        MainActivity main = openMain();
        // The local total starts at 40; the wait below expects the reward to bring it to 50.
        local().edit().putInt("point", 40).commit();
        Dialog dialog = adDialog(main, R.string.watchadsforpost, "Post");
        assertEquals(main.getString(R.string.watchadsforpost), Host.text(dialog.getWindow().getDecorView(), R.id.adsText));
        // Watching the ad ends in the callback and a single row for today with the reward points,
        // one click and the source passed to the dialog.
        dialog.findViewById(R.id.watchads).performClick();
        Host.waitFor(() -> adFinished && local().getInt("point", 0) == 50);

        List<EffectivePointData> rows = rows(today);
        assertEquals(1, rows.size());
        EffectivePointData row = rows.get(0);
        assertEquals(RewardedAd.REWARD_AMOUNT, row.localPoint);
        assertEquals(1, row.clickData);
        assertEquals("Post", row.clickSource);
        // Day is kept as a number, month as two-digit text, year as a number.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), row.day);
        assertEquals(String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1), row.month);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), row.year);
        // A reward also stores the device id as uid and its time, which must lie within a minute
        // of now.
        assertEquals(Host.ANDROID_ID, local().getString("uid", null));
        assertTrue(Math.abs(System.currentTimeMillis() - local().getLong("timestampmillis", 0)) < 60_000);
    }

    @Test
    public void dialogIconFollowsItsText() {
        MainActivity main = openMain();
        // Each dialog text picks its own icon; the post text sets none, so its ImageView has no
        // drawable.
        int[][] iconByText = {{R.string.watchadsformusic, R.drawable.baseline_music_note_24},
                {R.string.watchadsforaudiobook, R.drawable.audio_booklarge},
                {R.string.watchadsforcertificate, R.drawable.certificate_iconlarge}};
        for (int[] pair : iconByText) {
            ImageView icon = adDialog(main, pair[0], "Any").findViewById(R.id.adsIcon);
            assertEquals(pair[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertNull(((ImageView) adDialog(main, R.string.watchadsforpost, "Post").findViewById(R.id.adsIcon)).getDrawable());
    }

    @Test
    public void noFillWritesZeroPointClickAndStillFinishes() throws Exception {
        MainActivity main = openMain();
        local().edit().putInt("point", 40).commit();
        // With no fill the ad pays nothing, yet the click is still logged with zero points and the
        // dialog's callback still runs, while the local total stays at 40.
        RewardedAd.noFill = true;
        adDialog(main, R.string.watchadsformusic, "Music").findViewById(R.id.watchads).performClick();
        Host.waitFor(() -> adFinished && rows(today).size() == 1);
        assertEquals(0, rows(today).get(0).localPoint);
        assertEquals(1, rows(today).get(0).clickData);
        assertEquals("Music", rows(today).get(0).clickSource);
        assertEquals(40, local().getInt("point", 0));
    }

    @Test
    public void flagVariantAndInsertWriteRows() throws Exception {
        MainActivity main = openMain();
        // adsShow is cleared first so the wait only passes once this load has shown its ad and
        // added the reward.
        TestRewardAds.adsShow = false;
        TestRewardAds.LoadRewardAds(main, "Test");
        Host.waitFor(() -> TestRewardAds.adsShow && local().getInt("point", 0) == RewardedAd.REWARD_AMOUNT);
        assertEquals("Test", rows(today).get(0).clickSource);

        // InsertPoint writes a row directly with five points and one click, dated today.
        InsertPoint.Insert(main, 5, 1);
        Host.waitFor(() -> rows(today).size() == 2);
        assertEquals(5, rows(today).get(1).localPoint);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), rows(today).get(1).day);

        // A later load starts from cleared flags, not from the outcome of the first ad.
        RewardedAd.noFill = true;
        // LoadRewardAds returns false when no ad fills and adsShow stays false; the zero-point
        // click is still written as a third row.
        assertFalse(TestRewardAds.LoadRewardAds(main, "Test"));
        assertFalse(TestRewardAds.adsShow);
        Host.waitFor(() -> rows(today).size() == 3);
        assertFalse(TestRewardAds.adsOK || TestRewardAds.adsShow);
    }

    @Test
    public void mainShowsTotalsAndConnectionLabel() throws Exception {
        // The first two rows are today's and the third is dated in 2000; the totals must count
        // only rows whose date text equals today.
        insert(today, 10, 1, "Post");
        insert(today, 0, 1, "Music");
        insert("1 01 2000", 99, 1, "Post");
        local().edit().putInt("point", 20).putString("uid", Host.ANDROID_ID).commit();
        cloud().edit().putInt("Cpoint", 30).putString("uid", Host.ANDROID_ID).commit();
        View screen = openMain().getWindow().getDecorView();
        // Today's points are 10 + 0 and its clicks 1 + 1; the local and cloud totals come straight
        // from the two prefs.
        Host.waitFor(() -> Host.text(screen, R.id.todaypoint).equals("10"));
        assertEquals("2", Host.text(screen, R.id.todayclick));
        assertEquals("20", Host.text(screen, R.id.localpoint));
        assertEquals("30", Host.text(screen, R.id.cloudpoint));
        // On Wi-Fi the label reads Not Private on a red background.
        assertEquals("Not Private", Host.text(screen, R.id.ipaddress));
        assertEquals(R.drawable.redbackground, shadowOf(screen.findViewById(R.id.ipaddress).getBackground()).getCreatedFromResId());

        // A VPN transport makes a newly opened screen read Private on green.
        Host.network(NetworkCapabilities.TRANSPORT_VPN);
        View onVpn = openMain().getWindow().getDecorView();
        assertEquals("Private", Host.text(onVpn, R.id.ipaddress));
        assertEquals(R.drawable.greenbackground, shadowOf(onVpn.findViewById(R.id.ipaddress).getBackground()).getCreatedFromResId());
    }

    @Test
    public void fiftyLocalPointsMoveToCloudAndFortyNineStay() throws Exception {
        // Both prefs carry the uid, so the device counts as linked and no node read is needed.
        local().edit().putInt("point", 49).putString("uid", Host.ANDROID_ID).commit();
        cloud().edit().putInt("Cpoint", 120).putString("uid", Host.ANDROID_ID).commit();
        openMain();
        // 49 is below the threshold: nothing is uploaded and the local total stays.
        assertNull(cloudNode());
        assertEquals(49, local().getInt("point", 0));

        // At 50 the local points move: the cloud total becomes 120 + 50 = 170 in the prefs and in
        // the node, which also records the device id, while the local total drops to 0 and both
        // labels update.
        local().edit().putInt("point", 50).commit();
        View screen = openMain().getWindow().getDecorView();
        Host.waitFor(() -> cloud().getInt("Cpoint", 0) == 170);
        Map<?, ?> node = cloudNode();
        assertEquals(170, node.get("point"));
        assertEquals(Host.ANDROID_ID, node.get("DeviceID"));
        assertEquals(0, local().getInt("point", -1));
        assertEquals("0", Host.text(screen, R.id.localpoint));
        assertEquals("170", Host.text(screen, R.id.cloudpoint));
    }

    @Test
    public void firstTimeUserReadsCloudNodeOnceBeforeUploading() throws Exception {
        // The node already holds 77 points and the cloud prefs have no uid, so the first opening
        // reads the node once and adds the 60 local points: 77 + 60 = 137 is uploaded and shown,
        // the local total is emptied and the uid saved.
        Map<String, Object> stored = new HashMap<>();
        stored.put("point", 77L);
        stored.put("DeviceID", Host.ANDROID_ID);
        FirebaseDatabase.getInstance().getReference("Points").child(Host.ANDROID_ID).setValue(stored);
        local().edit().putInt("point", 60).commit();
        View screen = openMain().getWindow().getDecorView();
        Host.waitFor(() -> Host.text(screen, R.id.cloudpoint).equals("137"));
        assertEquals(137, cloudNode().get("point"));
        assertEquals(0, local().getInt("point", -1));
        assertEquals(Host.ANDROID_ID, cloud().getString("uid", null));

        // With the node and cloud prefs cleared again and no local points left, opening links the
        // device anew and keeps a cloud total of 0.
        FirebaseDatabase.getInstance().getReference("Points").setValue(null);
        cloud().edit().clear().commit();
        openMain();
        Host.waitFor(() -> Host.ANDROID_ID.equals(cloud().getString("uid", null)));
        assertEquals(0, cloud().getInt("Cpoint", -1));
    }

    @Test
    public void profileShowsTodayAndSevenDayTracks() throws Exception {
        // The yesterday row should appear in the seven-day list, and the row a month back in
        // neither list.
        String yesterdayDate = dateBefore(Calendar.DAY_OF_MONTH, 1);
        insert(today, 10, 1, "Post");
        insert(today, 0, 1, "Music");
        insert(yesterdayDate, 4, 2, "AudioBook");
        insert(dateBefore(Calendar.MONTH, 1), 99, 5, "Post");
        ActivityController<MainActivity> controller = mainController();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_toolbar)).setSelectedItemId(R.id.menu_profile);
        // The profile fragment is added asynchronously, so the test waits for its tab layout to
        // exist.
        Host.waitFor(() -> main.findViewById(R.id.tab_layout) != null);
        View screen = main.getWindow().getDecorView();
        assertEquals("Profile", Host.text(screen, R.id.home_tv));
        // The version comes from the appversion extra and the id from the device's ANDROID_ID.
        assertEquals("6.0.1", Host.text(screen, R.id.appversion));
        assertEquals(Host.ANDROID_ID, Host.text(screen, R.id.myid));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Today Click Track", tabs.getTabAt(0).getText().toString());
        assertEquals("Last 7 Day Track", tabs.getTabAt(1).getText().toString());

        // Today's list holds only today's two rows; a zero-point row gets a red point cell.
        RecyclerView todayList = list(main, FragmentTodayPointTrack.class);
        Host.waitFor(() -> todayList.getAdapter() != null && todayList.getAdapter().getItemCount() == 2);
        View zeroRow = Host.row(todayList, 1);
        assertEquals("Music", Host.text(zeroRow, R.id.item_clicksource));
        assertEquals("0", Host.text(zeroRow, R.id.item_today_point));
        assertEquals("1", Host.text(zeroRow, R.id.item_todayclick));
        assertEquals(0xFFFF0000, ((ColorDrawable) zeroRow.findViewById(R.id.item_today_point).getBackground()).getColor());
        assertEquals("10", Host.text(Host.row(todayList, 0), R.id.item_today_point));
        // A holder that showed the zero row and is bound again to a row with points loses the red.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> todayRows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) todayList.getAdapter();
        RecyclerView.ViewHolder recycled = todayRows.createViewHolder(todayList, 0);
        todayRows.bindViewHolder(recycled, 1);
        todayRows.bindViewHolder(recycled, 0);
        assertNotEquals(0xFFFF0000, ((ColorDrawable) recycled.itemView.findViewById(R.id.item_today_point).getBackground()).getColor());

        RecyclerView weekList = list(main, FragmentSevendayPointTrack.class);
        // The week list holds seven rows; today's row sums 10 points and 2 clicks, and yesterday's
        // 4 points and 2 clicks.
        Host.waitFor(() -> weekList.getAdapter() != null && weekList.getAdapter().getItemCount() == 7);
        boolean sawToday = false;
        boolean sawYesterday = false;
        for (int i = 0; i < 7; i++) {
            View row = Host.row(weekList, i);
            String date = Host.text(row, R.id.item_timestamp);
            if (date.equals(DateConfig.formatDate(today))) {
                sawToday = Host.text(row, R.id.item_totalpoint).equals("10") && Host.text(row, R.id.item_totalclick).equals("2");
            } else if (date.equals(DateConfig.formatDate(yesterdayDate))) {
                sawYesterday = Host.text(row, R.id.item_totalpoint).equals("4") && Host.text(row, R.id.item_totalclick).equals("2");
            }
        }
        assertTrue(sawToday);
        assertTrue(sawYesterday);

        // Leaving the screen and coming back lists the seven days once.
        controller.pause().stop().start().resume();
        // Waits for any reload the restart starts to finish, so the count is read after it.
        Host.afterAppTasks();
        assertEquals(7, weekList.getAdapter().getItemCount());
    }

    @Test
    public void trackLookupsEndingAfterMainClosesAreDropped() throws Exception {
        // An empty post list is stored so the home tab has nothing to fetch.
        PostPref.writePostListInPref(app, new ArrayList<>());
        CountDownLatch hold = new CountDownLatch(1);
        // This task holds AsyncTask's serial executor until the latch opens, so the profile's
        // lookups queued behind it cannot finish before MainActivity is gone.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            ActivityController<MainActivity> controller = mainController();
            ((BottomNavigationView) controller.get().findViewById(R.id.bottom_toolbar)).setSelectedItemId(R.id.menu_profile);
            // Waits until the seven-day page has reached STARTED before the activity is torn down.
            Host.waitFor(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(page -> page instanceof FragmentSevendayPointTrack && page.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)));
            controller.pause().stop().destroy();
        } finally {
            // Released in finally so a failed wait cannot leave the executor held for the cleanup
            // that follows.
            hold.countDown();
        }
        // The held lookups now finish after MainActivity was destroyed; the test passes only if
        // delivering them throws nothing.
        Host.afterAppTasks();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        // The profile's pages are found among the activity's fragments by class; requireView fails
        // if the page has no view yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.point_recycler);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void dateConfigGivesBackTextItCannotParse() {
        // "5 03 2024" formats as "5 March,2024" and splits into "05", "03" and "2024".
        assertEquals("5 March,2024", DateConfig.formatDate("5 03 2024"));
        assertEquals("05", DateConfig.Day_To_Save("5 03 2024"));
        assertEquals("03", DateConfig.Month_To_Save("5 03 2024"));
        assertEquals("2024", DateConfig.Year_To_Save("5 03 2024"));
        // Text that does not parse comes back unchanged, empty text stays empty, and formatDate
        // gives null for null.
        assertEquals("yesterday", DateConfig.formatDate("yesterday"));
        assertEquals("", DateConfig.Day_To_Save(""));
        assertEquals("2024-03-05", DateConfig.Year_To_Save("2024-03-05"));
        assertNull(DateConfig.formatDate(null));
    }
}
