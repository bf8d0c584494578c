/*
 * Checks SaveUtil's local store of saved items. An image is unique by its URL whatever its
 * category, and a video by its id. A delete returns the position the removed entry held, or -1
 * when nothing matches.
 */
package com.solvorio.beautyathome;

import com.solvorio.beautyathome.utils.SaveUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SaveUtilTest extends AppTestBase {

    @Test
    public void imagesAreKeptOncePerUrlAndDeletedByUrl() {
        assertEquals(SaveUtil.StatusSave.SUCCESS, SaveUtil.saveImageLocal(app(), SaveUtil.getImageLocal("a", "Tips")));
        assertEquals(SaveUtil.StatusSave.SUCCESS, SaveUtil.saveImageLocal(app(), SaveUtil.getImageLocal("b", "Tips")));
        // URL "a" saved again under Yoga is still refused with DATA_EXIST, because the category
        // plays no part in the match.
        assertEquals(SaveUtil.StatusSave.DATA_EXIST, SaveUtil.saveImageLocal(app(), SaveUtil.getImageLocal("a", "Yoga")));
        assertEquals(2, SaveUtil.getImageLocalList(app()).size());

        // "b" sits at index 1 of [a, b], so the delete returns 1. A second delete finds nothing
        // and returns -1.
        assertEquals(1, SaveUtil.deleteImageLocal(app(), "b"));
        assertEquals(-1, SaveUtil.deleteImageLocal(app(), "b"));
        assertEquals(1, SaveUtil.getImageLocalList(app()).size());
    }

    @Test
    public void videosAreKeptOncePerIdAndDeletedById() {
        // Deleting from an empty store returns -1.
        assertEquals(-1, SaveUtil.deleteVideoLocal(app(), "v1"));
        SaveUtil.saveVideoLocal(app(), SaveUtil.getVideoLocal("u1", "t", "d", "v1"));
        SaveUtil.saveVideoLocal(app(), SaveUtil.getVideoLocal("u2", "t", "d", "v2"));
        assertEquals(SaveUtil.StatusSave.DATA_EXIST, SaveUtil.saveVideoLocal(app(), SaveUtil.getVideoLocal("u3", "t", "d", "v2")));
        assertEquals(2, SaveUtil.getVideoLocalList(app()).size());

        // v1 held index 0. After it goes, v2 moves to index 0, and an unknown id gives -1.
        assertEquals(0, SaveUtil.deleteVideoLocal(app(), "v1"));
        assertEquals(-1, SaveUtil.deleteVideoLocal(app(), "v9"));
        assertEquals("v2", SaveUtil.getVideoLocalList(app()).get(0).getVideoId());
    }
}
