/*
 * Lists the videos saved through SaveUtil in a grid and lets the user open or delete them. The
 * list is read from storage again on every onResume, which also rebuilds the adapter and layout
 * manager, so the grid is refreshed whenever the screen returns. Tapping a tile opens the video in
 * a dialog. Deleting updates the count label and leaves the screen once the list is empty.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.VideoLocalRecyclerViewAdapter;
import com.solvorio.beautyathome.custominterface.OnDeleteClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.solvorio.beautyathome.dialog.ShowVideoDialogFragment;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.solvorio.beautyathome.utils.SaveUtil;
import com.solvorio.beautyathome.utils.SnackBarUtil;

import java.util.ArrayList;

public class VideoLocalFragmentV2 extends BaseLocalFragment implements OnRecycleViewClickedListener, View.OnClickListener, OnDeleteClickedListener {

    private RecyclerView mRecyclerViewMain;
    private VideoLocalRecyclerViewAdapter mMainRecyclerViewAdapter;
    private ArrayList<VideoLocal> mListData;
    private View view;
    private String mVideoId;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_video_list, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerViewMain = null;
        mMainRecyclerViewAdapter = null;
        view = null;
    }

    /**
     * Only looks up views; the adapter is attached later in getListVideo because the data is read
     * on each resume.
     */
    private void findView(View root) {
        mRecyclerViewMain = (RecyclerView) root.findViewById(R.id.video_list_recycler_view);
        textView = (TextView) root.findViewById(R.id.tv_save_video);
    }

    @Override
    public void onResume() {
        super.onResume();
        getListVideo();
    }

    private void getListVideo() {
        // A null result from storage counts as an empty list, so the label shows 0 and the grid
        // has no tiles.
        mListData = SaveUtil.getVideoLocalList(getActivity());
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        textView.setText(mListData.size() + " " + getString(R.string.video_clips));
        mMainRecyclerViewAdapter = new VideoLocalRecyclerViewAdapter(mListData, this);
        mMainRecyclerViewAdapter.setOnDeleteClickedListener(this);
        // Three columns when the device_is_tablet10_land resource flag is true, otherwise two.
        int columnCount = getResources().getBoolean(R.bool.device_is_tablet10_land) ? 3 : 2;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        mRecyclerViewMain.setLayoutManager(mLayoutManager);
        mRecyclerViewMain.setAdapter(mMainRecyclerViewAdapter);
    }

    @Override
    public void onRecycleViewItemClicked(View view, int position) {
        BeautyAtHomeLog.d("Alex", "VideoListFragment position: " + position);
        if (mListData == null || mListData.get(position) == null) {
            return;
        }
        mVideoId = mListData.get(position).getVideoId();
        ShowVideoDialogFragment dialogFragment = ShowVideoDialogFragment.newInstance(mVideoId);
        dialogFragment.show(getFragmentManager(), ShowVideoDialogFragment.TAG);
    }

    @Override
    public void onRecycleViewLongItemClicked(View view, int position) {
        // A long press only redraws the grid.
        mMainRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onDeleteItemClicked(View view, int position) {
        if (position < 0 || position >= mListData.size()) {
            return;
        }
        // A result of -1 from deleteVideoLocal counts as a failed removal and shows the error
        // message instead.
        long result = SaveUtil.deleteVideoLocal(getActivity(), mListData.get(position).getVideoId());
        if (result != -1) {
            SnackBarUtil.showSnackBarNoAction(view, getString(R.string.removed_it), getActivity());
        } else {
            SnackBarUtil.showSnackBarNoAction(view, getString(R.string.error_remove), getActivity());
        }
        mMainRecyclerViewAdapter.notifyDataSetChanged();
        // The count and the empty check read mListData after the delete; once it holds no items,
        // back() leaves the screen.
        textView.setText(mListData.size() + " " + getString(R.string.video_clips));
        if (mListData.size() == 0) {
            back();
        }
    }
}
