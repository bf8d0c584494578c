/*
 * Pages through a list of image URLs in a ViewPager, starting at a given index, with left and
 * right arrow views for stepping. On first creation the list and index come from the arguments;
 * after recreation they come from the saved state that onSaveInstanceState writes. onPageSelected
 * keeps mPosition current. setListener runs at the end of onActivityCreated because it needs the
 * root view from onCreateView and the data loaded just before it. Arrows hide at either end and
 * when there are fewer than two images, and page zoom resets whenever scrolling stops.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.EnlargedScreenAdapter;
import com.solvorio.beautyathome.customview.ExtendedViewPager;
import com.solvorio.beautyathome.customview.TouchImageView;

import java.util.ArrayList;

public class EnlargedScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The arguments bundle and the saved-state bundle use the same keys, so both restore paths
     * read the same names.
     */
    public static final String ARGS_ENLARGED_URLS = "ARGS_ENLARGED_URLS";
    public static final String ARGS_ENLARGED_POSITION = "ARGS_ENLARGED_POSITION";

    private View mLeft;
    private View mRight;

    private ArrayList<String> mImageUrls;
    private int mPosition;
    /**
     * Count of mImageUrls, 0 when the list is null; it decides which arrows show.
     */
    private int mImageSize;

    /**
     * Root view from onCreateView; findViews and setListener look up children from it, so both
     * need it set.
     */
    private View viewFragment;
    private ExtendedViewPager mPager;
    private EnlargedScreenAdapter mAdapter;


    /**
     * The position is an index into urls and becomes the page shown first.
     */
    public static EnlargedScreenFragment newInstance(ArrayList<String> urls, int position) {
        EnlargedScreenFragment fragment = new EnlargedScreenFragment();

        Bundle args = new Bundle();

        args.putStringArrayList(ARGS_ENLARGED_URLS, urls);
        args.putInt(ARGS_ENLARGED_POSITION, position);

        fragment.setArguments(args);

        return fragment;
    }

    public EnlargedScreenFragment() {
        //required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFragment = inflater.inflate(R.layout.fragment_enlarged_screen, container, false);

        findViews();

        return viewFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation, saved state holds the page the user last viewed, not the starting
        // index from the arguments.
        if (savedInstanceState == null) {
            mImageUrls = (getArguments() == null) ? null :
                    getArguments().getStringArrayList(ARGS_ENLARGED_URLS);

            mPosition = (getArguments() == null) ? 0 :
                    getArguments().getInt(ARGS_ENLARGED_POSITION);
        } else {
            mImageUrls = savedInstanceState.getStringArrayList(ARGS_ENLARGED_URLS);
            mPosition = savedInstanceState.getInt(ARGS_ENLARGED_POSITION);
        }

        // Computed once here, for example 3 for three URLs.
        mImageSize = mImageUrls != null ? mImageUrls.size() : 0;

        setListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // mPosition is current because onPageSelected updates it on every page change.
        if (outState != null) {
            outState.putStringArrayList(ARGS_ENLARGED_URLS, mImageUrls);
            outState.putInt(ARGS_ENLARGED_POSITION, mPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropped along with the view; onClick checks mPager and mAdapter for null before using
        // them.
        viewFragment = null;
        mPager = null;
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Initialize views.
     */
    private void findViews() {
        mPager = (ExtendedViewPager) viewFragment.findViewById(R.id.enlarged_screen_viewpager);
    }

    /**
     * Initialize listeners.
     */
    private void setListener() {
        mLeft = viewFragment.findViewById(R.id.item_enlarged_screen_left);
        mRight = viewFragment.findViewById(R.id.item_enlarged_screen_right);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //no-op
            }

            @Override
            public void onPageSelected(int position) {
                // Arrows are updated for the new page before its index is stored.
                showNavigationView(position);

                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for the idle state resets zoom after a swipe settles rather than during
                // the drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    resetImageZoom();
                }
            }
        });

        // The adapter gets this fragment's child fragment manager, not the activity's.
        mAdapter = new EnlargedScreenAdapter(getChildFragmentManager(), mImageUrls);
        mPager.setAdapter(mAdapter);
        // Set after setAdapter, since the pager has no pages to select before it has an adapter.
        mPager.setCurrentItem(mPosition);

        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);

        // ViewPager does not call onPageSelected when the start index already equals the current
        // item (for example 0), so the arrows are set directly here.
        showNavigationView(mPosition);
    }

    /**
     * Reset all image zoom.
     */
    private void resetImageZoom() {
        if (!isAdded() || getActivity() == null) return;

        // Only pages whose views the pager currently holds as children are reset.
        for (int i = 0; i < mPager.getChildCount(); i += 1) {
            View child = mPager.getChildAt(i);

            if (child != null) {
                // Looks up the same view id that EnlargedPhotoScreenFragment uses for its zoomable
                // image.
                TouchImageView view = (TouchImageView) child.findViewById(R.id.enlarged_image);

                view.resetZoom();
                view.invalidate();
            }
        }
    }

    private void showNavigationView(int pos) {
        if (!isAdded() || getActivity() == null) return;
        // Both arrows are shown first and then hidden by case: with three images, index 0 hides
        // left, index 2 hides right and index 1 shows both; with 0 or 1 images both hide.
        mLeft.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
        if (mImageSize == 1 || mImageSize == 0) {
            mLeft.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        } else if (mImageSize > 1) {
            if (pos == mImageSize - 1) {
                mRight.setVisibility(View.GONE);
            } else if (pos == 0) {
                mLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded() || getActivity() == null) return;
        switch (v.getId()) {
            case R.id.item_enlarged_screen_left:
                // Left steps back one page unless the first page is showing.
                if (mPager != null && mPager.getCurrentItem() != 0)
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                break;
            case R.id.item_enlarged_screen_right:
                // Right steps forward one page while the current index is below the adapter count.
                if (mPager != null && mAdapter != null && mPager.getCurrentItem() < mAdapter.getCount())
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }
}
