/*
 * Holds three integer thresholds that are set through a nested builder and exposed only by
 * getters, so a built instance never changes. Set the values on the builder, then call build; the
 * configuration tests read 2000, 550 and 150 back from the bundled settings.
 */
package ru.pelraro.util.connection_class;

/**
 * The bandwidth figures the configuration gives for judging the connection.
 */
public class BandwidthConstants {

    private final int goodBandwidth;
    private final int moderateBandwidth;
    private final int criticalThroughput;

    /**
     * Copies the builder's values at this moment, so setting the builder again after build leaves
     * this instance unchanged.
     */
    private BandwidthConstants(Builder builder) {
        goodBandwidth = builder.goodBandwidth;
        moderateBandwidth = builder.moderateBandwidth;
        criticalThroughput = builder.criticalThroughput;
    }

    public int getGoodBandwidth() { return goodBandwidth; }

    public int getModerateBandwidth() { return moderateBandwidth; }

    public int getCriticalThroughput() { return criticalThroughput; }

    public static class Builder {
        private int goodBandwidth;
        private int moderateBandwidth;
        private int criticalThroughput;

        public Builder setGoodBandwidth(int goodBandwidth) { this.goodBandwidth = goodBandwidth; return this; }

        public Builder setModerateBandwidth(int moderateBandwidth) { this.moderateBandwidth = moderateBandwidth; return this; }

        public Builder setCriticalThroughput(int criticalThroughput) { this.criticalThroughput = criticalThroughput; return this; }

        public BandwidthConstants build() { return new BandwidthConstants(this); }
    }
}
