/*
 * Holds one instance of each ability in a static map keyed by id, filled once when the class
 * loads. Callers look abilities up by id or list every id in registration order.
 */
package net.melrefen.ability;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AbilityRegistry {
    private static final Map<String, Ability> ABILITIES = new LinkedHashMap<>();

    static {
        register(new DashAbility());
        register(new ShieldAbility());
        register(new ShockwaveAbility());
        register(new HealPulseAbility());
        register(new BlinkStrikeAbility());
        register(new SpeedSurgeAbility());
    }

    private AbilityRegistry() {}

    private static void register(Ability ability) {
        // A second ability with the same id would replace the earlier entry.
        ABILITIES.put(ability.getId(), ability);
    }

    public static Ability get(String id) {
        // Returns null for an id that was never registered.
        return ABILITIES.get(id);
    }

    public static List<String> allIds() {
        // Returns an unmodifiable snapshot, so callers can edit their own copy, as the totem does
        // with removeAll, without touching the registry.
        return List.copyOf(ABILITIES.keySet());
    }
}
