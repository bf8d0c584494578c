/*
 * Drives the app against the stub server to check image lists. yogaImages opens the Yoga category
 * from the home grid and waits for its images. Each test then taps a row's layer and checks the
 * resulting dialog, snackbar or saved list. The dialog is found by its tag through the fragment
 * manager of the fragment showing the list. Each tap is followed by running the looper, so results
 * are checked only after the app has handled them.
 */
package com.solvorio.beautyathome;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.dialog.ShowImageDialogFragment;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.ImageShowFragment;
import com.solvorio.beautyathome.fragment.SaveImageFragment;
import com.solvorio.beautyathome.utils.SaveUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageListTest extends AppTestBase {
    private static final String BASE = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData";

    /** Opens the Yoga category and waits for its image tab to list the category's images. */
    private static RecyclerView yogaImages(MainActivity activity) {
        // Cell 11 of the home grid is expected to be the Yoga category, as the title check below
        // confirms.
        clickGrid(activity, 11);
        assertEquals("Yoga", text(activity.findViewById(R.id.main_appbar), R.id.tv_main_title));
        // The pager's first child page holds the image tab.
        RecyclerView list = (RecyclerView) ((ViewPager) activity.findViewById(R.id.main_pager)).getChildAt(0)
                .findViewById(R.id.image_show_recycler_view);
        // Waits until the adapter holds the three expected Yoga images.
        until(() -> count(list) == 3);
        return list;
    }

    private static DialogFragment shownImage(Fragment list) {
        return (DialogFragment) list.getFragmentManager().findFragmentByTag(ShowImageDialogFragment.TAG);
    }

    @Test
    public void imageTabListsTheCategoryAndATapShowsTheImage() {
        MainActivity activity = startMain();
        RecyclerView list = yogaImages(activity);
        clickRow(list, 0, R.id.layer_clickable);

        // The image tab is the first child fragment of the content fragment, and its fragment
        // manager holds the dialog.
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments().get(0);
        DialogFragment dialog = shownImage(tab);
        // Row 0 shows yoga1, because file numbers start at 1.
        assertEquals(BASE + "%2FYoga%2Fimage%2Fyoga1.jpg?alt=media", dialog.getArguments().getString("ARGS_URL"));
        ImageView image = (ImageView) dialog.getView().findViewById(R.id.touchImageView);
        // The picture loads asynchronously, so the test waits for the drawable.
        until(() -> image.getDrawable() != null);
    }

    @Test
    public void pinningAnImageSavesItOnceAndGoesToTheSavedScreen() {
        MainActivity activity = startMain();
        RecyclerView list = yogaImages(activity);
        // Pins row 1 through its save layer.
        clickRow(list, 1, R.id.layer_clickable_save);
        assertEquals("Image saved", snackbarText(activity));
        assertEquals(1, SaveUtil.getImageLocalList(activity).size());
        assertEquals("Yoga", SaveUtil.getImageLocalList(activity).get(0).getTitle());

        // Pinning the same image again shows a different message and still leaves one saved entry.
        clickRow(list, 1, R.id.layer_clickable_save);
        assertTrue(snackbarText(activity).startsWith("Psst!"));
        assertEquals(1, SaveUtil.getImageLocalList(activity).size());

        // The snackbar's action is expected to switch the content to the saved-images screen.
        activity.findViewById(R.id.snackbar_action).performClick();
        idle(600);
        assertTrue(content(activity) instanceof SaveImageFragment);
    }

    /** The image URLs are numbered from 1, short-hair names take an underscore, care skin its folder. */
    @Test
    public void imageUrlsFollowTheCategoryRules() {
        MainActivity activity = startMain();
        // Each case holds a category type, a row position and the expected URL. Row 1 of type 9
        // gives short_2. Row 0 of type 7 is in the careskin folder as skin1. Row 1 of type 1 gives
        // braid2.
        String[][] cases = {
                {"9", "1", BASE + "%2FHairStyle%2FShortHair%2Fshort_2.jpg?alt=media"},
                {"7", "0", BASE + "%2Fcareskin%2Fimage%2Fskin1.jpg?alt=media"},
                {"1", "1", BASE + "%2FBraiding%2FAll%2Fbraid2.jpg?alt=media"}};
        int level = 2;
        for (String[] c : cases) {
            ImageShowFragment fragment = ImageShowFragment.newInstance(Integer.parseInt(c[0]));
            // Each case goes in at a higher fragment level than the one before.
            fragment.setFragmentLevel(level++);
            BaseFragment.setFragment(activity, fragment);
            idle(600);
            RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.image_show_recycler_view);
            // Waits for the list to fill before tapping.
            until(() -> count(list) > 0);
            clickRow(list, Integer.parseInt(c[1]), R.id.layer_clickable);
            assertEquals(c[2], shownImage(fragment).getArguments().getString("ARGS_URL"));
            // The dialog is dismissed before the next case, so the next lookup by tag finds that
            // case's dialog.
            shownImage(fragment).dismiss();
            idle(300);
        }
    }
}
