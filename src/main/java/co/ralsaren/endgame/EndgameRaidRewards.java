/*
 * Logs a finished raid: totem position, whether it was held or taken, member and death counts, the
 * waves map, and the champion, which is looked up only when the raid was held.
 */
package co.ralsaren.endgame;

import de.teamlapen.vampirism.blockentity.TotemBlockEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EndgameRaidRewards {
    private static final Logger LOGGER = LoggerFactory.getLogger(EndgameRaidRewards.class);

    public static void record(TotemBlockEntity totem, RaidLedger ledger, boolean victory) {
        LOGGER.info("Raid {} at {} {}: members {}, deaths {}, waves {}, champion {}", ledger.id, totem.getBlockPos(), victory ? "held" : "taken",
                ledger.members.size(), ledger.deaths.size(), ledger.waves, victory ? ledger.winner() : null);
    }
}
