/*
 * Pager adapter that gives one EnlargedPhotoScreenFragment per URL in the supplied list. The list
 * is held by reference.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.fragment.EnlargedPhotoScreenFragment;

import java.util.ArrayList;

public class EnlargedScreenAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mUrls;

    public EnlargedScreenAdapter(FragmentManager fm , ArrayList<String> urls) {
        super(fm);
        mUrls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list, or a null entry, gives a fragment built with a null URL.
        if(mUrls != null && mUrls.size() > 0 && mUrls.get(position) != null){
            return EnlargedPhotoScreenFragment.newInstance(mUrls.get(position));
        }
        return EnlargedPhotoScreenFragment.newInstance(null);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if(mUrls != null){
            return mUrls.size();
        }
        return 0;
    }
}
