/*
 * Makes an entity of exactly the configured type, found within range by
 * FollowItemTask.findNearest, the owner's interaction target and its look target. The start check
 * and the start step each call findTarget on their own, so the search runs once for each.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * With no interaction target, makes the nearest entity of a type in range the one to interact with
 * and look at.
 */
public class WeightedGiftTask extends ayt<LivingEntity> {
    private final EntityType<?> type;
    private final int range;

    public WeightedGiftTask(EntityType<?> type, int range) {
        super(ImmutableMap.of(
                MemoryModuleType.INTERACTION_TARGET, bfh.VALUE_ABSENT,
                MemoryModuleType.NEAREST_LIVING_ENTITIES, bfh.VALUE_PRESENT));
        this.type = type;
        this.range = range;
    }

    private Optional<LivingEntity> findTarget(LivingEntity owner) {
        // The type is compared by reference with ==, so only entities whose getType() returns this
        // very EntityType object match.
        return FollowItemTask.findNearest(owner, entity -> entity.getType() == this.type, this.range);
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        return this.findTarget(owner).isPresent();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        LivingEntity target = this.findTarget(owner).get();
        owner.getBrain().setMemory(MemoryModuleType.INTERACTION_TARGET, target);
        owner.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new azc(target, true));
    }
}
