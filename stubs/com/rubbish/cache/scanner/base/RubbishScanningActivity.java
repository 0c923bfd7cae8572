// Replacement for the junk scan screen: scans for junk off the main thread, shows its size, and
// "Clean" hands the files on to the clean screen and opens it; a scan left without Clean is not done.
package com.rubbish.cache.scanner.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;
import com.rubbish.cache.core.CacheManager;

import java.io.File;
import java.util.List;

public class RubbishScanningActivity extends Activity implements View.OnClickListener {

    private TextView summary;
    private Button cleanButton;
    private long junkSize;
    private List<File> junkFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        summary = new TextView(this);
        summary.setText(R.string.junk_scanning);
        root.addView(summary);
        cleanButton = new Button(this);
        cleanButton.setText(R.string.junk_clean);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this);
        root.addView(cleanButton);
        setContentView(root);

        new Thread("junk-scan") {
            @Override
            public void run() {
                final List<File> files = JunkScanHelper.scan(getApplicationContext());
                final long size = JunkScanHelper.sizeOf(files);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onScanned(files, size);
                    }
                });
            }
        }.start();
    }

    void onScanned(List<File> files, long size) {
        junkFiles = files;
        junkSize = size;
        summary.setText(getString(R.string.junk_found, Formatter.formatFileSize(this, size)));
        cleanButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        CacheManager.getInstance().junkFiles = junkFiles;
        Intent intent = new Intent(this, RubbishCleanProgressActivity.class);
        intent.putExtra("junk_size", junkSize);
        startActivity(intent);
        finish();
    }
}
