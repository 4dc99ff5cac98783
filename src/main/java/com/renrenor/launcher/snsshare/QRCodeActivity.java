/*
 * Shows a QR code screen from its layout and finishes when the back view is tapped, returning to
 * whatever activity started it.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.doit.aar.applock.R;

public class QRCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qrcode);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }
}
