/*
 * The launcher builds one RecyclerView whose BannersAdapter combines ad banners from AdServer with
 * a MetaThreadsAdapter. The activity itself serves as that adapter's state manager and action
 * listener. Started without a folder extra, it loads every metathread row from the database
 * ordered by _id. Tapping a metathread starts another instance of this activity with that folder's
 * id and title. Selection is a set of folder ids shared with the adapter, and selection mode lasts
 * while the set is non-empty.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adserver.AdServer;

import ru.pelraro.data.MailDatabase;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.auth.universal.LoginActivity;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadsAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.ui.presentation.PlatePresenter;

/**
 * The launcher: the mail list. The inbox shows its metathread rows; a metathread opens as the
 * list of its own folder.
 */
public class MailListActivity extends Activity implements StateManager, MetaThreadActionListener {

    public static final String EXTRA_FOLDER_ID = "folder_id";
    public static final String EXTRA_FOLDER_TITLE = "folder_title";

    /**
     * The set holds folder ids, not metathreads, so two metathreads sharing a folder id count as
     * one entry, and deselecting either one removes it. The same set instance is passed to the
     * adapter.
     */
    private final Set<Long> selectedFolders = new HashSet<>();

    private MetaThreadsAdapter metaThreadsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_list);
        metaThreadsAdapter = new MetaThreadsAdapter(this, this, this, selectedFolders);
        RecyclerView list = findViewById(R.id.mail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BannersAdapter(this, metaThreadsAdapter, AdServer.getBanners()));
        PlatePresenter.showPlate(this);
        if (getIntent().hasExtra(EXTRA_FOLDER_ID)) {
            // Only the inbox holds metathreads; a folder's own mail is not part of this code.
            setTitle(getIntent().getStringExtra(EXTRA_FOLDER_TITLE));
        } else {
            metaThreadsAdapter.setMetaThreads(loadMetaThreads());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mail_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids map to the screen to open. Any other id gives null and falls to the default
        // handling, whose result is returned instead of true.
        Class<?> screen = item.getItemId() == R.id.compose ? ComposeActivity.class
                : item.getItemId() == R.id.contacts ? ContactsActivity.class
                : item.getItemId() == R.id.add_account ? LoginActivity.class : null;
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    private List<MetaThread> loadMetaThreads() {
        List<MetaThread> metaThreads = new ArrayList<>();
        // This reads all columns of the metathreads table, ordered by _id ascending.
        // Try-with-resources closes the cursor even if MetaThread.from throws.
        try (Cursor cursor = MailDatabase.get(this).getReadableDatabase().query(
                MailDatabase.TABLE_METATHREADS, null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                metaThreads.add(MetaThread.from(cursor));
            }
        }
        return metaThreads;
    }

    @Override
    public boolean isSelectionMode() {
        // Selection mode is on exactly while at least one folder id is selected; the reason passed
        // to onSelectionChanged does not affect it.
        return !selectedFolders.isEmpty();
    }

    @Override
    public void onSelectionChanged(MetaThread metaThread, boolean selected,
                                   OnMailItemSelectedListener.SelectionChangedReason reason) {
        if (selected) {
            selectedFolders.add(metaThread.getFolderId());
        } else {
            selectedFolders.remove(metaThread.getFolderId());
        }
    }

    @Override
    public void onMetaThreadClicked(MetaThread metaThread) {
        // This opens a new instance of this screen. The folder id extra makes it skip loading
        // metathreads and only set its title.
        startActivity(new Intent(this, MailListActivity.class)
                .putExtra(EXTRA_FOLDER_ID, metaThread.getFolderId())
                .putExtra(EXTRA_FOLDER_TITLE, metaThread.getTitle()));
    }

    @Override
    public void onMetaThreadAttached(MetaThread metaThread) {
        // The list keeps no state for the rows on screen.
    }

    @Override
    public void onMetaThreadDetached(MetaThread metaThread) {
    }
}
