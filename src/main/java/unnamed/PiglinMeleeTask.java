package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * Starts a hunt: when no piglin around has hunted recently, the owner gets angry at an adult hoglin
 * it sees and passes the anger on.
 */
public class PiglinMeleeTask extends ayt<Piglin> {
    public PiglinMeleeTask() {
        super(ImmutableMap.of(
                MemoryModuleType.ANGRY_AT, bfh.VALUE_ABSENT,
                MemoryModuleType.NEAREST_LIVING_ENTITIES, bfh.VALUE_PRESENT));
    }

    private Optional<LivingEntity> findHoglin(Piglin owner) {
        // Double.MAX_VALUE lets any reported adult hoglin qualify, however far away.
        return FollowItemTask.findNearest(owner, entity -> entity instanceof Hoglin && !entity.isBaby(), Double.MAX_VALUE);
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        // Required ANGRY_AT absence and this check must both pass.
        return !PiglinAi.isAngryAtAnyone(owner) && this.findHoglin(owner).isPresent();
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        LivingEntity hoglin = this.findHoglin(owner).get();
        PiglinAi.setAngryAt(owner, hoglin);
        PiglinAi.broadcastAngerTo(owner, hoglin);
        // Runs after the anger is set, so the refresh sees the new anger.
        PiglinAi.refreshAdmireState(owner);
    }
}
