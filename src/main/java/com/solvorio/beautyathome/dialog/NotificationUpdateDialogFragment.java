/*
 * Shows a notification update response in a dialog. It uses either pages in a ViewPager with left
 * and right arrow views, or, when the response's data type is "text", a scrolling text block that
 * hides the pager and arrows. The response travels as a Serializable argument. onCreate unpacks
 * its update list and caches the list size; onCreateView then finds the views, attaches the
 * adapter and listeners, and picks text mode if it applies. The cached size sets arrow visibility
 * on every page change, and arrow clicks move the pager one page at a time.
 */
package com.solvorio.beautyathome.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.NotificationPagerAdapter;
import com.solvorio.beautyathome.data.NotificationUpdateResponse;
import com.solvorio.beautyathome.data.leafs.DataUpdate;

import java.util.ArrayList;

public class NotificationUpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "NotificationUpdateDialogFragment";
    private static final String ARG_DATA = "ARG_DATA";
    private View mLeft;
    private View mRight;
    private ViewPager mPager;
    private View mViewClose;
    private NotificationPagerAdapter mAdapter;
    /**
     * Count of pager items, taken once in onCreate; showNavigationView compares page positions
     * against it, so it must be set before onCreateView runs.
     */
    private int mDataSize;
    private NotificationUpdateResponse response;
    private ArrayList<DataUpdate> mListData;
    private View mScrollText;
    private TextView mTvUpdate;

    public static NotificationUpdateDialogFragment newInstance(NotificationUpdateResponse response) {
        NotificationUpdateDialogFragment dialogFragment = new NotificationUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, response);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDimTranslucentDim);
        setCancelable(true);

        response = (NotificationUpdateResponse) (getArguments() == null ? new ArrayList<>() : getArguments().getSerializable(ARG_DATA));
        // A null response leaves an empty list and a zero size, so the adapter and the arrow logic
        // still get values while the dialog is dismissed.
        if (response != null) {
            mListData = response.getUpdate_data();
            mDataSize = mListData.size();
        } else {
            mListData = new ArrayList<>();
            mDataSize = 0;
            dismiss();
        }
    }

    /**
     * Switches to text mode only when dataType equals "text"; any other or empty type leaves the
     * pager layout as it is. An empty updateText keeps whatever the layout's text view already
     * holds.
     */
    private void setShowData(String dataType, String updateText) {
        if (!TextUtils.isEmpty(dataType) && dataType.equals("text")) {
            mPager.setVisibility(View.INVISIBLE);
            mLeft.setVisibility(View.INVISIBLE);
            mRight.setVisibility(View.INVISIBLE);
            mScrollText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(updateText))
                mTvUpdate.setText(updateText);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.notification_update_dialog_fragment, container, false);
        // Views must be looked up first, since setListener and setShowData dereference them.
        findViews(v);
        setListener();
        if (response != null)
            setShowData(response.getData_type(), response.getUpdate_text());
        return v;
    }

    /**
     * Builds the pager adapter from the update list with the child fragment manager and wires the
     * three click targets. It also sets the arrows for the first page, because no page-change
     * callback fires for the initial page.
     */
    private void setListener() {
        mAdapter = new NotificationPagerAdapter(getChildFragmentManager(), mListData);
        mPager.setAdapter(mAdapter);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mViewClose.setOnClickListener(this);
        showNavigationView(0);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showNavigationView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void findViews(View v) {
        mLeft = v.findViewById(R.id.item_enlarged_screen_left);
        mRight = v.findViewById(R.id.item_enlarged_screen_right);
        mPager = (ViewPager) v.findViewById(R.id.vp_notification);
        mViewClose = v.findViewById(R.id.banner_close);
        mScrollText = v.findViewById(R.id.text_area);
        mTvUpdate = (TextView) v.findViewById(R.id.tv_update_message);
    }

    /**
     * Hides both arrows for zero or one item; otherwise it hides only the arrow that would leave
     * the range. With three items, position 0 hides left, position 2 hides right, and position 1
     * shows both. Returns early when the fragment is not attached to an activity.
     */
    private void showNavigationView(int position) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        // Both arrows are reset to visible first, so an arrow hidden for the previous page comes
        // back.
        mLeft.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
        if (mDataSize == 1 || mDataSize == 0) {
            mLeft.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        } else if (mDataSize > 1) {
            if (position == mDataSize - 1) {
                mRight.setVisibility(View.GONE);
            } else if (position == 0) {
                mLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!(isAdded() && getActivity() != null)) {
            return;
        }
        switch (v.getId()) {
            // Steps back one page unless the pager is already on the first.
            case R.id.item_enlarged_screen_left:
                if (mPager != null && mPager.getCurrentItem() != 0)
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                break;
            case R.id.item_enlarged_screen_right:
                // Steps forward one page while the current index is below the adapter count.
                if (mPager != null && mAdapter != null && mPager.getCurrentItem() < mAdapter.getCount())
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                break;
            case R.id.banner_close:
                if (isAdded() && isVisible()) dismiss();
                break;
        }
    }
}
