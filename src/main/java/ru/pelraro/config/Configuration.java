package ru.pelraro.config;
import androidx.collection.LongSparseArray;
// TEMP until issue 2 lands
public class Configuration {
    public static class MetaThreadColors {
        private final int p, s;
        public MetaThreadColors(int p, int s) { this.p = p; this.s = s; }
        public int getPrimaryColor() { return p; }
        public int getSecondaryColor() { return s; }
    }
    public final LongSparseArray<MetaThreadColors> colors = new LongSparseArray<>();
    public MetaThreadColors getMetaThreadColors(long id) { return colors.get(id); }
}
