/*
 * Shared base for the app's screens, built around a numeric level per fragment that is saved
 * across recreation and becomes the back-stack name "Level" plus that number. The static
 * setFragment, setFragmentNoClear, clearFragmentInArray and back helpers all go through
 * popBackStack, which first removes any entry with the same level name and everything above it,
 * then through setCustomAnimation before the new entry is pushed. The class also tracks
 * swipe-refresh state, drives the activity's shared progress bar, and shows alert and progress
 * dialogs guarded by static flags shared by every instance. Rotation locking and ad slide
 * animations are helpers for subclasses.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.BaseActivity;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.custominterface.OnAlertDialogActionListener;
import com.solvorio.beautyathome.dialog.AlertDialogFragment;
import com.solvorio.beautyathome.dialog.ProgressDialogFrament;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.solvorio.beautyathome.utils.NetworkUtil;

public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnAlertDialogActionListener {

    /**
     * Subclasses assign this; onActivityCreated wires the refresh listener only if it is already
     * set at that point.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private final String ARG_FRAGMENT_LEVEL = "ARG_FRAGMENT_LEVEL";
    /**
     * Read by getTransactionName, so it must be set before the fragment is committed; a level 3
     * fragment is stored as "Level3".
     */
    protected int mFragmentLevel = 1;
    private AlertDialogFragment mAlertDialog;
    private ProgressDialogFrament mProgressDialog;
    /**
     * True from onRefresh until stopRefresh, and forced back to false in onResume.
     */
    protected boolean isRefreshing = false;
    protected ProgressBar mProgressBar;

    public static boolean isShowedProgressDialog = false;
    /**
     * Static, so one alert shown by any fragment blocks alerts from all others until
     * OnDialogDismiss clears it.
     */
    public static boolean isShowedAlertDialog = false;

    public BaseFragment() {
    }

    protected void stopRefresh() {
        // Re-enabling the layout undoes the disable in onRefresh so the user can pull again.
        isRefreshing = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        if (mSwipeRefreshLayout != null) {
            // Disabled so a second pull cannot start while a refresh is running; stopRefresh or
            // onResume turn it back on.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each fragment created inside MainActivity makes the app bar visible again.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showAppBar();
        }

        if (savedInstanceState != null) {
            // Restores the level so a recreated fragment keeps its back-stack name; without it the
            // level would fall back to 1 and later pops would target "Level1".
            mFragmentLevel = savedInstanceState.getInt(ARG_FRAGMENT_LEVEL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isRefreshing = false;
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            // Only MainFragment hides the back button; every other subclass shows it.
            if (this instanceof MainFragment) {
                ((MainActivity) getActivity()).setVisibilityBack(false);
            } else {
                ((MainActivity) getActivity()).setVisibilityBack(true);
            }
        }
        // Re-enabled in case a refresh was cut off before stopRefresh ran.
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            // The bar belongs to the activity and is shared by all fragments; outside MainActivity
            // it stays null and show or hide do nothing.
            mProgressBar = ((MainActivity) getActivity()).getProgressbar();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void showProgressBar() {
        // Skips fragments that are detached or have no bar, since the activity may be gone.
        if (getActivity() == null || !isAdded() || mProgressBar == null) return;
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void hiddenProgressBar() {
        if (getActivity() == null || !isAdded() || mProgressBar == null) return;
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) outState.putInt(ARG_FRAGMENT_LEVEL, mFragmentLevel);
        // Hides the shared bar so it does not stay visible while the state is saved.
        hiddenProgressBar();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * set fragment
     */
    public static void setFragment(FragmentActivity activity, BaseFragment baseFragment) {
        if (activity == null) return;

        // Uses the default container R.id.content with the forward and pop slide animations.
        setFragment(activity.getSupportFragmentManager(), baseFragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Set Fragment
     */
    public static void setFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        setFragment(fragmentManager, baseFragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Set Fragment
     */
    public static void setFragment(FragmentManager fragmentManager, BaseFragment baseFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        setFragment(fragmentManager, baseFragment, R.id.content, enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    /**
     * Set Fragment
     */
    public static void setFragment(FragmentActivity activity, BaseFragment baseFragment, int containerId) {
        if (activity == null) return;

        setFragment(activity.getSupportFragmentManager(), baseFragment, containerId, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Set Fragment
     */
    public static void setFragment(FragmentManager fragmentManager, BaseFragment baseFragment, int containerId) {
        setFragment(fragmentManager, baseFragment, containerId, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Set Fragment
     */
    public static void setFragment(FragmentManager fragmentManager, BaseFragment baseFragment, int containerId, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // Pops any existing entry with this level name inclusively, so opening a new level 2
        // fragment while Level2 and Level3 are stacked removes both first; stack depth therefore
        // follows the level chain.
        popBackStack(fragmentManager, baseFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setCustomAnimation(transaction, baseFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.replace(containerId, baseFragment);
        try {
            // The entry is pushed under the same level name that later pops look for; any
            // exception from commit is caught, and the navigation then does not happen.
            transaction.addToBackStack(baseFragment.getTransactionName()).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Set Fragment, no clear fragment
     */
    public static void setFragmentNoClear(FragmentActivity activity, BaseFragment baseFragment) {
        if (activity == null) return;
        setFragmentNoClear(activity.getSupportFragmentManager(), baseFragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Set Fragment, no clear fragment
     */
    public static void setFragmentNoClear(FragmentManager fragmentManager, BaseFragment baseFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        popBackStack(fragmentManager, baseFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setCustomAnimation(transaction, baseFragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        // add keeps the fragment beneath in the container instead of replacing it; here an
        // exception from commit reaches the caller.
        transaction.add(R.id.content, baseFragment);
        transaction.addToBackStack(baseFragment.getTransactionName()).commit();
    }

    /**
     * Clear number of fragment in backstack
     */
    public static void clearFragmentInArray(FragmentActivity activity, BaseFragment baseFragment, int numberFragmentClear) {
        if (activity == null) return;

        clearFragmentInArray(activity.getSupportFragmentManager(), baseFragment, numberFragmentClear);
    }

    /**
     * Clear number of fragment in backstack
     */
    public static void clearFragmentInArray(FragmentManager fragmentManager, BaseFragment baseFragment, int numberFragmentClear) {
        // Each pass pops the most recent entry with this fragment's level name and everything
        // above it; once no entry has that name a pass pops nothing, so a count of 3 pops at most
        // three matching entries.
        for (int i = 0; i < numberFragmentClear; i++) {
            popBackStack(fragmentManager, baseFragment);
        }
    }

    /**
     * Remove fragment from the back stack.
     */
    private static void popBackStack(FragmentManager fragmentManager, BaseFragment baseFragment) {
        // An empty stack is skipped. popBackStackImmediate runs at once, so a transaction begun
        // right after sees the trimmed stack; exceptions are caught.
        if (fragmentManager.getBackStackEntryCount() != 0) {
            try {
                fragmentManager.popBackStackImmediate(baseFragment.getTransactionName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                if ("Level1".equals(baseFragment.getTransactionName())) {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_left, 0, 0, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set animation when add fragment to backstack
     */
    private static void setCustomAnimation(FragmentTransaction transaction, BaseFragment baseFragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        // Level 1 fragments get no enter or pop animations; only the outgoing fragment's exit
        // animation is used.
        if (!"Level1".equals(baseFragment.getTransactionName())) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        } else {
            transaction.setCustomAnimations(0, exitAnim, 0, 0);
        }
    }

    private String getTransactionName() {
        // Level 2 gives "Level2"; fragments with the same level share one name on the back stack.
        return "Level" + mFragmentLevel;
    }

    public int getFragmentLevel() {
        return mFragmentLevel;
    }

    public void setFragmentLevel(int fragmentLevel) {
        mFragmentLevel = fragmentLevel;
    }

    /**
     * Override back press
     * return true if override right
     */
    public boolean onBackPress() {
        // Default false means the fragment does not handle back itself.
        return false;
    }

    /**
     * Pop this fragment from the back stack
     */
    public void back() {
        if (getActivity() == null) return;

        // Pops this fragment's level entry together with every entry above it.
        back(getActivity().getSupportFragmentManager());
    }

    /**
     * Pop fragments until one of the given class is shown, then pop that one too
     */
    public void backTo(Class<?> clazz) {
        if (getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // Every fragment in R.id.content must be a BaseFragment or the cast throws. Each pass pops
        // the current fragment's level; a pass that changes nothing (empty stack, or a pop that
        // failed) ends the loop.
        while (!clazz.isInstance(fragment)) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            popBackStack(fragmentManager, baseFragment);

            fragment = fragmentManager.findFragmentById(R.id.content);
            if (fragment == baseFragment) break;
        }

        // The matching fragment is popped as well, unlike backToFragment, which stops with it
        // shown.
        BaseFragment baseFragment = (BaseFragment) fragment;
        popBackStack(fragmentManager, baseFragment);
    }

    /**
     * Pop fragments until one of the given class is shown
     */
    public void backToFragment(Class<?> clazz) {
        if (getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentById(R.id.content);

        // At most one pass per entry at the start; each pass pops at least one entry.
        for (int i = 0, count = fragmentManager.getBackStackEntryCount(); i < count; i++) {
            if (clazz.isInstance(fragment)) {
                break;
            }

            BaseFragment baseFragment = (BaseFragment) fragment;
            popBackStack(fragmentManager, baseFragment);

            fragment = fragmentManager.findFragmentById(R.id.content);
        }
    }

    /**
     * Pop this fragment from the given back stack
     */
    public void back(FragmentManager fragmentManager) {
        if (getActivity() == null) return;

        popBackStack(fragmentManager, this);
    }

    /**
     * get appversion
     */
    private static int getAppVersion(Context context) {
        // Returns 0 for a null context; if the app's own package is not found it throws a
        // RuntimeException.
        if (context == null) return 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public void handleError(VolleyError exception) {
        if (getActivity() == null || !isAdded()) return;
        hiddenProgressBar();
        // Picks the message by connectivity: no network gives the no-internet text, otherwise a
        // generic error text; the exception's own content is not used for the text.
        if (!NetworkUtil.isConnected(getActivity())) {
            showDialogNoNetwork();
        } else {
            showDialogVolleyError(exception);
        }
    }

    public void showDialogNoNetwork() {
        // The static flag is set only after show succeeds, so a show that throws leaves it false
        // and a later call can try again; it is cleared only in OnDialogDismiss.
        if (!isShowedAlertDialog) {
            if (getActivity() == null || !isAdded()) return;
            try {
                mAlertDialog = AlertDialogFragment.newInstance(null, getActivity().getString(R.string.not_internet),
                        getActivity().getString(R.string.close), null, null);
                mAlertDialog.setCancelable(true);
                mAlertDialog.setTargetFragment(this, 1);
                mAlertDialog.show(getActivity().getSupportFragmentManager(), AlertDialogFragment.TAG);
                isShowedAlertDialog = true;
            } catch (IllegalStateException e) {
                // Ignore case crash when fragment is dead
            }
        }
    }

    public void showDialogVolleyError(VolleyError exception) {
        // Same flow as showDialogNoNetwork but with the R.string.error_gson message; the exception
        // argument is not read.
        if (!isShowedAlertDialog) {
            if (getActivity() == null || !isAdded()) return;
            try {
                mAlertDialog = AlertDialogFragment.newInstance(null, getActivity().getString(R.string.error_gson),
                        getActivity().getString(R.string.close), null, null);
                mAlertDialog.setCancelable(true);
                mAlertDialog.setTargetFragment(this, 1);
                mAlertDialog.show(getActivity().getSupportFragmentManager(), AlertDialogFragment.TAG);
                isShowedAlertDialog = true;
            } catch (IllegalStateException e) {
                // Ignore case crash when fragment is dead
            }
        }
    }

    @Override
    public void OnPositiveClicked(DialogFragment dialog) {

    }

    @Override
    public void OnNegativeClicked(DialogFragment dialog) {

    }

    @Override
    public void OnDialogDismiss(DialogFragment dialog) {
        // Lets the next alert from any fragment be shown.
        isShowedAlertDialog = false;
    }

    public void moveToSaveLocal() {
        SaveImageFragment saveFragment = new SaveImageFragment();
        // One level deeper so it stacks above this fragment: from level 2 the new fragment is
        // "Level3", and setFragment first removes any older Level3 entries.
        saveFragment.setFragmentLevel(mFragmentLevel + 1);

        setFragment(getActivity(), saveFragment);
    }

    public static void disableRotate(Context context) {
        if (context != null) {
            // The context must be a BaseActivity, or this cast throws ClassCastException.
            BaseActivity activity = (BaseActivity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();
            int height;
            int width;

            // Before API 13 the display size comes from getHeight and getWidth; later versions
            // fill a Point through getSize.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                height = display.getHeight();
                width = display.getWidth();
            } else {
                Point size = new Point();
                display.getSize(size);
                height = size.y;
                width = size.x;
            }
            // Locks the orientation the screen has right now, using rotation and aspect: with
            // ROTATION_90 and width 1920 over height 1080 it requests LANDSCAPE, but if height is
            // larger it requests REVERSE_PORTRAIT.
            switch (rotation) {
                case Surface.ROTATION_90:
                    if (width > height)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    else
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_180:
                    if (height > width)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    else
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    if (width > height)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    else
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    if (height > width)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            BeautyAtHomeLog.e("Alex","disableRotate");
        }
    }

    public static void enableRotate(Context context) {
        if (context != null) {
            BaseActivity activity = (BaseActivity) context;
            // UNSPECIFIED hands orientation back to the system and undoes disableRotate.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        BeautyAtHomeLog.e("Sam","enableRotate ");
    }

    protected void AdShowUp(View adView){
        if(adView == null) return;

        // Slides the view back to its resting position, slowing as it arrives.
        adView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    protected void AdHideDown(View adView){
        if(adView == null) return;

        int height =getResources().getDimensionPixelSize(R.dimen.size60dp);
        // Moves the view down by its own height plus R.dimen.size60dp so it ends fully past its
        // edge: a 150px view with that dimension at 180px ends at translationY 330.
        adView.animate().translationY(adView.getHeight() + height).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    public void showProgressDialog() {
        // The static flag stops a second progress dialog; the class-name tag lets
        // hideProgressDialog find the dialog by tag when mProgressDialog is null.
        if (!isShowedProgressDialog && isAdded() && getActivity() != null) {
            try {
                mProgressDialog = ProgressDialogFrament.newInstance();
                mProgressDialog.show(getActivity().getSupportFragmentManager(), ProgressDialogFrament.class.getName());
                isShowedProgressDialog = true;
            } catch (Exception e) {
            }
        }
    }

    public void showProgressDialog(boolean cancellable) {
        if (!isShowedProgressDialog && isAdded() && getActivity() != null) {
            try {
                mProgressDialog = ProgressDialogFrament.newInstance();
                mProgressDialog.show(getActivity().getSupportFragmentManager(), ProgressDialogFrament.class.getName());
                // Cancelability is set after show; any exception is caught and leaves the flag
                // false.
                mProgressDialog.setCancelable(cancellable);
                isShowedProgressDialog = true;
            } catch (Exception e) {
            }
        }
    }

    public void hideProgressDialog() {
        if (!isAdded() || getActivity() == null) return;

        // Dismisses through this fragment's reference when it is attached; otherwise it looks the
        // dialog up by tag, which also finds one shown by another fragment.
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
        } else {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ProgressDialogFrament.class.getName());
            if (fragment != null && fragment instanceof ProgressDialogFrament) {
                try {
                    ((ProgressDialogFrament) fragment).dismiss();
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    public void showADLoading(){
        if (!"free".equals("free")) {
            return;
        }

        // Shows the progress dialog and hides it after 4000 ms; the Handler is bound to the
        // calling thread's Looper, so this must run on a thread that has one.
        showProgressDialog();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 4000);
    }
}
