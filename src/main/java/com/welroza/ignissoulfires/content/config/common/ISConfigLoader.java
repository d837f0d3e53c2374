/*
 * Copies settings from the ISConfig groups into the matching public static fields of ISValues, so
 * readers of ISValues get plain primitive fields instead of config entries. apply() is the single
 * public entry point and runs five private helpers, one for each group: weapons, tools, systems,
 * armor and tiers. Each helper writes its own separate set of ISValues nested classes, so the
 * order of the calls does not change the end result. Calling apply() again re-reads every entry
 * and overwrites the fields. Until the first call, readers see the defaults written in ISValues.
 */
package com.welroza.ignissoulfires.content.config.common;

public final class ISConfigLoader {
    private ISConfigLoader() {}

    /**
     * Each entry is read exactly once per call, so ISValues holds the config as it stood when
     * apply() ran. A later config change reaches ISValues only when apply() is called again. If a
     * read throws partway through, nothing is rolled back. Fields that were already assigned keep
     * their new values, and all later fields keep their previous ones.
     */
    public static void apply() {
        applyWeapons();
        applyTools();
        applySystems();
        applyArmor();
        applyTiers();
    }

    private static void applyWeapons() {
        // Double and int entries are assigned directly through auto-unboxing. If a read yields
        // null, the unboxing throws NullPointerException before any later field in this method is
        // set.
        ISValues.TheSouledIncinerator.attackDamage = ISConfig.TheSouledIncinerator.attackDamage.get();
        ISValues.TheSouledIncinerator.attackSpeed = ISConfig.TheSouledIncinerator.attackSpeed.get();
        ISValues.TheSouledIncinerator.range = ISConfig.TheSouledIncinerator.range.get();
        ISValues.TheSouledIncinerator.slamCooldown = ISConfig.TheSouledIncinerator.slamCooldown.get();
        ISValues.TheSouledIncinerator.dashCooldown = ISConfig.TheSouledIncinerator.dashCooldown.get();
        // This entry yields a boxed number, and floatValue() narrows it to the float field. For
        // example, a configured 2.7 becomes 2.7f. Precision beyond about seven significant digits
        // is lost.
        ISValues.TheSouledIncinerator.dashDamage = ISConfig.TheSouledIncinerator.dashDamage.get().floatValue();
        ISValues.TheSouledIncinerator.dashKnockback = ISConfig.TheSouledIncinerator.dashKnockback.get().floatValue();

        // criticalDamage and areaRadius stay double here, and only stunDamage is narrowed. This
        // follows the field types declared in ISValues.TheSouledImmolator.
        ISValues.TheSouledImmolator.attackDamage = ISConfig.TheSouledImmolator.attackDamage.get();
        ISValues.TheSouledImmolator.attackSpeed = ISConfig.TheSouledImmolator.attackSpeed.get();
        ISValues.TheSouledImmolator.criticalDamage = ISConfig.TheSouledImmolator.criticalDamage.get();
        ISValues.TheSouledImmolator.strikeCooldown = ISConfig.TheSouledImmolator.strikeCooldown.get();
        ISValues.TheSouledImmolator.areaCooldown = ISConfig.TheSouledImmolator.areaCooldown.get();
        ISValues.TheSouledImmolator.areaRadius = ISConfig.TheSouledImmolator.areaRadius.get();
        ISValues.TheSouledImmolator.stunDamage = ISConfig.TheSouledImmolator.stunDamage.get().floatValue();

        // In this group only knockbackResistance and chainHitDamage are narrowed to float.
        // chainHitKnockback is a double and is copied unchanged. If a field's type changes in
        // ISValues, the conversion on its line here has to change with it.
        ISValues.SouledGauntletOfBulwark.attackDamage = ISConfig.SouledGauntletOfBulwark.attackDamage.get();
        ISValues.SouledGauntletOfBulwark.attackSpeed = ISConfig.SouledGauntletOfBulwark.attackSpeed.get();
        ISValues.SouledGauntletOfBulwark.armor = ISConfig.SouledGauntletOfBulwark.armor.get();
        ISValues.SouledGauntletOfBulwark.toughness = ISConfig.SouledGauntletOfBulwark.toughness.get();
        ISValues.SouledGauntletOfBulwark.knockbackResistance = ISConfig.SouledGauntletOfBulwark.knockbackResistance.get().floatValue();
        ISValues.SouledGauntletOfBulwark.chargeCooldown = ISConfig.SouledGauntletOfBulwark.chargeCooldown.get();
        ISValues.SouledGauntletOfBulwark.chainCooldown = ISConfig.SouledGauntletOfBulwark.chainCooldown.get();
        ISValues.SouledGauntletOfBulwark.chainRange = ISConfig.SouledGauntletOfBulwark.chainRange.get();
        ISValues.SouledGauntletOfBulwark.chainPullSpeed = ISConfig.SouledGauntletOfBulwark.chainPullSpeed.get();
        ISValues.SouledGauntletOfBulwark.chainHitDamage = ISConfig.SouledGauntletOfBulwark.chainHitDamage.get().floatValue();
        ISValues.SouledGauntletOfBulwark.chainHitKnockback = ISConfig.SouledGauntletOfBulwark.chainHitKnockback.get();

        // The three chance values are copied as doubles with no range check in this method. Any
        // bound on them can only come from the config entries themselves.
        ISValues.BulwarkOfTheSoulFlame.chargeCooldown = ISConfig.BulwarkOfTheSoulFlame.chargeCooldown.get();
        ISValues.BulwarkOfTheSoulFlame.knockback = ISConfig.BulwarkOfTheSoulFlame.knockback.get();
        ISValues.BulwarkOfTheSoulFlame.knockbackY = ISConfig.BulwarkOfTheSoulFlame.knockbackY.get();
        ISValues.BulwarkOfTheSoulFlame.knockbackChance = ISConfig.BulwarkOfTheSoulFlame.knockbackChance.get();
        ISValues.BulwarkOfTheSoulFlame.igniteChance = ISConfig.BulwarkOfTheSoulFlame.igniteChance.get();
        ISValues.BulwarkOfTheSoulFlame.igniteSeconds = ISConfig.BulwarkOfTheSoulFlame.igniteSeconds.get().floatValue();
        ISValues.BulwarkOfTheSoulFlame.disableResistanceChance = ISConfig.BulwarkOfTheSoulFlame.disableResistanceChance.get();
    }

