/*
 * Binds TutorialText items to rows inflated from item_view_tutorial, each showing a title and a
 * body. A bind first wires the row click to the OnRecycleViewClickedListener with the bound
 * position, then fills the two text views from the item. A null or empty list gives zero rows.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.TutorialText;

import java.util.List;

public class TutorialRecyclerViewAdapter extends RecyclerView.Adapter<TutorialRecyclerViewAdapter.MainViewHolders> {

    private List<TutorialText> mData;
    private OnRecycleViewClickedListener mListener;

    public TutorialRecyclerViewAdapter(List<TutorialText> data, OnRecycleViewClickedListener listener)
    {
        mData = data;
        mListener = listener;
    }

    @Override
    public MainViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tutorial, parent, false);
        return new MainViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final MainViewHolders holders, final int position) {


        // The row is clickable only when its root view is found and a listener was given.
        if (holders.linearLayout != null && mListener != null) {
            holders.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time along with the clicked view.
                    mListener.onRecycleViewItemClicked(view, position);
                }
            });
        }

        // setText runs only for a non-empty title; otherwise the TextView keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {

            if (holders.textTitle != null) {
                holders.textTitle.setText(mData.get(position).getTitle());
            }
        }

        // Same rule for the body: an empty or null body skips setText.
        if (!TextUtils.isEmpty(mData.get(position).getBody())) {

            if (holders.textBody != null) {
                holders.textBody.setText(mData.get(position).getBody());
            }
        }
    }

    @Override
    public int getItemCount() {

        if (mData != null && mData.size() > 0) return mData.size();

        return 0;
    }


    public class MainViewHolders extends RecyclerView.ViewHolder{

        public TextView textTitle;
        public TextView textBody;
        public LinearLayout linearLayout;


        public MainViewHolders(View itemView) {
            super(itemView);

            textBody = (TextView) itemView.findViewById(R.id.tv_body_item_tutorial);
            textTitle = (TextView) itemView.findViewById(R.id.tv_title_item_tutorial);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.main_item_tutorial);
        }
    }

}
