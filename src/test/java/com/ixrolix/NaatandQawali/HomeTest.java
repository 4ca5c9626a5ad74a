package com.ixrolix.NaatandQawali;

import static com.ixrolix.NaatandQawali.TestSupport.cache;
import static com.ixrolix.NaatandQawali.TestSupport.catalogue;
import static com.ixrolix.NaatandQawali.TestSupport.server;
import static com.ixrolix.NaatandQawali.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.models.Categories_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the catalogue from the cache, its refresh, its taps and the rows screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ActivityController<HomeActivity> start(String payload) {
        server();
        cache(payload);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        until(() -> AllElementsActivity.completeDataList != null);
        return c;
    }

    private static List<Integer> rowTypes(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.homeScreenList);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void showsTheCachedCatalogueAsItsGrid() throws Exception {
        HomeActivity home = start(catalogue().toString()).get();
        List<Integer> types = rowTypes(home);
        assertEquals(Integer.valueOf(0), types.get(0));
        assertEquals(Integer.valueOf(1), types.get(1));
        assertEquals(Integer.valueOf(2), types.get(2));
        assertEquals(Integer.valueOf(3), types.get(3));
        assertTrue(types.size() > 4);
    }
}
