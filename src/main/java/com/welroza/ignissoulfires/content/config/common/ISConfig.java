/*
 * Defines one NeoForge common config spec that holds every tunable gameplay value, with defaults
 * taken from ISValues. The static initializer runs the define methods in a fixed order on the
 * shared BUILDER. Each method pushes named sections, defines range-checked entries through small
 * helper methods, and pops back out before SPEC is built. Each entry handle is stored in a public
 * static field of a nested holder class, and gameplay code reads the value from there. Those
 * fields stay null until ISConfig itself is initialized. Touching a nested holder class alone does
 * not run ISConfig's static block, because each nested class is initialized separately.
 */
package com.welroza.ignissoulfires.content.config.common;

import java.util.function.Consumer;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config entries for gameplay values.
 */
public final class ISConfig {

    /**
     * Shared mutable builder that every define method writes to. Its push/pop calls form a section
     * path stack, so every push must be matched by a pop before the next sibling section starts or
     * before build. It is declared above the static block so that it is already assigned when the
     * block runs. If it were moved below, the define calls would see null.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Upper bound for every int entry. The int helpers differ only in their lower bound, which is
     * 0 or 1.
     */
    private static final int MAX_INT = 1_000_000;
    /**
     * Upper bound for every double entry except probabilities. The signed helpers use its negation
     * as the lower bound, giving the range -1,000,000 to 1,000,000.
     */
    private static final double MAX_DOUBLE = 1_000_000.0D;
    /**
     * Attached as the config comment by the risky helpers only, so it marks radius, range, speed
     * and count entries. It does not mark damage or cooldown entries.
     */
    private static final String HIGH_VALUE_WARNING = "Very high values may cause severe lag, unstable movement, desynchronization, or crashes. Use at your own risk.";

    /**
     * Handles under weapons.the_souled_incinerator. Range is the only entry here defined with the
     * high-value warning. Both cooldowns are tick counts that may be 0.
     */
    public static final class TheSouledIncinerator {
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue range;
        public static ModConfigSpec.IntValue slamCooldown;
        public static ModConfigSpec.IntValue dashCooldown;
        public static ModConfigSpec.DoubleValue dashDamage;
        public static ModConfigSpec.DoubleValue dashKnockback;

        private TheSouledIncinerator() {}
    }

    /**
     * Handles under weapons.the_souled_immolator. Only area_radius carries the high-value warning.
     * The strike and area cooldowns are tick counts.
     */
    public static final class TheSouledImmolator {
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue criticalDamage;
        public static ModConfigSpec.IntValue strikeCooldown;
        public static ModConfigSpec.IntValue areaCooldown;
        public static ModConfigSpec.DoubleValue areaRadius;
        public static ModConfigSpec.DoubleValue stunDamage;

        private TheSouledImmolator() {}
    }

    /**
     * Handles under weapons.souled_gauntlet_of_bulwark. knockbackResistance is limited to 0.0–1.0,
     * while chainRange and chainPullSpeed carry the high-value warning.
     */
    public static final class SouledGauntletOfBulwark {
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue armor;
        public static ModConfigSpec.DoubleValue toughness;
        public static ModConfigSpec.DoubleValue knockbackResistance;
        public static ModConfigSpec.IntValue chargeCooldown;
        public static ModConfigSpec.IntValue chainCooldown;
        public static ModConfigSpec.DoubleValue chainRange;
        public static ModConfigSpec.DoubleValue chainPullSpeed;
        public static ModConfigSpec.DoubleValue chainHitDamage;
        public static ModConfigSpec.DoubleValue chainHitKnockback;

        private SouledGauntletOfBulwark() {}
    }

    /**
     * Handles under weapons.bulwark_of_the_soul_flame. This holder has three 0.0–1.0 chance
     * entries and the only weapon value that may be negative, knockbackY.
     */
    public static final class BulwarkOfTheSoulFlame {
        public static ModConfigSpec.IntValue chargeCooldown;
        public static ModConfigSpec.DoubleValue knockback;
        public static ModConfigSpec.DoubleValue knockbackY;
        public static ModConfigSpec.DoubleValue knockbackChance;
        public static ModConfigSpec.DoubleValue igniteChance;
        public static ModConfigSpec.DoubleValue igniteSeconds;
        public static ModConfigSpec.DoubleValue disableResistanceChance;

        private BulwarkOfTheSoulFlame() {}
    }

