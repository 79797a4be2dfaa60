/*
 * Exposes the any-folder mass-operations section of the config DTO as a ToolbarColorsProvider, so
 * DTOMassOperationsToolbarColorsMapper can parse its four color strings. The colors object is read
 * once in the constructor and each getter returns its string unchanged.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsAnyFolderToolbarColorsProvider implements DTOMassOperationsToolbarColorsMapper.ToolbarColorsProvider {
    @NonNull
    private final DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderColors anyFolderColors;

    public DTOMassOperationsAnyFolderToolbarColorsProvider(@NonNull DTOConfiguration.Config.MassOperationsAnyFolder anyFolder) {
        // The colors reference is taken here once; the getters then return the strings as stored,
        // so null or empty values reach the mapper, which skips them.
        anyFolderColors = anyFolder.getColors();
    }

    @Override
    public String getNormalColor() {
        return anyFolderColors.getNormalColor();
    }

    @Override
    public String getSelectedColor() {
        return anyFolderColors.getSelectedColor();
    }

    @Override
    public String getActiveColor() {
        return anyFolderColors.getActiveColor();
    }

    @Override
    public String getDisabledColor() {
        return anyFolderColors.getDisabledColor();
    }
}
