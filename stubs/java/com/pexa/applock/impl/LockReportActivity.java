// Stand-in for the app-lock glue's report screen: a plain activity.
package com.pexa.applock.impl;

import android.app.Activity;

public class LockReportActivity extends Activity {
}
