package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiPredicate;

/**
 * Watches the attack target; when it has died, marks where it fell as the place to celebrate, and
 * dances there when the predicate holds for the owner and the dead target.
 */
public class FindFoodTask extends ayt<LivingEntity> {
    private final int celebrateTicks;
    private final BiPredicate<LivingEntity, LivingEntity> dancePredicate;
    /**
     * Kept from the start, so the dead target is still known after its memory is gone.
     */
    private LivingEntity target;

    public FindFoodTask(int celebrateTicks, BiPredicate<LivingEntity, LivingEntity> dancePredicate) {
        super(ImmutableMap.of(MemoryModuleType.ATTACK_TARGET, bfh.VALUE_PRESENT));
        this.celebrateTicks = celebrateTicks;
        this.dancePredicate = dancePredicate;
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        this.target = owner.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).get();
    }

    // The fight forgets a dead target within the tick of the kill, so the death is seen on stop.
    @Override
    protected boolean b(adi level, LivingEntity owner, long gameTime) {
        // Ends when the target dies, or when the attack target is cleared or changed.
        return this.target.isAlive() && owner.getBrain().isMemoryValue(MemoryModuleType.ATTACK_TARGET, this.target);
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }

    @Override
    protected void c(adi level, LivingEntity owner, long gameTime) {
        // A target that was only dropped or replaced while alive marks no celebration.
        if (this.target.isAlive()) {
            return;
        }
        Brain<?> brain = owner.getBrain();
        // Both memories expire after the same celebrateTicks, so the dance never outlasts the
        // place.
        brain.setMemoryWithExpiry(MemoryModuleType.CELEBRATE_LOCATION, this.target.cW(), this.celebrateTicks);
        if (this.dancePredicate.test(owner, this.target)) {
            brain.setMemoryWithExpiry(MemoryModuleType.DANCING, true, this.celebrateTicks);
        }
    }
}
