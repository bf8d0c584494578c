/*
 * Lists videos through two chained requests: ListVideoLocalApi first returns a list of video ids,
 * then YoutubeListVideoApi joins them into one query URL and returns the video details shown in
 * the RecyclerView. The adapter is created only when the second response has items. mListData
 * keeps those items so a tap can look up the video id and open it in ShowVideoDialogFragment. A
 * failure in either request goes to handleError, while an empty first response simply leaves the
 * list blank.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.VideoListRecyclerViewAdapter;
import com.solvorio.beautyathome.api.ListVideoLocalApi;
import com.solvorio.beautyathome.api.YoutubeListVideoApi;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.VideoListResponse;
import com.solvorio.beautyathome.data.VideoLocalListResponse;
import com.solvorio.beautyathome.data.leafs.YoutubeItemVideo;
import com.solvorio.beautyathome.dialog.ShowVideoDialogFragment;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;

import java.util.ArrayList;

public class VideoListFragment extends BaseFragment implements OnRecycleViewClickedListener, View.OnClickListener {
    private VideoListRecyclerViewAdapter mMainRecyclerViewAdapter;
    private View view;
    private RecyclerView mRecyclerViewMain;
    private ArrayList<YoutubeItemVideo> mListData;
    private String mVideoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field and released in onDestroy.
        view = inflater.inflate(R.layout.fragment_video_list, container, false);

        findView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, so each new view repeats both requests; nothing is
        // saved across recreation.
        getListVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerViewMain = null;
        mMainRecyclerViewAdapter = null;
        view = null;
    }

    private void findView(View view) {
        mRecyclerViewMain = (RecyclerView) view.findViewById(R.id.video_list_recycler_view);
    }

    private void getListVideo() {
        ListVideoLocalApi api = new ListVideoLocalApi();
        api.getListVideo(new Response.Listener<VideoLocalListResponse>() {
            @Override
            public void onResponse(VideoLocalListResponse response) {
                // Skips responses that arrive after the fragment is detached.
                if (getActivity() == null || !VideoListFragment.this.isAdded()) {
                    return;
                }
                // The second request is made only for a non-empty id list. Otherwise nothing is
                // shown and no error is reported.
                if (response != null && response.getArray() != null && response.getArray().size() > 0) {
                    getListYoutube(response.getArray());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || !VideoListFragment.this.isAdded()) {
                    return;
                }
                BeautyAtHomeLog.e("Kai", "VideoListFragment - getListVideo - volleyError: " + error.getMessage());
                handleError(error);
            }
        }, "");
    }

    private void getListYoutube(ArrayList<String> arrayList) {
        YoutubeListVideoApi api = new YoutubeListVideoApi();
        // The ids are combined into one string and built into the full request URL before the
        // call, so a single request fetches every listed video.
        String ids = api.getStringList(arrayList);
        String url = api.getURLCorrect(ids);
        api.getListVideo(new Response.Listener<VideoListResponse>() {
            @Override
            public void onResponse(VideoListResponse response) {
                if (getActivity() == null || !VideoListFragment.this.isAdded()) {
                    return;
                }
                // A missing or empty item list leaves any earlier list in place.
                if (response != null && response.getItems() != null && response.getItems().size() > 0) {

                    // Kept for click lookups, where the clicked position indexes into this list.
                    mListData = response.getItems();

                    // A new adapter and layout manager are attached on each success instead of
                    // updating an existing adapter.
                    mMainRecyclerViewAdapter = new VideoListRecyclerViewAdapter(response.getItems(), VideoListFragment.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    mRecyclerViewMain.setLayoutManager(layoutManager);
                    mRecyclerViewMain.setAdapter(mMainRecyclerViewAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || !VideoListFragment.this.isAdded()) {
                    return;
                }
                // The error goes to handleError and is logged; the list stays as it was.
                handleError(error);
                BeautyAtHomeLog.e("Kai", "VideoListFragment - getListYoutube - volleyError: " + error.getMessage());
            }
        }, url);
    }

    @Override
    public void onRecycleViewItemClicked(View item, int position) {
        BeautyAtHomeLog.d("Kai", "VideoListFragment position: " + position);
        // Nothing happens before the list has loaded or when the item at that position is null.
        if (mListData != null && mListData.get(position) != null) {
            mVideoId = mListData.get(position).getId();
            ShowVideoDialogFragment showVideoDialogFragment = ShowVideoDialogFragment.newInstance(mVideoId);
            // The dialog is shown through this fragment's manager under
            // ShowVideoDialogFragment.TAG.
            showVideoDialogFragment.show(getFragmentManager(), ShowVideoDialogFragment.TAG);
        }
    }

    @Override
    public void onRecycleViewLongItemClicked(View item, int position) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }
}
