/*
 * Checks that with no stored login the splash screen starts LancherActivity after its three
 * seconds.
 */
package com.zalmelio.ctchaonao.activity;

import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends ServerCase {

    @Test
    public void withNobodyLoggedInTheSplashOpensTheRoleChoiceAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        next(splash, LancherActivity.class);
    }
}
