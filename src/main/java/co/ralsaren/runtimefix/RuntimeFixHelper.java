/*
 * Spawns a small patrol of one faction's mob near a player. The three entry points take untyped
 * level, player and random arguments, and spawn casts them to ServerLevel, ServerPlayer and
 * RandomSource, so a wrong type fails with ClassCastException. The first mob of each group is
 * tagged in its persistent data as the patrol leader.
 */
package co.ralsaren.runtimefix;

import de.teamlapen.vampirism.core.ModEntities;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.levelgen.Heightmap;

public final class RuntimeFixHelper {
    public static void spawnHunter(Object level, Object player, Object random) {
        spawn(level, player, random, ModEntities.HUNTER, "hunter");
    }

    public static void spawnVampire(Object level, Object player, Object random) {
        spawn(level, player, random, ModEntities.VAMPIRE, "vampire");
    }

    public static void spawnWerewolf(Object level, Object player, Object random) {
        spawn(level, player, random, de.teamlapen.werewolves.core.ModEntities.WEREWOLF, "werewolf");
    }

    // A leader and 2 or 3 members on the surface, 16 to 31 blocks off the player on each axis.
    private static void spawn(Object levelValue, Object player, Object randomValue, Supplier<? extends EntityType<? extends Mob>> type, String faction) {
        ServerLevel level = (ServerLevel) levelValue;
        RandomSource random = (RandomSource) randomValue;
        // The sign is -1 or +1 and the distance 16 to 31; e.g. nextInt results 1 and 4 give +20
        // blocks on x.
        int x = ((ServerPlayer) player).blockPosition().getX() + (random.nextInt(2) * 2 - 1) * (16 + random.nextInt(16));
        int z = ((ServerPlayer) player).blockPosition().getZ() + (random.nextInt(2) * 2 - 1) * (16 + random.nextInt(16));
        // size is 3 or 4. Each mob stands one block further along x and is placed at the surface
        // height of its own column.
        for (int i = 0, size = 3 + random.nextInt(2); i < size; i++) {
            Mob mob = type.get().create(level);
            mob.setPos(x + i + 0.5, level.getHeight(Heightmap.Types.WORLD_SURFACE, x + i, z), z + 0.5);
            if (i == 0) {
                // The tag names the faction, e.g. vco_hunter_patrol_leader.
                mob.getPersistentData().putBoolean("vco_" + faction + "_patrol_leader", true);
            }
            level.addFreshEntity(mob);
        }
    }
}
