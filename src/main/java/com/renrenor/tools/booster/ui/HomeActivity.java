/*
 * Declares no members, so this screen has only the default Activity behaviour.
 */
package com.renrenor.tools.booster.ui;

import android.app.Activity;

public class HomeActivity extends Activity {
}
