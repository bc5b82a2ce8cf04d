/*
 * Finds the nearest entity of one type and hands it to ayu.a. The search looks only at the owner's
 * NEAREST_LIVING_ENTITIES memory and goes through FollowItemTask.findNearest with a type filter
 * and the range. The boolean a and the acting a each run the search, and the acting a stores the
 * result in the configured memory before calling ayu.a with speed and closeEnough.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * Remembers the nearest entity of a type in range and walks up to it.
 */
public class BarterTask extends ayt<LivingEntity> {
    /**
     * Compared by identity with each candidate's getType(), so only that exact type matches.
     */
    private final EntityType<?> type;
    private final int range;
    private final MemoryModuleType<LivingEntity> memory;
    private final float speed;
    private final int closeEnough;

    private BarterTask(EntityType<?> type, int range, MemoryModuleType<LivingEntity> memory, float speed, int closeEnough) {
        super(ImmutableMap.of(MemoryModuleType.NEAREST_LIVING_ENTITIES, bfh.VALUE_PRESENT));
        this.type = type;
        this.range = range;
        this.memory = memory;
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    public static BarterTask create(EntityType<?> type, int range, MemoryModuleType<LivingEntity> memory, float speed, int closeEnough) {
        return new BarterTask(type, range, memory, speed, closeEnough);
    }

    private Optional<LivingEntity> findTarget(LivingEntity owner) {
        return FollowItemTask.findNearest(owner, entity -> entity.getType() == this.type, this.range);
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        return this.findTarget(owner).isPresent();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        // The search must find something at this point, as the boolean a checks, or Optional.get
        // throws NoSuchElementException.
        LivingEntity target = this.findTarget(owner).get();
        owner.getBrain().setMemory(this.memory, target);
        ayu.a(owner, target, this.speed, this.closeEnough);
    }
}
