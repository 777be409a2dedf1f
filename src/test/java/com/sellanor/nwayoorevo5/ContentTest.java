/*
 * Robolectric tests that drive the app's content screens from MainActivity: the bottom bar tabs,
 * the dark mode switch, post and certificate lists that open a detail screen after an ad, the
 * audiobook player and the music list. Lists are seeded through the app's own pref writers before
 * MainActivity is built, so the screens read them instead of fetching; one test starts the feed
 * server and lets the home tab fetch. Each test starts with Host.hostPart, which resets the shared
 * player, database and AppCompat's activity set, and ends by stopping the feed server and dropping
 * the fetchers' queues, so no late answer reaches the next test.
 */
package com.sellanor.nwayoorevo5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellanor.nwayoorevo5.Activity.Certificate_Activity;
import com.sellanor.nwayoorevo5.Activity.Data_Activity;
import com.sellanor.nwayoorevo5.Activity.MainActivity;
import com.sellanor.nwayoorevo5.Certificate.CertificatePref;
import com.sellanor.nwayoorevo5.Certificate.Certificate_Data;
import com.sellanor.nwayoorevo5.Fragment.Fragment_AudioBook;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Certificate;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Main;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Music;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Profile;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioModel;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioMyMediaPlayer;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioPlayerActivity;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioPref;
import com.sellanor.nwayoorevo5.Music.Music.MusicModel;
import com.sellanor.nwayoorevo5.Music.Music.MusicPref;
import com.sellanor.nwayoorevo5.Post.PostPref;
import com.sellanor.nwayoorevo5.Post.Post_Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * The application Robolectric creates for the test; the pref writers store into it and its
     * shadow records the activities the app starts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, so the screen under test finds the player,
        // database and network set up for this test rather than left from the last one.
        Host.hostPart();
    }

    @After
    public void stopFeeds() throws Exception {
        // The feed server is stopped first, then Host.endFetches lets pending background tasks
        // deliver and cancels requests still in flight.
        FeedServer.stop();
        Host.endFetches();
    }

    /** The main screen, on the given tab; it opens on Home. */
    private MainActivity openMain(int menuItem) {
        // setup() takes the activity through create, start and resume; the appversion extra is the
        // text the profile tab shows as the version.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("appversion", "6.0.1")).setup().get();
        // Home is the opening tab, so only other tabs are selected through the bar, and the looper
        // is idled so the fragment transaction has committed before the caller reads its views.
        if (menuItem != R.id.menu_home) {
            ((BottomNavigationView) main.findViewById(R.id.bottom_toolbar)).setSelectedItemId(menuItem);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private RecyclerView listed(Activity activity, int listId, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // Waits for exactly count items and more than one laid-out row, since callers read
        // getChildAt(0) and getChildAt(1); a row past the screen is read through Host.row instead.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 1);
        return list;
    }

    /** Taps Watch in the ad dialog showing the given text; the stand-in's ad then plays through. */
    private void watchAd(Activity activity, int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the text first makes a dialog opened for another kind of content fail here
        // instead of its ad being played.
        assertEquals(activity.getString(text), Host.text(dialog.getWindow().getDecorView(), R.id.adsText));
        dialog.findViewById(R.id.watchads).performClick();
    }

    private <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        // Robolectric only records the intents the app starts, so the helper polls for the next
        // one; the one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // The screen is built from the recorded intent itself, so the extras the app put on it
        // reach the new activity.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The English texts first, the Myanmar ones while the switch is on; Back waits 10 seconds. */
    private void checkLanguageAndBack(AppCompatActivity screen, String[] english, String[] myanmar) {
        View view = screen.getWindow().getDecorView();
        assertEquals(english[0], Host.text(view, R.id.post_title));
        assertEquals(english[1], Host.text(view, R.id.post_news_post));
        // The date is shown as the text stored with the item.
        assertEquals("1 12 2026", Host.text(view, R.id.post_timestamp));
        SwitchCompat language = view.findViewById(R.id.post_languagechange);
        // Checking the switch swaps both title and body to the Myanmar texts, and unchecking
        // brings the English title back.
        language.setChecked(true);
        assertEquals(myanmar[0], Host.text(view, R.id.post_title));
        assertEquals(myanmar[1], Host.text(view, R.id.post_news_post));
        language.setChecked(false);
        assertEquals(english[0], Host.text(view, R.id.post_title));

        // The first Back inside the wait keeps the screen open and shows a countdown toast whose
        // pattern allows exactly two digits of seconds; after ten seconds of looper time a second
        // Back closes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Please Wait\\(\\d\\d s\\)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bottomBarShowsEachTabWithItsTitle() {
        // Each row holds a menu item id, the fragment expected in the container and the title
        // expected in home_tv; Home comes last so returning to it from another tab is checked too.
        Object[][] tabs = {{R.id.menu_music, Fragment_Music.class, "Music"},
                {R.id.menu_audiobook, Fragment_AudioBook.class, "AudioBook"},
                {R.id.menu_certificate, Fragment_Certificate.class, "Certificate"},
                {R.id.menu_profile, Fragment_Profile.class, "Profile"},
                {R.id.menu_home, Fragment_Main.class, "NOR5"}};
        MainActivity main = openMain(R.id.menu_home);
        // Five items: Home and the four content tabs listed above.
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottom_toolbar)).getMenu().size());
        for (Object[] tab : tabs) {
            ((BottomNavigationView) main.findViewById(R.id.bottom_toolbar)).setSelectedItemId((int) tab[0]);
            // Selecting only posts the fragment transaction; idling the looper commits it before
            // the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((Class<?>) tab[1]).isInstance(main.getSupportFragmentManager().findFragmentById(R.id.container)));
            assertEquals(tab[2], Host.text(main.getWindow().getDecorView(), R.id.home_tv));
        }
    }

    @Test
    public void nothingStoredShowsEmptyMusicAndNoSongsText() {
        // With nothing stored, the music tab shows an empty list and keeps no_songs_text hidden,
        // while the audiobook tab below shows the text and hides the list: the two tabs treat an
        // empty store differently.
        MainActivity main = openMain(R.id.menu_music);
        RecyclerView music = main.findViewById(R.id.recycler_view);
        assertEquals(0, music.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.no_songs_text).getVisibility());

        MainActivity books = openMain(R.id.menu_audiobook);
        assertEquals(View.VISIBLE, books.findViewById(R.id.no_songs_text).getVisibility());
        assertEquals(View.GONE, books.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void darkModeSwitchIsSavedAndShownAgain() {
        MainActivity main = openMain(R.id.menu_home);
        SwitchCompat darkMode = main.findViewById(R.id.darkmodeswitch);
        // With no saved mode the switch starts checked, so dark mode is on by default.
        assertTrue(darkMode.isChecked());
        // Turning it off must save night=false in the MODE prefs, apply MODE_NIGHT_NO at once and
        // label the status Off.
        darkMode.setChecked(false);
        assertFalse(app.getSharedPreferences("MODE", 0).getBoolean("night", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Off", Host.text(main.getWindow().getDecorView(), R.id.darkmodestatus));

        // A fresh MainActivity reads the saved pref back, so the switch and label stay off.
        MainActivity back = openMain(R.id.menu_home);
        assertFalse(((SwitchCompat) back.findViewById(R.id.darkmodeswitch)).isChecked());
        assertEquals("Off", Host.text(back.getWindow().getDecorView(), R.id.darkmodestatus));
    }

    @Test
    public void homeOpensTappedPostAfterAnAd() throws Exception {
        // The list rows show the English title, date and text (second, third and fifth arguments);
        // the Myanmar title and text (first and fourth) appear only when the detail screen's
        // switch is on.
        PostPref.writePostListInPref(app, new ArrayList<>(Arrays.asList(
                new Post_Data("ပို့စ် ၁", "Post one", "1 12 2026", "မြန်မာ ၁", "English one", ""),
                new Post_Data("ပို့စ် ၂", "Post two", "1 12 2026", "မြန်မာ ၂", "English two", ""))));
        MainActivity main = openMain(R.id.menu_home);
        RecyclerView posts = listed(main, R.id.data_recycler, 2);
        View second = posts.getChildAt(1);
        assertEquals("Post two", Host.text(second, R.id.news_title));
        assertEquals("English two", Host.text(second, R.id.news_post));
        assertEquals("1 12 2026", Host.text(second, R.id.news_timestamp));
        // A tap opens the post ad dialog rather than the post, which only opens once Watch is
        // tapped.
        second.performClick();
        watchAd(main, R.string.watchadsforpost);

        Data_Activity post = opened(Data_Activity.class);
        ActionBar bar = post.getSupportActionBar();
        // The Up button is hidden while the screen's wait runs; after checkLanguageAndBack has
        // idled past it, the button shows and leads to MainActivity.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        checkLanguageAndBack(post, new String[]{"Post two", "English two"}, new String[]{"ပို့စ် ၂", "မြန်မာ ၂"});
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), post.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void homeWithNothingStoredFetchesPosts() throws Exception {
        // With no posts stored, the home tab fetches them; the feed server answers from the sample
        // files under stubs/feed/files, which hold three posts.
        Host.startFeeds();
        MainActivity main = openMain(R.id.menu_home);
        RecyclerView posts = listed(main, R.id.data_recycler, 3);
        // Position 2 may lie past the laid-out rows, so Host.row binds a fresh holder for it.
        assertEquals("Third post", Host.text(Host.row(posts, 2), R.id.news_title));
    }

    @Test
    public void certificateOpensAfterAnAd() throws Exception {
        CertificatePref.writeCertificateListInPref(app, new ArrayList<>(Arrays.asList(
                new Certificate_Data("လက်မှတ် ၁", "Cert one", "1 12 2026", "မြန်မာ ၁", "About one", ""),
                new Certificate_Data("လက်မှတ် ၂", "Cert two", "1 12 2026", "မြန်မာ ၂", "About two", ""))));
        MainActivity main = openMain(R.id.menu_certificate);
        RecyclerView certificates = listed(main, R.id.data_recycler, 2);
        assertEquals("About one", Host.text(certificates.getChildAt(0), R.id.certificate_text));
        // Certificates follow the post flow: the first row's tap asks for the certificate ad, and
        // the detail screen then shows Cert one with the same language switch and Back wait.
        certificates.getChildAt(0).performClick();
        watchAd(main, R.string.watchadsforcertificate);
        checkLanguageAndBack(opened(Certificate_Activity.class), new String[]{"Cert one", "About one"}, new String[]{"လက်မှတ် ၁", "မြန်မာ ၁"});
    }

    @Test
    public void audiobookPlaysChosenItemAndStepsOnlyAfterAds() throws Exception {
        ArrayList<AudioModel> books = new ArrayList<>();
        for (String name : new String[]{"one", "two", "three"}) {
            // Three books with distinct paths, so the loaded data source tells which one is
            // playing.
            books.add(new AudioModel("https://appfeed.example/" + name + ".mp3", "Book " + name, "စာအုပ်", ""));
        }
        AudioPref.writeAudioListInPref(app, books);
        MainActivity main = openMain(R.id.menu_audiobook);
        RecyclerView list = listed(main, R.id.recycler_view, 3);
        assertEquals("Book two", Host.text(list.getChildAt(1), R.id.music_title_text));
        // The play button of the first row, not the row itself, asks for the audiobook ad;
        // watching it opens the player on that book.
        list.getChildAt(0).findViewById(R.id.buy).performClick();
        watchAd(main, R.string.watchadsforaudiobook);

        AudioPlayerActivity player = opened(AudioPlayerActivity.class);
        View screen = player.getWindow().getDecorView();
        MediaPlayer mediaPlayer = AudioMyMediaPlayer.getInstance();
        // Playback starts only once preparation completes, so the test waits for it instead of
        // checking at once.
        Host.waitFor(mediaPlayer::isPlaying);
        assertEquals("Book one", Host.text(screen, R.id.song_title));
        // Host.hostPart gives every track a 60-second length, so the total reads 01:00, the seek
        // bar's max is 60000 ms, and five seconds of looper time move the current time to 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", Host.text(screen, R.id.current_time));
        assertEquals("01:00", Host.text(screen, R.id.total_time));
        assertEquals(Host.TRACK_MS, ((SeekBar) screen.findViewById(R.id.seek_bar)).getMax());
        // The one button pauses and resumes the shared player.
        screen.findViewById(R.id.pause_play).performClick();
        assertFalse(mediaPlayer.isPlaying());
        screen.findViewById(R.id.pause_play).performClick();
        assertTrue(mediaPlayer.isPlaying());

        // On the first book, Previous only toasts No more; no ad is asked for.
        screen.findViewById(R.id.previous).performClick();
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        // Each Next asks for an ad first, and only after it is watched does the next book's title
        // show and play.
        for (String next : new String[]{"Book two", "Book three"}) {
            screen.findViewById(R.id.next).performClick();
            watchAd(player, R.string.watchadsforaudiobook);
            Host.waitFor(() -> Host.text(screen, R.id.song_title).equals(next) && mediaPlayer.isPlaying());
        }
        // Clearing the toasts makes sure the No more checked next comes from this last tap and not
        // from the earlier Previous.
        ShadowToast.reset();
        // Next on the last book only toasts, and three.mp3 stays loaded.
        screen.findViewById(R.id.next).performClick();
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertEquals(DataSource.toDataSource("https://appfeed.example/three.mp3"), shadowOf(mediaPlayer).getDataSource());

        // Back waits rather than finishing at once; after a full track length of looper time the
        // player closes.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.TRACK_MS));
        assertTrue(player.isFinishing());
    }

    @Test
    public void audiobookBuffersWithoutHoldingTheScreenAndItsPollEndsWithIt() throws Exception {
        String path = "https://appfeed.example/long.mp3";
        // A single book opened directly: currentIndex is set here since no row tap chooses it.
        AudioPref.writeAudioListInPref(app, new ArrayList<>(Arrays.asList(new AudioModel(path, "Long book", "စာအုပ်", ""))));
        AudioMyMediaPlayer.currentIndex = 0;
        // Preparation now takes 3000 ms, so a prepare that blocked would hold the screen's setup
        // for that long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Host.TRACK_MS, 3000));
        // Uptime is read from Robolectric's clock; staying under 3000 ms shows the source was set
        // without waiting out the preparation.
        long opened = SystemClock.uptimeMillis();
        ActivityController<AudioPlayerActivity> player = Robolectric.buildActivity(AudioPlayerActivity.class).setup();
        MediaPlayer mediaPlayer = AudioMyMediaPlayer.getInstance();
        Host.waitFor(() -> DataSource.toDataSource(path).equals(shadowOf(mediaPlayer).getDataSource()));
        assertTrue(SystemClock.uptimeMillis() - opened < 3000);
        // Three more seconds let preparation end, and playback then starts by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(mediaPlayer.isPlaying());

        View screen = player.get().getWindow().getDecorView();
        // The screen is destroyed while the shared player keeps going; seeking to 30 s and idling
        // must leave the old time label unchanged, so the screen's periodic update has stopped
        // with it.
        player.pause().stop().destroy();
        mediaPlayer.seekTo(30_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals("00:30", Host.text(screen, R.id.current_time));
    }

    @Test
    public void musicPlaysTappedTrackAfterAnAd() throws Exception {
        MusicPref.writeMusicListInPref(app, new ArrayList<>(Arrays.asList(
                new MusicModel("https://appdata.example/song1.mp3", "Song one", "သီချင်း ၁", ""),
                new MusicModel("https://appdata.example/song2.mp3", "Song two", "သီချင်း ၂", ""))));
        MainActivity main = openMain(R.id.menu_music);
        RecyclerView list = listed(main, R.id.recycler_view, 2);
        assertEquals("Song two", Host.text(list.getChildAt(1), R.id.music_title_text));
        // The second row's play button opens the music ad dialog, whose icon is the music note.
        list.getChildAt(1).findViewById(R.id.buy).performClick();
        ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.adsIcon);
        assertEquals(R.drawable.baseline_music_note_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
        watchAd(main, R.string.watchadsformusic);

        // After the ad, the tapped track plays on the shared player from this same screen, with
        // song2.mp3 as its source.
        MediaPlayer mediaPlayer = AudioMyMediaPlayer.getInstance();
        Host.waitFor(mediaPlayer::isPlaying);
        assertEquals(DataSource.toDataSource("https://appdata.example/song2.mp3"), shadowOf(mediaPlayer).getDataSource());
    }
}

