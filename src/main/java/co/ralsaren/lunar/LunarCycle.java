/*
 * Tracks which lunar event, if any, runs on the current night. advance ends an active event once
 * it is day or a different night, and rolls at most once per night: when fraction is below rate,
 * pick chooses one of the three events. force starts an event on a night not yet marked started,
 * and stop clears whatever is running.
 */
package co.ralsaren.lunar;

public final class LunarCycle {
    public enum Event { NONE, GREAT_HUNT, BLOOD_HUNT, WOLF_MOON }

    // -1 is before any night, so the first one is rolled.
    public Event active = Event.NONE;
    public long activeNight = -1;
    public long lastNight = -1;

    // Night runs from tick 13000 to 23000 of each 24000-tick day; number counts the days.
    public static boolean night(long dayTime) {
        long time = Math.floorMod(dayTime, 24000L);
        return time >= 13000 && time < 23000;
    }

    public static long number(long dayTime) {
        return Math.floorDiv(dayTime, 24000L);
    }

    public void advance(long time, double fraction, int pick, double rate) {
        // Ends the event by day, or on any night other than the one it started on.
        if (!night(time) || number(time) != activeNight) {
            active = Event.NONE;
        }
        if (night(time) && number(time) > lastNight) {
            lastNight = number(time);
            if (fraction < rate) {
                // pick 0, 1 or 2 indexes past NONE, e.g. pick 1 gives BLOOD_HUNT.
                active = Event.values()[pick + 1];
                activeNight = lastNight;
            }
        }
    }

    public boolean force(long time, Event event, long lastStartedNight) {
        // Refused by day, for NONE, or when lastStartedNight already reaches this night, so a
        // night counted as started can't be forced again.
        if (!night(time) || event == Event.NONE || lastStartedNight >= number(time)) {
            return false;
        }
        active = event;
        // lastNight is set too, so advance won't roll again over a forced night.
        activeNight = lastNight = number(time);
        return true;
    }

    public boolean stop() {
        boolean running = active != Event.NONE;
        active = Event.NONE;
        return running;
    }
}
