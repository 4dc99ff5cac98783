package com.renrenor.tools.booster.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoosterScratchTest {
    @Test
    public void a() {
        long t = System.nanoTime();
        RuntimeEnvironment.getApplication().onCreate();
        System.out.println("TIMING onCreate " + (System.nanoTime() - t) / 1000000);
        t = System.nanoTime();
        Robolectric.buildActivity(com.renrenor.tools.booster.ui.HomeActivity.class).setup();
        System.out.println("TIMING activity " + (System.nanoTime() - t) / 1000000);
        t = System.nanoTime();
        Robolectric.buildActivity(com.renrenor.tools.booster.ui.HomeActivity.class).setup();
        System.out.println("TIMING activity2 " + (System.nanoTime() - t) / 1000000);
    }
    @Test
    public void b() {
        long t = System.nanoTime();
        RuntimeEnvironment.getApplication().onCreate();
        System.out.println("TIMING onCreate " + (System.nanoTime() - t) / 1000000);
    }
}
