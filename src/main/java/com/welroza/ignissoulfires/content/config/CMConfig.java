/*
 * Holds mutable static cooldowns in ticks and an armor durability flag; the incinerator handler
 * reads its cooldown here.
 */
package com.welroza.ignissoulfires.content.config;

public class CMConfig {
    public static int GauntletOfBulwarkCooldown = 80;
    public static int BulwarkOfTheFlameCooldown = 80;
    public static int TheIncineratorCooldown = 400;
    public static int ImmolatorCooldown = 300;
    public static boolean Armor_Infinity_Durability = true;
}
