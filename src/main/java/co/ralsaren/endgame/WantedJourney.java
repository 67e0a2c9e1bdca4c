/*
 * Advances one leader's journey, kept in tag, and answers KEEP, COMPLETE or FAIL for each step.
 */
package co.ralsaren.endgame;

import net.minecraft.nbt.CompoundTag;

public final class WantedJourney {
    public enum Result { KEEP, COMPLETE, FAIL }

    // A leader lands when it comes to ground while moving down.
    public static Result step(CompoundTag tag, int top, int bottom, double y, double deltaY, long now, boolean arrived, boolean onGround, boolean carried) {
        boolean landed = onGround && deltaY < 0;
        // Being carried or dropping below bottom fails at once, before any stored state is
        // checked.
        if (carried || y < bottom) return Result.FAIL;
        // After a push, only a landing decides: landing at or below startY completes, and landing
        // above it fails.
        if (tag.getBoolean("pushed")) return !landed ? Result.KEEP : y <= tag.getDouble("startY") ? Result.COMPLETE : Result.FAIL;
        // Once at the top, the journey fails 1200 ticks after arrival, or on landing more than 16
        // below top; e.g. with top 300, landing at 283 fails and landing at 284 keeps.
        if (tag.getBoolean("top")) return now > tag.getLong("expires") || landed && y < top - 16 ? Result.FAIL : Result.KEEP;
        if (arrived) {
            tag.putBoolean("top", true);
            tag.putLong("expires", now + 1200);
        }
        return Result.KEEP;
    }
}
