// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level) { super(level); }

    /**
     * Always wide model, unlike the game.
     */
    public PlayerSkin getSkin() { return new PlayerSkin(PlayerSkin.Model.WIDE); }
}
