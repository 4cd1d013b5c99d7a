package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;

import com.gallavex.surface.HomeListFragment;
import com.gallavex.surface.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListShowsTheMapsOfTheContentServer() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.homeFragment != null && activity.homeFragment.items.size() >= 12);
        HomeListFragment home = activity.homeFragment;
        assertEquals(Arrays.asList("City Rush", "Desert Dash"), TestSupport.texts(home.recyclerView).subList(0, 2));
    }
}
