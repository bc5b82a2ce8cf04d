package unnamed;

/**
 * Drops the attack target once it is dead.
 */
public class ForgetTask extends FilterTask<LivingEntity> {
    public ForgetTask() {
        // Only death drops the target; a live one far away is kept.
        super(target -> !target.isAlive());
    }
}
