package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiPredicate;

/**
 * When the attack target has died, marks where it fell as the place to celebrate, and dances there
 * when the predicate holds for the owner and the dead target.
 */
public class FindFoodTask extends ayt<LivingEntity> {
    private final int celebrateTicks;
    private final BiPredicate<LivingEntity, LivingEntity> dancePredicate;

    public FindFoodTask(int celebrateTicks, BiPredicate<LivingEntity, LivingEntity> dancePredicate) {
        super(ImmutableMap.of(MemoryModuleType.ATTACK_TARGET, bfh.VALUE_PRESENT));
        this.celebrateTicks = celebrateTicks;
        this.dancePredicate = dancePredicate;
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        return !owner.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).get().isAlive();
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        Brain<?> brain = owner.getBrain();
        LivingEntity target = brain.getMemory(MemoryModuleType.ATTACK_TARGET).get();
        brain.setMemoryWithExpiry(MemoryModuleType.CELEBRATE_LOCATION, target.cW(), this.celebrateTicks);
        if (this.dancePredicate.test(owner, target)) {
            brain.setMemoryWithExpiry(MemoryModuleType.DANCING, true, this.celebrateTicks);
        }
    }
}
