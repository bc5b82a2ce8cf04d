/*
 * Picks the nearest entity that passes a filter and is in range, from the owner's
 * NEAREST_LIVING_ENTITIES memory, and stores it as LOOK_TARGET wrapped in azc. The static
 * findNearest is shared with BarterTask and PiglinMeleeTask. The extra constructors narrow the
 * filter to one entity type or accept everything.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Looks at the nearest living entity in range that passes the filter.
 */
public class FollowItemTask extends ayt<LivingEntity> {
    private final Predicate<LivingEntity> filter;
    private final float range;

    public FollowItemTask(Predicate<LivingEntity> filter, float range) {
        super(ImmutableMap.of(
                MemoryModuleType.LOOK_TARGET, bfh.REGISTERED,
                MemoryModuleType.NEAREST_LIVING_ENTITIES, bfh.VALUE_PRESENT));
        this.filter = filter;
        this.range = range;
    }

    public FollowItemTask(EntityType<?> type, float range) {
        this(entity -> entity.getType() == type, range);
    }

    public FollowItemTask(float range) {
        this(entity -> true, range);
    }

    /**
     * The nearest of the living entities the owner's senses report that passes the filter and is
     * strictly within range.
     */
    static Optional<LivingEntity> findNearest(LivingEntity owner, Predicate<LivingEntity> filter, double range) {
        // An absent memory streams as empty and yields an empty Optional. The owner itself is
        // always skipped, and candidates are ordered by owner::f.
        return owner.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES).stream()
                .flatMap(entities -> entities.stream())
                .filter(entity -> entity != owner && filter.test(entity) && owner.closerThan(entity, range))
                .min(Comparator.comparingDouble(owner::f));
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        return findNearest(owner, this.filter, this.range).isPresent();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        // The search runs again instead of reusing the check's result, so it reflects the memory
        // at this call, and get() throws if it now finds nothing.
        owner.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new azc(findNearest(owner, this.filter, this.range).get(), true));
    }
}
