package unnamed;

/**
 * The checks PiglinAi makes on the entities a piglin may hunt.
 */
public class PiglinSpecifics {
    private static final double HUNT_RANGE = 16.0;

    public static boolean isHuntable(AbstractPiglin piglin, LivingEntity target) {
        // The target must be alive, another entity, and strictly within 16 blocks.
        return target.isAlive() && target != piglin && piglin.closerThan(target, HUNT_RANGE);
    }

    public static boolean isHuntableWithoutGold(Piglin piglin, Player player) {
        // A player holding gold never passes this check.
        return isHuntable(piglin, player) && !PiglinAi.isHoldingGold(player);
    }
}
