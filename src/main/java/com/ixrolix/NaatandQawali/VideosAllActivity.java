/*
 * Lists the entries of Constant.commonCatArrayList in a two-column grid under a heading taken from
 * the launching Intent. onCreate reads the ad ID, search bar and YouTube key extras, copies the
 * shared list into categories and attaches ViewAll_ItemAdapter. It also registers with the shared
 * ViewAllCatClickListener, so item taps arrive in stateChangedCatVideos, which can open
 * WebViewActivity for the tapped entry.
 */
package com.ixrolix.NaatandQawali;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.adapters.ViewAll_ItemAdapter;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.Constant;

import java.util.ArrayList;

public class VideosAllActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener{

    ArrayList<Categories_Model> categories;
    int gridColumns;
    int selectedPosition = -1;
    boolean isFlagged = false;
    private boolean isAMInterstialLoaded = true;
    String ytKey = "";
    public int whichAdShow = -1;
    private String adm_banner = "";
    private String adm_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    private String search_bar = "";
    private int isSelectedIsWeb = 0;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);

        // Registering here routes taps reported through the shared listener instance to
        // stateChangedCatVideos.
        ViewAllCatClickListener.getInstance().setListener(this);

        Intent intent = getIntent();
        search_bar = intent.getStringExtra("search_bar");
        ytKey = intent.getStringExtra("app_yt_key");
        String headingName = intent.getStringExtra("genreName");
        adm_banner = intent.getStringExtra("am_banner");
        adm_interstitial = intent.getStringExtra("am_interstitial");
        fb_banner = intent.getStringExtra("fb_banner");
        fb_interstitial = intent.getStringExtra("fb_interstitial");
        search_bar = intent.getStringExtra("search_bar");

        TextView textViewFeatureHeading = findViewById(R.id.textViewFeatureHeading);
        textViewFeatureHeading.setText(headingName);

        categories = new ArrayList<>();
        // addAll copies the current references into a new list, so later changes to the shared
        // list's size do not shift this grid's positions.
        categories.addAll(Constant.commonCatArrayList);

        // The grid is fixed at two columns.
        gridColumns = Integer.parseInt("2");

        RecyclerView recyclerView = findViewById(R.id.trendingList);
        ViewAll_ItemAdapter mAdapter = new ViewAll_ItemAdapter(this, categories);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, gridColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        // Same zero-spacing decoration as in SearchActivity: spanCount 1 and 0 dp give 0 on every
        // side.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * position indexes categories, the same list given to the adapter. When isSelectedIsWeb is
     * nonzero, the tapped entry's genre and item ID go to WebViewActivity as the movieGenre and
     * itemID extras.
     */
    @Override
    public void stateChangedCatVideos(int position) {
        selectedPosition = position;

        if (isSelectedIsWeb != 0){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("movieGenre", categories.get(selectedPosition).getPro_genr());
            intent.putExtra("itemID", categories.get(selectedPosition).getItem_ID());
            startActivity(intent);
        }

    }


    private void openNewActivity() {
    }

    /**
     * Converts dp to pixels by the display density, rounded to the nearest int.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Same spacing math as SearchActivity's decoration. With includeEdge, spanCount 2 and spacing
     * 10, column 0 gets left 10 and right 5, and column 1 left 5 and right 10, so the inner gap is
     * 10. The first row gets a top of 10 and every item a bottom of 10.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 10 give column 0 left 0 and right 5, and
                // column 1 left 5 and right 0. Rows after the first get a top of 10.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }





}
