/*
 * Lets a player through only when its relative faction level from Vampirism is 1 or more.
 */
package co.ralsaren.endgame;

import de.teamlapen.vampirism.api.VampirismAPI;

import net.minecraft.server.level.ServerPlayer;

public final class EndgameGate {
    public static boolean ready(ServerPlayer player) {
        return VampirismAPI.factionPlayerHandler(player).getCurrentLevelRelative() >= 1;
    }
}
