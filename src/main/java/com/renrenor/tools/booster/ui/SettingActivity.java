/*
 * Adds nothing to Activity; all of its behaviour is the platform default.
 */
package com.renrenor.tools.booster.ui;

import android.app.Activity;

public class SettingActivity extends Activity {
}
