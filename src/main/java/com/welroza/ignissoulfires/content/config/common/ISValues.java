/*
 * Holds the tuning numbers for weapons, tools, armor, tool tiers and two systems, TreeCap and
 * Prospecting. They are stored as public static mutable fields grouped into nested classes that
 * cannot be instantiated. Each field starts at a hard-coded default. ISConfigLoader.apply()
 * overwrites every field declared here with its configured value. Code that reads these fields
 * before apply() runs sees the defaults below, and after it runs sees the configured values.
 */
package com.welroza.ignissoulfires.content.config.common;

/**
 * The private constructors here and in each nested class mean these classes serve only as
 * namespaces for static fields.
 */
public final class ISValues {
    private ISValues() {}

    public static final class TheSouledIncinerator {
        private TheSouledIncinerator() {}

        /**
         * These fields are not final, so any code can reassign them. apply() replaces all of them,
         * so these initializers only matter until it runs.
         */
        public static double attackDamage = 20.0;
        public static double attackSpeed = 1.3;
        public static double range = 2.0;
        /**
         * Cooldowns are ints, so the loader copies the configured integer with no conversion. The
         * damage values below are floats and are narrowed instead.
         */
        public static int slamCooldown = 400;
        public static int dashCooldown = 600;
        /**
         * Float fields receive floatValue() of the configured number, so a configured value keeps
         * only float precision.
         */
        public static float dashDamage = 2.7f;
        public static float dashKnockback = 0.2f;
    }

    public static final class TheSouledImmolator {
        private TheSouledImmolator() {}

        public static double attackDamage = 10.0;
        public static double attackSpeed = 1.8;
        public static double criticalDamage = 80.0;
        public static int strikeCooldown = 300;
        public static int areaCooldown = 600;
        public static double areaRadius = 6.0;
        public static float stunDamage = 3.0f;
    }

    public static final class SouledGauntletOfBulwark {
        private SouledGauntletOfBulwark() {}

        public static double attackDamage = 14.0;
        public static double attackSpeed = 1.6;
        public static double armor = 5.0;
        public static double toughness = 5.0;
        /**
         * This float is separate from SouledIgnitiumArmor.knockbackResistance, which has its own
         * default of 0.25f. Changing one does not affect the other.
         */
        public static float knockbackResistance = 0.2f;
        public static int chargeCooldown = 80;
        public static int chainCooldown = 300;
        public static double chainRange = 10.0;
        public static double chainPullSpeed = 0.6;
        public static float chainHitDamage = 12.0f;
        public static double chainHitKnockback = 0.2;
    }

    public static final class BulwarkOfTheSoulFlame {
        private BulwarkOfTheSoulFlame() {}

        public static int chargeCooldown = 80;
        public static double knockback = 1.2;
        public static double knockbackY = 0.15;
        /**
         * The chance defaults lie between 0 and 1 (0.40, 0.30 and 0.50). Nothing in this class
         * enforces that range on configured values.
         */
        public static double knockbackChance = 0.40;
        public static double igniteChance = 0.30;
        public static float igniteSeconds = 3.0f;
        public static double disableResistanceChance = 0.50;
    }

    /**
     * The plain Ignitium tools carry damage, speed and throw-and-return values but have no range
     * field, unlike the Souled variants below.
     */
    public static final class IgnitiumAxe {
        private IgnitiumAxe() {}
        public static double attackDamage = 18.0;
        public static double attackSpeed = 1.1;
        public static double thrownDamage = 13.0;
        public static double returnSpeed = 2.7;
        public static int returnDelay = 35;
    }

    public static final class IgnitiumPickaxe {
        private IgnitiumPickaxe() {}
        public static double attackDamage = 7.0;
        public static double attackSpeed = 1.2;
        public static double thrownDamage = 7.0;
        public static double returnSpeed = 2.7;
        public static int returnDelay = 30;
    }

    public static final class IgnitiumShovel {
        private IgnitiumShovel() {}
        public static double attackDamage = 7.5;
        public static double attackSpeed = 1.0;
        public static double thrownDamage = 8.0;
        public static double returnSpeed = 2.7;
        public static int returnDelay = 25;
    }

    public static final class IgnitiumHoe {
        private IgnitiumHoe() {}
        public static double attackDamage = 3.5;
        public static double attackSpeed = 4.0;
        public static double thrownDamage = 3.0;
        public static double returnSpeed = 2.7;
        public static int returnDelay = 25;
    }

