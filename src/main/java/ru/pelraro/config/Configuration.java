/*
 * Built once from a parsed config: the constructor runs every mapper at once, so the getters only
 * return stored results and nothing is mapped again. The three toolbar colour sets share one
 * DTOMassOperationsToolbarColorsMapper, and each set is fed through its own provider wrapping a
 * different section of the config. Metathread colours are stored by folder id in a
 * LongSparseArray. The custom plate is mapped only when the config has one and otherwise stays
 * null.
 */
package ru.pelraro.config;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import ru.pelraro.config.dto.DTOAdsManagementMapper;
import ru.pelraro.config.dto.DTOBandwidthMapper;
import ru.pelraro.config.dto.DTOCustomPlateMapper;
import ru.pelraro.config.dto.DTOMassOperationsAnyFolderToolbarColorsProvider;
import ru.pelraro.config.dto.DTOMassOperationsSearchToolbarColorsProvider;
import ru.pelraro.config.dto.DTOMassOperationsToolBarColorsProvider;
import ru.pelraro.config.dto.DTOMassOperationsToolbarColorsMapper;
import ru.pelraro.config.dto.DTOMetaThreadsColorMapper;
import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.util.connection_class.BandwidthConstants;

/**
 * The app's configuration: what the mappers of config/dto make of a DTOConfiguration.Config.
 */
public class Configuration {

    private final AdsManagement adsManagement;
    private final BandwidthConstants bandwidthConstants;
    private final MassOperationsToolbarColors massOperationsToolbarColors;
    private final MassOperationsToolbarColors massOperationsAnyFolderToolbarColors;
    private final MassOperationsToolbarColors massOperationsSearchToolbarColors;
    /**
     * Keyed by folder id and built from the config's metathreads section.
     */
    private final LongSparseArray<MetaThreadColors> metaThreadColors;
    /**
     * Null when the config has no custom plate.
     */
    private final CustomPlateInfo customPlateInfo;

    /**
     * Any exception a mapper throws leaves the constructor, so a config that a mapper rejects
     * yields no Configuration at all.
     */
    public Configuration(DTOConfiguration.Config config) {
        adsManagement = new DTOAdsManagementMapper().map(config);
        bandwidthConstants = new DTOBandwidthMapper().map(config);
        // One mapper instance serves all three toolbar sections; the provider wrapped around each
        // section decides what the mapper reads.
        DTOMassOperationsToolbarColorsMapper colorsMapper = new DTOMassOperationsToolbarColorsMapper();
        massOperationsToolbarColors = colorsMapper.map(new DTOMassOperationsToolBarColorsProvider(config.getMassOperations()));
        massOperationsAnyFolderToolbarColors = colorsMapper.map(new DTOMassOperationsAnyFolderToolbarColorsProvider(config.getMassOperationsAnyFolder()));
        massOperationsSearchToolbarColors = colorsMapper.map(new DTOMassOperationsSearchToolbarColorsProvider(config.getMassOperationsSearch()));
        metaThreadColors = new DTOMetaThreadsColorMapper().map(config.getMetathreads());
        // hasCustomPlate is checked first, so an absent plate becomes null instead of being passed
        // to the mapper.
        customPlateInfo = config.hasCustomPlate() ? new DTOCustomPlateMapper().map(config.getCustomPlate()) : null;
    }

    public AdsManagement getAdsManagement() { return adsManagement; }

    public BandwidthConstants getBandwidthConstants() { return bandwidthConstants; }

    public MassOperationsToolbarColors getMassOperationsToolbarColors() { return massOperationsToolbarColors; }

    public MassOperationsToolbarColors getMassOperationsAnyFolderToolbarColors() { return massOperationsAnyFolderToolbarColors; }

    public MassOperationsToolbarColors getMassOperationsSearchToolbarColors() { return massOperationsSearchToolbarColors; }

    /** The colours of a metathread folder, or null for a folder the configuration gives none. */
    @Nullable
    public MetaThreadColors getMetaThreadColors(long folderId) { return metaThreadColors.get(folderId); }

    /** The plate the configuration describes, or null when it describes none. */
    @Nullable
    public CustomPlateInfo getCustomPlateInfo() { return customPlateInfo; }

    /** The configuration's ads_management value, upper-cased. */
    public enum AdsManagement {
        ENABLED,
        DISABLED
    }

    /** The mass-operations toolbar's colours; a colour never set stays 0. */
    public static class MassOperationsToolbarColors {
        /**
         * These fields are not final: they are set one at a time after construction, and each
         * getter returns whatever was last set.
         */
        private int normalColor;
        private int selectedColor;
        private int activeColor;
        private int disabledColor;

        public int getNormalColor() { return normalColor; }

        public void setNormalColor(int normalColor) { this.normalColor = normalColor; }

        public int getSelectedColor() { return selectedColor; }

        public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }

        public int getActiveColor() { return activeColor; }

        public void setActiveColor(int activeColor) { this.activeColor = activeColor; }

        public int getDisabledColor() { return disabledColor; }

        public void setDisabledColor(int disabledColor) { this.disabledColor = disabledColor; }
    }

    /** A metathread folder's two colours. */
    public static class MetaThreadColors {
        /**
         * Both colours are fixed at construction and cannot change afterwards.
         */
        private final int primaryColor;
        private final int secondaryColor;

        public MetaThreadColors(int primaryColor, int secondaryColor) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }

        public int getPrimaryColor() { return primaryColor; }

        public int getSecondaryColor() { return secondaryColor; }
    }
}
