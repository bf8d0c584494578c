/*
 * Shows a scrollable list of videos in two network stages. First, one request fetches a list of
 * video ids from the url in the arguments, and the ids are cut into pages of 50. Then each page is
 * sent to YoutubeListVideoApi, and the returned items are appended to mListData and shown by the
 * adapter. The next page is requested only when the adapter reports load-more, while the reload
 * button and swipe refresh reset the paging state and start again from the id request. Paging
 * state, the last opened video id and both lists go into the saved instance state, so a recreated
 * fragment can skip the network. Screen rotation is turned off while a request is pending and
 * turned back on by the callbacks.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.adapter.VideoListRecyclerViewAdapter;
import com.solvorio.beautyathome.api.ListVideoLocalApi;
import com.solvorio.beautyathome.api.YoutubeListVideoApi;
import com.solvorio.beautyathome.custominterface.OnLoadMoreListener;
import com.solvorio.beautyathome.custominterface.OnPinClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.customview.AdRecycleViewCustomScroll;
import com.solvorio.beautyathome.data.VideoListResponse;
import com.solvorio.beautyathome.data.VideoLocalListResponse;
import com.solvorio.beautyathome.data.leafs.YoutubeItemVideo;
import com.solvorio.beautyathome.dialog.ShowVideoDialogFragment;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.solvorio.beautyathome.utils.SaveUtil;
import com.solvorio.beautyathome.utils.SnackBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragmentV2 extends BaseFragment implements OnRecycleViewClickedListener, View.OnClickListener, OnLoadMoreListener, OnPinClickedListener {

    /**
     * Bundle keys: ARG_URL is the only fragment argument, and the others key the saved instance
     * state.
     */
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_LIST_VIDEO = "ARG_LIST_VIDEO";
    public static final String ARG_INDEX_PAGE = "ARG_INDEX_PAGE";
    public static final String ARG_TOTAL_PAGE = "ARG_TOTAL_PAGE";
    public static final String ARG_CAN_LOAD_MORE = "ARG_CAN_LOAD_MORE";
    public static final String ARG_VIDEO_ID = "ARG_VIDEO_ID";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";

    /**
     * Video ids cut into pages of at most 50. checkDataArray replaces the whole list, and
     * getListYoutube compares it by reference to spot replies from an older load.
     */
    private List<List<String>> mListVideoId;
    private RecyclerView mRecyclerViewMain;
    private VideoListRecyclerViewAdapter mMainRecyclerViewAdapter;
    private ArrayList<YoutubeItemVideo> mListData;
    private View viewEmpty, viewReload, viewNoSupport;
    private String mTitle;
    private String mVideoId;
    /**
     * Number of pages in mListVideoId; it is 0 until the id list arrives and again after a reload
     * or refresh.
     */
    private int mTotalPage = 0;
    private int mIndexPage = 0;
    /**
     * True while pages are left to request; onLoadMore does nothing while it is false.
     */
    private boolean canLoadMore = false;
    private View view;

    /**
     * Stores the id-list url as the only argument; a fragment with no arguments makes getListVideo
     * fall back to R.string.url_video_clip.
     */
    public static VideoListFragmentV2 newInstance(String url) {
        VideoListFragmentV2 fragment = new VideoListFragmentV2();
        Bundle args = new Bundle();
        args.putString(VideoListFragmentV2.ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_list, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only when nothing was restored. On a first launch findView has created empty
        // lists, so size 0 starts the request, while non-empty lists restored in onCreate skip it.
        if (mListData == null || mListVideoId == null || mListData.size() == 0 || mListVideoId.size() == 0) {
            getListVideo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the lists restored here are the ones findView
        // hands to the adapter.
        if (savedInstanceState != null) {
            mIndexPage = savedInstanceState.getInt(ARG_INDEX_PAGE, 0);
            mTotalPage = savedInstanceState.getInt(ARG_TOTAL_PAGE, 0);
            mVideoId = savedInstanceState.getString(ARG_VIDEO_ID, "");
            canLoadMore = savedInstanceState.getBoolean(ARG_CAN_LOAD_MORE, false);
            mListData = (ArrayList<YoutubeItemVideo>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mListVideoId = (List<List<String>>) savedInstanceState.getSerializable(ARG_LIST_VIDEO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt(ARG_INDEX_PAGE, mIndexPage);
            outState.putInt(ARG_TOTAL_PAGE, mTotalPage);
            outState.putBoolean(ARG_CAN_LOAD_MORE, canLoadMore);
            outState.putString(ARG_VIDEO_ID, mVideoId);
            outState.putSerializable(ARG_LIST_DATA, mListData);
            outState.putSerializable(ARG_LIST_VIDEO, (Serializable) mListVideoId);
            hiddenProgressBar();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view and adapter references after destruction; the data lists and paging
        // fields are kept.
        mRecyclerViewMain = null;
        mMainRecyclerViewAdapter = null;
        view = null;
    }

    private void findView(View root) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        mRecyclerViewMain = (RecyclerView) root.findViewById(R.id.video_list_recycler_view);
        // The adapter is given mListData. Later code changes this list in place with addAll and
        // clear and then calls notifyDataSetChanged, instead of building a new adapter.
        mMainRecyclerViewAdapter = new VideoListRecyclerViewAdapter(mListData, this);
        mMainRecyclerViewAdapter.setOnLoadMoreListener(this);
        mMainRecyclerViewAdapter.setPinOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewMain.setLayoutManager(mLayoutManager);
        mRecyclerViewMain.setAdapter(mMainRecyclerViewAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        if (mListVideoId == null) {
            mListVideoId = new ArrayList<>();
        }
        viewEmpty = root.findViewById(R.id.empty_view);
        viewReload = root.findViewById(R.id.refresh_data);
        viewReload.setOnClickListener(this);
        viewEmpty.setVisibility(View.GONE);
        mRecyclerViewMain.setHasFixedSize(true);
        mRecyclerViewMain.setItemAnimator(null);

        viewNoSupport = root.findViewById(R.id.view_no_support);
        viewNoSupport.setVisibility(View.GONE);

        // Scroll listener whose show callback brings back the app bar when the host is
        // MainActivity; hide only logs.
        AdRecycleViewCustomScroll adRecycleViewCustomScroll = new AdRecycleViewCustomScroll() {
            @Override
            public void show() {
                BeautyAtHomeLog.e("Alex", "show");
                if (getActivity() != null) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showAppBar();
                    }
                }
            }

            @Override
            public void hide() {
                BeautyAtHomeLog.e("Alex", "hide");
            }
        };
        mRecyclerViewMain.addOnScrollListener(adRecycleViewCustomScroll);
    }

    private void getListVideo() {
        showADLoading();
        if (!isRefreshing) {
            showProgressBar();
        }
        // Rotation stays off until a callback turns it back on. The context is captured because
        // getActivity() returns null once the fragment is detached, and enableRotate still needs a
        // context then.
        disableRotate(getActivity());
        final Context context = getActivity();
        String url = getArguments() == null ? getString(R.string.url_video_clip) : getArguments().getString(ARG_URL);
        ListVideoLocalApi listVideoApi = new ListVideoLocalApi();
        listVideoApi.getListVideo(new Response.Listener<VideoLocalListResponse>() {
            @Override
            public void onResponse(VideoLocalListResponse response) {
                if (getActivity() != null && isAdded()) {
                    // A non-empty id list is paged and the first page is requested at once; an
                    // empty or missing list shows the empty view instead.
                    if (response != null && response.getArray() != null && response.getArray().size() > 0) {
                        checkDataArray(response.getArray());
                        getAPIYoutube();
                    } else {
                        hiddenProgressBar();
                        stopRefresh();
                        viewEmpty.setVisibility(View.VISIBLE);
                        enableRotate(getActivity());
                    }
                } else {
                    enableRotate(context);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError possibleVolleyError) {
                if (getActivity() == null || !isAdded()) {
                    enableRotate(context);
                    return;
                }
                hiddenProgressBar();
                stopRefresh();
                handleError(possibleVolleyError);
                enableRotate(getActivity());
                BeautyAtHomeLog.e("Alex", "VideoListFragment - getListVideo - volleyError: " + possibleVolleyError.getMessage());
                viewEmpty.setVisibility(View.VISIBLE);
            }
        }, url);
    }

    // Splits the video ids into pages of at most 50 ids each.
    private void checkDataArray(ArrayList<String> listId) {
        // Ceiling of size / 50: 120 ids give 2 + 1 = 3 pages, and 100 ids give exactly 2. The
        // caller only gets here with at least one id.
        mTotalPage = (listId.size() / 50) + (listId.size() % 50 == 0 ? 0 : 1);
        mListVideoId = new ArrayList<>();
        for (int i = 0; i < mTotalPage; i++) {
            List<String> subList;
            if (i == mTotalPage - 1) {
                // The last page runs to the end of the list, so with 120 ids it covers indexes 100
                // to 119. subList returns views backed by listId, not copies.
                subList = listId.subList((50 * i), listId.size());
            } else {
                subList = listId.subList((50 * i), 50 * (i + 1));
            }
            mListVideoId.add(subList);
        }
    }

    private void getAPIYoutube() {
        // With no pages there is nothing to request, so rotation is turned back on before
        // returning.
        if (mListVideoId == null) {
            enableRotate(getActivity());
            return;
        }
        // mIndexPage is the next page to fetch. It advances as soon as the request is sent, so a
        // second load-more call asks for the following page; a failed request steps it back.
        if (mIndexPage < mTotalPage) {
            List<String> listVideo = mListVideoId.get(mIndexPage);
            getListYoutube(listVideo);
            canLoadMore = true;
            mIndexPage++;
        } else {
            // All pages have been requested, so load-more stops here.
            canLoadMore = false;
            enableRotate(getActivity());
        }
    }

    private void getListYoutube(List<String> listId) {
        YoutubeListVideoApi listVideoApi = new YoutubeListVideoApi();
        // YoutubeListVideoApi joins the page's ids into one string and builds the request URL from
        // it.
        String listConvert = listVideoApi.getStringList(listId);
        String urlCorrect = listVideoApi.getURLCorrect(listConvert);
        if (!isRefreshing) {
            showProgressBar();
        }
        disableRotate(getActivity());
        final Context context = getActivity();
        // A refresh sets the page index to 0 and then replaces the pages, so a reply that comes
        // after a refresh started belongs to the old load and is dropped.
        final List<List<String>> pages = mListVideoId;
        listVideoApi.getListVideo(new Response.Listener<VideoListResponse>() {
            @Override
            public void onResponse(VideoListResponse response) {
                // Besides the pages check, mIndexPage > 0 rejects a reply that lands after a reset
                // to 0 but before the new id list has replaced mListVideoId.
                if (getActivity() != null && isAdded() && pages == mListVideoId && mIndexPage > 0) {
                    enableRotate(getActivity());
                    hiddenProgressBar();
                    stopRefresh();
                    if (response != null && response.getItems() != null && response.getItems().size() > 0) {
                        // Items are appended, so each page extends the list below the rows already
                        // shown; an empty page adds nothing but still ends the loading state.
                        mListData.addAll(response.getItems());
                        mMainRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    enableRotate(context);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError possibleVolleyError) {
                if (getActivity() == null || !isAdded()) {
                    enableRotate(context);
                    return;
                }
                enableRotate(getActivity());
                handleError(possibleVolleyError);
                hiddenProgressBar();
                stopRefresh();
                // The failed page is asked for again on the next load-more.
                if (pages == mListVideoId && mIndexPage > 0) mIndexPage--;
                BeautyAtHomeLog.e("Alex", "VideoListFragment - getListYoutube - volleyError: " + possibleVolleyError.getMessage());
            }
        }, urlCorrect);
    }

    @Override
    public void onRecycleViewItemClicked(View view, int position) {
        BeautyAtHomeLog.d("Alex", "VideoListFragment position: " + position);
        if (mListData == null || mListData.get(position) == null) {
            return;
        }
        // The id is kept in mVideoId, which onSaveInstanceState stores.
        mVideoId = mListData.get(position).getId();
        ShowVideoDialogFragment dialogFragment = ShowVideoDialogFragment.newInstance(mVideoId);
        dialogFragment.show(getFragmentManager(), ShowVideoDialogFragment.TAG);
    }

    @Override
    public void onClick(View view) {
        // Reload resets paging, empties the shown list and starts again from the id request.
        if (view.getId() == R.id.refresh_data) {
            viewEmpty.setVisibility(View.GONE);
            mIndexPage = 0;
            mTotalPage = 0;
            mListData.clear();
            mMainRecyclerViewAdapter.notifyDataSetChanged();
            getListVideo();
        }
    }

    @Override
    public void onLoadMore() {
        // getAPIYoutube sets canLoadMore, so after the last page further load-more callbacks are
        // ignored.
        if (canLoadMore) {
            getAPIYoutube();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as the reload button, except that viewEmpty keeps its current visibility.
        mIndexPage = 0;
        mTotalPage = 0;
        mListData.clear();
        mMainRecyclerViewAdapter.notifyDataSetChanged();
        getListVideo();
    }

    @Override
    public void onRecycleViewLongItemClicked(View view, int position) {

    }

    /**
     * Action for the pin snackbars; it runs moveToSaveLocal.
     */
    private View.OnClickListener mSnackBarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveToSaveLocal();
        }
    };

    @Override
    public void onPinItemClicked(View view, int position) {
        if (position < 0 || position >= mListData.size()) {
            return;
        }
        // A thumbnail image URL is built from the video id and saved with the title and
        // description. SUCCESS and DATA_EXIST each show a snackbar with a go action; any other
        // status shows nothing.
        String url = "http://img.youtube.com/vi/" + mListData.get(position).getId() + "/mqdefault.jpg";
        String description = mListData.get(position).getSnippet().getDescription();
        String title = mListData.get(position).getSnippet().getTitle();
        String videoID = mListData.get(position).getId();
        SaveUtil.StatusSave statusSave = SaveUtil.saveVideoLocal(getActivity(),
                SaveUtil.getVideoLocal(url, title, description, videoID));
        if (statusSave == SaveUtil.StatusSave.SUCCESS) {
            SnackBarUtil.showSnackBar(view, getString(R.string.pin_video), getString(R.string.go), mSnackBarOnClickListener, getActivity());
        } else if (statusSave == SaveUtil.StatusSave.DATA_EXIST) {
            SnackBarUtil.showSnackBar(view, SnackBarUtil.getSpannableStringBuilder(getString(R.string.psst)), getString(R.string.go), mSnackBarOnClickListener, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is hidden each time the fragment is paused.
        hideProgressDialog();
    }
}
