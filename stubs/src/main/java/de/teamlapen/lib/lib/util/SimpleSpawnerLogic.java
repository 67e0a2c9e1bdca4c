// Stand-in for Vampirism's library spawner.
package de.teamlapen.lib.lib.util;
public record SimpleSpawnerLogic<T>(net.minecraft.world.entity.EntityType<?> getEntityType) { }
