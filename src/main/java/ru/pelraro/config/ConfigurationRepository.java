package ru.pelraro.config;
// TEMP until issue 2 lands
public class ConfigurationRepository {
    private final Configuration c = new Configuration();
    { c.colors.put(500011L, new Configuration.MetaThreadColors(0xFF0000FF, 0xFFFFFF00)); c.colors.put(500012L, new Configuration.MetaThreadColors(0xFF00FF00, 0xFFFF00FF)); }
    public Configuration getConfiguration() { return c; }
}
