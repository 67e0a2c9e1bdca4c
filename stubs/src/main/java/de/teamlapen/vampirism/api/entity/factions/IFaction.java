// Vampirism stand-in.
package de.teamlapen.vampirism.api.entity.factions;
public interface IFaction<T> { net.minecraft.resources.ResourceLocation getID(); }