    /**
     * All eight tools follow the same five-field pattern of thrown damage, return speed, return
     * delay, attack damage and attack speed. Only the Souled variants add a range value, because
     * only those classes in ISValues declare range.
     */
    private static void applyTools() {
        ISValues.IgnitiumAxe.thrownDamage = ISConfig.IgnitiumAxe.thrownDamage.get();
        ISValues.IgnitiumAxe.returnSpeed = ISConfig.IgnitiumAxe.returnSpeed.get();
        ISValues.IgnitiumAxe.returnDelay = ISConfig.IgnitiumAxe.returnDelay.get();
        ISValues.IgnitiumAxe.attackDamage = ISConfig.IgnitiumAxe.attackDamage.get();
        ISValues.IgnitiumAxe.attackSpeed = ISConfig.IgnitiumAxe.attackSpeed.get();

        ISValues.IgnitiumPickaxe.thrownDamage = ISConfig.IgnitiumPickaxe.thrownDamage.get();
        ISValues.IgnitiumPickaxe.returnSpeed = ISConfig.IgnitiumPickaxe.returnSpeed.get();
        ISValues.IgnitiumPickaxe.returnDelay = ISConfig.IgnitiumPickaxe.returnDelay.get();
        ISValues.IgnitiumPickaxe.attackDamage = ISConfig.IgnitiumPickaxe.attackDamage.get();
        ISValues.IgnitiumPickaxe.attackSpeed = ISConfig.IgnitiumPickaxe.attackSpeed.get();

        ISValues.IgnitiumShovel.thrownDamage = ISConfig.IgnitiumShovel.thrownDamage.get();
        ISValues.IgnitiumShovel.returnSpeed = ISConfig.IgnitiumShovel.returnSpeed.get();
        ISValues.IgnitiumShovel.returnDelay = ISConfig.IgnitiumShovel.returnDelay.get();
        ISValues.IgnitiumShovel.attackDamage = ISConfig.IgnitiumShovel.attackDamage.get();
        ISValues.IgnitiumShovel.attackSpeed = ISConfig.IgnitiumShovel.attackSpeed.get();

        ISValues.IgnitiumHoe.thrownDamage = ISConfig.IgnitiumHoe.thrownDamage.get();
        ISValues.IgnitiumHoe.returnSpeed = ISConfig.IgnitiumHoe.returnSpeed.get();
        ISValues.IgnitiumHoe.returnDelay = ISConfig.IgnitiumHoe.returnDelay.get();
        ISValues.IgnitiumHoe.attackDamage = ISConfig.IgnitiumHoe.attackDamage.get();
        ISValues.IgnitiumHoe.attackSpeed = ISConfig.IgnitiumHoe.attackSpeed.get();

        ISValues.SouledIgnitiumAxe.thrownDamage = ISConfig.SouledIgnitiumAxe.thrownDamage.get();
        ISValues.SouledIgnitiumAxe.returnSpeed = ISConfig.SouledIgnitiumAxe.returnSpeed.get();
        ISValues.SouledIgnitiumAxe.returnDelay = ISConfig.SouledIgnitiumAxe.returnDelay.get();
        ISValues.SouledIgnitiumAxe.attackDamage = ISConfig.SouledIgnitiumAxe.attackDamage.get();
        ISValues.SouledIgnitiumAxe.attackSpeed = ISConfig.SouledIgnitiumAxe.attackSpeed.get();
        // If a range line like this one is left out, that tool keeps its ISValues default of 0.75
        // instead of the configured value.
        ISValues.SouledIgnitiumAxe.range = ISConfig.SouledIgnitiumAxe.range.get();

        ISValues.SouledIgnitiumPickaxe.thrownDamage = ISConfig.SouledIgnitiumPickaxe.thrownDamage.get();
        ISValues.SouledIgnitiumPickaxe.returnSpeed = ISConfig.SouledIgnitiumPickaxe.returnSpeed.get();
        ISValues.SouledIgnitiumPickaxe.returnDelay = ISConfig.SouledIgnitiumPickaxe.returnDelay.get();
        ISValues.SouledIgnitiumPickaxe.attackDamage = ISConfig.SouledIgnitiumPickaxe.attackDamage.get();
        ISValues.SouledIgnitiumPickaxe.attackSpeed = ISConfig.SouledIgnitiumPickaxe.attackSpeed.get();
        ISValues.SouledIgnitiumPickaxe.range = ISConfig.SouledIgnitiumPickaxe.range.get();

        ISValues.SouledIgnitiumShovel.thrownDamage = ISConfig.SouledIgnitiumShovel.thrownDamage.get();
        ISValues.SouledIgnitiumShovel.returnSpeed = ISConfig.SouledIgnitiumShovel.returnSpeed.get();
        ISValues.SouledIgnitiumShovel.returnDelay = ISConfig.SouledIgnitiumShovel.returnDelay.get();
        ISValues.SouledIgnitiumShovel.attackDamage = ISConfig.SouledIgnitiumShovel.attackDamage.get();
        ISValues.SouledIgnitiumShovel.attackSpeed = ISConfig.SouledIgnitiumShovel.attackSpeed.get();
        ISValues.SouledIgnitiumShovel.range = ISConfig.SouledIgnitiumShovel.range.get();

        ISValues.SouledIgnitiumHoe.thrownDamage = ISConfig.SouledIgnitiumHoe.thrownDamage.get();
        ISValues.SouledIgnitiumHoe.returnSpeed = ISConfig.SouledIgnitiumHoe.returnSpeed.get();
        ISValues.SouledIgnitiumHoe.returnDelay = ISConfig.SouledIgnitiumHoe.returnDelay.get();
        ISValues.SouledIgnitiumHoe.attackDamage = ISConfig.SouledIgnitiumHoe.attackDamage.get();
        ISValues.SouledIgnitiumHoe.attackSpeed = ISConfig.SouledIgnitiumHoe.attackSpeed.get();
        ISValues.SouledIgnitiumHoe.range = ISConfig.SouledIgnitiumHoe.range.get();
    }

