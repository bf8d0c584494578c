/*
 * RecyclerView adapter that shows saved ImageLocal items as an image with a title.
 * onBindViewHolder loads each URL through Universal Image Loader and falls back to a png URL on
 * failure. It wires click, long-click and delete taps to the two listener interfaces, passing the
 * position captured at bind time. A long press reports to the click listener and then reveals the
 * delete views.
 */
package com.solvorio.beautyathome.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnDeleteClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ImageLocalRecyclerViewAdapter extends RecyclerView.Adapter<ImageLocalRecyclerViewAdapter.MainViewHolders>  {
    /**
     * The caller's list, stored by reference, so the caller's changes show here once the adapter
     * is notified.
     */
    private List<ImageLocal> mData;
    private OnRecycleViewClickedListener mListener;
    private OnDeleteClickedListener mOnDeleteClickedListener;

    public ImageLocalRecyclerViewAdapter( List<ImageLocal> list, OnRecycleViewClickedListener listener){
        mData = list;
        mListener = listener;
    }

    public void setOnDeleteClickedListener(OnDeleteClickedListener listener){
        mOnDeleteClickedListener = listener;
    }


    @Override
    public MainViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_image_local, parent, false);
        return new MainViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final MainViewHolders holder, final int position) {
        // Reset first, because a recycled holder may still show the delete views it had for its
        // previous item.
        holder.viewDelete.setVisibility(View.GONE);
        holder.viewLayerDelete.setVisibility(View.GONE);

        // Loading is skipped when the URL is null or empty, or when the layout has no image view.
        if(!TextUtils.isEmpty(mData.get(position).getUrl()) && holder.image != null) {
            ImageLoader.getInstance().displayImage(mData.get(position).getUrl(), holder.image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    // The retry replaces every "jpg" in the URL with "png", so a/b.jpg becomes
                    // a/b.png. This second load has no listener, so a further failure is not
                    // retried.
                    String urlNew = mData.get(position).getUrl().replace("jpg",
                            "png");

                    ImageLoader.getInstance().displayImage(urlNew, holder.image);

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // Click handlers are attached only when a listener was passed to the constructor.
        if(holder.linearLayout != null && mListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRecycleViewItemClicked(v,position);
                }
            });

            holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onRecycleViewLongItemClicked(v,position);
                    // After 200 ms, posted through a Handler made on the calling thread, the
                    // delete button and its overlay become visible on this holder.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.viewDelete.setVisibility(View.VISIBLE);
                            holder.viewLayerDelete.setVisibility(View.VISIBLE);
                        }
                    },200);

                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        if(!TextUtils.isEmpty(mData.get(position).getTitle()) && holder.textView != null){
            holder.textView.setText(mData.get(position).getTitle());
        }

        // Set only if setOnDeleteClickedListener was called before this bind; holders bound
        // earlier get no delete handler until they are bound again.
        if(holder.viewDelete != null && mOnDeleteClickedListener != null){
            holder.viewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeleteClickedListener.onDeleteItemClicked(v,position);
                }
            });
        }

    }



    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        if(mData != null && mData.size() > 0){
            return mData.size();
        }
        return 0;
    }

    public class MainViewHolders extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public View linearLayout;
        public View viewPin;
        public TextView textView;
        public View viewDelete;
        public View viewLayerDelete;


        /**
         * Any id missing from the item layout leaves its field null.
         */
        public MainViewHolders(View item) {
            super(item);
            image = (RoundedImageView) item.findViewById(R.id.iv_show_image_item);
            linearLayout = item.findViewById(R.id.layer_clickable);
            viewPin = item.findViewById(R.id.layer_clickable_save);
            textView = (TextView) item.findViewById(R.id.tv_main_item);
            viewDelete  = item.findViewById(R.id.layer_clickable_delete);
            viewLayerDelete = item.findViewById(R.id.layer_delete) ;

        }
    }

}