    public static final class SouledIgnitiumAxe {
        private SouledIgnitiumAxe() {}
        public static double attackDamage = 24.0;
        public static double attackSpeed = 1.1;
        /**
         * range defaults to 0.75 for each of the four Souled tools.
         */
        public static double range = 0.75;
        public static double thrownDamage = 18.0;
        /**
         * The Souled tools default to a returnSpeed of 3.0 and a returnDelay of 10. The plain
         * tools use 2.7 and a delay between 25 and 35.
         */
        public static double returnSpeed = 3.0;
        public static int returnDelay = 10;
    }
    public static final class SouledIgnitiumPickaxe {
        private SouledIgnitiumPickaxe() {}
        public static double attackDamage = 9.0;
        public static double attackSpeed = 1.2;
        public static double range = 0.75;
        public static double thrownDamage = 9.0;
        public static double returnSpeed = 3.0;
        public static int returnDelay = 10;
    }
    public static final class SouledIgnitiumShovel {
        private SouledIgnitiumShovel() {}
        public static double attackDamage = 9.5;
        public static double attackSpeed = 1.0;
        public static double range = 0.75;
        public static double thrownDamage = 10.0;
        public static double returnSpeed = 3.0;
        public static int returnDelay = 10;
    }
    public static final class SouledIgnitiumHoe {
        private SouledIgnitiumHoe() {}
        public static double attackDamage = 5.5;
        public static double attackSpeed = 4.0;
        public static double range = 0.75;
        public static double thrownDamage = 5.0;
        public static double returnSpeed = 3.0;
        public static int returnDelay = 10;
    }

    public static final class TreeCap {
        private TreeCap() {}
        public static boolean enabled = true;
        public static boolean enabledWhenThrown = true;
        /**
         * These are four independent caps with defaults of 48, 256, 1024 and 128. apply() copies
         * configured values without checking them against each other.
         */
        public static int maxHeight = 48;
        public static int maxLogs = 256;
        public static int maxLeaves = 1024;
        public static int maxAttachments = 128;
    }

    public static final class Prospecting {
        private Prospecting() {}
        public static boolean enabled = true;
        /**
         * range and holdTicks are ints, and enabled is copied as a separate switch, so each value
         * is set on its own.
         */
        public static int range = 15;
        public static int holdTicks = 48;
    }

    public static final class SouledIgnitiumArmor {
        private SouledIgnitiumArmor() {}
        public static int helmetDefense = 8;
        public static int chestplateDefense = 13;
        public static int leggingsDefense = 11;
        public static int bootsDefense = 8;
        /**
         * bodyDefense is a value in its own right and not the sum of the four slot defenses: 8 +
         * 13 + 11 + 8 = 40, not 24.
         */
        public static int bodyDefense = 24;
        public static int enchantmentValue = 17;
        public static float knockbackResistance = 0.25f;
        public static float toughness = 6.0f;
    }

    public static final class SouledIgnitiumHelmet {
        private SouledIgnitiumHelmet() {}
        public static int cooldown = 300;
    }

    public static final class SouledIgnitiumChestplate {
        private SouledIgnitiumChestplate() {}
        public static float healAmount = 2.0f;
        public static int healInterval = 40;
    }

    public static final class SouledIgnitiumLeggings {
        private SouledIgnitiumLeggings() {}
        public static boolean lightCampfires = true;
        public static double movementBoostMultiplier = 1.5;
        public static double movementBoostStrength = 0.26;
    }

    public static final class SouledIgnitiumBoots {
        private SouledIgnitiumBoots() {}
    }

    public static final class SouledIgnitiumToolTier {
        private SouledIgnitiumToolTier() {}
        /**
         * The Souled tier defaults are higher than the plain tier defaults: 4081 uses against
         * 3041, 18.0f speed against 16.0f, and an enchantment value of 17 against 16. damageBonus
         * is 4.0f for both tiers.
         */
        public static int uses = 4081;
        public static float speed = 18.0f;
        public static float damageBonus = 4.0f;
        public static int enchantmentValue = 17;
    }

    public static final class IgnitiumToolTier {
        private IgnitiumToolTier() {}
        public static int uses = 3041;
        public static float speed = 16.0f;
        public static float damageBonus = 4.0f;
        public static int enchantmentValue = 16;
    }
}
