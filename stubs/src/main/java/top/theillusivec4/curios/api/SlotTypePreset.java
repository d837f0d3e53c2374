// Stand-in for Curios (host).
package top.theillusivec4.curios.api;

public enum SlotTypePreset {
    /**
     * Only three presets exist in this stub, unlike Curios, which also defines head, back, body,
     * bracelet, belt, charm and curio.
     */
    HANDS("hands"), RING("ring"), NECKLACE("necklace");

    private final String identifier;

    SlotTypePreset(String identifier) { this.identifier = identifier; }

    public String getIdentifier() { return identifier; }
}
