/*
 * Serves as a client-only entry point, loaded only on the physical client. It installs the client
 * access implementation into ClientAccess and registers a factory so that the mod list's config
 * button opens ISConfigScreen, which is given the screen it was opened from.
 */
package com.welroza.ignissoulfires;

import com.welroza.ignissoulfires.client.ISClientAccess;
import com.welroza.ignissoulfires.client.screen.ISConfigScreen;
import com.welroza.ignissoulfires.client.util.ClientAccess;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = IgnisSoulFires.MOD_ID, dist = Dist.CLIENT)
public final class IgnisSoulFiresClient {

    public IgnisSoulFiresClient(ModContainer modContainer) {
        ClientAccess.install(new ISClientAccess());
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new ISConfigScreen(parent));
    }
}