    /**
     * The boolean switches and integer limits for TreeCap and Prospecting are copied as-is.
     * enabled and enabledWhenThrown are separate flags, so this method sets each one on its own
     * and neither changes the other.
     */
    private static void applySystems() {
        ISValues.TreeCap.enabled = ISConfig.TreeCap.enabled.get();
        ISValues.TreeCap.enabledWhenThrown = ISConfig.TreeCap.enabledWhenThrown.get();
        // The limits are not validated here. A zero or negative configured limit reaches ISValues
        // unchanged.
        ISValues.TreeCap.maxHeight = ISConfig.TreeCap.maxHeight.get();
        ISValues.TreeCap.maxLogs = ISConfig.TreeCap.maxLogs.get();
        ISValues.TreeCap.maxLeaves = ISConfig.TreeCap.maxLeaves.get();
        ISValues.TreeCap.maxAttachments = ISConfig.TreeCap.maxAttachments.get();

        ISValues.Prospecting.enabled = ISConfig.Prospecting.enabled.get();
        ISValues.Prospecting.range = ISConfig.Prospecting.range.get();
        ISValues.Prospecting.holdTicks = ISConfig.Prospecting.holdTicks.get();
    }

    /**
     * The four per-slot defense values, bodyDefense and enchantmentValue are ints copied directly.
     * Only knockbackResistance and toughness are narrowed to float.
     */
    private static void applyArmor() {
        ISValues.SouledIgnitiumArmor.helmetDefense = ISConfig.SouledIgnitiumArmor.helmetDefense.get();
        ISValues.SouledIgnitiumArmor.chestplateDefense = ISConfig.SouledIgnitiumArmor.chestplateDefense.get();
        ISValues.SouledIgnitiumArmor.leggingsDefense = ISConfig.SouledIgnitiumArmor.leggingsDefense.get();
        ISValues.SouledIgnitiumArmor.bootsDefense = ISConfig.SouledIgnitiumArmor.bootsDefense.get();
        ISValues.SouledIgnitiumArmor.bodyDefense = ISConfig.SouledIgnitiumArmor.bodyDefense.get();
        ISValues.SouledIgnitiumArmor.enchantmentValue = ISConfig.SouledIgnitiumArmor.enchantmentValue.get();
        ISValues.SouledIgnitiumArmor.knockbackResistance = ISConfig.SouledIgnitiumArmor.knockbackResistance.get().floatValue();
        ISValues.SouledIgnitiumArmor.toughness = ISConfig.SouledIgnitiumArmor.toughness.get().floatValue();

        ISValues.SouledIgnitiumHelmet.cooldown = ISConfig.SouledIgnitiumHelmet.cooldown.get();

        // healAmount is narrowed to float, while healInterval stays an int and is copied as it is.
        ISValues.SouledIgnitiumChestplate.healAmount = ISConfig.SouledIgnitiumChestplate.healAmount.get().floatValue();
        ISValues.SouledIgnitiumChestplate.healInterval = ISConfig.SouledIgnitiumChestplate.healInterval.get();

        ISValues.SouledIgnitiumLeggings.lightCampfires = ISConfig.SouledIgnitiumLeggings.lightCampfires.get();
        // Both movement boost values are doubles and are copied without conversion.
        ISValues.SouledIgnitiumLeggings.movementBoostMultiplier = ISConfig.SouledIgnitiumLeggings.movementBoostMultiplier.get();
        ISValues.SouledIgnitiumLeggings.movementBoostStrength = ISConfig.SouledIgnitiumLeggings.movementBoostStrength.get();

    }

