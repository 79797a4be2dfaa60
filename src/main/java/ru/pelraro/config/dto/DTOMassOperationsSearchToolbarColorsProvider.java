/*
 * Exposes the search mass-operations section of the config DTO as a ToolbarColorsProvider for
 * DTOMassOperationsToolbarColorsMapper. The colors object is fetched once in the constructor and
 * each of the four getters forwards to it.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsSearchToolbarColorsProvider implements DTOMassOperationsToolbarColorsMapper.ToolbarColorsProvider {
    @NonNull
    private final DTOConfiguration.Config.MassOperationsSearch.SearchColors searchColors;

    public DTOMassOperationsSearchToolbarColorsProvider(@NonNull DTOConfiguration.Config.MassOperationsSearch search) {
        // The colors reference is stored once and the getters do no parsing, so empty or null
        // strings pass through for the mapper to skip.
        searchColors = search.getColors();
    }

    @Override
    public String getNormalColor() {
        return searchColors.getNormalColor();
    }

    @Override
    public String getSelectedColor() {
        return searchColors.getSelectedColor();
    }

    @Override
    public String getActiveColor() {
        return searchColors.getActiveColor();
    }

    @Override
    public String getDisabledColor() {
        return searchColors.getDisabledColor();
    }
}
