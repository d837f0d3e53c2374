/*
 * Holds four public static mutable cooldown values; an assignment anywhere changes the value for
 * every later reader.
 */
package com.welroza.ignissoulfires.content.config;

public class ISConfig {
    public static int SouledGauntletOfBulwarkCooldown = 80;


    public static int BulwarkOfTheSoulFlameCooldown = 80;
    public static int TheSouledIncineratorCooldown = 400;
    public static int SouledImmolatorCooldown = 300;



}