    /**
     * The four Ignitium tool holders share this exact shape. Each is filled by defineIgnitiumTool,
     * so adding a field here also needs a new parameter and setter there.
     */
    public static final class IgnitiumAxe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;

        private IgnitiumAxe() {}
    }

    public static final class IgnitiumPickaxe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;

        private IgnitiumPickaxe() {}
    }

    public static final class IgnitiumShovel {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;

        private IgnitiumShovel() {}
    }

    public static final class IgnitiumHoe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;

        private IgnitiumHoe() {}
    }

    /**
     * The four Souled Ignitium tool holders match the Ignitium ones plus range. Each is filled by
     * defineSouledTool, which defines range last, with the high-value warning.
     */
    public static final class SouledIgnitiumAxe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue range;

        private SouledIgnitiumAxe() {}
    }

    public static final class SouledIgnitiumPickaxe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue range;

        private SouledIgnitiumPickaxe() {}
    }

    public static final class SouledIgnitiumShovel {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue range;

        private SouledIgnitiumShovel() {}
    }

    public static final class SouledIgnitiumHoe {
        public static ModConfigSpec.DoubleValue thrownDamage;
        public static ModConfigSpec.DoubleValue returnSpeed;
        public static ModConfigSpec.IntValue returnDelay;
        public static ModConfigSpec.DoubleValue attackDamage;
        public static ModConfigSpec.DoubleValue attackSpeed;
        public static ModConfigSpec.DoubleValue range;

        private SouledIgnitiumHoe() {}
    }

    /**
     * Handles under the top-level tree_cap section. Two are plain booleans with no range. The four
     * limits may be 0 and carry the high-value warning.
     */
    public static final class TreeCap {
        public static ModConfigSpec.BooleanValue enabled;
        public static ModConfigSpec.BooleanValue enabledWhenThrown;
        public static ModConfigSpec.IntValue maxHeight;
        public static ModConfigSpec.IntValue maxLogs;
        public static ModConfigSpec.IntValue maxLeaves;
        public static ModConfigSpec.IntValue maxAttachments;

        private TreeCap() {}
    }

    /**
     * Handles under the top-level prospecting section. Range is an int with the high-value
     * warning, and holdTicks uses the tick helper.
     */
    public static final class Prospecting {
        public static ModConfigSpec.BooleanValue enabled;
        public static ModConfigSpec.IntValue range;
        public static ModConfigSpec.IntValue holdTicks;

        private Prospecting() {}
    }

    /**
     * Handles under souled_ignitium_armor.material. The defense and enchantment values are
     * non-negative ints without a warning. Knockback resistance is limited to 0.0–1.0.
     */
    public static final class SouledIgnitiumArmor {
        public static ModConfigSpec.IntValue helmetDefense;
        public static ModConfigSpec.IntValue chestplateDefense;
        public static ModConfigSpec.IntValue leggingsDefense;
        public static ModConfigSpec.IntValue bootsDefense;
        public static ModConfigSpec.IntValue bodyDefense;
        public static ModConfigSpec.IntValue enchantmentValue;
        public static ModConfigSpec.DoubleValue knockbackResistance;
        public static ModConfigSpec.DoubleValue toughness;

        private SouledIgnitiumArmor() {}
    }

    /**
     * Handle under souled_ignitium_armor.helmet. The cooldown is a tick count that may be 0.
     */
    public static final class SouledIgnitiumHelmet {
        public static ModConfigSpec.IntValue cooldown;

        private SouledIgnitiumHelmet() {}
    }

    /**
     * Handles under souled_ignitium_armor.chestplate. healInterval is the only interval entry here
     * with a minimum of 1 instead of 0.
     */
    public static final class SouledIgnitiumChestplate {
        public static ModConfigSpec.DoubleValue healAmount;
        public static ModConfigSpec.IntValue healInterval;

        private SouledIgnitiumChestplate() {}
    }

    /**
     * Handles under souled_ignitium_armor.leggings. It has one boolean and two non-negative
     * doubles that carry the high-value warning.
     */
    public static final class SouledIgnitiumLeggings {
        public static ModConfigSpec.BooleanValue lightCampfires;
        public static ModConfigSpec.DoubleValue movementBoostMultiplier;
        public static ModConfigSpec.DoubleValue movementBoostStrength;

        private SouledIgnitiumLeggings() {}
    }

    /**
     * Handles under tool_tiers.souled_ignitium. They are defined after the ignitium tier, even
     * though this holder is declared second-to-last.
     */
    public static final class SouledIgnitiumToolTier {
        public static ModConfigSpec.IntValue uses;
        public static ModConfigSpec.DoubleValue speed;
        public static ModConfigSpec.DoubleValue damageBonus;
        public static ModConfigSpec.IntValue enchantmentValue;

        private SouledIgnitiumToolTier() {}
    }

    /**
     * Handles under tool_tiers.ignitium. uses must be at least 1, and damageBonus may be negative.
     */
    public static final class IgnitiumToolTier {
        public static ModConfigSpec.IntValue uses;
        public static ModConfigSpec.DoubleValue speed;
        public static ModConfigSpec.DoubleValue damageBonus;
        public static ModConfigSpec.IntValue enchantmentValue;

        private IgnitiumToolTier() {}
    }

    /**
     * Blank final assigned once at the end of the static block. It contains only the entries
     * defined before BUILDER.build() runs.
     */
    public static final ModConfigSpec SPEC;

    private ISConfig() {}

    static {
        defineWeapons();
        defineTools();
        defineSystems();
        defineArmor();
        defineTiers();
        // Must stay last. An entry defined on BUILDER after this call would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * Places each weapon's entries at weapons.<weapon>.<key>. Every inner section is popped before
     * the next one is pushed, so the four weapons are siblings. This is why keys such as
     * attack_damage and charge_cooldown can repeat without clashing.
     */
    private static void defineWeapons() {
        BUILDER.push("weapons");
        BUILDER.push("the_souled_incinerator");
        // Full path for this entry is weapons.the_souled_incinerator.attack_damage, with a default
        // of ISValues.TheSouledIncinerator.attackDamage and a range of 0 to 1,000,000.
        TheSouledIncinerator.attackDamage = nonNegativeDouble("attack_damage", ISValues.TheSouledIncinerator.attackDamage);
        TheSouledIncinerator.attackSpeed = nonNegativeDouble("attack_speed", ISValues.TheSouledIncinerator.attackSpeed);
        TheSouledIncinerator.range = riskyNonNegativeDouble("range", ISValues.TheSouledIncinerator.range);
        TheSouledIncinerator.slamCooldown = ticks("slam_cooldown", ISValues.TheSouledIncinerator.slamCooldown);
        TheSouledIncinerator.dashCooldown = ticks("dash_cooldown", ISValues.TheSouledIncinerator.dashCooldown);
        TheSouledIncinerator.dashDamage = nonNegativeDouble("dash_damage", ISValues.TheSouledIncinerator.dashDamage);
        TheSouledIncinerator.dashKnockback = nonNegativeDouble("dash_knockback", ISValues.TheSouledIncinerator.dashKnockback);
        BUILDER.pop();
        BUILDER.push("the_souled_immolator");
        TheSouledImmolator.attackDamage = nonNegativeDouble("attack_damage", ISValues.TheSouledImmolator.attackDamage);
        TheSouledImmolator.attackSpeed = nonNegativeDouble("attack_speed", ISValues.TheSouledImmolator.attackSpeed);
        TheSouledImmolator.criticalDamage = nonNegativeDouble("critical_damage", ISValues.TheSouledImmolator.criticalDamage);
        TheSouledImmolator.strikeCooldown = ticks("strike_cooldown", ISValues.TheSouledImmolator.strikeCooldown);
        TheSouledImmolator.areaCooldown = ticks("area_cooldown", ISValues.TheSouledImmolator.areaCooldown);
        TheSouledImmolator.areaRadius = riskyNonNegativeDouble("area_radius", ISValues.TheSouledImmolator.areaRadius);
        TheSouledImmolator.stunDamage = nonNegativeDouble("stun_damage", ISValues.TheSouledImmolator.stunDamage);
        BUILDER.pop();
        BUILDER.push("souled_gauntlet_of_bulwark");
        SouledGauntletOfBulwark.attackDamage = nonNegativeDouble("attack_damage", ISValues.SouledGauntletOfBulwark.attackDamage);
        SouledGauntletOfBulwark.attackSpeed = nonNegativeDouble("attack_speed", ISValues.SouledGauntletOfBulwark.attackSpeed);
        SouledGauntletOfBulwark.armor = nonNegativeDouble("armor", ISValues.SouledGauntletOfBulwark.armor);
        SouledGauntletOfBulwark.toughness = nonNegativeDouble("toughness", ISValues.SouledGauntletOfBulwark.toughness);
        // Defined with the probability helper, so knockback resistance here is limited to 0.0–1.0
        // rather than the wider non-negative range.
        SouledGauntletOfBulwark.knockbackResistance = probability("knockback_resistance", ISValues.SouledGauntletOfBulwark.knockbackResistance);
        SouledGauntletOfBulwark.chargeCooldown = ticks("charge_cooldown", ISValues.SouledGauntletOfBulwark.chargeCooldown);
        SouledGauntletOfBulwark.chainCooldown = ticks("chain_cooldown", ISValues.SouledGauntletOfBulwark.chainCooldown);
        SouledGauntletOfBulwark.chainRange = riskyNonNegativeDouble("chain_range", ISValues.SouledGauntletOfBulwark.chainRange);
        SouledGauntletOfBulwark.chainPullSpeed = riskyNonNegativeDouble("chain_pull_speed", ISValues.SouledGauntletOfBulwark.chainPullSpeed);
        SouledGauntletOfBulwark.chainHitDamage = nonNegativeDouble("chain_hit_damage", ISValues.SouledGauntletOfBulwark.chainHitDamage);
        SouledGauntletOfBulwark.chainHitKnockback = nonNegativeDouble("chain_hit_knockback", ISValues.SouledGauntletOfBulwark.chainHitKnockback);
        BUILDER.pop();
        BUILDER.push("bulwark_of_the_soul_flame");
        BulwarkOfTheSoulFlame.chargeCooldown = ticks("charge_cooldown", ISValues.BulwarkOfTheSoulFlame.chargeCooldown);
        BulwarkOfTheSoulFlame.knockback = riskyNonNegativeDouble("knockback", ISValues.BulwarkOfTheSoulFlame.knockback);
        // The only weapon entry that accepts negative values, ranging from -1,000,000 to
        // 1,000,000. It also carries the high-value warning.
        BulwarkOfTheSoulFlame.knockbackY = signedRiskyDouble("knockback_y", ISValues.BulwarkOfTheSoulFlame.knockbackY);
        BulwarkOfTheSoulFlame.knockbackChance = probability("knockback_chance", ISValues.BulwarkOfTheSoulFlame.knockbackChance);
        BulwarkOfTheSoulFlame.igniteChance = probability("ignite_chance", ISValues.BulwarkOfTheSoulFlame.igniteChance);
        // Measured in seconds rather than ticks, so it uses the plain double helper and gets no
        // tick comment.
        BulwarkOfTheSoulFlame.igniteSeconds = nonNegativeDouble("ignite_seconds", ISValues.BulwarkOfTheSoulFlame.igniteSeconds);
        BulwarkOfTheSoulFlame.disableResistanceChance = probability("disable_resistance_chance", ISValues.BulwarkOfTheSoulFlame.disableResistanceChance);
        BUILDER.pop();
        // Second pop closes the weapons section opened at the start of this method.
        BUILDER.pop();
    }

    /**
     * Routes every tool through one of two shared helpers under the tools section. Lambdas act as
     * setters because Java cannot pass a static field by reference. The argument order must match
     * the helper's parameters: the defaults are mostly doubles, so a swapped pair still compiles
     * but stores the wrong default or handle.
     */
    private static void defineTools() {
        BUILDER.push("tools");
        // Produces tools.ignitium_axe.thrown_damage, return_speed, return_delay, attack_damage and
        // attack_speed, each written into the matching IgnitiumAxe field.
        defineIgnitiumTool("ignitium_axe", ISValues.IgnitiumAxe.thrownDamage, ISValues.IgnitiumAxe.returnSpeed, ISValues.IgnitiumAxe.returnDelay, ISValues.IgnitiumAxe.attackDamage, ISValues.IgnitiumAxe.attackSpeed,
                value -> IgnitiumAxe.thrownDamage = value, value -> IgnitiumAxe.returnSpeed = value, value -> IgnitiumAxe.returnDelay = value, value -> IgnitiumAxe.attackDamage = value, value -> IgnitiumAxe.attackSpeed = value);
        defineIgnitiumTool("ignitium_pickaxe", ISValues.IgnitiumPickaxe.thrownDamage, ISValues.IgnitiumPickaxe.returnSpeed, ISValues.IgnitiumPickaxe.returnDelay, ISValues.IgnitiumPickaxe.attackDamage, ISValues.IgnitiumPickaxe.attackSpeed,
                value -> IgnitiumPickaxe.thrownDamage = value, value -> IgnitiumPickaxe.returnSpeed = value, value -> IgnitiumPickaxe.returnDelay = value, value -> IgnitiumPickaxe.attackDamage = value, value -> IgnitiumPickaxe.attackSpeed = value);
        defineIgnitiumTool("ignitium_shovel", ISValues.IgnitiumShovel.thrownDamage, ISValues.IgnitiumShovel.returnSpeed, ISValues.IgnitiumShovel.returnDelay, ISValues.IgnitiumShovel.attackDamage, ISValues.IgnitiumShovel.attackSpeed,
                value -> IgnitiumShovel.thrownDamage = value, value -> IgnitiumShovel.returnSpeed = value, value -> IgnitiumShovel.returnDelay = value, value -> IgnitiumShovel.attackDamage = value, value -> IgnitiumShovel.attackSpeed = value);
        defineIgnitiumTool("ignitium_hoe", ISValues.IgnitiumHoe.thrownDamage, ISValues.IgnitiumHoe.returnSpeed, ISValues.IgnitiumHoe.returnDelay, ISValues.IgnitiumHoe.attackDamage, ISValues.IgnitiumHoe.attackSpeed,
                value -> IgnitiumHoe.thrownDamage = value, value -> IgnitiumHoe.returnSpeed = value, value -> IgnitiumHoe.returnDelay = value, value -> IgnitiumHoe.attackDamage = value, value -> IgnitiumHoe.attackSpeed = value);
        // The souled variants add a sixth default and setter, for range, in last position in both
        // lists.
        defineSouledTool("souled_ignitium_axe", ISValues.SouledIgnitiumAxe.thrownDamage, ISValues.SouledIgnitiumAxe.returnSpeed, ISValues.SouledIgnitiumAxe.returnDelay, ISValues.SouledIgnitiumAxe.attackDamage, ISValues.SouledIgnitiumAxe.attackSpeed, ISValues.SouledIgnitiumAxe.range,
                value -> SouledIgnitiumAxe.thrownDamage = value, value -> SouledIgnitiumAxe.returnSpeed = value, value -> SouledIgnitiumAxe.returnDelay = value, value -> SouledIgnitiumAxe.attackDamage = value, value -> SouledIgnitiumAxe.attackSpeed = value, value -> SouledIgnitiumAxe.range = value);
        defineSouledTool("souled_ignitium_pickaxe", ISValues.SouledIgnitiumPickaxe.thrownDamage, ISValues.SouledIgnitiumPickaxe.returnSpeed, ISValues.SouledIgnitiumPickaxe.returnDelay, ISValues.SouledIgnitiumPickaxe.attackDamage, ISValues.SouledIgnitiumPickaxe.attackSpeed, ISValues.SouledIgnitiumPickaxe.range,
                value -> SouledIgnitiumPickaxe.thrownDamage = value, value -> SouledIgnitiumPickaxe.returnSpeed = value, value -> SouledIgnitiumPickaxe.returnDelay = value, value -> SouledIgnitiumPickaxe.attackDamage = value, value -> SouledIgnitiumPickaxe.attackSpeed = value, value -> SouledIgnitiumPickaxe.range = value);
        defineSouledTool("souled_ignitium_shovel", ISValues.SouledIgnitiumShovel.thrownDamage, ISValues.SouledIgnitiumShovel.returnSpeed, ISValues.SouledIgnitiumShovel.returnDelay, ISValues.SouledIgnitiumShovel.attackDamage, ISValues.SouledIgnitiumShovel.attackSpeed, ISValues.SouledIgnitiumShovel.range,
                value -> SouledIgnitiumShovel.thrownDamage = value, value -> SouledIgnitiumShovel.returnSpeed = value, value -> SouledIgnitiumShovel.returnDelay = value, value -> SouledIgnitiumShovel.attackDamage = value, value -> SouledIgnitiumShovel.attackSpeed = value, value -> SouledIgnitiumShovel.range = value);
        defineSouledTool("souled_ignitium_hoe", ISValues.SouledIgnitiumHoe.thrownDamage, ISValues.SouledIgnitiumHoe.returnSpeed, ISValues.SouledIgnitiumHoe.returnDelay, ISValues.SouledIgnitiumHoe.attackDamage, ISValues.SouledIgnitiumHoe.attackSpeed, ISValues.SouledIgnitiumHoe.range,
                value -> SouledIgnitiumHoe.thrownDamage = value, value -> SouledIgnitiumHoe.returnSpeed = value, value -> SouledIgnitiumHoe.returnDelay = value, value -> SouledIgnitiumHoe.attackDamage = value, value -> SouledIgnitiumHoe.attackSpeed = value, value -> SouledIgnitiumHoe.range = value);
        // Closes tools. defineSystems then starts again from the root path.
        BUILDER.pop();
    }

    /**
     * Pushes no enclosing section, so tree_cap and prospecting are top-level sections. Booleans go
     * through BUILDER.define directly, because a true/false value has no range to check.
     */
    private static void defineSystems() {
        BUILDER.push("tree_cap");
        TreeCap.enabled = BUILDER.define("enabled", ISValues.TreeCap.enabled);
        TreeCap.enabledWhenThrown = BUILDER.define("enabled_when_thrown", ISValues.TreeCap.enabledWhenThrown);
        // All four tree limits accept 0. Each is defined with the high-value warning up to
        // 1,000,000.
        TreeCap.maxHeight = riskyNonNegativeInt("max_height", ISValues.TreeCap.maxHeight);
        TreeCap.maxLogs = riskyNonNegativeInt("max_logs", ISValues.TreeCap.maxLogs);
        TreeCap.maxLeaves = riskyNonNegativeInt("max_leaves", ISValues.TreeCap.maxLeaves);
        TreeCap.maxAttachments = riskyNonNegativeInt("max_attachments", ISValues.TreeCap.maxAttachments);
        BUILDER.pop();
        BUILDER.push("prospecting");
        Prospecting.enabled = BUILDER.define("enabled", ISValues.Prospecting.enabled);
        Prospecting.range = riskyNonNegativeInt("range", ISValues.Prospecting.range);
        // Uses the tick helper, so hold_ticks may be 0 and gets the 20-ticks-per-second note. For
        // example, 40 means two seconds.
        Prospecting.holdTicks = ticks("hold_ticks", ISValues.Prospecting.holdTicks);
        BUILDER.pop();
    }

    /**
     * Builds souled_ignitium_armor with four child sections: material, helmet, chestplate and
     * leggings. Each child is popped before the next is pushed.
     */
    private static void defineArmor() {
        BUILDER.push("souled_ignitium_armor");
        BUILDER.push("material");
        // The defense values use nonNegativeInt, so they get no warning and no tick comment, only
        // the range 0 to 1,000,000.
        SouledIgnitiumArmor.helmetDefense = nonNegativeInt("helmet_defense", ISValues.SouledIgnitiumArmor.helmetDefense);
        SouledIgnitiumArmor.chestplateDefense = nonNegativeInt("chestplate_defense", ISValues.SouledIgnitiumArmor.chestplateDefense);
        SouledIgnitiumArmor.leggingsDefense = nonNegativeInt("leggings_defense", ISValues.SouledIgnitiumArmor.leggingsDefense);
        SouledIgnitiumArmor.bootsDefense = nonNegativeInt("boots_defense", ISValues.SouledIgnitiumArmor.bootsDefense);
        SouledIgnitiumArmor.bodyDefense = nonNegativeInt("body_defense", ISValues.SouledIgnitiumArmor.bodyDefense);
        SouledIgnitiumArmor.enchantmentValue = nonNegativeInt("enchantment_value", ISValues.SouledIgnitiumArmor.enchantmentValue);
        SouledIgnitiumArmor.knockbackResistance = probability("knockback_resistance", ISValues.SouledIgnitiumArmor.knockbackResistance);
        SouledIgnitiumArmor.toughness = nonNegativeDouble("toughness", ISValues.SouledIgnitiumArmor.toughness);
        BUILDER.pop();
        BUILDER.push("helmet");
        SouledIgnitiumHelmet.cooldown = ticks("cooldown", ISValues.SouledIgnitiumHelmet.cooldown);
        BUILDER.pop();
        BUILDER.push("chestplate");
        SouledIgnitiumChestplate.healAmount = nonNegativeDouble("heal_amount", ISValues.SouledIgnitiumChestplate.healAmount);
        // Uses positiveInt, so the minimum is 1 rather than 0, and it gets no tick comment, unlike
        // the helmet cooldown.
        SouledIgnitiumChestplate.healInterval = positiveInt("heal_interval", ISValues.SouledIgnitiumChestplate.healInterval);
        BUILDER.pop();
        BUILDER.push("leggings");
        // Plain boolean entry, defined directly with no range or comment.
        SouledIgnitiumLeggings.lightCampfires = BUILDER.define("light_campfires", ISValues.SouledIgnitiumLeggings.lightCampfires);
        SouledIgnitiumLeggings.movementBoostMultiplier = riskyNonNegativeDouble("movement_boost_multiplier", ISValues.SouledIgnitiumLeggings.movementBoostMultiplier);
        SouledIgnitiumLeggings.movementBoostStrength = riskyNonNegativeDouble("movement_boost_strength", ISValues.SouledIgnitiumLeggings.movementBoostStrength);
        BUILDER.pop();
        // Closes souled_ignitium_armor and returns the builder to the root.
        BUILDER.pop();
    }

    /**
     * Builds tool_tiers.ignitium and tool_tiers.souled_ignitium with identical keys. Only the
     * defaults and target holders differ.
     */
    private static void defineTiers() {
        BUILDER.push("tool_tiers");
        BUILDER.push("ignitium");
        // Uses positiveInt, so uses cannot be set to 0. Its minimum is 1 and maximum 1,000,000.
        IgnitiumToolTier.uses = positiveInt("uses", ISValues.IgnitiumToolTier.uses);
        IgnitiumToolTier.speed = riskyNonNegativeDouble("speed", ISValues.IgnitiumToolTier.speed);
        // Signed range without a warning. A bonus anywhere from -1,000,000 to 1,000,000 is
        // accepted.
        IgnitiumToolTier.damageBonus = signedDouble("damage_bonus", ISValues.IgnitiumToolTier.damageBonus);
        IgnitiumToolTier.enchantmentValue = nonNegativeInt("enchantment_value", ISValues.IgnitiumToolTier.enchantmentValue);
        BUILDER.pop();
        BUILDER.push("souled_ignitium");
        SouledIgnitiumToolTier.uses = positiveInt("uses", ISValues.SouledIgnitiumToolTier.uses);
        SouledIgnitiumToolTier.speed = riskyNonNegativeDouble("speed", ISValues.SouledIgnitiumToolTier.speed);
        SouledIgnitiumToolTier.damageBonus = signedDouble("damage_bonus", ISValues.SouledIgnitiumToolTier.damageBonus);
        SouledIgnitiumToolTier.enchantmentValue = nonNegativeInt("enchantment_value", ISValues.SouledIgnitiumToolTier.enchantmentValue);
        BUILDER.pop();
        BUILDER.pop();
    }

    /**
     * Pushes the tool's section and defines five keys in a fixed order. Each new handle is passed
     * to its consumer so the caller's static field receives it. It pops before returning so the
     * next tool is a sibling. return_delay is the only int and goes through the tick helper.
     * return_speed is the only entry here with the high-value warning.
     */
    private static void defineIgnitiumTool(String name, double defaultThrownDamage, double defaultReturnSpeed, int defaultReturnDelay, double defaultAttackDamage, double defaultAttackSpeed,
                                           Consumer<ModConfigSpec.DoubleValue> thrownDamage, Consumer<ModConfigSpec.DoubleValue> returnSpeed,
                                           Consumer<ModConfigSpec.IntValue> returnDelay, Consumer<ModConfigSpec.DoubleValue> attackDamage,
                                           Consumer<ModConfigSpec.DoubleValue> attackSpeed) {
        // The name becomes the section key, for example ignitium_axe under tools.
        BUILDER.push(name);
        thrownDamage.accept(nonNegativeDouble("thrown_damage", defaultThrownDamage));
        returnSpeed.accept(riskyNonNegativeDouble("return_speed", defaultReturnSpeed));
        returnDelay.accept(ticks("return_delay", defaultReturnDelay));
        attackDamage.accept(nonNegativeDouble("attack_damage", defaultAttackDamage));
        attackSpeed.accept(nonNegativeDouble("attack_speed", defaultAttackSpeed));
        // Without this pop, the next tool's section would nest inside this one.
        BUILDER.pop();
    }

    /**
     * Does what defineIgnitiumTool does, then defines range last with the high-value warning. The
     * setter for range is the twelfth argument, matching the sixth default.
     */
    private static void defineSouledTool(String name, double defaultThrownDamage, double defaultReturnSpeed, int defaultReturnDelay, double defaultAttackDamage, double defaultAttackSpeed, double defaultRange,
                                         Consumer<ModConfigSpec.DoubleValue> thrownDamage, Consumer<ModConfigSpec.DoubleValue> returnSpeed,
                                         Consumer<ModConfigSpec.IntValue> returnDelay, Consumer<ModConfigSpec.DoubleValue> attackDamage,
                                         Consumer<ModConfigSpec.DoubleValue> attackSpeed, Consumer<ModConfigSpec.DoubleValue> range) {
        BUILDER.push(name);
        thrownDamage.accept(nonNegativeDouble("thrown_damage", defaultThrownDamage));
        returnSpeed.accept(riskyNonNegativeDouble("return_speed", defaultReturnSpeed));
        returnDelay.accept(ticks("return_delay", defaultReturnDelay));
        attackDamage.accept(nonNegativeDouble("attack_damage", defaultAttackDamage));
        attackSpeed.accept(nonNegativeDouble("attack_speed", defaultAttackSpeed));
        // Range is the only key the souled tools have that the plain Ignitium tools lack.
        range.accept(riskyNonNegativeDouble("range", defaultRange));
        BUILDER.pop();
    }

    /**
     * Defines an int from 0 to 1,000,000 with a comment giving the tick-to-second rate. For
     * example, a default of 100 means five seconds, and 0 is allowed.
     */
    private static ModConfigSpec.IntValue ticks(String name, int defaultValue) {
        // The comment set on the builder applies to the entry defined right after it, so the
        // comment and define must stay in one chain.
        return BUILDER.comment("Measured in ticks. 20 ticks equal one second.").defineInRange(name, defaultValue, 0, MAX_INT);
    }

    /**
     * Same range as ticks, 0 to 1,000,000, but with no comment attached to the entry.
     */
    private static ModConfigSpec.IntValue nonNegativeInt(String name, int defaultValue) {
        return BUILDER.defineInRange(name, defaultValue, 0, MAX_INT);
    }

    /**
     * The minimum is 1, so a configured 0 falls outside the accepted range. The maximum is shared
     * with the other int helpers.
     */
    private static ModConfigSpec.IntValue positiveInt(String name, int defaultValue) {
        return BUILDER.defineInRange(name, defaultValue, 1, MAX_INT);
    }

    /**
     * Same range as nonNegativeInt, 0 to 1,000,000, but it attaches the high-value warning as the
     * entry's comment.
     */
    private static ModConfigSpec.IntValue riskyNonNegativeInt(String name, int defaultValue) {
        return BUILDER.comment(HIGH_VALUE_WARNING).defineInRange(name, defaultValue, 0, MAX_INT);
    }

    /**
     * Accepts any double from 0.0 to 1,000,000.0, with no comment attached.
     */
    private static ModConfigSpec.DoubleValue nonNegativeDouble(String name, double defaultValue) {
        return BUILDER.defineInRange(name, defaultValue, 0.0D, MAX_DOUBLE);
    }

    /**
     * Same bounds as nonNegativeDouble, adding the high-value warning comment to the entry.
     */
    private static ModConfigSpec.DoubleValue riskyNonNegativeDouble(String name, double defaultValue) {
        return BUILDER.comment(HIGH_VALUE_WARNING).defineInRange(name, defaultValue, 0.0D, MAX_DOUBLE);
    }

    /**
     * Symmetric range around zero, from -1,000,000.0 to 1,000,000.0. It is used only for the tier
     * damage bonuses.
     */
    private static ModConfigSpec.DoubleValue signedDouble(String name, double defaultValue) {
        return BUILDER.defineInRange(name, defaultValue, -MAX_DOUBLE, MAX_DOUBLE);
    }

    /**
     * Same symmetric range as signedDouble, with the high-value warning. It is used only for
     * knockback_y.
     */
    private static ModConfigSpec.DoubleValue signedRiskyDouble(String name, double defaultValue) {
        return BUILDER.comment(HIGH_VALUE_WARNING).defineInRange(name, defaultValue, -MAX_DOUBLE, MAX_DOUBLE);
    }

    /**
     * Limits the value to 0.0–1.0 inclusive and states that range in the entry's comment. It is
     * used for the chance entries and both knockback resistance entries.
     */
    private static ModConfigSpec.DoubleValue probability(String name, double defaultValue) {
        return BUILDER.comment("Value between 0.0 and 1.0.").defineInRange(name, defaultValue, 0.0D, 1.0D);
    }
}