    /**
     * Both tool tiers follow one pattern. uses and enchantmentValue are ints, while speed and
     * damageBonus are narrowed to float, so a configured 16.0 becomes 16.0f.
     */
    private static void applyTiers() {
        ISValues.IgnitiumToolTier.uses = ISConfig.IgnitiumToolTier.uses.get();
        ISValues.IgnitiumToolTier.speed = ISConfig.IgnitiumToolTier.speed.get().floatValue();
        ISValues.IgnitiumToolTier.damageBonus = ISConfig.IgnitiumToolTier.damageBonus.get().floatValue();
        ISValues.IgnitiumToolTier.enchantmentValue = ISConfig.IgnitiumToolTier.enchantmentValue.get();

        // SouledIgnitiumToolTier reads its own ISConfig group, separate from the IgnitiumToolTier
        // lines above.
        ISValues.SouledIgnitiumToolTier.uses = ISConfig.SouledIgnitiumToolTier.uses.get();
        ISValues.SouledIgnitiumToolTier.speed = ISConfig.SouledIgnitiumToolTier.speed.get().floatValue();
        ISValues.SouledIgnitiumToolTier.damageBonus = ISConfig.SouledIgnitiumToolTier.damageBonus.get().floatValue();
        ISValues.SouledIgnitiumToolTier.enchantmentValue = ISConfig.SouledIgnitiumToolTier.enchantmentValue.get();
    }
}
