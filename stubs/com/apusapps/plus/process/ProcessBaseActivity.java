// Replacement for the process library's base activity: a plain Activity the boost, clean and CPU
// screens extend.
package com.apusapps.plus.process;

import android.app.Activity;

public class ProcessBaseActivity extends Activity {
}
