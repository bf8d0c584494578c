/*
 * Lists the images recorded by SaveUtil in a two-column staggered grid, with a count label above.
 * On every onResume it reloads the list and rebuilds the adapter, so the grid matches storage
 * after returning to the screen. A tap opens ShowImageDialogFragment with that image's URL. A
 * delete goes through SaveUtil, shows a snackbar with the result, redraws the grid and count, and
 * calls back() once the list is empty.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.ImageLocalRecyclerViewAdapter;
import com.solvorio.beautyathome.custominterface.OnDeleteClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.solvorio.beautyathome.dialog.ShowImageDialogFragment;
import com.solvorio.beautyathome.utils.SaveUtil;
import com.solvorio.beautyathome.utils.SnackBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageLocalFragment extends BaseLocalFragment implements OnRecycleViewClickedListener, OnDeleteClickedListener {
    private View view;

    private List<ImageLocal> listData;
    private ImageLocalRecyclerViewAdapter mImageLocalRecyclerViewAdapter;
    private RecyclerView mRecyclerViewMain;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_local, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData must run first because initAdapter builds the adapter around listData.
        initData();
        initAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void findView(View view) {
        mRecyclerViewMain = (RecyclerView) view.findViewById(R.id.image_show_recycler_view);
        textView = (TextView) view.findViewById(R.id.tv_save_image);
    }

    private void initData() {
        listData = SaveUtil.getImageLocalList(getActivity());
        // A null result becomes an empty list, so the size-based checks and label below still
        // work.
        if(listData == null){
            listData = new ArrayList<>();
        }
        // The label is the count followed by the image string, for example 3 and then that string.
        textView.setText(listData.size() + " " + getString(R.string.image));
    }

    private void initAdapter(){
        mImageLocalRecyclerViewAdapter = new ImageLocalRecyclerViewAdapter(listData,this);
        // Two columns, stacked vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mImageLocalRecyclerViewAdapter.setOnDeleteClickedListener(this);
        mRecyclerViewMain.setLayoutManager(layoutManager);
        mRecyclerViewMain.setAdapter(mImageLocalRecyclerViewAdapter);
        mRecyclerViewMain.setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws without animating the changes.
        mRecyclerViewMain.setItemAnimator(null);
    }

    @Override
    public void onRecycleViewItemClicked(View v,int position) {
        // Positions outside the list, such as a stale index, are ignored.
        if (position < 0 || position >= listData.size()) return;
        ShowImageDialogFragment dialogFragment = ShowImageDialogFragment
                .newInstance(listData.get(position).getUrl());
        dialogFragment.show(getFragmentManager(), ShowImageDialogFragment.TAG);
    }

    @Override
    public void onRecycleViewLongItemClicked(View v,int position) {
        if (position < 0 || position >= listData.size()) return;
        // A long press only redraws the adapter; the list itself is not changed here.
        mImageLocalRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteItemClicked(View v, int position) {
        if (position < 0 || position >= listData.size()) return;
        // The image is removed by URL. A result of -1 counts as failure and any other value as
        // success.
        int result = SaveUtil.deleteImageLocal(getActivity(), listData.get(position).getUrl());
        if (result != -1)
            SnackBarUtil.showSnackBarNoAction(v, getString(R.string.removed_it), getActivity());
        else
            SnackBarUtil.showSnackBarNoAction(v, getString(R.string.error_remove), getActivity());
        // Grid and count are redrawn from listData as it stands; only onResume reloads it from
        // SaveUtil.
        mImageLocalRecyclerViewAdapter.notifyDataSetChanged();
        textView.setText(listData.size() + " " + getString(R.string.image));
        // Once no images remain, the fragment calls back().
        if (listData.size() == 0) {
            back();
        }
    }
}
