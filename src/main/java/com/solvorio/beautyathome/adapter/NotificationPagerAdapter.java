/*
 * Pages through the given update entries, building a NotificationScreenFragment for a position on
 * demand.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.data.leafs.DataUpdate;
import com.solvorio.beautyathome.fragment.NotificationScreenFragment;

import java.util.ArrayList;

/**
 * One NotificationScreenFragment page per update entry. A null list gives no pages.
 */
public class NotificationPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<DataUpdate> mData;

    public NotificationPagerAdapter(FragmentManager fm, ArrayList<DataUpdate> data) {
        super(fm);
        mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment the manager does not
        // already hold. Because getCount returns 0 for a null list, this is never reached while
        // mData is null.
        return NotificationScreenFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
}
