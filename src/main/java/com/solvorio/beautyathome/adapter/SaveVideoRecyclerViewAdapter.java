/*
 * Binds a list of VideoLocal items to rounded image cells, treating positions as rows of three
 * columns. On each bind, onBindViewHolder first resets and rounds the outer corners through
 * setViewControl. It then sets the 2dp gaps through setViewMargin, loads the item's URL with the
 * shared ImageLoader and wires the click. Both helpers read mData.size() to find the last row, so
 * the list must match what the RecyclerView shows when a cell binds. Clicks go to the
 * OnRecycleViewClickedListener with the bound position.
 */
package com.solvorio.beautyathome.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.solvorio.beautyathome.utils.Convert;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class SaveVideoRecyclerViewAdapter extends RecyclerView.Adapter<SaveVideoRecyclerViewAdapter.MainViewHolders> {

        /**
         * Held by reference as passed in; getItemCount and both layout helpers read its size on
         * every bind.
         */
        private List<VideoLocal> mData;
        private OnRecycleViewClickedListener mListener;
        /**
         * Used only to convert the dp values for corner radii and margins into pixels.
         */
        private Context mContext;

        public SaveVideoRecyclerViewAdapter(List<VideoLocal> data, OnRecycleViewClickedListener listener, Context context) {
            mData = data;
            mListener = listener;
            mContext = context;
        }

        @Override
        public MainViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView can add the view itself; the
            // holder then looks up iv_save and root_save in it.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_save, parent, false);
            return new MainViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(final MainViewHolders holder, final int position) {

            // Corners and margins are set on every bind, before the image load, because a recycled
            // holder still carries the shape and spacing of the cell it showed before.
            setViewControl(holder, position);
            setViewMargin(holder, position);

            // A null or empty URL skips the load, and so skips the fallback drawable too.
            if (!TextUtils.isEmpty(mData.get(position).getUrl())) {

                if (holder.image != null) {

                    ImageLoader.getInstance().displayImage(mData.get(position).getUrl(), holder.image, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // On failure the fixed empty-save drawable replaces whatever the view
                            // held; the other three callbacks do nothing.
                            holder.image.setImageResource(R.drawable.background_empty_save);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }

            // With no listener, or no root view in the layout, no click handler is set.
            if (holder.linearLayout != null && mListener != null) {
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when this holder was bound, not a freshly
                        // read adapter position.
                        mListener.onRecycleViewItemClicked(view, position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty and gives 0.
            if (mData != null && mData.size() > 0) {
                return mData.size();
            }
            return 0;
        }

        public class MainViewHolders extends RecyclerView.ViewHolder {

            public RoundedImageView image;
            public RelativeLayout linearLayout;

            public MainViewHolders(View itemView) {
                super(itemView);

                image = (RoundedImageView) itemView.findViewById(R.id.iv_save);

                linearLayout = (RelativeLayout) itemView.findViewById(R.id.root_save);
            }
        }


    /**
     * Column is position % 3. Corners start square, as a reused holder may be rounded. Only
     * position 0 gets the top-left corner, and the last row's left-column cell gets bottom-left.
     * Position 2 gets top-right, and a right-column cell gets bottom-right only if it is the last
     * item. The radius arguments run top-left, top-right, bottom-left, bottom-right, each 8dp
     * converted to pixels.
     */
    private void setViewControl(MainViewHolders holder, int position){

        if (holder.image == null) return;

        holder.image.setCornerRadius(0, 0, 0, 0);

        // Left column, traced with 7 items: position 0 is top-left, position 3 gives 3 + 3 = 6 < 7
        // and stays square, and position 6 gives 9 >= 7 and gets bottom-left.
        if (position % 3 == 0){

            if (position == 0) {
                // Top left
                holder.image.setCornerRadius(Convert.convertDpToPixel(8, mContext), 0, 0, 0);
            }
            else if (position + 3 >= mData.size()) {

                // Bottom left
                holder.image.setCornerRadius(0, 0, Convert.convertDpToPixel(8, mContext), 0);
            }
        }

        // Right column: with 6 items, position 2 is top-right and position 5, the last index, gets
        // bottom-right; with 7 items position 5 is not last and stays square.
        if (position % 3 == 2){

            if (position == 2)  {

                // Top Right
                holder.image.setCornerRadius(0, Convert.convertDpToPixel(8, mContext), 0, 0);
            }
            else if (position == mData.size() - 1) {

                // Bottom Right
                holder.image.setCornerRadius(0, 0, 0, Convert.convertDpToPixel(8, mContext));
            }
        }
    }

    /**
     * Cells are separated by 2dp gaps. The first row has no top margin, and the last row has no
     * bottom margin. For example, with 7 items only position 6 loses the bottom margin. Because of
     * the else, positions 0 to 2 always keep their bottom margin.
     */
    private void setViewMargin(MainViewHolders holder, int position){

        int sideMargin = (int) Convert.convertDpToPixel(2, mContext);
        int topMargin = (int) Convert.convertDpToPixel(2, mContext);
        int bottomMargin = topMargin;

        if (position < 3){

            topMargin = 0;
        }

        else if (position >= (mData.size() - 1) / 3 * 3){

            bottomMargin = 0;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();

        // Only the middle column gets side margins, which puts a 2dp gap on each side of it and so
        // between all three cells of a row.
        if (position % 3 == 1){

            params.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
        }
        else{

            params.setMargins(0, topMargin, 0, bottomMargin);
        }

        // setMargins changes the existing params object in place, so a layout pass is requested to
        // apply it.
        holder.image.requestLayout();
    }
}
