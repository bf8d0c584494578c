/*
 * Binds locally stored VideoLocal items to rows with a YouTube thumbnail, a title, a description
 * and a delete control that starts hidden. A tap goes to the OnRecycleViewClickedListener. A long
 * press goes to the same listener and then, 200ms later, reveals the delete view and its layer on
 * that holder. Tapping the revealed delete view calls the OnDeleteClickedListener, set separately
 * through setOnDeleteClickedListener, with the bound position.
 */
package com.solvorio.beautyathome.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnDeleteClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoLocalRecyclerViewAdapter extends RecyclerView.Adapter<VideoLocalRecyclerViewAdapter.ListViewHolders> {
    private ArrayList<VideoLocal> mData;
    private OnRecycleViewClickedListener mListener;
    private OnDeleteClickedListener mOnDeleteClickedListener;

    public VideoLocalRecyclerViewAdapter(ArrayList<VideoLocal> mData, OnRecycleViewClickedListener listener) {

        this.mData = mData;
        mListener = listener;
    }

    public void setOnDeleteClickedListener(OnDeleteClickedListener onDeleteClickedListener) {

        mOnDeleteClickedListener = onDeleteClickedListener;
    }

    @Override
    public ListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_video_list_local, parent, false);
        return new ListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final ListViewHolders holder, final int position) {

        // Hidden at the start of every bind, before any data check, so a recycled holder drops a
        // delete overlay revealed on an earlier row.
        holder.viewDelete.setVisibility(View.GONE);
        holder.viewLayerDelete.setVisibility(View.GONE);

        // A null list or null item returns here, leaving only the hidden overlay on the row.
        if (mData == null || mData.size() <= 0 || mData.get(position) == null) return;

        // The video id forms the mqdefault thumbnail path, so no image is requested without one.
        if (holder.image != null && mData.get(position).getVideoId() != null) {
            String url = "http://img.youtube.com/vi/" + mData.get(position).getVideoId() + "/mqdefault.jpg";
            ImageLoader.getInstance().displayImage(url, holder.image);
        }

        if (holder.linearLayout != null && mListener != null) {

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onRecycleViewItemClicked(view, position);
                }
            });

            holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    mListener.onRecycleViewLongItemClicked(v, position);

                    // A no-argument Handler posts to the looper of the thread running the long
                    // click, which is the UI thread. The reveal targets this holder object, not a
                    // position.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.viewDelete.setVisibility(View.VISIBLE);
                            holder.viewLayerDelete.setVisibility(View.VISIBLE);
                        }
                    }, 200);

                    // Returning true consumes the long press, so no ordinary click is sent for it.
                    return true;
                }
            });

        }

        // Title and description are set only when non-empty; otherwise the TextView keeps its
        // previous text.
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {

            if (holder.tvTitle != null) {
                holder.tvTitle.setText(mData.get(position).getTitle());
            }
        }

        if (!TextUtils.isEmpty(mData.get(position).getDescription())) {

            if (holder.tvMessage != null) {
                holder.tvMessage.setText(mData.get(position).getDescription());
            }
        }

        // The handler is attached whatever the view's visibility; a GONE view takes no taps, so it
        // acts only after a long press shows it.
        if (holder.viewDelete != null && mOnDeleteClickedListener != null) {

            holder.viewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnDeleteClickedListener.onDeleteItemClicked(v, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {

        if (mData != null && mData.size() > 0) return mData.size();

        return 0;
    }

    public class ListViewHolders extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tvTitle;
        public TextView tvMessage;
        public View linearLayout;
        public View viewDelete;
        public View viewLayerDelete;

        public ListViewHolders(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_video_list_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_item_body);
            linearLayout = itemView.findViewById(R.id.layer_clickable);
            viewDelete = itemView.findViewById(R.id.layer_clickable_delete);
            viewLayerDelete = itemView.findViewById(R.id.layer_delete);
        }
    }

}
