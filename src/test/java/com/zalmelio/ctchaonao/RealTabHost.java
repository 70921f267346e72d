/*
 * A test uses these shadows by listing them in its Robolectric configuration.
 */
package com.zalmelio.ctchaonao;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps added tabs in a list and never puts their indicators in
 * the TabWidget, where MainActivity styles them. These empty shadows replace it and its TabSpec
 * shadow, so the framework's TabHost runs as it is.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * TabSpec gets its own empty shadow too, so spec indicators and content are set up by the
     * framework code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
