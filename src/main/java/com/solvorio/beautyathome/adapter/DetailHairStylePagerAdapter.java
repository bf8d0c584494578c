package com.solvorio.beautyathome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.fragment.ImageShowFragment;

/**
 * Three image tabs, each an ImageShowFragment: cute, personality and short hair. Every position
 * above 1 falls through to short hair, so raising getCount without new branches repeats that tab.
 * Titles follow the same order.
 */
public class DetailHairStylePagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public DetailHairStylePagerAdapter(FragmentManager fm , Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return ImageShowFragment.newInstance(ImageShowFragment.TYPE_HAIR_STYLE_CUTE);
        }else if(position == 1){
            return ImageShowFragment.newInstance(ImageShowFragment.TYPE_HAIR_STYLE_PERSIONNAL);
        }
        return ImageShowFragment.newInstance(ImageShowFragment.TYPE_HAIR_SHORT_HAIR);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return mContext.getString(R.string.cute);
        } else if(position == 1){
            return mContext.getString(R.string.personality);
        }
        return mContext.getString(R.string.short_hair);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
