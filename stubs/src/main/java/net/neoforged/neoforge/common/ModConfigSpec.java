// Stand-in for NeoForge 21.1 (host): config values bound to a TOML file through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }


    /** Reads the file; a missing or invalid value is replaced by its default and the file is saved. */
    public void bind(Path file) {
        // NeoForge has no such method; it loads and corrects the file itself when the mod's config
        // is loaded.
        if (config != null) config.close();
        file.toAbsolutePath().getParent().toFile().mkdirs();
        config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        config.load();
        for (ConfigValue<?> value : values) {
            Object stored = config.get(value.path);
            if (!value.valid(stored)) config.set(value.path, value.defaultValue);
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        config.save();
    }

    public void save() { if (config != null) config.save(); }

    public static class Builder {
        private final LinkedList<String> path = new LinkedList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /**
         * Leaves a pending comment for the next value; NeoForge gives it to the pushed section.
         */
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.removeLast(); return this; }
        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        /**
         * Ignores the key; NeoForge keeps it with the next value or section.
         */
        public Builder translation(String key) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, v -> v instanceof Boolean));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, v -> v instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        private final Predicate<Object> validator;
        String comment;
        ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        boolean valid(Object stored) { return stored != null && validator.test(stored); }

        public List<String> getPath() { return path; }
        public T getDefault() { return defaultValue; }

        public T get() {
            // Falls back to the default before loading, where NeoForge throws
            // IllegalStateException.
            if (spec == null || spec.config == null) return defaultValue;
            Object stored = spec.config.get(path);
            return valid(stored) ? convert(stored) : defaultValue;
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object stored) { return (T) stored; }

        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Config " + path + " is not loaded");
            spec.config.set(path, value);
        }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> validator) { super(path, defaultValue, validator); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Predicate<Object> validator) { super(path, defaultValue, validator); }
        @Override protected Integer convert(Object stored) { return ((Number) stored).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, Predicate<Object> validator) { super(path, defaultValue, validator); }
        @Override protected Double convert(Object stored) { return ((Number) stored).doubleValue(); }
    }
}
