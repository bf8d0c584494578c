package com.solvorio.beautyathome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.fragment.ImageShowFragment;
import com.solvorio.beautyathome.fragment.VideoListFragmentV2;

/**
 * Two tabs: position 0 is the ImageShowFragment of TYPE_YOGA, and any other position is the
 * yoga video list. Each fragment is created once per position and reused. Titles and count must
 * match.
 */
public class DetailYogaPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public DetailYogaPagerAdapter(FragmentManager fm , Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return ImageShowFragment.newInstance(ImageShowFragment.TYPE_YOGA);
        }
        return VideoListFragmentV2.newInstance(mContext.getString(R.string.url_video_yoga));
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
