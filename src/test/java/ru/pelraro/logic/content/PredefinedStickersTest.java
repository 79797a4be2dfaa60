/*
 * Loads the sticker packs that ship with the app and checks their order, sizes and a few image
 * links. Each pack's name and sticker count go into parallel lists so each can be compared in one
 * assertion.
 */
package ru.pelraro.logic.content;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.mailapp.DTOConfiguration;

@RunWith(RobolectricTestRunner.class)
public class PredefinedStickersTest {

    @Test
    public void loadsTheEightBuiltInPacksInOrder() {
        List<DTOConfiguration.Config.StickerPack> packs = PredefinedStickers.loadStickerPacks(new AnalyticsSender());
        List<String> names = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        for (DTOConfiguration.Config.StickerPack pack : packs) {
            names.add(pack.getName());
            sizes.add(pack.getStickers().size());
        }
        // The order is as stored, not sorted: pack_5 comes before pack_1.
        assertEquals(Arrays.asList("pack_5", "pack_1", "pack_2", "pack_3", "pack_4", "agent_95", "agent_157", "agent_124"), names);
        assertEquals(Arrays.asList(12, 8, 6, 7, 7, 25, 60, 24), sizes);
        // Index 0 is pack_5, so these two lines check its thumbnail and its first sticker.
        assertEquals("https://stickers.example/img/53/0D98B2.png", packs.get(0).getThumbnailUrl());
        assertEquals("https://stickers.example/img/3A/28F1C0.png", packs.get(0).getStickers().get(0).getImageUrl());
        // Index 7 is the last pack, and 23 is its last sticker, because that pack holds 24.
        assertEquals("https://stickers.example/img/20/6D8774.png", packs.get(7).getStickers().get(23).getImageUrl());
    }
}
