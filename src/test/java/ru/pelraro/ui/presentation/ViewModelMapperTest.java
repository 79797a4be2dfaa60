/*
 * Unit checks of the per-type mappers that turn a Plate into the PlateViewModel the plate views
 * are filled from. They cover which image kind is picked, which titles, buttons and texts come out
 * null or defaulted, and how a custom text's gravity becomes an alignment. map always goes through
 * plate.getType().getMapper(), and custom builds a CUSTOM header plate with only the image URL,
 * avatar and content set.
 */
package ru.pelraro.ui.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.ui.presentation.PlatePresenter.ImageInfo;
import ru.pelraro.ui.presentation.PlatePresenter.PlateViewModel;

@RunWith(RobolectricTestRunner.class)
public class ViewModelMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private PlateViewModel map(Plate plate) {
        return plate.getType().getMapper().createViewModel(plate, context);
    }

    private PlateViewModel custom(String imageUrl, String avatar, CustomPlateInfo.TextInfo content) {
        return map(new Plate(Plate.Type.CUSTOM, null, new CustomPlateInfo(imageUrl, avatar,
                CustomPlateInfo.Location.MESSAGE_LIST_HEADER, null, content, null, null, false)));
    }

    @Test
    public void imageIsAvatarThenUrlThenDrawable() {
        // Image order: a non-empty avatar wins over the URL, an empty avatar counts as none, and
        // with neither the kind is NONE. For WELCOME, a null second argument gives the built-in
        // drawable and an address gives an avatar.
        assertEquals(ImageInfo.AVATAR, custom("file:///plate.png", "Ann <ann@gmail.com>", null).getImageInfo());
        assertEquals(ImageInfo.URL, custom("file:///plate.png", "", null).getImageInfo());
        PlateViewModel none = custom(null, null, null);
        assertEquals(ImageInfo.NONE, none.getImageInfo());
        assertTrue(none.hasNoImage());
        assertEquals(ImageInfo.DRAWABLE, map(new Plate(Plate.Type.WELCOME, null, null)).getImageInfo());
        assertEquals(ImageInfo.AVATAR, map(new Plate(Plate.Type.WELCOME, "ann@gmail.com", null)).getImageInfo());
    }

    @Test
    public void missingTitlesButtonsAndTexts() {
        // An empty agree text leaves the first button with neither title nor fill colour, while
        // the second keeps its default title and fill colour 0.
        PlateViewModel legacy = map(new Plate(Plate.Type.WELCOME, null, null) {
            @Override
            public String getAgreeText(Context context) {
                return "";
            }
        });
        assertNull(legacy.firstButton().getTitle());
        assertNull(legacy.firstButton().getFillColor());
        assertEquals("Not now", legacy.secondButton().getTitle());
        assertEquals(0, (int) legacy.secondButton().getFillColor());
        assertNull(legacy.thirdButton().getTitle());
        assertNull(legacy.titleText());

        // A custom plate without buttons maps to null buttons, yet its title and content objects
        // exist with null fields, unlike WELCOME, whose title is null itself.
        PlateViewModel custom = custom(null, null, null);
        assertNull(custom.firstButton());
        assertNull(custom.secondButton());
        assertNull(custom.thirdButton());
        assertNull(custom.titleText().getText());
        assertNull(custom.contentText().getAlignment());

        assertEquals("Add your Google mailboxes",
                map(new Plate(Plate.Type.ADD_GOOGLE_MAILBOX, null, null)).contentText().getText());
        // Type NONE has a mapper that gives no view model at all.
        assertNull(map(new Plate(Plate.Type.NONE, null, null)));
    }

    @Test
    public void onlyExactHorizontalGravitiesAlign() {
        // Only exact values map. CENTER is 17 (horizontal 1 plus vertical 16) and LEFT|TOP is 51,
        // so neither equals LEFT (3), CENTER_HORIZONTAL (1) or RIGHT (5), and both give null.
        int[] gravities = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT, Gravity.CENTER, Gravity.LEFT | Gravity.TOP};
        PlateViewModel.Alignment[] alignments = {PlateViewModel.Alignment.LEFT, PlateViewModel.Alignment.CENTER,
                PlateViewModel.Alignment.RIGHT, null, null};
        for (int i = 0; i < gravities.length; i++) {
            CustomPlateInfo.TextInfo text = new CustomPlateInfo.TextInfo("Hi", null, gravities[i], null, null);
            assertEquals(alignments[i], custom(null, null, text).contentText().getAlignment());
        }
    }
}
