// Replacement for the junk clean screen: deletes the junk that the scan screen's Clean handed on,
// off the main thread, and shows the freed size, or that the phone is already clean.
package com.rubbish.cache.scanner.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.cydanex.R;
import com.rubbish.cache.core.CacheManager;

import java.io.File;
import java.util.List;

public class RubbishCleanProgressActivity extends Activity {

    private TextView summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        summary = new TextView(this);
        summary.setPadding(padding, padding, padding, padding);
        setContentView(summary);

        // The files are taken from the cache, so a second clean screen finds nothing to delete.
        final List<File> files = CacheManager.getInstance().junkFiles;
        CacheManager.getInstance().junkFiles = null;
        if (files == null || files.isEmpty()) {
            onCleaned(0);
            return;
        }
        new Thread("junk-clean") {
            @Override
            public void run() {
                final long freed = JunkScanHelper.delete(files);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCleaned(freed);
                    }
                });
            }
        }.start();
    }

    void onCleaned(long freed) {
        JunkScanHelper.markDone(getApplicationContext());
        summary.setText(freed > 0
                ? getString(R.string.junk_cleaned, Formatter.formatFileSize(this, freed))
                : getString(R.string.junk_already_clean));
    }
}
