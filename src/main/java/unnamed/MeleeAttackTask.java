/*
 * Sets a walk target onto the item the piglin sees. It needs NEAREST_VISIBLE_WANTED_ITEM present,
 * plus WALK_TARGET absent or, with replaceWalkTarget, merely registered. The boolean a tests the
 * condition, then closerThan with range. The acting a points WALK_TARGET at that item at the given
 * speed with closeness 0.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

/**
 * Walks to the wanted item the owner sees, when it is in range and the condition holds.
 */
public class MeleeAttackTask extends ayt<Piglin> {
    private final Predicate<Piglin> condition;
    private final float speed;
    private final int range;

    /**
     * With replaceWalkTarget true an existing walk target may be overwritten; with false the task
     * requires none to be set.
     */
    public MeleeAttackTask(Predicate<Piglin> condition, float speed, boolean replaceWalkTarget, int range) {
        super(ImmutableMap.of(
                MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM, bfh.VALUE_PRESENT,
                MemoryModuleType.WALK_TARGET, replaceWalkTarget ? bfh.REGISTERED : bfh.VALUE_ABSENT));
        this.condition = condition;
        this.speed = speed;
        this.range = range;
    }

    @Override
    protected boolean a(adi level, Piglin owner) {
        ItemEntity item = owner.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM).get();
        return this.condition.test(owner) && owner.closerThan(item, this.range);
    }

    @Override
    protected void a(adi level, Piglin owner, long gameTime) {
        ItemEntity item = owner.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM).get();
        owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new bfj(new azc(item, false), this.speed, 0));
    }
}
