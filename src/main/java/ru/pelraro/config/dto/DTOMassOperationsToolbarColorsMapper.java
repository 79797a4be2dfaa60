/*
 * Turns the four color strings from any ToolbarColorsProvider into a
 * Configuration.MassOperationsToolbarColors holding parsed color ints, so several DTO sections
 * share one parsing path. Each color is handled on its own, and a null or empty string leaves that
 * field at the new object's default.
 */
package ru.pelraro.config.dto;

import android.graphics.Color;
import android.text.TextUtils;

import ru.pelraro.config.Configuration;

public class DTOMassOperationsToolbarColorsMapper implements DTOMapper<DTOMassOperationsToolbarColorsMapper.ToolbarColorsProvider, Configuration.MassOperationsToolbarColors> {

    @Override
    public Configuration.MassOperationsToolbarColors map(final ToolbarColorsProvider toolbarColorsProvider) {

        final Configuration.MassOperationsToolbarColors massOperationsToolbarColors = new Configuration.MassOperationsToolbarColors();

        // A setter runs only for a non-null result. For example, normal "#FF0000" with the other
        // three colors empty sets only the normal color, to 0xFFFF0000.
        final Integer normalColor = parseColorOrNull(toolbarColorsProvider.getNormalColor());
        if (normalColor != null) {
            massOperationsToolbarColors.setNormalColor(normalColor);
        }

        final Integer selectedColor = parseColorOrNull(toolbarColorsProvider.getSelectedColor());
        if (selectedColor != null) {
            massOperationsToolbarColors.setSelectedColor(selectedColor);
        }

        final Integer activeColor = parseColorOrNull(toolbarColorsProvider.getActiveColor());
        if (activeColor != null) {
            massOperationsToolbarColors.setActiveColor(activeColor);
        }

        final Integer disabledColor = parseColorOrNull(toolbarColorsProvider.getDisabledColor());
        if (disabledColor != null) {
            massOperationsToolbarColors.setDisabledColor(disabledColor);
        }


        return massOperationsToolbarColors;
    }

    private Integer parseColorOrNull(String colorString) {
        // TextUtils.isEmpty is true for both null and "". Any other text goes to Color.parseColor,
        // which throws IllegalArgumentException for a format it does not know, so one bad value
        // aborts the whole map call.
        return TextUtils.isEmpty(colorString) ? null : Color.parseColor(colorString);
    }

    /**
     * Each getter must return null, an empty string, or a color string that Color.parseColor
     * accepts.
     */
    public interface ToolbarColorsProvider {

        String getNormalColor();

        String getSelectedColor();

        String getActiveColor();

        String getDisabledColor();
    }

}
