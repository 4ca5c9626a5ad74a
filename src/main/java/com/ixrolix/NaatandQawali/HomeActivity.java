/*
 * Registers itself with the HomeListener singleton in onCreate, so stateChangedHome calls reach
 * this instance. Each button tap replaces the fragment in homeContainer with a new instance, so a
 * page's state does not carry over when switching pages; the disclaimer opens as a separate
 * activity. stateChangedHome reads the cached categories from the database, stores the payload in
 * this activity's own intent and then enables the rows button.
 */
package com.ixrolix.NaatandQawali;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.HomeListener;
import com.ixrolix.NaatandQawali.models.Categories;

import java.util.List;

/**
 * The launcher. Hosts the home (AllElementsActivity, shown first), favourites
 * (FavCategoriesActivity) and rows (MainActivity) fragments above a bar of buttons that switches
 * between them and opens DisclaimerActivity. The rows button stays disabled until the home grid
 * has been built and its payload is in this activity's intent.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, HomeListener.CustomStateHomeListener {

    private Button rowsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        HomeListener.getInstance().setListener(this);

        findViewById(R.id.btnHome).setOnClickListener(this);
        findViewById(R.id.btnFav).setOnClickListener(this);
        findViewById(R.id.btnDisclaimer).setOnClickListener(this);
        rowsButton = findViewById(R.id.btnRows);
        rowsButton.setOnClickListener(this);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(new AllElementsActivity());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is already in homeContainer, so one page at a time is
        // attached there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.homeContainer, fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Views other than these four buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnHome:
                showFragment(new AllElementsActivity());
                break;
            case R.id.btnFav:
                showFragment(new FavCategoriesActivity());
                break;
            case R.id.btnRows:
                showFragment(new MainActivity());
                break;
            case R.id.btnDisclaimer:
                startActivity(new Intent(this, DisclaimerActivity.class));
                break;
        }
    }

    /**
     * The home grid has been built: its payload (the last cached row) becomes the "data" extra
     * that MainActivity reads, and the rows button is enabled.
     */
    @Override
    public void stateChangedHome() {
        // A handler is opened for this callback and closed as soon as the rows are read.
        DatabaseHandler handler = new DatabaseHandler(this);
        List<Categories> list = handler.getAllCategories();
        // Stays empty when the table has no rows, so MainActivity then receives an empty string.
        String payload = "";
        // Each pass overwrites payload, so only the last row's data remains; with rows A, B, C the
        // extra holds C's data.
        for (Categories categories : list) {
            payload = categories.getCategories_data();
        }
        handler.close();

        // The extra goes on the intent object this activity already holds, not on a new intent,
        // and that is where the rows page reads it.
        getIntent().putExtra("data", payload);
        // Enabled only after the extra is stored, so the rows page cannot open before its data is
        // there.
        rowsButton.setEnabled(true);
    }
}
