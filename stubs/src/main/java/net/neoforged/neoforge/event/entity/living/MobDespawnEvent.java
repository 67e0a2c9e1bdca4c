// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.living;
public class MobDespawnEvent extends net.neoforged.neoforge.event.entity.EntityEvent {
    /**
     * No ALLOW value, unlike NeoForge's result.
     */
    public enum Result { DEFAULT, DENY }
    private Result result = Result.DEFAULT;
    public MobDespawnEvent(net.minecraft.world.entity.Mob mob) { super(mob); }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
}
