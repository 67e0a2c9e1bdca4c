/*
 * True when the player's block position lies inside an active vanilla raid in its level.
 */
package co.ralsaren.hunterpatrols;

import net.minecraft.server.level.ServerPlayer;

public final class PatrolRaidGate {
    public static boolean isRaidActivePlayer(ServerPlayer player) {
        return player.serverLevel().isRaided(player.blockPosition());
    }
}
