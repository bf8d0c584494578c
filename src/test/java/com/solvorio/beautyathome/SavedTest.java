/*
 * Fills the saved store through SaveUtil before starting MainActivity. It then checks the saved
 * screen, SaveImageFragment: its counts, its two six-cell grids, and the image and video screens
 * opened from them, with show and delete. Image URLs and video ids are numbered from 1, so an
 * assertion can pick out a given item. Private cell lists are read through reflection by field
 * name.
 */
package com.solvorio.beautyathome;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.solvorio.beautyathome.dialog.ShowImageDialogFragment;
import com.solvorio.beautyathome.dialog.ShowVideoDialogFragment;
import com.solvorio.beautyathome.fragment.ImageLocalFragment;
import com.solvorio.beautyathome.fragment.SaveImageFragment;
import com.solvorio.beautyathome.fragment.VideoLocalFragmentV2;
import com.solvorio.beautyathome.utils.SaveUtil;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SavedTest extends AppTestBase {
    /**
     * Prefix of each saved image URL. saveImages appends the item number and a fixed suffix.
     */
    private static final String IMAGE = "https://firebasestorage.googleapis.com/v0/b/p/o/AppData%2FYoga%2Fimage%2Fyoga";

    /**
     * Saves images 1 to count, all under Yoga. Each URL differs, so none is refused as DATA_EXIST.
     */
    private static void saveImages(int count) {
        for (int i = 1; i <= count; i++) {
            SaveUtil.saveImageLocal(app(), SaveUtil.getImageLocal(IMAGE + i + ".jpg?alt=media", "Yoga"));
        }
    }

    private static void saveVideos(int count) {
        for (int i = 1; i <= count; i++) {
            // Gives ids clip0000001 to clip0000009 for counts up to 9. With count 10 the last id
            // would be clip00000010, one character longer.
            String id = "clip000000" + i;
            SaveUtil.saveVideoLocal(app(), SaveUtil.getVideoLocal("http://img.youtube.com/vi/" + id + "/mqdefault.jpg",
                    "Video clip " + i, "Video clip lesson " + i, id));
        }
    }

    /**
     * The info icon opens the saved screen. After idle(600) that screen is the content fragment.
     */
    private static SaveImageFragment openSaved(MainActivity activity) {
        activity.findViewById(R.id.icon_main_info).performClick();
        idle(600);
        return (SaveImageFragment) content(activity);
    }

    @Test
    public void savedScreenCountsAndShowsSixOfEach() {
        saveImages(2);
        saveVideos(7);
        MainActivity activity = startMain();
        View saved = openSaved(activity).getView();
        // The labels give the full counts, 2 and 7, while each grid holds only six cells.
        assertEquals("2 Image", text(saved, R.id.tv_save_image));
        assertEquals("7 Video clips", text(saved, R.id.tv_save_video));
        assertEquals(6, count((RecyclerView) saved.findViewById(R.id.rv_save_image)));
        assertEquals(6, count((RecyclerView) saved.findViewById(R.id.rv_save_video)));

        // With two images saved, cell 4 is a padding cell, yet tapping it still opens
        // ImageLocalFragment.
        clickRow((RecyclerView) saved.findViewById(R.id.rv_save_image), 4, R.id.root_save);
        idle(600);
        assertTrue(content(activity) instanceof ImageLocalFragment);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> cells(SaveImageFragment fragment, String field) throws Exception {
        // Reads a private list by its declared name. A renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        Field cells = SaveImageFragment.class.getDeclaredField(field);
        cells.setAccessible(true);
        return (List<T>) cells.get(fragment);
    }

    /** Six or more show the last six, newest first; fewer keep their order and are padded. */
    @Test
    public void savedScreenCellsAreTheNewestSixOrPadded() throws Exception {
        saveImages(2);
        saveVideos(8);
        SaveImageFragment saved = openSaved(startMain());
        List<ImageLocal> images = cells(saved, "listImageLocals");
        // Two images keep their save order at cells 0 and 1. Cells 2 to 5 hold the default asset
        // URL as padding.
        assertEquals(IMAGE + "1.jpg?alt=media", images.get(0).getUrl());
        assertEquals(IMAGE + "2.jpg?alt=media", images.get(1).getUrl());
        for (int i = 2; i < 6; i++) {
            assertEquals("assets://Image/Main/default.jpg", images.get(i).getUrl());
        }
        List<VideoLocal> videos = cells(saved, "listVideoLocal");
        assertEquals(6, videos.size());
        for (int i = 0; i < 6; i++) {
            // Eight videos keep the last six, newest first: cell 0 is clip0000008 and cell 5 is
            // clip0000003, hence 8 - i.
            assertEquals("clip000000" + (8 - i), videos.get(i).getVideoId());
        }
    }

    @Test
    public void savedImagesShowAndDelete() {
        saveImages(2);
        MainActivity activity = startMain();
        clickRow((RecyclerView) openSaved(activity).getView().findViewById(R.id.rv_save_image), 0, R.id.root_save);
        idle(600);
        View screen = content(activity).getView();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.image_show_recycler_view);
        // The list fills after the fragment starts, so the test waits for both rows.
        until(() -> count(list) == 2);

        // Row 1 is the second image. Its ShowImageDialogFragment carries that URL in ARGS_URL, and
        // it is dismissed so it does not cover the rows.
        clickRow(list, 1, R.id.layer_clickable);
        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShowImageDialogFragment.TAG);
        assertEquals(IMAGE + "2.jpg?alt=media", shown.getArguments().getString("ARGS_URL"));
        shown.dismiss();

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A long press reveals the row's delete layer, which stays hidden until then.
        row.findViewById(R.id.layer_clickable).performLongClick();
        idle(300);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layer_clickable_delete).getVisibility());
        // Deleting row 0 removes image 1. The snackbar says "Removed", the label drops to "1
        // Image", and only image 2 is left in the store.
        row.findViewById(R.id.layer_clickable_delete).performClick();
        assertEquals("Removed", snackbarText(activity));
        assertEquals("1 Image", text(screen, R.id.tv_save_image));
        assertEquals(1, SaveUtil.getImageLocalList(activity).size());
        assertEquals(IMAGE + "2.jpg?alt=media", SaveUtil.getImageLocalList(activity).get(0).getUrl());
    }

    @Test
    public void savedVideosPlayAndDelete() {
        saveVideos(2);
        MainActivity activity = startMain();
        clickRow((RecyclerView) openSaved(activity).getView().findViewById(R.id.rv_save_video), 0, R.id.root_save);
        idle(600);
        assertTrue(content(activity) instanceof VideoLocalFragmentV2);
        View screen = content(activity).getView();
        assertEquals("2 Video clips", text(screen, R.id.tv_save_video));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.video_list_recycler_view);

        // Row 1 cues clip0000002 in the dialog's player.
        clickRow(list, 1, R.id.layer_clickable);
        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShowVideoDialogFragment.TAG);
        idle(100);
        assertEquals("Video clip0000002", player(shown.getView().findViewById(R.id.youtube_fragment)));
        shown.dismiss();

        // Deleting row 1 removes clip0000002, so clip0000001 is what remains stored.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.layer_clickable).performLongClick();
        idle(300);
        row.findViewById(R.id.layer_clickable_delete).performClick();
        assertEquals("Removed", snackbarText(activity));
        assertEquals("1 Video clips", text(screen, R.id.tv_save_video));
        assertEquals("clip0000001", SaveUtil.getVideoLocalList(activity).get(0).getVideoId());
    }
}
