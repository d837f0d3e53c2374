/*
 * Builds vanilla item attribute modifier sets for weapons and armor. The weapon helpers run a
 * Builder through attack and build. The static armor method fills a vanilla builder directly,
 * using a slot and id taken from the armor type. Builder wraps one vanilla builder and writes each
 * modifier to the main hand, and also to the off hand when it was created with offhand set. Its
 * chained calls add into that shared builder, so build must come last and returns everything added
 * so far.
 */
package com.welroza.ignissoulfires.content.item.tools.properties;

import com.github.L_Ender.cataclysm.init.ModAttribute;
import com.github.L_Ender.cataclysm.items.RangeTool;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class ISItemAttributes {
    private ISItemAttributes() {
    }

    /**
     * Main-hand-only shortcut: same as passing offhand false.
     */
    public static ItemAttributeModifiers weapon(double damage, double speed) {
        return weapon(damage, speed, false);
    }

    public static ItemAttributeModifiers weapon(double damage, double speed, boolean offhand) {
        return builder(offhand)
                .attack(damage, speed)
                .build();
    }

    /**
     * A zero amount adds no modifier, so defense 3, toughness 0, knockback 0 yields a single ARMOR
     * modifier. All three modifiers share one id, "armor." plus the type name, in the default
     * namespace, and all go to the slot of the armor type.
     */
    public static ItemAttributeModifiers armor(ArmorItem.Type type, double defense, double toughness, double knockbackResistance) {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        EquipmentSlotGroup slot = EquipmentSlotGroup.bySlot(type.getSlot());
        ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());

        if (defense != 0.0) {
            builder.add(Attributes.ARMOR,
                    new AttributeModifier(id, defense, AttributeModifier.Operation.ADD_VALUE),
                    slot);
        }

        if (toughness != 0.0) {
            builder.add(Attributes.ARMOR_TOUGHNESS,
                    new AttributeModifier(id, toughness, AttributeModifier.Operation.ADD_VALUE),
                    slot);
        }

        if (knockbackResistance != 0.0) {
            builder.add(Attributes.KNOCKBACK_RESISTANCE,
                    new AttributeModifier(id, knockbackResistance, AttributeModifier.Operation.ADD_VALUE),
                    slot);
        }

        return builder.build();
    }

    /**
     * Same as builder(false): modifiers go to the main hand only.
     */
    public static Builder builder() {
        return new Builder(false);
    }

    public static Builder builder(boolean offhand) {
        return new Builder(offhand);
    }

    /**
     * Each instance owns its own vanilla builder, and the offhand flag is fixed at construction,
     * so one Builder cannot mix hand-only and both-hand entries.
     */
    public static final class Builder {
        private final ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        private final boolean offhand;

        private Builder(boolean offhand) {
            this.offhand = offhand;
        }

        /**
         * Takes the final attack values and subtracts the player's vanilla base of 1 damage and 4
         * speed, using the vanilla item base ids. For example, damage 9 and speed 1.6 become
         * modifiers of +8 and -2.4, which show as 9 and 1.6.
         */
        public Builder attack(double damage, double speed) {
            return add(
                    Attributes.ATTACK_DAMAGE,
                    Item.BASE_ATTACK_DAMAGE_ID,
                    damage - 1.0
            ).add(
                    Attributes.ATTACK_SPEED,
                    Item.BASE_ATTACK_SPEED_ID,
                    speed - 4.0
            );
        }

        /**
         * Unlike attack, the amount is added as is, with no base subtracted.
         */
        public Builder range(double amount) {
            return add(
                    Attributes.ENTITY_INTERACTION_RANGE,
                    RangeTool.BASE_ENTITY_INTERACTION_RANGE_ID,
                    amount
            );
        }

        /**
         * Both modifiers are always added, even when zero, unlike the static armor method, which
         * skips zero values.
         */
        public Builder armor(double armor, double toughness) {
            return add(
                    Attributes.ARMOR,
                    RangeTool.BASE_ENTITY_ARMOR_ID,
                    armor
            ).add(
                    Attributes.ARMOR_TOUGHNESS,
                    RangeTool.BASE_ENTITY_ARMOR_TOUGHNESS_ID,
                    toughness
            );
        }

        public Builder knockbackResistance(double amount) {
            return add(
                    Attributes.KNOCKBACK_RESISTANCE,
                    RangeTool.BASE_ENTITY_KNOCKBACK_RESISTANCE_ID,
                    amount
            );
        }

        public Builder criticalDamage(double amount) {
            return add(
                    ModAttribute.ADDITIONAL_CRITICAL_DAMAGE,
                    RangeTool.BASE_ENTITY_CRITICAL_DAMAGE_ID,
                    amount
            );
        }

        /**
         * Always uses ADD_VALUE. With offhand set, the same id and amount are written a second
         * time for the OFFHAND slot group.
         */
        public Builder add(Holder<Attribute> attribute, ResourceLocation id, double amount) {
            addToSlot(
                    attribute,
                    id,
                    amount,
                    AttributeModifier.Operation.ADD_VALUE,
                    EquipmentSlotGroup.MAINHAND
            );

            if (offhand) {
                addToSlot(
                        attribute,
                        id,
                        amount,
                        AttributeModifier.Operation.ADD_VALUE,
                        EquipmentSlotGroup.OFFHAND
                );
            }

            return this;
        }

        /**
         * Same slot handling as the ADD_VALUE overload, but with a caller-chosen operation.
         */
        public Builder add(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation op) {
            addToSlot(
                    attribute,
                    id,
                    amount,
                    op,
                    EquipmentSlotGroup.MAINHAND
            );

            if (offhand) {
                addToSlot(
                        attribute,
                        id,
                        amount,
                        op,
                        EquipmentSlotGroup.OFFHAND
                );
            }

            return this;
        }

        private void addToSlot(
                Holder<Attribute> attribute,
                ResourceLocation id,
                double amount,
                AttributeModifier.Operation op,
                EquipmentSlotGroup slot
        ) {
            builder.add(
                    attribute,
                    new AttributeModifier(id, amount, op),
                    slot
            );
        }

        /**
         * Returns the result of the wrapped vanilla builder, holding every modifier added through
         * this instance.
         */
        public ItemAttributeModifiers build() {
            return builder.build();
        }
    }
}
