/*
 * A TabLayout subclass whose addTab and setSelectedTabIndicatorColor overrides only call the
 * TabLayout versions, so it behaves as a plain TabLayout usable from layout XML.
 */
package com.symera.telranex.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public final class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private  final void init() {
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        super.setSelectedTabIndicatorColor(color);
    }

}
