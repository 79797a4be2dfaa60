/*
 * Builds a lookup from numeric ids to primary and secondary meta-thread icon colors, using the
 * DTO's string-keyed map. Each key is parsed as a long and both of its color strings are parsed as
 * Android color ints.
 */
package ru.pelraro.config.dto;

import android.graphics.Color;

import androidx.collection.LongSparseArray;

import java.util.Map;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMetaThreadsColorMapper implements DTOMapper<DTOConfiguration.Config.MetaThreadConfig, LongSparseArray<Configuration.MetaThreadColors>> {

    @Override
    public LongSparseArray<Configuration.MetaThreadColors> map(DTOConfiguration.Config.MetaThreadConfig input) {
        // LongSparseArray keeps the long keys without boxing them.
        LongSparseArray<Configuration.MetaThreadColors> mapping = new LongSparseArray<>();
        for (Map.Entry<String, DTOConfiguration.Config.MetaThreadConfig.IconColors> colorsEntry : input.getIconColors().entrySet()) {
            DTOConfiguration.Config.MetaThreadConfig.IconColors value = colorsEntry.getValue();
            // Both strings must be in a format Color.parseColor accepts; otherwise it throws, and
            // no mapping is returned.
            Configuration.MetaThreadColors colors = new Configuration.MetaThreadColors(Color.parseColor(value.getPrimaryColor()), Color.parseColor(value.getSecondaryColor()));
            // Keys must be decimal long strings, so "5" becomes 5L, and a non-numeric key throws
            // NumberFormatException. If "5" and "05" both appear, put keeps whichever entry the
            // loop reaches last.
            mapping.put(Long.parseLong(colorsEntry.getKey()), colors);
        }
        return mapping;
    }
}
