package camerax.core;

import java.util.LinkedHashSet;

import z0.e.b.h.k;

/**
 * A set of {@link ConfigItem}s, built through {@link Builder}.
 */
public final class ConfigSet {

    public static final class Builder {

        // LinkedHashSet keeps insertion order.
        public final LinkedHashSet<ConfigItem> items = new LinkedHashSet<>();

        /**
         * Hands over the builder's own set, not a copy, so later adds to the builder also show up
         * in every ConfigSet it built.
         */
        public ConfigSet build() {
            return new ConfigSet(items);
        }
    }

    public LinkedHashSet<ConfigItem> items;

    public ConfigSet(LinkedHashSet<ConfigItem> items) {
        this.items = items;
    }

    // Both sets are built when the class loads; neither is kept.
    static {
        Builder firstBuilder = new Builder();
        firstBuilder.items.add(new k(0));
        firstBuilder.build();
        Builder secondBuilder = new Builder();
        secondBuilder.items.add(new k(1));
        secondBuilder.build();
    }

}
