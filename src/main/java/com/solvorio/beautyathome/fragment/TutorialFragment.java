/*
 * Shows a tutorial of one of three types as a title, a swipeable image pager with a circle
 * indicator, and a vertical list of text steps, all filled from one TutorialAPI request. mType is
 * set in onCreate and then picks both the request path in getDataFromType and the image URL folder
 * in setDataListImage. onCreateView builds the lists and adapters, and onActivityCreated fetches
 * only when either list is still empty, so state restored from the saved bundle can skip the
 * network. Pull-to-refresh and the reload button both rerun the same fetch.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.EnlargedScreenActivity;
import com.solvorio.beautyathome.adapter.TutorialImagePageAdapter;
import com.solvorio.beautyathome.adapter.TutorialRecyclerViewAdapter;
import com.solvorio.beautyathome.api.TutorialAPI;
import com.solvorio.beautyathome.customview.RecycleViewCustomScroll;
import com.solvorio.beautyathome.data.TutorialResponse;
import com.solvorio.beautyathome.data.leafs.TutorialText;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class TutorialFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Type codes passed to newInstance. Any other value matches no case below, which leaves mPath
     * unchanged and every image URL an empty string.
     */
    public static final int TYPE_PERM = 1;
    public static final int TYPE_STRAIGHTEN = 2;
    public static final int TYPE_DYE = 3;
    /**
     * One key serves both the arguments bundle and the saved state, so fresh and recreated
     * instances read the type the same way.
     */
    public static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_DATA = "ARG_DATA";
    private static final String ARG_IMAGE = "ARG_IMAGE";
    /**
     * Text steps and full image URLs. The list and pager adapters are built with these same
     * instances, so responses clear and refill them in place.
     */
    private ArrayList<TutorialText> listData;
    private ArrayList<String> listImage;
    private int mType;
    /**
     * Request path for TutorialAPI. getDataFromType sets it from mType before the first fetch.
     */
    private String mPath;
    private ViewPager mViewPager;
    private CirclePageIndicator mCircleIndicator;
    private RecyclerView mRecyclerView;
    private TutorialRecyclerViewAdapter mAdapter;
    private TutorialImagePageAdapter mPageAdapter;
    private TextView mTvTitle;
    private View viewEmpty;
    private View viewReload;

    public TutorialFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments so it survives recreation through the empty constructor.
     */
    public static TutorialFragment newInstance(int type) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the type from the arguments and defaults to TYPE_PERM. A recreated
        // fragment takes the type and both lists from the saved bundle instead, so
        // onActivityCreated can skip the request.
        if (savedInstanceState == null) {
            mType = getArguments() != null ? getArguments().getInt(ARG_TYPE,TYPE_PERM) : TYPE_PERM;
        }else {
            mType = savedInstanceState.getInt(ARG_TYPE,TYPE_PERM);
            listImage = (ArrayList<String>) savedInstanceState.getSerializable(ARG_IMAGE);
            listData = (ArrayList<TutorialText>) savedInstanceState.getSerializable(ARG_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both lists are saved as Serializable ArrayLists. Either may still be null if the view
        // was never created.
        if (outState != null) {
            outState.putInt(ARG_TYPE,mType);
            outState.putSerializable(ARG_IMAGE,listImage);
            outState.putSerializable(ARG_DATA,listData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mPageAdapter = null;
        mViewPager = null;
        mRecyclerView = null;
        listData = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPath must be set before getAPITutorial, which passes it to the request.
        getDataFromType();
        // initData has already run in onCreateView, so the size checks decide here. A restored
        // fragment with both lists non-empty shows them without a request.
        if (listData == null || listImage == null
                || listData.size() == 0 || listImage.size() == 0) {
            getAPITutorial();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        // findView must run first, because initData attaches adapters to the views it looks up.
        findView(view);
        initData();

        return view;
    }

    private void findView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_tutorial_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_tutorial);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_tutorial);
        mCircleIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator_result);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        viewEmpty = view.findViewById(R.id.empty_view);
        viewReload = view.findViewById(R.id.refresh_data);
        viewReload.setOnClickListener(this);
        // The empty view with its reload button starts hidden. Only the request error path shows
        // it.
        viewEmpty.setVisibility(View.GONE);
    }

    private void initData() {
        // Creates the lists only when onCreate did not restore them, then builds the adapters
        // around whichever instances exist.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        if (listImage == null) {
            listImage = new ArrayList<>();
        }
        mAdapter = new TutorialRecyclerViewAdapter(listData,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initViewPager();
    }

    private void initViewPager() {
        mPageAdapter = new TutorialImagePageAdapter(getChildFragmentManager(), listImage);
        mViewPager.setAdapter(mPageAdapter);
        mCircleIndicator.setViewPager(mViewPager);
        mSwipeRefreshLayout.setEnabled(true);
        // Swipe-to-refresh is off while the pager is dragged or settling and comes back on once it
        // is idle, so a sideways page swipe is not taken as a pull.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        RecycleViewCustomScroll recyclerViewOnScrollListen = new RecycleViewCustomScroll(mSwipeRefreshLayout);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListen);
    }

    private void getAPITutorial() {
        // The content stays hidden for the whole request. The progress bar appears only when
        // pull-to-refresh is not already showing its own spinner.
        mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
        if (!isRefreshing)
            showProgressBar();
        TutorialAPI api = new TutorialAPI();
        api.getTutorial(new Response.Listener<TutorialResponse>() {
            @Override
            public void onResponse(TutorialResponse response) {
                // The response can arrive after the fragment is detached; in that case nothing is
                // touched.
                if (getActivity() == null || !TutorialFragment.this.isAdded()) {
                    return;
                }
                setDataTutorialFromResponse(response);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                hiddenProgressBar();
                stopRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || !TutorialFragment.this.isAdded()) {
                    return;
                }
                BeautyAtHomeLog.e("Kai", "TutorialAPI error: " + error.getMessage());
                // On failure the content stays hidden, the empty view offers the reload button,
                // and the lists keep their earlier contents.
                mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                viewEmpty.setVisibility(View.VISIBLE);
                hiddenProgressBar();
                stopRefresh();
                handleError(error);
            }
        }, mPath);
    }

    private void getDataFromType() {
        // An unknown type matches no case, so mPath keeps its previous value, which is null on a
        // fresh instance.
        switch (mType) {
            case TYPE_PERM:
                mPath = getString(R.string.url_tutorial_perm);
                break;
            case TYPE_STRAIGHTEN:
                mPath = getString(R.string.url_tutorial_straighten);
                break;
            case TYPE_DYE:
                mPath = getString(R.string.url_tutorial_dye);
                break;
        }
    }

    /**
     * Each part is applied only when present. A null image array or data array leaves that list as
     * it was, and an empty title keeps the current text.
     */
    private void setDataTutorialFromResponse(TutorialResponse response) {
        if (response.getArr_image() != null) {
            listImage.clear();
            setDataListImage(response.getArr_image());
            // Both the pager adapter and the indicator are notified so the dot count follows the
            // new page count.
            mPageAdapter.notifyDataSetChanged();
            mCircleIndicator.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(response.getTitle())) {
            mTvTitle.setText(response.getTitle());
        }
        if (response.getArr_data() != null) {
            listData.clear();
            listData.addAll(response.getArr_data());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the full-screen viewer at the given pager position with the current URL list. It does
     * nothing when the fragment is not attached.
     */
    public void showEnlargedScreenPhoto(int selectedItemPosition) {
        if (isAdded() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), EnlargedScreenActivity.class);
            intent.putExtra(EnlargedScreenFragment.ARGS_ENLARGED_POSITION, selectedItemPosition);
            if (listImage != null)
                intent.putStringArrayListExtra(EnlargedScreenFragment.ARGS_ENLARGED_URLS, listImage);
            getActivity().startActivity(intent);
        }
    }

    private void setDataListImage(ArrayList<String> list) {
        listImage.clear();
        // Each name from the response is prefixed with the storage folder for mType; for example,
        // name n with TYPE_DYE becomes the Dye image folder URL followed by n. An unknown type
        // adds an empty string, so indexes still line up with the response.
        for (int i = 0; i < list.size(); i++) {
            String url = "";
            switch (mType) {
                case TYPE_PERM:
                    url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData/Perm/image/" + list.get(i);
                    break;
                case TYPE_STRAIGHTEN:
                    url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData/Straighten/image/" + list.get(i);
                    break;
                case TYPE_DYE:
                    url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData/Dye/image/" + list.get(i);
                    break;
            }
            listImage.add(url);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getAPITutorial();
    }

    @Override
    public void onClick(View v) {
        // The reload button hides the empty view before retrying. The error path shows it again if
        // the retry also fails.
        if (v.getId() == R.id.refresh_data) {
            viewEmpty.setVisibility(View.GONE);
            getAPITutorial();
        }
    }

}
