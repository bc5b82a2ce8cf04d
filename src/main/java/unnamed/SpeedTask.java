package unnamed;

/**
 * Backs away from the attack target while it is closer than the distance.
 */
public class SpeedTask extends WalkToItemTask<LivingEntity> {
    public SpeedTask(int distance, float speed) {
        // true lets it overwrite any current walk target.
        super(MemoryModuleType.ATTACK_TARGET, Entity::position, speed, distance, true);
    }
}
