package com.solvorio.beautyathome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.fragment.ImageShowFragment;
import com.solvorio.beautyathome.fragment.VideoListFragmentV2;

/**
 * Two tabs: position 0 is the ImageShowFragment of TYPE_BRAIDING, and any other position is the
 * braiding video list. FragmentPagerAdapter calls getItem once per position and then reuses that
 * fragment. getCount and getPageTitle must match these branches.
 */
public class DetailBraidingPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public DetailBraidingPagerAdapter(FragmentManager fm , Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return ImageShowFragment.newInstance(ImageShowFragment.TYPE_BRAIDING);
        }
        return VideoListFragmentV2.newInstance(mContext.getString(R.string.url_video_braiding));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return mContext.getString(R.string.image);
        }
        return mContext.getString(R.string.video);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
