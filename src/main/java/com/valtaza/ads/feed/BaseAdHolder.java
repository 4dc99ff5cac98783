/*
 * Keeps one loaded result and one reusable loader per holder, and passes load outcomes to
 * registered listeners before the subclass hooks run. A subclass supplies createLoader and three
 * hooks. load creates the loader on first use, attaches a callback, starts the request and then
 * calls onLoadStart. getValidAd and the load guard share one rule: a held value counts only while
 * d() and e() are both false. release stops the loader but keeps it for reuse.
 */
package com.valtaza.ads.feed;

import java.util.ArrayList;
import java.util.List;

import org.saturn.stark.nativeads.a.a_2;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.l;
import org.saturn.stark.nativeads.p;

/**
 * 气泡广告基类
 */
public abstract class BaseAdHolder {
    public k ad;
    private l loader;
    public List<a_2> listeners = new ArrayList<>(5);

    public final void removeListener(a_2 listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns early while a usable result is held or the existing loader's a.b() is true. For
     * example, a held ad with d() and e() both false skips the request.
     */
    public void load() {
        if (!((ad == null || ad.d() || ad.e())
                && (loader == null || !loader.a.b()))) {
            return;
        }
        //加载Native
        if (loader == null) {
            loader = createLoader();
        }
        //监听是否加载成功
        loader.a(new a_2() {
            @Override
            public void a(k ad) {
                //广告为空时按无填充处理
                if (ad != null) {
                    // Stored before listeners run, so getValidAd called inside a listener already
                    // returns it.
                    BaseAdHolder.this.ad = ad;
                    if (!listeners.isEmpty()) {
                        for (int x = 0, size = listeners.size(); x < size; x++) {
                            a_2 listener = listeners.get(x);
                            if (null != listener) {
                                listener.a(ad);
                            }
                        }
                    }
                    //加载成功
                    onAdLoaded(ad);
                } else {
                    // A null result is rerouted here with NETWORK_NO_FILL, so listeners and
                    // onLoadFailed treat it as a failure.
                    a(p.NETWORK_NO_FILL);
                }
            }

            @Override
            public void a(p errorCode) {
                if (!listeners.isEmpty()) {
                    for (int x = 0, size = listeners.size(); x < size; x++) {
                        a_2 listener = listeners.get(x);
                        if (null != listener) {
                            listener.a(errorCode);
                        }
                    }
                }
                //加载失败
                onLoadFailed();
            }
        });
        //开始请求
        loader.a.a();
        //加载开始
        onLoadStart();
    }

    /**
     * 获取当前有效的ad
     *
     * @return k
     */
    public final k getValidAd() {
        return ((ad == null || ad.d() || ad.e()) ? null : ad);
    }

    /**
     * 创建广告加载器
     *
     * @return l
     */
    public abstract l createLoader();

    /**
     * 气泡广告加载失败
     */
    public abstract void onLoadFailed();

    /**
     * 气泡广告加载成功
     */
    public abstract void onAdLoaded(k ad);

    /**
     * 气泡加载开始
     */
    public abstract void onLoadStart();

    /**
     * 释放
     */
    public void release() {
        if (loader != null) {
            loader.a.c();
        }
        if (ad != null) {
            ad.a((k.a_2) null);
            ad = null;
        }
    }
}
