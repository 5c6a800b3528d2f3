package com.symera.telranex.bean;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed screen: the fragment it shows and its tab title.
 */
public class TabsBean {
    private final Fragment fragment;
    private final String title;

    public TabsBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
