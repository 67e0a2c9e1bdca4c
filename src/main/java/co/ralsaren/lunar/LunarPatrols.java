/*
 * During an active lunar event, player ticks may spawn a hunter, vampire or werewolf patrol near
 * the player. chances builds a probability for each type, choose maps one uniform roll onto those
 * probabilities, and handle calls a spawn helper looked up by reflection and cached in SPAWN. The
 * indexes 0, 1 and 2 mean hunter, vampire and werewolf in all three places.
 */
package co.ralsaren.lunar;

import co.ralsaren.hunterpatrols.PatrolRaidGate;

import de.teamlapen.vampirism.core.ModBiomes;

import java.lang.reflect.Method;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;

public final class LunarPatrols {
    // Cached reflective spawn helpers: hunter, vampire, werewolf
    private static final Method[] SPAWN = new Method[3];

    /**
     * A base total of 0.05 (0.50 when fast) is doubled inside a vampire or werewolf forest and
     * split evenly, and then the event's own type is overwritten. Example: a normal GREAT_HUNT
     * outside those biomes gives {0.15, 0.0167, 0.0167}.
     */
    public static double[] chances(LunarCycle.Event event, boolean fast, boolean vampire, boolean wolf) {
        double total = (fast ? 0.50 : 0.05) * (vampire || wolf ? 2 : 1);
        double each = total / 3;
        double[] result = {each, each, each};
        switch (event) {
            case GREAT_HUNT -> result[0] = 0.15;
            case BLOOD_HUNT -> result[1] = vampire ? 0.30 : 0.15;
            case WOLF_MOON -> result[2] = wolf ? 0.30 : 0.15;
            case NONE -> {
            }
        }
        return result;
    }

    /**
     * Walks the running sum of the chances. With {0.15, 0.0167, 0.0167}, a roll of 0.16 passes the
     * first entry, leaves 0.01 and returns 1. A roll at or above the total returns -1, which means
     * no spawn.
     */
    public static int choose(double roll, double[] chances) {
        for (int i = 0; i < chances.length; i++) {
            if (roll < chances[i]) {
                return i;
            }
            roll -= chances[i];
        }
        return -1;
    }

    /**
     * Returns false only when there is no server player in a server level or no active event. In
     * every other case it returns true, even when nothing spawns.
     */
    public static boolean handle(Object entity, boolean fast) {
        if (!(entity instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
            return false;
        }
        LunarCycle.Event event = LunarEvents.active(level);
        if (event == LunarCycle.Event.NONE) {
            return false;
        }
        // Rolls once per 1200 player ticks, or every 200 when fast, and tick 0 is skipped.
        // Peaceful difficulty and raids block spawning.
        if (player.tickCount <= 0 || player.tickCount % (fast ? 200 : 1200) != 0
                || level.getDifficulty() == Difficulty.PEACEFUL || PatrolRaidGate.isRaidActivePlayer(player)) {
            return true;
        }
        boolean vampire = level.getBiome(player.blockPosition()).is(ModBiomes.VAMPIRE_FOREST);
        boolean wolf = level.getBiome(player.blockPosition()).is(de.teamlapen.werewolves.core.ModBiomes.WEREWOLF_FOREST);
        int type = choose(player.getRandom().nextDouble(), chances(event, fast, vampire, wolf));
        if (type < 0) {
            return true;
        }
        try {
            Method method = SPAWN[type];
            // The method is looked up once per type and then reused. It is static and takes three
            // Object parameters, so invoke is called with a null receiver.
            if (method == null) {
                String[] names = {"spawnHunter", "spawnVampire", "spawnWerewolf"};
                method = Class.forName("co.ralsaren.runtimefix.RuntimeFixHelper").getDeclaredMethod(names[type], Object.class, Object.class, Object.class);
                method.setAccessible(true);
                SPAWN[type] = method;
            }
            method.invoke(null, level, player, player.getRandom());
            return true;
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("VCO lunar patrol integration failed", error);
        }
    }

    /**
     * True only for a server player whose level currently reports WOLF_MOON, and that is possible
     * only in the overworld.
     */
    public static boolean suppressWolfDuplicate(Entity entity) {
        return entity instanceof ServerPlayer player && player.level() instanceof ServerLevel level
                && LunarEvents.active(level) == LunarCycle.Event.WOLF_MOON;
    }
}
