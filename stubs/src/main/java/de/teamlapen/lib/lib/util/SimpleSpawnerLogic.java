// Vampirism stand-in.
package de.teamlapen.lib.lib.util;
public record SimpleSpawnerLogic<T>(net.minecraft.world.entity.EntityType<?> getEntityType) { }
