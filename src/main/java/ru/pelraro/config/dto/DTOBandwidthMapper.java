/*
 * Copies the bandwidth and throughput thresholds from the config DTO into a BandwidthConstants
 * object through its builder, then builds it.
 */
package ru.pelraro.config.dto;

import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.util.connection_class.BandwidthConstants;

public class DTOBandwidthMapper implements DTOMapper<DTOConfiguration.Config, BandwidthConstants> {

    @Override
    public BandwidthConstants map(final DTOConfiguration.Config input) {
        BandwidthConstants.Builder bandwidthConstantsBuilder = new BandwidthConstants.Builder();
        bandwidthConstantsBuilder.setGoodBandwidth(input.getGoodBandwidth());
        bandwidthConstantsBuilder.setModerateBandwidth(input.getModerateBandwidth());

        // intValue turns the DTO's numeric wrapper into a primitive int, so a fractional value is
        // cut toward zero; a null wrapper throws NullPointerException here.
        bandwidthConstantsBuilder.setCriticalThroughput(input.getCriticalThroughput().intValue());
        return bandwidthConstantsBuilder.build();
    }
}
