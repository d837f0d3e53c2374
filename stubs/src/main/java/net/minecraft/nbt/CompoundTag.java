// Stand-in for Minecraft 1.21.1 (host): an NBT compound as a plain map.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    public void putUUID(String key, UUID v) { values.put(key, v); }
    /** Plain Java data, as codecs produce it. */
    public void putObject(String key, Object v) { values.put(key, v); }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0.0F; }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public Object getObject(String key) { return values.get(key); }

    public boolean contains(String key) { return values.containsKey(key); }

    public boolean contains(String key, int type) {
        Object v = values.get(key);
        return switch (type) {
            case TAG_COMPOUND -> v instanceof CompoundTag;
            case 8 -> v instanceof String;
            case 99 -> v instanceof Number;
            // Any other type id matches whatever value is present here, while Minecraft checks the
            // stored tag's type id.
            default -> v != null;
        };
    }

    public Set<String> getAllKeys() { return values.keySet(); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override public String toString() { return values.toString(); }
}
