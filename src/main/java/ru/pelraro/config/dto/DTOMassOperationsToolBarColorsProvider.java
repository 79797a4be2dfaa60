/*
 * Exposes the general mass-operations section of the config DTO as a ToolbarColorsProvider for
 * DTOMassOperationsToolbarColorsMapper. The constructor keeps the section's colors object and each
 * getter returns one raw string from it.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsToolBarColorsProvider implements DTOMassOperationsToolbarColorsMapper.ToolbarColorsProvider {
    @NonNull
    private final DTOConfiguration.Config.MassOperations.Colors colors;

    public DTOMassOperationsToolBarColorsProvider(@NonNull DTOConfiguration.Config.MassOperations massOperations) {
        // The colors are taken from the section once; the getters leave null or empty strings as
        // they are.
        colors = massOperations.getColors();
    }

    @Override
    public String getNormalColor() {
        return colors.getNormalColor();
    }

    @Override
    public String getSelectedColor() {
        return colors.getSelectedColor();
    }

    @Override
    public String getActiveColor() {
        return colors.getActiveColor();
    }

    @Override
    public String getDisabledColor() {
        return colors.getDisabledColor();
    }
}
