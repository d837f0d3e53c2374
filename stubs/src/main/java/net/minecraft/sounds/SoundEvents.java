// Stand-in for Minecraft 1.21.1 (host): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent ANVIL_LAND = sound("block.anvil.land");
    public static final SoundEvent ANVIL_PLACE = sound("block.anvil.place");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(sound("item.armor.equip_netherite"));
    public static final SoundEvent AXE_SCRAPE = sound("item.axe.scrape");
    public static final SoundEvent AXE_STRIP = sound("item.axe.strip");
    public static final SoundEvent AXE_WAX_OFF = sound("item.axe.wax_off");
    public static final SoundEvent HOE_TILL = sound("item.hoe.till");
    public static final SoundEvent NETHERITE_BLOCK_HIT = sound("block.netherite_block.hit");
    public static final SoundEvent NETHER_BRICKS_HIT = sound("block.nether_bricks.hit");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = sound("block.respawn_anchor.charge");
    public static final SoundEvent SHIELD_BLOCK = sound("item.shield.block");
    public static final SoundEvent SHOVEL_FLATTEN = sound("item.shovel.flatten");
    public static final SoundEvent TRIDENT_HIT = sound("item.trident.hit");
    public static final SoundEvent TRIDENT_HIT_GROUND = sound("item.trident.hit_ground");
    public static final SoundEvent TRIDENT_RETURN = sound("item.trident.return");
    public static final Holder<SoundEvent> TRIDENT_THROW = Holder.direct(sound("item.trident.throw"));
    public static final SoundEvent ARROW_HIT = sound("entity.arrow.hit");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");

    /**
     * Events are created but not registered; Minecraft registers each in the sound event registry.
     */
    private static SoundEvent sound(String name) { return new SoundEvent(ResourceLocation.withDefaultNamespace(name)); }
}
