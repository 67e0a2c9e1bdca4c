// Stand-in for Vampirism's IVillageCaptureEntity.
package de.teamlapen.vampirism.api.entity;
public interface IVillageCaptureEntity { }
