/*
 * Turns the config DTO's ads-management string into the Configuration.AdsManagement constant whose
 * name matches it after upper-casing.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.Locale;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAdsManagementMapper implements DTOMapper<DTOConfiguration.Config, Configuration.AdsManagement> {

    @NonNull
    @Override
    public Configuration.AdsManagement map(final DTOConfiguration.Config input) {
        // Upper-casing uses a fixed English locale so the result does not change with the device
        // locale; a name with no matching constant makes valueOf throw IllegalArgumentException.
        return Configuration.AdsManagement.valueOf(input.getAdsManagement().toUpperCase(Locale.ENGLISH));
    }
}
