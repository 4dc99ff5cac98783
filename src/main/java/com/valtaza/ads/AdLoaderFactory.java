/*
 * Maps a fixed placement id to a configured request for that placement. Each of the five
 * recognised ids reads its timeout, waiting time, id string, request type and check flag from
 * FeedAdConfig, or from OneTapAdConfig for the one-tap id. It converts seconds to milliseconds,
 * fills a fresh m.a_2 and chains it into a new l.a_2. Any other id, compared case-sensitively with
 * equals, returns null. The four feed holders call this from createLoader and then call a() on the
 * result.
 */
package com.valtaza.ads;

import android.content.Context;
import android.text.TextUtils;

import org.saturn.stark.nativeads.l;
import org.saturn.stark.nativeads.m;

public final class AdLoaderFactory {
    /**
     * placementId must be non-null because equals is called on it. Passing context directly or
     * through getApplicationContext makes no difference here, since both config singletons convert
     * it to the application context themselves.
     */
    public static l.a_2 buildAdLoader(final Context context, final String placementId) {
        // Stays null when no branch below matches.
        l.a_2 adLoaderBuilder = null;
        // Main page branch. Its id string default is non-empty, unlike the other feed branches, so
        // an unset or empty setting still yields ids.
        if (placementId.equals("DC-Main-TopOfFeeds-0001")) {
            //首页结果页面
            //配置的超时时间
            int duration = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("main.pager.result.feeds.top.ad.timeout.second", 20);
            // A negative setting falls back to 20 seconds, and zero is kept. For example, -3 gives
            // 20000 ms, 0 gives 0 ms and 15 gives 15000 ms. Multiplying by 1000L makes the product
            // a long, so large int settings do not overflow.
            long timeoutMillis = (duration >= 0 ? duration : 20) * 1000L;

            //拿到配置的最佳等待时间
            int bestWaitingTime = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("main.pager.result.feeds.top.ad.best.waiting.second", 5);
            // Same rule with a fallback of 5: -1 gives 5000 ms and 8 gives 8000 ms.
            long bestWaitingMillis = (bestWaitingTime >= 0 ? bestWaitingTime : 5) * 1000L;
                /*
                  广告id
                 */
            String keyAndAdId = FeedAdConfig.getInstance(context)
                    .getStringOrDefault("main.pager.result.feeds.top.ad.str",
                            "an:FACEBOOK_PLACEMENT_ID,ab:ADMOB_AD_UNIT_ID");
            //请求类型
            boolean isCache = FeedAdConfig.getInstance(context).a
                    ("main.pager.result.feeds.top.ad.request.type", 0) == 1;

            int check = FeedAdConfig.getInstance(context).a
                    ("main.pager.top.check.fb.app.enable", 1);
            // The range test is implied by check == 1, so the flag is true only for a setting of
            // exactly 1; 0, 2 or -1 all give false.
            boolean checkFbApp = (check <= 1 && check >= 0) && check == 1;

            // A new options object is built on every call, so settings from one placement never
            // carry into another. Fields b and a are forced false, e takes the waiting
            // milliseconds, c the request-type flag and i the check flag.
            m.a_2 requestOptions = new m.a_2();
            requestOptions.b = false;
            requestOptions.a = false;
            requestOptions.e = bestWaitingMillis;
            requestOptions.c = isCache;
            requestOptions.i = checkFbApp;

            // c receives the id string with the timeout in milliseconds, and a receives
            // requestOptions.a(). Callers still call a() on the returned value to get the l they
            // load with.
            adLoaderBuilder = new l.a_2(context, placementId).c
                    (keyAndAdId, timeoutMillis).a(requestOptions.a());
        } else if (placementId.equals("DC-BoostRes-TopOfFeeds-0005")) {
            //一键加速结果
            //配置的超时时间
            int duration = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("boost.result.feeds.top.ad.timeout.second", 20);
            // The boost, CPU and clean branches repeat the main branch step for step, with their
            // own key prefixes and an empty id string default.
            long timeoutMillis = (duration >= 0 ? duration : 20) * 1000L;
            //拿到配置的最佳等待时间
            int bestWaitingTime = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("boost.result.feeds.top.ad.best.waiting.second", 5);
            long bestWaitingMillis = (bestWaitingTime >= 0 ? bestWaitingTime : 5) * 1000L;
                /*
                  广告id
                 */
            String keyAndAdId = FeedAdConfig.getInstance(context)
                    .getStringOrDefault("boost.result.feeds.top.ad.str", "");
            //请求类型
            boolean isCache = FeedAdConfig.getInstance(context).a
                    ("boost.result.feeds.top.ad.request.type", 0) == 1;

            // This key uses a pager segment instead of feeds, so it is configured apart from the
            // other boost keys.
            int check = FeedAdConfig.getInstance(context).a
                    ("boost.result.pager.top.check.fb.app.enable", 1);
            boolean checkFbApp = (check <= 1 && check >= 0) && check == 1;

            m.a_2 requestOptions = new m.a_2();
            requestOptions.b = false;
            requestOptions.a = false;
            requestOptions.e = bestWaitingMillis;
            requestOptions.c = isCache;
            requestOptions.i = checkFbApp;

            adLoaderBuilder = new l.a_2(context, placementId).c
                    (keyAndAdId, timeoutMillis).a(requestOptions.a());
        } else if (placementId.equals("DC-CpuRes-TopOfFeeds-0003")) {
            //CPU降温结果
            //配置的超时时间
            int duration = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("cpu.cool.result.feeds.top.ad.timeout.second", 20);
            long timeoutMillis = (duration >= 0 ? duration : 20) * 1000L;
            //拿到配置的最佳等待时间
            int bestWaitingTime = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("cpu.cool.result.feeds.top.ad.best.waiting.second", 5);
            long bestWaitingMillis = (bestWaitingTime >= 0 ? bestWaitingTime : 5) * 1000L;
                /*
                  广告id
                 */
            String keyAndAdId = FeedAdConfig.getInstance(context)
                    .getStringOrDefault("cpu.cool.result.feeds.top.ad.str", "");
            //请求类型
            boolean isCache = FeedAdConfig.getInstance(context).a
                    ("cpu.cool.result.feeds.top.ad.request.type", 0) == 1;

            int check = FeedAdConfig.getInstance(context).a
                    ("cpu.cool.pager.top.check.fb.app.enable", 1);
            boolean checkFbApp = (check <= 1 && check >= 0) && check == 1;

            m.a_2 requestOptions = new m.a_2();
            requestOptions.b = false;
            requestOptions.a = false;
            requestOptions.e = bestWaitingMillis;
            requestOptions.c = isCache;
            requestOptions.i = checkFbApp;

            adLoaderBuilder = new l.a_2(context, placementId).c
                    (keyAndAdId, timeoutMillis).a(requestOptions.a());
        } else if (placementId.equals("DC-CleanRes-TopOfFeeds-0007")) {
            //清理垃圾结果
            //配置的超时时间
            int duration = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("clean.result.feeds.top.ad.timeout.second", 20);
            long timeoutMillis = (duration >= 0 ? duration : 20) * 1000L;
            //拿到配置的最佳等待时间
            int bestWaitingTime = FeedAdConfig.getInstance(context.getApplicationContext()).a
                    ("clean.result.feeds.top.ad.best.waiting.second", 5);
            long bestWaitingMillis = (bestWaitingTime >= 0 ? bestWaitingTime : 5) * 1000L;
                /*
                  广告id
                 */
            String keyAndAdId = FeedAdConfig.getInstance(context)
                    .getStringOrDefault("clean.result.feeds.top.ad.str", "");
            //请求类型
            boolean isCache = FeedAdConfig.getInstance(context).a
                    ("clean.result.feeds.top.ad.request.type", 0) == 1;

            int check = FeedAdConfig.getInstance(context).a
                    ("clean.result.pager.top.check.fb.app.enable", 1);
            boolean checkFbApp = (check <= 1 && check >= 0) && check == 1;

            m.a_2 requestOptions = new m.a_2();
            requestOptions.b = false;
            requestOptions.a = false;
            requestOptions.e = bestWaitingMillis;
            requestOptions.c = isCache;
            requestOptions.i = checkFbApp;

            adLoaderBuilder = new l.a_2(context, placementId).c
                    (keyAndAdId, timeoutMillis).a(requestOptions.a());
        } else if (placementId.equals("DC-OneTapRes-S-0009")) {
            // The one-tap branch reads a long from OneTapAdConfig and multiplies it by 1000 as it
            // stands, so the default 20 gives 20000 ms.
            long adSrcTimeOut =
                    OneTapAdConfig.getInstance(context.getApplicationContext()).a
                            ("stark.ad_resource.timeout.second", 20L);
            adSrcTimeOut = adSrcTimeOut * 1000;

            //拿到配置的最佳等待时间
            int bestWaitingTime = OneTapAdConfig.getInstance(context.getApplicationContext()).a
                    ("stark.ad.best.waiting.second", 5);
            long bestWaitingMillis = (
                    bestWaitingTime >= 0 ? bestWaitingTime : 5) * 1000L;

            // The single-argument reader may return null or an empty string. The check below turns
            // both into an empty string, because TextUtils.isEmpty treats null as empty.
            String keyAndAdId = OneTapAdConfig
                    .getInstance(context.getApplicationContext())
                    .a("stark_ad_id_strategy");

            //没有配置广告id时使用空字符串
            if (TextUtils.isEmpty(keyAndAdId)) {
                keyAndAdId = "";
            }

            boolean isCache = OneTapAdConfig.getInstance(context)
                    .a("stark.ad.request.type", 0) == 1;

            int check = OneTapAdConfig.getInstance(context)
                    .a("stark.check.fb.app.enable", 1);

            boolean checkFbApp = (check <= 1 && check >= 0) && check == 1;

            m.a_2 requestOptions = new m.a_2();
            requestOptions.b = false;
            requestOptions.a = false;
            requestOptions.e = bestWaitingMillis;
            requestOptions.c = isCache;
            requestOptions.i = checkFbApp;

            adLoaderBuilder = new l.a_2(context, placementId)
                    .c(keyAndAdId, adSrcTimeOut).a(requestOptions.a());
        }

        // Null for any placement id not matched above.
        return adLoaderBuilder;
    }
}
