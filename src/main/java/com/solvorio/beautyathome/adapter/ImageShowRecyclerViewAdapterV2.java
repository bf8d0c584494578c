/*
 * Binds a list of image URLs to rows that load each picture through the shared ImageLoader and
 * carry two tap targets. The whole-row layer reports taps to the listener given at construction.
 * The pin layer reports to a second listener, which may be set later with setPinOnClickListener
 * and is skipped while unset. Both report the adapter position captured at bind time.
 */
package com.solvorio.beautyathome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnPinClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One row per image URL, in the saved-image row: a tap reports the position and the pin layer
 * reports a pin.
 */
public class ImageShowRecyclerViewAdapterV2 extends RecyclerView.Adapter<ImageShowRecyclerViewAdapterV2.MainViewHolders> {
    private List<String> mData;
    private OnRecycleViewClickedListener mListener;
    /**
     * Optional: it is null until setPinOnClickListener is called, and pin taps are ignored until
     * then.
     */
    private OnPinClickedListener mPinOnClickListener;
    private Context mContext;

    public ImageShowRecyclerViewAdapterV2(List<String> data, OnRecycleViewClickedListener listener, Context context) {
        mData = data;
        mListener = listener;
        mContext = context;
    }

    public void setPinOnClickListener(OnPinClickedListener onPinOnClickListener) {
        mPinOnClickListener = onPinOnClickListener;
    }

    @Override
    public ImageShowRecyclerViewAdapterV2.MainViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_image_local, parent, false);
        return new MainViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ImageShowRecyclerViewAdapterV2.MainViewHolders holder, final int position) {
        ImageLoader.getInstance().displayImage(mData.get(position), holder.image);
        // The pin layer is made visible on every bind, so a recycled row shows its pin whatever it
        // showed before.
        holder.viewPin.setVisibility(View.VISIBLE);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecycleViewItemClicked(v, position);
            }
        });
        holder.viewPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPinOnClickListener != null) mPinOnClickListener.onPinItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the image and the two clickable layers, looked up once per inflated row.
     */
    public class MainViewHolders extends RecyclerView.ViewHolder {
        public ImageView image;
        public View linearLayout;
        public View viewPin;

        public MainViewHolders(View item) {
            super(item);
            image = (ImageView) item.findViewById(R.id.iv_show_image_item);
            linearLayout = item.findViewById(R.id.layer_clickable);
            viewPin = item.findViewById(R.id.layer_clickable_save);
        }
    }
}
