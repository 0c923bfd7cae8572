/*
 * Base for the whitelist screens. onCreate inflates the shared layout and lets the subclass fill
 * its title, button, empty text, summary and right-button image through the bind hooks. It then
 * attaches an adapter over whiteList and starts a load. The load runs the subclass's loadItems on
 * a pool thread; onPostExecute then refills both lists on the UI thread and reports the item count
 * through onSelectionCountChanged. Clicks on back, the right button and perform share a busy flag
 * that blocks further clicks until the handler clears it 400 ms later.
 */
package com.cydanex.whitelist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apusapps.plus.process.ProcessBaseActivity;
import com.cydanex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsWhiteListActivity extends ProcessBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, WhiteListCallbacks {

	protected ListView listView;
	public WhiteListAdapter adapter;

	protected View loadingView;
	protected TextView emptyView;
	protected TextView summaryView;
	protected TextView titleView;
	protected TextView performButton;

	protected LoadItemsTask loadTask;
	/**
	 * True from the start of a guarded click until message 0 clears it; subclasses also read it to
	 * drop item taps in that window.
	 */
	public boolean busy;
	/**
	 * Subclasses read selection state from this list by position. adapter.items holds a separate
	 * copy, and each load refills both.
	 */
	public List<WhiteListItem> whiteList = new ArrayList<WhiteListItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white_list_screen);

		listView = (ListView) findViewById(R.id.listView_white);
		loadingView = findViewById(R.id.loading_view);
		emptyView = (TextView) findViewById(R.id.empty_view);
		summaryView = (TextView) findViewById(R.id.white_list_summary);
		titleView = (TextView) findViewById(R.id.title);
		performButton = (TextView) findViewById(R.id.btn_perform);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);
		performButton.setOnClickListener(this);

		ImageView rightButtonImage = (ImageView) findViewById(R.id.right_btn_image);

		bindTitle(titleView);
		bindPerformButton(performButton);
		bindEmptyView(emptyView);
		bindSummary(summaryView);
		bindRightButtonImage(rightButtonImage);
		// The perform button starts disabled; subclasses enable it from their own selection logic.
		setPerformEnabled(false);

		adapter = new WhiteListAdapter(getApplicationContext(), whiteList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The loading view doubles as the list's empty view, so it shows until the first result
		// arrives and onPostExecute hides it.
		listView.setEmptyView(loadingView);

		// The load begins inside super.onCreate, so a subclass's loadItems can start before the
		// rest of that subclass's onCreate has run.
		reloadItems();
	}

    public final void setPerformEnabled(boolean enabled) {
        performButton.setEnabled(enabled);
    }

    /**
     * Called after each load with 0 or the loaded item count; the default does nothing.
     */
    public void onSelectionCountChanged(int count) {
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!busy) {
				busy = true;
				onBackClick();
				resetClickGuard();
			}
			break;

		case R.id.right_btn:
			if (!busy) {
				busy = true;
				onRightButtonClick();
				resetClickGuard();
			}
			break;

		case R.id.btn_perform:
			if (!busy) {
				busy = true;
				onPerformClick();
				resetClickGuard();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task still RUNNING is cancelled. cancel(true) may interrupt the worker thread,
		// and a cancelled AsyncTask does not deliver onPostExecute.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
	}

    public final void reloadItems() {
        // Cancelling the previous load keeps a stale result from overwriting the newer one.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadItemsTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public abstract List<WhiteListItem> loadItems();

    final class LoadItemsTask extends AsyncTask<Void, Void, List<WhiteListItem>> {

        @Override
        protected List<WhiteListItem> doInBackground(
                Void... params) {
            // Runs on a pool thread, so loadItems must not touch views.
            return loadItems();
        }

        @Override
        protected void onPostExecute(List<WhiteListItem> items) {
            super.onPostExecute(items);
            // A null, empty or cancelled result empties whiteList and the adapter, shows the empty
            // view and reports a count of 0.
            if (items == null || items.isEmpty() || isCancelled()) {
                whiteList.clear();
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                summaryView.setVisibility(View.INVISIBLE);
                onSelectionCountChanged(0);
                return;
            }

            whiteList.clear();
            whiteList.addAll(items);
            adapter.items.clear();
            // The copy is a new list holding the same item objects, so a selected flag set through
            // whiteList is what the adapter draws.
            adapter.items.addAll(new ArrayList<WhiteListItem>(items));
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            summaryView.setVisibility(View.VISIBLE);
            // The button row is made visible only here; the empty branch above leaves it as it
            // was.
            findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
            onSelectionCountChanged(items.size());
        }
    }

    // Re-enables clicks 400 ms after the last handled one.
    public final void resetClickGuard() {
        // Dropping any pending message first leaves a single timer, counted from the latest call.
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0), 400);
    }

    /**
     * Created on the UI thread with the no-argument constructor, so its messages run on the main
     * looper and busy is cleared on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    busy = false;
                    break;

                default:
                    break;
            }
        }
    };
}
