// Stand-in for the crash-report SDK's share/upload screen: a plain activity.
package org.hera.crash.upload;

import android.app.Activity;

public class HeraCrashUploadActivity extends Activity {
}
