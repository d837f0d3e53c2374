/*
 * Builds a NeoForge config spec from a builder that defines no entries.
 */
package com.welroza.ignissoulfires;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();


    public static final ModConfigSpec SPEC = BUILDER.build();

}
