// Stand-in for the junk module's clean-result screen.
package com.rubbish.cache.support;

import android.app.Activity;

public class RubbishCleanResultActivity extends Activity {
}
