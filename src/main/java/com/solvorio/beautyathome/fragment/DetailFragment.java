/*
 * Shows one beauty category as swipeable tabs. newInstance stores a type code in the arguments,
 * onCreateView inflates the layout and finds the pager and tab bar, and onActivityCreated then
 * runs initData, which picks the adapter and title for that type. initData needs the views from
 * onCreateView and an activity that is a MainActivity, since it casts to set the title.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.adapter.DetailBraidingPagerAdapter;
import com.solvorio.beautyathome.adapter.DetailCareSkinPagerAdapter;
import com.solvorio.beautyathome.adapter.DetailHairStylePagerAdapter;
import com.solvorio.beautyathome.adapter.DetailMakeUpPagerAdapter;
import com.solvorio.beautyathome.adapter.DetailNailsPagerAdapter;
import com.solvorio.beautyathome.adapter.DetailYogaPagerAdapter;

public class DetailFragment extends BaseFragment {
    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Type codes 1 to 6 each select one adapter and title in initData; any other value matches no
     * case.
     */
    public static final int TYPE_BRAIDING = 1;
    public static final int TYPE_HAIR_STYLE = 2;
    public static final int TYPE_NAILS = 3;
    public static final int TYPE_MAKE_UP = 4;
    public static final int TYPE_CARE_SKINS = 5;
    public static final int TYPE_YOGA = 6;

    /**
     * Only the one adapter matching mType is created per instance; the rest stay null.
     */
    private DetailBraidingPagerAdapter mBraidingPagerAdapter;
    private DetailHairStylePagerAdapter mHairStylePagerAdapter;
    private DetailNailsPagerAdapter mNailsPagerAdapter;
    private DetailMakeUpPagerAdapter mMakeUpPagerAdapter;
    private DetailCareSkinPagerAdapter mCareSkinPagerAdapter;
    private DetailYogaPagerAdapter mYogaPagerAdapter;

    private ViewPager mViewPager;
    private TabLayout mTabHost;

    private int mType;

    public static DetailFragment newInstance(int type) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle args = new Bundle();
        // Stored in arguments so the type survives recreation of the fragment.
        args.putInt(ARG_TYPE, type);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the activity is attached and the pager and tabs from onCreateView
        // exist.
        initData();
    }

    private void findView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.main_pager);
        mTabHost = (TabLayout) view.findViewById(R.id.tabs);
    }

    private void initData() {
        // Missing arguments fall back to braiding; an unknown code sets no title and no adapter,
        // so the tabs are linked to an empty pager.
        mType = getArguments() == null ? TYPE_BRAIDING : getArguments().getInt(ARG_TYPE);
        switch (mType) {
            case TYPE_BRAIDING:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.braiding));
                // The child fragment manager makes the page fragments belong to this fragment
                // rather than to the activity.
                mBraidingPagerAdapter = new DetailBraidingPagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mBraidingPagerAdapter);
                break;
            case TYPE_HAIR_STYLE:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.styles));
                mHairStylePagerAdapter = new DetailHairStylePagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mHairStylePagerAdapter);
                break;
            case TYPE_NAILS:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.nails));
                mNailsPagerAdapter = new DetailNailsPagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mNailsPagerAdapter);
                break;
            case TYPE_MAKE_UP:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.make_up));
                mMakeUpPagerAdapter = new DetailMakeUpPagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mMakeUpPagerAdapter);
                break;
            case TYPE_CARE_SKINS:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.care_skin));
                mCareSkinPagerAdapter = new DetailCareSkinPagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mCareSkinPagerAdapter);
                break;
            case TYPE_YOGA:
                ((MainActivity) getActivity()).setTitleMain(getString(R.string.yoga));
                mYogaPagerAdapter = new DetailYogaPagerAdapter(getChildFragmentManager(), getActivity());
                mViewPager.setAdapter(mYogaPagerAdapter);
            default:
                break;
        }
        // Builds the tabs from the pager's adapter, so it must come after setAdapter to show the
        // chosen category's pages.
        mTabHost.setupWithViewPager(mViewPager);
    }
}
