/*
 * Builds at most one ad card from indexed entries in the emergency_ads config. loadEmergencyAd
 * reads entries 0, 1, 2 and so on until one has no package name. It then keeps the entries whose
 * position bits overlap the requested mask, that have a package name, image and title, and for
 * which g.b returned false both at read time and now. One of those entries is drawn at random, in
 * proportion to its weight, and turned into an ActionCardModel. Tapping the card opens the
 * download URL, or the market page when there is no URL. Null is returned when no entry qualifies.
 */
package com.lanvavik.tools.booster.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.a.a.a.b_2;
import com.lanvavik.tools.booster.main.card.model.ActionCardModel;
import com.lanvavik.tools.booster.util.MarketUtils;
import com.turbo.global.utils.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class EmergencyAdFactory {
    /**
     * Shared by every call; nextFloat() gives the draw in [0, 1) used for the weighted pick.
     */
    private static Random random = new Random();

    /**
     * One parsed config entry; installed caches the result of g.b for the package, taken while the
     * entry is read.
     */
    private static final class EmergencyAd {
        String imageUrl = null;
        String packageName = null;
        String title = null;
        String downloadUrl = null;
        String description = null;
        String logoUrl = null;
        /**
         * Bit mask compared with the caller's position argument using a bitwise AND; the default 0
         * matches no mask.
         */
        int position = 0;
        /**
         * Relative chance of being picked; values at or below zero are clamped to zero during
         * filtering, which gives an empty interval.
         */
        float weight = 0.0F;
        String actionText = null;
        String channel = null;

        boolean installed = false;
    }

    /**
     * 广告从服务端配置获取，格式如下：
     * <p/>
     * <pre>
     * ad.title0=
     * ad.bannerurl0=
     * ad.packagename0=
     * ad.downloadurl0=
     * ad.description0=
     * ad.logourl0=
     * ad.position0=
     * ad.weight0=
     * ad.btntext0=
     * ad.channel0=
     * ad.title1=
     * ....
     * </pre>
     * <p/>
     * 序号从0开始连续读取，遇到没有包名的序号即停止。
     *
     * @param context  App上下文
     * @param position 位置掩码，与广告的 position 按位与不为0时才可展示
     */
    public static ActionCardModel loadEmergencyAd(Context context, int position) {
        ArrayList<EmergencyAd> adList = new ArrayList<>();

        // No upper bound on the index: reading stops at the first index with an empty package
        // name, so entries after a gap are never read. Entries that have a package but miss other
        // fields are still collected here and only dropped by the filter below.
        for (int i = 0; ; i++) {
            EmergencyAd ad = new EmergencyAd();
            ad.imageUrl = b_2.a(context, "emergency_ads", "ad.bannerurl" + i, null);
            ad.packageName = b_2.a(context, "emergency_ads", "ad.packagename" + i, null);
            ad.title = b_2.a(context, "emergency_ads", "ad.title" + i, null);
            ad.downloadUrl = b_2.a(context, "emergency_ads", "ad.downloadurl" + i, null);
            ad.description = b_2.a(context, "emergency_ads", "ad.description" + i, null);
            ad.logoUrl = b_2.a(context, "emergency_ads", "ad.logourl" + i, null);
            ad.position = b_2.a(context, "emergency_ads", "ad.position" + i, 0);
            ad.weight = b_2.a(context, "emergency_ads", "ad.weight" + i, 0);
            ad.actionText = b_2.a(context, "emergency_ads", "ad.btntext" + i, null);
            ad.channel = b_2.a(context, "emergency_ads", "ad.channel" + i, null);
            // A missing package name marks the end of the list, so this entry is discarded and the
            // loop breaks.
            if (!TextUtils.isEmpty(ad.packageName)) {
                if (g.b(context, ad.packageName)) {
                    ad.installed = true;
                }
            } else {
                ad = null;
            }

            if (ad == null) {
                break;
            }
            adList.add(ad);
        }

        // A negative mask yields no card, although the config has already been read above.
        if (position < 0) {
            return null;
        } else {
            float totalWeight = 0.0F;
            ArrayList<EmergencyAd> filterList = new ArrayList<>();

            for (EmergencyAd ad : adList) {
                // Example: an ad with position 6 (binary 110) matches a mask of 2 or 4 but not a
                // mask of 1.
                if (((ad.position & position) != 0)
                        && !TextUtils.isEmpty(ad.packageName)
                        && !TextUtils.isEmpty(ad.imageUrl)
                        && !TextUtils.isEmpty(ad.title)
                        && !g.b(context, ad.packageName)
                        && !ad.installed) {
                    filterList.add(ad);
                    // A clamped zero-weight ad still joins filterList but adds nothing to the
                    // total, so its interval below has zero width and can never be chosen.
                    if (ad.weight <= 0) {
                        // 最小权重为0
                        ad.weight = 0;
                    }

                    totalWeight += ad.weight;
                }
            }

            // With a total weight of zero the divisions below would be meaningless, so null is
            // returned instead.
            if (!(totalWeight <= 0.0F) && !filterList.isEmpty()) {
                float target = random.nextFloat();
                float min = 0.0F;
                float max;
                // 按权重占比划分区间，随机数落在哪个区间就选哪个广告
                for (EmergencyAd ad : filterList) {
                    // Each ad owns the interval (min, max] with width weight/totalWeight. Example:
                    // weights 1 and 3 give a total of 4 and the intervals (0, 0.25] and (0.25,
                    // 1.0]; a draw of 0.6 selects the second ad.
                    max = ad.weight / totalWeight + min;

                    if (target > min && target <= max) {
                        // Final copy so that the anonymous listener can capture the chosen entry.
                        final EmergencyAd adtemp = ad;

                        ActionCardModel model = new ActionCardModel();
                        model.imageUrl = adtemp.imageUrl;
                        model.logoUrl = adtemp.logoUrl;
                        model.title = adtemp.title;
                        model.description = adtemp.description;
                        model.clickListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // A configured download URL is opened with ACTION_VIEW; otherwise
                                // the market page for the package and channel is opened.
                                if (!TextUtils.isEmpty(adtemp.downloadUrl)) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(adtemp.downloadUrl));
                                        // Android requires FLAG_ACTIVITY_NEW_TASK when the context
                                        // used to start an activity is not an Activity, for
                                        // example the application context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                        // Reached only when startActivity did not throw; if the
                                        // start fails, the exception is swallowed and this event
                                        // is not recorded.
                                        com.lanvavik.launcher.e.a_2.a(10089, 1);
                                    } catch (Exception e) {
                                        // Ignored
                                    }
                                } else {
                                    MarketUtils.openMarket(context, adtemp.packageName, adtemp.channel);
                                }
                            }
                        };
                        // The card body and the action button share the same listener.
                        model.actionClickListener = model.clickListener;
                        model.actionText = adtemp.actionText;

                        return model;
                    }

                    min += ad.weight / totalWeight;
                }
            }

            // Reached when no ad qualifies or when the draw falls into no interval.
            return null;
        }
    }
}
