/*
 * Binds YouTube video items to rows showing a thumbnail built from the item's id, plus the
 * snippet's title and description. A tap on the clickable layer goes to the
 * OnRecycleViewClickedListener, and a tap on the save view goes to the OnPinClickedListener. When
 * the last row binds, the adapter asks the OnLoadMoreListener for more data, which is how the list
 * grows. The load-more and pin listeners are set after construction through their setters and only
 * reach rows bound after that.
 */
package com.solvorio.beautyathome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnLoadMoreListener;
import com.solvorio.beautyathome.custominterface.OnPinClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.YoutubeItemVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoListRecyclerViewAdapter extends RecyclerView.Adapter<VideoListRecyclerViewAdapter.ListViewHolders> {
    private ArrayList<YoutubeItemVideo> mData;
    private OnRecycleViewClickedListener mListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnPinClickedListener mPinOnClickListener;

    public VideoListRecyclerViewAdapter(ArrayList<YoutubeItemVideo> data , OnRecycleViewClickedListener listener)
    {
        mData = data;
        mListener = listener;
    }

    public void setOnLoadMoreListener (OnLoadMoreListener onLoadMoreListener){

        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setPinOnClickListener (OnPinClickedListener onPinOnClickListener){
        mPinOnClickListener = onPinOnClickListener;
    }

    @Override
    public ListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_video_list, parent, false);
        return new ListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final ListViewHolders holders, final int position) {

        // A null item, or one without a snippet, returns here: that row gets no thumbnail, text or
        // click handlers on this bind.
        if (mData == null || mData.size() <= 0 || mData.get(position) == null || mData.get(position).getSnippet() == null) return;

        // The id is placed in the thumbnail path, so no image is requested without it.
        if (holders.image != null && mData.get(position).getId() != null) {
            String url = "http://img.youtube.com/vi/" + mData.get(position).getId() + "/mqdefault.jpg";
            ImageLoader.getInstance().displayImage(url, holders.image);
        }

        if (holders.linearLayout != null && mListener != null) {
            holders.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onRecycleViewItemClicked(view, position);
                }
            });
        }

        // Title and description are set only when non-empty; otherwise the TextView keeps its
        // previous text.
        if (!TextUtils.isEmpty(mData.get(position).getSnippet().getTitle())) {

            if (holders.tvTitle != null) {
                holders.tvTitle.setText(mData.get(position).getSnippet().getTitle());
            }
        }

        if (!TextUtils.isEmpty(mData.get(position).getSnippet().getDescription())) {

            if (holders.tvMessage != null) {
                holders.tvMessage.setText(mData.get(position).getSnippet().getDescription());
            }
        }

        // Binding the last position calls onLoadMore; with 20 items that happens when position 19
        // binds. It runs on every bind of that row, not once per page.
        if (mOnLoadMoreListener != null){

            if (position == getItemCount() - 1){
                mOnLoadMoreListener.onLoadMore();
            }
        }

        // The save view reports the same bound position, but to its own listener.
        if (holders.viewSave != null && mPinOnClickListener != null){

            holders.viewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPinOnClickListener.onPinItemClicked(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        if (mData != null && mData.size() > 0) return mData.size();

        return 0;
    }

    public class ListViewHolders extends RecyclerView.ViewHolder{

        public ImageView image;
        public TextView tvTitle;
        public TextView tvMessage;
        public View linearLayout;
        public View viewSave;

        public ListViewHolders(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_video_list_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_item_body);
            linearLayout = itemView.findViewById(R.id.layer_clickable);
            viewSave = itemView.findViewById(R.id.ll_save);
        }
    }

}
