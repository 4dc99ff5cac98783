/*
 * Singleton holder for the CPU result placement that records analytics around each load.
 * onLoadStart, onAdLoaded and onLoadFailed each post their own event id. A successful result
 * receives the shared adListener, and its two callbacks post an id picked by the result's network
 * type. The listener consults the holder's current ad field, so once release clears it, neither
 * callback posts anything.
 */
package com.valtaza.ads.feed;

import android.content.Context;
import android.view.View;

import com.lanvavik.launcher.analytics.Statistics;
import com.valtaza.ads.AdLoaderFactory;

import org.saturn.stark.nativeads.j;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.l;

public class CpuResultAdHolder extends BaseAdHolder {

    /**
     * The application context is stored so the process-wide singleton does not keep an Activity
     * passed in.
     */
    private Context appContext;

    private static volatile CpuResultAdHolder instance;

    /**
     * Double-checked creation; only the first caller's context is used.
     */
    public static CpuResultAdHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (CpuResultAdHolder.class) {
                if (instance == null) {
                    instance = new CpuResultAdHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shared across loads. Both callbacks switch on ad.a() to pick an event id, and a network type
     * missing from the switch posts nothing.
     */
    private k.a_2 adListener = new k.a_2() {
        @Override
        public void a(View view) {
            if (ad != null) {
                j type = ad.a();
                switch (type) {
                    case FACEBOOK_NATIVE:
                        Statistics.handleEvent(50155);
                        break;
                    case ADMOB_NATIVE:
                        Statistics.handleEvent(50156);
                        break;
                    case APP_LOVIN_NATIVE:
                        Statistics.handleEvent(50158);
                        break;
                    case UNION_OFFER:
                        Statistics.handleEvent(50157);
                        break;
                    case MY_TARGET_NATIVE:
                        Statistics.handleEvent(50159);
                        break;
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (ad != null) {
                j type = ad.a();
                switch (type) {
                    case FACEBOOK_NATIVE:
                        Statistics.handleEvent(50197);
                        break;
                    case ADMOB_NATIVE:
                        Statistics.handleEvent(50198);
                        break;
                    case APP_LOVIN_NATIVE:// appLovin
                        Statistics.handleEvent(50200);
                        break;
                    case UNION_OFFER:// union
                        Statistics.handleEvent(50199);
                        break;
                    case MY_TARGET_NATIVE:
                        Statistics.handleEvent(50201);
                        break;
                }
            }
        }
    };

    private CpuResultAdHolder(Context context) {
        appContext = context.getApplicationContext();
    }


    @Override
    public final l createLoader() {
        // Uses the fixed CPU placement id, then calls a() on the factory's result to get the l
        // that BaseAdHolder reuses across loads.
        return AdLoaderFactory.buildAdLoader(appContext,
                "DC-CpuRes-TopOfFeeds-0003").a();
    }

    @Override
    public final void onLoadFailed() {
        Statistics.handleEvent(50154);
    }

    @Override
    public final void onAdLoaded(k ad) {
        Statistics.handleEvent(50153);
        if (ad != null) {
            // Attached on every success; release later detaches it by passing null.
            ad.a(adListener);
        }
    }

    @Override
    public final void onLoadStart() {
        Statistics.handleEvent(50152);
    }

    @Override
    public final void release() {
        super.release();
    }
}
