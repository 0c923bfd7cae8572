// Stand-in for the locker SDK's first-run guide: it opens and closes at once, showing nothing.
package org.galvalor.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class TransparentGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
