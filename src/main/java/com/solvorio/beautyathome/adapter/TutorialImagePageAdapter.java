/*
 * Feeds a pager one ImageViewPageFragment per URL in the given list, passing the URL and its page
 * index. A null list yields zero pages.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.fragment.ImageViewPageFragment;

import java.util.ArrayList;

public class TutorialImagePageAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mData;

    public TutorialImagePageAdapter(FragmentManager fragmentManager, ArrayList<String> listUrl) {
        super(fragmentManager);
        mData = listUrl;
    }

    @Override
    public int getCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
        // fragment for that page.
        return ImageViewPageFragment.newInstance(mData.get(position), position);
    }

}
