// Vampirism stand-in.
package de.teamlapen.vampirism.api.entity;
public interface IVillageCaptureEntity { }
