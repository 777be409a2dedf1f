package com.sellanor.nwayoorevo5;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellanor.nwayoorevo5.Activity.MainActivity;
import com.sellanor.nwayoorevo5.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpensTest {
    @Test
    public void startAndMainScreensOpen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("App Version\t:\t6.0.1", ((TextView) start.findViewById(R.id.startappverion)).getText().toString());

        Intent intent = new Intent().putExtra("appversion", "6.0.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        BottomNavigationView bottomBar = main.findViewById(R.id.bottom_toolbar);
        assertEquals(5, bottomBar.getMenu().size());
    }
}
