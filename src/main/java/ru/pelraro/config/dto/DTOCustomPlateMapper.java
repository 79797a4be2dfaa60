/*
 * Copies a config CustomPlate into a CustomPlateInfo. Only the optional parts the DTO reports as
 * present (title, content and the two buttons) are mapped; the rest are passed as null. A text's
 * alignment string becomes a Gravity constant and its optional size is boxed. Buttons copy their
 * title and colours unchanged.
 */
package ru.pelraro.config.dto;

import android.view.Gravity;

import java.util.Locale;

import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.mailapp.DTOConfiguration;

/**
 * The configuration's custom_plate as a CustomPlateInfo. Its location, upper-cased, names a
 * CustomPlateInfo.Location; a text's alignment is "left", "center" or "right".
 */
public class DTOCustomPlateMapper implements DTOMapper<DTOConfiguration.Config.CustomPlate, CustomPlateInfo> {

    @Override
    public CustomPlateInfo map(DTOConfiguration.Config.CustomPlate input) {
        // valueOf throws IllegalArgumentException for a location that names no constant.
        // Locale.ROOT keeps the upper-casing independent of the device language; under a Turkish
        // locale "i" would not become "I".
        return new CustomPlateInfo(input.getImageUrl(), input.getAvatarRfc822Email(),
                CustomPlateInfo.Location.valueOf(input.getLocation().toUpperCase(Locale.ROOT)),
                input.hasTitle() ? mapText(input.getTitle()) : null,
                input.hasContent() ? mapText(input.getContent()) : null,
                input.hasAgreeButton() ? mapButton(input.getAgreeButton()) : null,
                input.hasDisagreeButton() ? mapButton(input.getDisagreeButton()) : null,
                input.getCloseButtonVisible());
    }

    private static CustomPlateInfo.TextInfo mapText(DTOConfiguration.Config.CustomPlate.Text text) {
        String alignment = text.getAlignment();
        // equals is called on the literal, so a null alignment is safe. The match is
        // case-sensitive: "Left", like any unknown or missing value, falls back to NO_GRAVITY.
        int gravity = "left".equals(alignment) ? Gravity.LEFT : "center".equals(alignment) ? Gravity.CENTER_HORIZONTAL
                : "right".equals(alignment) ? Gravity.RIGHT : Gravity.NO_GRAVITY;
        // An absent size is passed as null rather than as a default number.
        return new CustomPlateInfo.TextInfo(text.getText(), text.getFormattedText(), gravity,
                text.hasSize() ? text.getSize() : null, text.getTextColor());
    }

    private static CustomPlateInfo.StyledButton mapButton(DTOConfiguration.Config.CustomPlate.Button button) {
        return new CustomPlateInfo.StyledButton(button.getTitle(), button.getTextColor(), button.getFillColor());
    }
}
