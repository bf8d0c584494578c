/*
 * Shows a tutorial of one of three types as a title, an embedded YouTube player and a vertical
 * list of text steps. mType selects both the TutorialAPI path and the video id in getDataFromType.
 * The player is added as a child fragment in findView and, once initialized, cues that id.
 * onCreateView builds an empty list and adapter, onActivityCreated fetches only when the list is
 * empty, and pull-to-refresh or the reload button repeat the request.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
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
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.TutorialRecyclerViewAdapter;
import com.solvorio.beautyathome.api.TutorialAPI;
import com.solvorio.beautyathome.customview.RecycleViewCustomScroll;
import com.solvorio.beautyathome.data.TutorialResponse;
import com.solvorio.beautyathome.data.leafs.TutorialText;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;

import java.util.ArrayList;

public class TutorialVideoFragment extends BaseFragment implements View.OnClickListener, YouTubePlayer.OnInitializedListener {

    public static final int TYPE_PERM = 1;
    public static final int TYPE_STRAIGHTEN = 2;
    public static final int TYPE_DYE = 3;
    /**
     * Shared key for the arguments and the saved state. Only the type and the text list are saved;
     * the video id is derived again from the type.
     */
    public static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_DATA = "ARG_DATA";
    private ArrayList<TutorialText> listData;
    private int mType;
    private String mPath;
    /**
     * Video id read from string resources and cued when the player initializes. It stays null for
     * an unknown type.
     */
    private String mVideoId;
    private RecyclerView mRecyclerView;
    private TutorialRecyclerViewAdapter mAdapter;
    private TextView mTvTitle;
    private View viewEmpty;
    private View viewReload;
    private YouTubePlayerSupportFragment mYouTubePlayerFragment;

    public TutorialVideoFragment() {
        // Required empty public constructor
    }

    public static TutorialVideoFragment newInstance(int type) {
        TutorialVideoFragment fragment = new TutorialVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the type from the arguments, defaulting to TYPE_PERM. Recreation
        // restores the type and the list, so a non-empty list skips the request.
        if (savedInstanceState == null) {
            mType = getArguments() != null ? getArguments().getInt(ARG_TYPE,TYPE_PERM) : TYPE_PERM;
        }else {
            mType = savedInstanceState.getInt(ARG_TYPE,TYPE_PERM);
            listData = (ArrayList<TutorialText>) savedInstanceState.getSerializable(ARG_DATA);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt(ARG_TYPE,mType);
            outState.putSerializable(ARG_DATA,listData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mRecyclerView = null;
        listData = null;
        mYouTubePlayerFragment = null;
        // Destroying this fragment also finishes its host activity, so this fragment is meant to
        // be the activity's whole screen. A configuration change recreates both instead.
        if (!getActivity().isChangingConfigurations())
            getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets mPath and mVideoId, so it must come before getAPITutorial.
        getDataFromType();
        // initData has already created the list, so only its size decides whether to fetch.
        if (listData == null || listData.size() == 0) {
            getAPITutorial();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_video, container, false);

        findView(view);
        initData();

        return view;
    }

    private void findView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_tutorial_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_tutorial);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        viewEmpty = view.findViewById(R.id.empty_view);
        viewReload = view.findViewById(R.id.refresh_data);
        viewReload.setOnClickListener(this);
        viewEmpty.setVisibility(View.GONE);
        // A new player fragment is created on every view creation and replaces whatever sits in
        // the youtube_fragment container. initialize reports back through this fragment's
        // OnInitializedListener methods.
        mYouTubePlayerFragment = new YouTubePlayerSupportFragment();
        mYouTubePlayerFragment.initialize(getString(R.string.youtube_dev_key), this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.youtube_fragment, mYouTubePlayerFragment);
        transaction.commit();
    }

    private void initData() {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        mAdapter = new TutorialRecyclerViewAdapter(listData,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initListScroll();
    }

    private void initListScroll() {
        // Refresh starts enabled; the list's scroll listener is given the same layout.
        mSwipeRefreshLayout.setEnabled(true);
        RecycleViewCustomScroll recyclerViewOnScrollListen = new RecycleViewCustomScroll(mSwipeRefreshLayout);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListen);
    }

    private void getAPITutorial() {
        // Content stays hidden until a response arrives. The progress bar is skipped when
        // pull-to-refresh already shows a spinner.
        mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
        if (!isRefreshing)
            showProgressBar();
        TutorialAPI api = new TutorialAPI();
        api.getTutorial(new Response.Listener<TutorialResponse>() {
            @Override
            public void onResponse(TutorialResponse response) {
                // Ignores late responses once the fragment is detached.
                if (getActivity() == null || !TutorialVideoFragment.this.isAdded()) {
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
                if (getActivity() == null || !TutorialVideoFragment.this.isAdded()) {
                    return;
                }
                BeautyAtHomeLog.e("Kai", "TutorialAPI error: " + error.getMessage());
                // Failure keeps the content hidden and shows the empty view with its reload
                // button.
                mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                viewEmpty.setVisibility(View.VISIBLE);
                hiddenProgressBar();
                stopRefresh();
                handleError(error);
            }
        }, mPath);
    }

    private void getDataFromType() {
        // Each type sets a path and a video id together. An unknown type leaves both unchanged.
        switch (mType) {
            case TYPE_PERM:
                mPath = getString(R.string.url_tutorial_perm);
                mVideoId = getString(R.string.url_video_perm);
                break;
            case TYPE_STRAIGHTEN:
                mPath = getString(R.string.url_tutorial_straighten);
                mVideoId = getString(R.string.url_video_straighten);
                break;
            case TYPE_DYE:
                mPath = getString(R.string.url_tutorial_dye);
                mVideoId = getString(R.string.url_video_dye);
                break;
        }
    }

    /**
     * Applies only the parts that are present. An empty title keeps the old text, and a null array
     * keeps the current list, which is otherwise refilled in place because the adapter was built
     * with it.
     */
    private void setDataTutorialFromResponse(TutorialResponse response) {
        if (!TextUtils.isEmpty(response.getTitle())) {
            mTvTitle.setText(response.getTitle());
        }
        if (response.getArr_data() != null) {
            listData.clear();
            listData.addAll(response.getArr_data());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getAPITutorial();
    }

    @Override
    public void onClick(View v) {
        // Hides the empty view and retries; a second failure shows it again.
        if (v.getId() == R.id.refresh_data) {
            viewEmpty.setVisibility(View.GONE);
            getAPITutorial();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        BeautyAtHomeLog.e("Kai", "onInitializationSuccess mVideoId: " + mVideoId);
        BeautyAtHomeLog.e("Kai", "onInitializationSuccess wasRestored " + wasRestored);

        // Keeps the player inline in its container rather than full screen.
        youTubePlayer.setFullscreen(false);

        // A restored player already holds its video, and an empty or unset id has nothing to cue.
        // Otherwise cueVideo loads the video without starting playback.
        if (wasRestored || TextUtils.isEmpty(mVideoId)) {
        } else {
            youTubePlayer.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        BeautyAtHomeLog.e("Kai", "onInitializationFailure: ");
        // The failure dialog needs an attached activity.
        if (getActivity() == null || !this.isAdded()) {
            return;
        }
        // The error dialog is built for the current activity with request code 0. Any exception
        // while building or showing it is swallowed, so a failed player does not bring down the
        // screen.
        try {
            youTubeInitializationResult.getErrorDialog(getActivity(), 0).show();
        } catch (Exception ignored) {
        }

    }

}
