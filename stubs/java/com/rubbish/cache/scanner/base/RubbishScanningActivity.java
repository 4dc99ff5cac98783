// Stand-in for the junk module's scanning screen, opened from the junk notification.
package com.rubbish.cache.scanner.base;

import android.app.Activity;

public class RubbishScanningActivity extends Activity {
}
