/*
 * Checks the tutorial screens and the full-screen image viewer. Grid cell 0 starts
 * TutorialActivity, which shows steps and a cued video. A dye TutorialFragment shows a photo pager
 * whose tap starts EnlargedScreenActivity with all the URLs. Robolectric only records started
 * activities, so each test takes the intent from the shadow and builds the activity itself with
 * buildActivity.
 */
package com.solvorio.beautyathome;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvorio.beautyathome.activity.EnlargedScreenActivity;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.activity.TutorialActivity;
import com.solvorio.beautyathome.customview.TouchImageView;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.EnlargedScreenFragment;
import com.solvorio.beautyathome.fragment.TutorialFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TutorialTest extends AppTestBase {

    @Test
    public void hairTutorialShowsStepsAndCuesItsVideo() {
        MainActivity main = startMain();
        clickGrid(main, 0);
        // The start request is only recorded, not run, so the intent is read back and checked for
        // its target class.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class, started).setup();
        TutorialActivity activity = controller.get();
        RecyclerView steps = (RecyclerView) activity.findViewById(R.id.rv_tutorial);
        until(() -> count(steps) == 3);
        assertEquals("Perm at home", ((TextView) activity.findViewById(R.id.tv_tutorial_title)).getText().toString());
        // The player reports the tutorial's video id, tutperm0001.
        assertEquals("Video tutperm0001", player(activity.findViewById(R.id.youtube_fragment)));

        // Rotating keeps the screen and its steps.
        controller.recreate();
        idle(600);
        assertFalse(activity.isFinishing() || controller.get().isFinishing());
        assertEquals(3, count((RecyclerView) controller.get().findViewById(R.id.rv_tutorial)));
    }

    @Test
    public void imageTutorialOpensTheViewerAtTheTappedPhoto() {
        MainActivity main = startMain();
        TutorialFragment tutorial = TutorialFragment.newInstance(TutorialFragment.TYPE_DYE);
        // Level 2 places the tutorial directly above the home screen.
        tutorial.setFragmentLevel(2);
        BaseFragment.setFragment(main, tutorial);
        idle(600);
        ViewPager photos = (ViewPager) main.findViewById(R.id.vp_tutorial);
        // Waits for both photos in the adapter and at least one page attached, since the click
        // needs a laid-out child.
        until(() -> photos.getAdapter().getCount() == 2 && photos.getChildCount() > 0);
        assertEquals("Dye at home", ((TextView) main.findViewById(R.id.tv_tutorial_title)).getText().toString());
        photos.getChildAt(0).findViewById(R.id.iv_vp_adapter).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EnlargedScreenActivity.class.getName(), started.getComponent().getClassName());
        // The viewer receives the full list of two URLs, not just the tapped one.
        assertEquals(2, started.getStringArrayListExtra(EnlargedScreenFragment.ARGS_ENLARGED_URLS).size());
        EnlargedScreenActivity viewer = Robolectric.buildActivity(EnlargedScreenActivity.class, started).setup().get();
        idle(600);
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.enlarged_screen_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        TouchImageView photo = (TouchImageView) pages.getChildAt(0).findViewById(R.id.enlarged_image);
        until(() -> photo.getVisibility() == View.VISIBLE && photo.getDrawable() != null);
        // Unzoomed, the photo fits and cannot scroll. Two taps 100 ms apart, each with a 50 ms
        // press, form a double tap that zooms it, after which it can scroll right.
        assertFalse(photo.canScrollHorizontally(1));
        long now = SystemClock.uptimeMillis();
        for (long at : new long[]{now, now + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertTrue(photo.isZoomed() && photo.canScrollHorizontally(1));
        // A single click on the photo closes the viewer.
        photo.performClick();
        assertTrue(viewer.isFinishing());
    }

    /** The viewer's arrows at the first, middle and last photo, and with a single photo. */
    @Test
    public void viewerArrowsFollowThePage() {
        // Three URLs give a first, a middle and a last page. Going left from the last page returns
        // to index 1.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
        View viewer = viewer(urls, 0);
        MainActivityTest.assertArrows(viewer, View.GONE, View.VISIBLE);
        viewer.findViewById(R.id.item_enlarged_screen_right).performClick();
        idle(500);
        MainActivityTest.assertArrows(viewer, View.VISIBLE, View.VISIBLE);
        viewer.findViewById(R.id.item_enlarged_screen_right).performClick();
        idle(500);
        MainActivityTest.assertArrows(viewer, View.VISIBLE, View.GONE);
        viewer.findViewById(R.id.item_enlarged_screen_left).performClick();
        idle(500);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.enlarged_screen_viewpager)).getCurrentItem());

        MainActivityTest.assertArrows(viewer(new ArrayList<>(Arrays.asList("a.jpg")), 0), View.GONE, View.GONE);
    }

    /**
     * Builds an EnlargedScreenActivity opened at position in urls and returns its content view,
     * which holds the arrows and the pager.
     */
    private static View viewer(ArrayList<String> urls, int position) {
        Intent intent = new Intent().putStringArrayListExtra(EnlargedScreenFragment.ARGS_ENLARGED_URLS, urls)
                .putExtra(EnlargedScreenFragment.ARGS_ENLARGED_POSITION, position);
        EnlargedScreenActivity activity = Robolectric.buildActivity(EnlargedScreenActivity.class, intent).setup().get();
        idle(600);
        return activity.findViewById(R.id.content);
    }
}
