// Vampirism stand-in: API, factions (Werewolves' too), faction registry, player handler (top level 14).
package de.teamlapen.vampirism.api;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
public final class VampirismAPI {
    public static final IFaction<?> HUNTER = faction("vampirism:hunter"), VAMPIRE = faction("vampirism:vampire"), WEREWOLF = faction("werewolves:werewolf");
    private static final Map<UUID, VampirismAPI> PLAYERS = new HashMap<>();
    public IFaction<?> faction;
    public int level;
    private static IFaction<?> faction(String id) { return () -> ResourceLocation.fromNamespaceAndPath(id.split(":")[0], id.split(":")[1]); }
    public static VampirismAPI factionRegistry() { return new VampirismAPI(); }
    public static VampirismAPI factionPlayerHandler(Player player) { return PLAYERS.computeIfAbsent(player.getUUID(), id -> new VampirismAPI()); }
    public IFaction<?> getFaction(net.minecraft.world.entity.Entity entity) { return entity instanceof Player p ? factionPlayerHandler(p).faction : entity instanceof de.teamlapen.vampirism.entity.VampirismEntity mob ? mob.faction : null; }
    /**
     * Here the level is always divided by a fixed 14, whereas Vampirism divides by the current
     * faction's highest reachable level.
     */
    public float getCurrentLevelRelative() { return level / 14f; }
}
