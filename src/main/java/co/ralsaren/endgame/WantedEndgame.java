/*
 * Tracks a patrol leader mob, marked by a per-faction persistent flag, while a ready player of its
 * faction leads it up to the build limit, and queues a wanted award for that player when
 * WantedJourney reports completion. The journey lives in the mob's persistent data under TAG.
 * moved starts, validates and advances it on each move, pushed records a qualifying push at the
 * top, and preserve keeps the mob from being discarded meanwhile. Teleports, loads away from the
 * saved position and mismatched tags invalidate the journey and set a block flag that moved clears
 * later.
 */
package co.ralsaren.endgame;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IFaction;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public final class WantedEndgame {
    public static final String TAG = "vco_endgame_wanted";
    private static final String BLOCKED = "vco_endgame_position_invalid";

    private static String faction(Entity entity) {
        IFaction<?> faction = VampirismAPI.factionRegistry().getFaction(entity);
        return faction == null ? "" : faction.getID().getPath();
    }

    public static String leaderFaction(Entity entity) {
        // Returns the first of hunter, vampire and werewolf whose vco_<suffix>_patrol_leader flag
        // is set; an empty string means the entity is not a leader.
        if (!(entity instanceof Mob) || entity.level() == null || entity.level().isClientSide()) return "";
        for (String suffix : new String[]{"hunter", "vampire", "werewolf"})
            if (entity.getPersistentData().getBoolean("vco_" + suffix + "_patrol_leader")) return suffix;
        return "";
    }

    public static boolean preserve(Entity entity) {
        if (!(entity.level() instanceof ServerLevel level)) return false;
        CompoundTag tag = entity.getPersistentData().getCompound(TAG);
        // Once the top is reached, the mob is kept only up to the stored expires game time.
        return tag.hasUUID("owner") && (!tag.getBoolean("top") || level.getGameTime() <= tag.getLong("expires"));
    }

    public static void discardUnlessWanted(Entity entity) {
        if (!preserve(entity)) entity.discard();
    }

    public static void externalPosition(Entity entity, double x, double y, double z) {
        // Any move beyond a squared distance of 1e-12 ends the journey, while setting the same
        // position does not.
        if (!leaderFaction(entity).isEmpty() && !(entity.position().distanceToSqr(new Vec3(x, y, z)) < 1.0E-12)) invalidate(entity);
    }

    public static void invalidate(Entity entity) {
        if (leaderFaction(entity).isEmpty()) return;
        entity.getPersistentData().remove(TAG);
        entity.getPersistentData().putBoolean(BLOCKED, true);
    }

    private static boolean sameFaction(Entity entity, ServerPlayer player) { return leaderFaction(entity).equals(faction(player)); }

    public static void pushed(Entity entity, Entity source) {
        if (!(source instanceof ServerPlayer player) || !(entity.level() instanceof ServerLevel level)) return;
        CompoundTag tag = entity.getPersistentData().getCompound(TAG);
        // Needs the owner, a journey already at the top, and the leader within two blocks of the
        // limit, so Y must be 318 or more under a limit of 320.
        if (!tag.hasUUID("owner") || !tag.getUUID("owner").equals(player.getUUID()) || !tag.getBoolean("top") || !(entity.getY() >= level.getMaxBuildHeight() - 2) || !sameFaction(entity, player) || !EndgameGate.ready(player)) return;
        tag.putLong("push", level.getGameTime());
        tag.putBoolean("pushed", true);
    }

    public static void moved(Entity entity, Vec3 before) {
        if (!(entity.level() instanceof ServerLevel level) || leaderFaction(entity).isEmpty()) return;
        double deltaY = entity.getY() - before.y;
        int top = level.getMaxBuildHeight();
        int bottom = level.getMinBuildHeight();
        CompoundTag data = entity.getPersistentData();
        if (data.getBoolean(BLOCKED)) {
            // The block is lifted only once the leader moves again below the top zone.
            if (!(entity.getY() < top - 16) || !(Math.abs(deltaY) > 0.001)) return;
            data.remove(BLOCKED);
        }
        CompoundTag tag = data.getCompound(TAG);
        if (!tag.hasUUID("owner")) {
            if (entity.getY() >= top - 16 || deltaY <= 0.001) return;
            // Candidates are ready, non-spectator players of the leader's faction within 16 blocks
            // (256 is 16 squared). The mob's target wins among them; otherwise exactly one
            // candidate is required.
            List<ServerPlayer> candidates = level.players().stream().filter(p -> !p.isSpectator() && p.distanceToSqr(entity) <= 256.0 && sameFaction(entity, p) && EndgameGate.ready(p)).toList();
            ServerPlayer leader = entity instanceof Mob mob && mob.getTarget() instanceof ServerPlayer t && candidates.contains(t) ? t : null;
            if (leader == null && candidates.size() == 1) leader = candidates.get(0);
            if (leader == null) return;
            tag = new CompoundTag();
            tag.putUUID("owner", leader.getUUID());
            tag.putUUID("leader", entity.getUUID());
            tag.putString("dimension", level.dimension().location().toString());
            tag.putDouble("startY", before.y);
            data.put(TAG, tag);
        }
        // Catches a tag copied onto another entity or carried into another dimension.
        if (!tag.getUUID("leader").equals(entity.getUUID()) || !tag.getString("dimension").equals(level.dimension().location().toString())) {
            invalidate(entity);
            return;
        }
        long now = level.getGameTime();
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(tag.getUUID("owner"));
        // Arrival is only reported before top is set, with the leader within one block of the
        // limit and the owner online, in this level, within 16 blocks, of the same faction and
        // ready.
        boolean arrived = !tag.getBoolean("top") && entity.getY() >= top - 1 && owner != null && owner.level() == level && owner.distanceToSqr(entity) <= 256.0 && sameFaction(entity, owner) && EndgameGate.ready(owner);
        WantedJourney.Result result = WantedJourney.step(tag, top, bottom, entity.getY(), deltaY, now, arrived, entity.onGround(), entity.isPassenger() || entity.isInWaterOrBubble() || entity.isInLava() || entity.isNoGravity());
        if (result == WantedJourney.Result.COMPLETE) EndgameData.get(level.getServer()).queue(tag.getUUID("owner"), "wanted");
        // Any result but KEEP drops the tag without setting BLOCKED, so a later move may start a
        // new journey.
        if (result != WantedJourney.Result.KEEP) { data.remove(TAG); return; }
        tag.putDouble("x", entity.getX());
        tag.putDouble("y", entity.getY());
        tag.putDouble("z", entity.getZ());
        // The saved position lets loaded detect a leader that was moved while unobserved.
        tag.putBoolean("position", true);
    }

    public static void loaded(Entity entity, boolean pre) {
        if (pre) { invalidate(entity); return; }
        if (leaderFaction(entity).isEmpty()) return;
        CompoundTag tag = entity.getPersistentData().getCompound(TAG);
        // A leader found away from its last recorded position loses its journey.
        if (tag.getBoolean("position") && entity.position().distanceToSqr(new Vec3(tag.getDouble("x"), tag.getDouble("y"), tag.getDouble("z"))) > 1.0E-4) invalidate(entity);
    }
}
