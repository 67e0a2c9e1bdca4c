/*
 * Records one raid: the players eligible for its reward, its members, the count added per wave in
 * wave order (the map is a TreeMap), and each dead member's killer. A member's later death entry
 * replaces its earlier one.
 */
package co.ralsaren.endgame;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class RaidLedger {
    public final UUID id;
    public final Set<UUID> eligible = new HashSet<>();
    public final Set<UUID> members = new HashSet<>();
    public final Map<Integer, Integer> waves = new TreeMap<>();
    // Killers are null for deaths no entity dealt.
    public final Map<UUID, UUID> deaths = new HashMap<>();

    public RaidLedger(UUID id) {
        this.id = id;
    }

    public void wave(int wave, int added) {
        waves.put(wave, added);
    }

    public void death(UUID member, UUID killer) {
        deaths.put(member, killer);
    }

    public UUID winner() {
        Set<UUID> killers = new HashSet<>(deaths.values());
        // Example: members A and B both killed by eligible player P gives P; a member with no
        // death entry, a second killer, or a killer not in eligible gives null.
        return deaths.keySet().containsAll(members) && killers.size() == 1 && eligible.containsAll(killers) ? killers.iterator().next() : null;
    }
}
