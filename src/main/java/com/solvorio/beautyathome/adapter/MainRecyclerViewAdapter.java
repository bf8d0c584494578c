/*
 * Fills the home grid from a list of MainCategory items. Each bind sets the cell's name, starts
 * loading its image through the shared ImageLoader, and wires a tap that hands the listener the
 * tapped view and its position.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.MainCategory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Home grid: each cell shows a category's image and name, and a tap reports its position.
 */
public class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.MainViewHolders> {
    private List<MainCategory> mData;
    private OnRecycleViewClickedListener mListener;

    public MainRecyclerViewAdapter(List<MainCategory> data, OnRecycleViewClickedListener listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    public MainViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the RecyclerView apply the grid's
        // layout params itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_category, parent, false);
        return new MainViewHolders(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolders holder, final int position) {
        holder.textView.setText(mData.get(position).getName());
        // displayImage loads asynchronously, so the name appears at once and the picture later.
        ImageLoader.getInstance().displayImage(mData.get(position).getUrlImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this cell was bound.
                mListener.onRecycleViewItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the image and the name view once per inflated cell.
     */
    public class MainViewHolders extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView textView;

        public MainViewHolders(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_main_item);
            textView = (TextView) itemView.findViewById(R.id.tv_main_item);
        }
    }
}
