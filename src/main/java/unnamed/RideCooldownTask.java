/*
 * Needs a visible wanted item and neither ADMIRING_ITEM nor ADMIRING_DISABLED. It checks that the
 * item entity is alive and that PiglinAi.isSpecialItem accepts its stack. It then sets
 * ADMIRING_ITEM to true, expiring after admireTicks.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Starts admiring a loved item the owner sees on the ground, unless admiring is already running or
 * disabled.
 */
public class RideCooldownTask extends ayt<LivingEntity> {
    private final int admireTicks;

    public RideCooldownTask(int admireTicks) {
        super(ImmutableMap.of(
                MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM, bfh.VALUE_PRESENT,
                MemoryModuleType.ADMIRING_ITEM, bfh.VALUE_ABSENT,
                MemoryModuleType.ADMIRING_DISABLED, bfh.VALUE_ABSENT));
        this.admireTicks = admireTicks;
    }

    @Override
    protected boolean a(adi level, LivingEntity owner) {
        ItemEntity item = owner.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM).get();
        return item.isAlive() && PiglinAi.isSpecialItem(item.getItem());
    }

    @Override
    protected void a(adi level, LivingEntity owner, long gameTime) {
        // Only the expiry ends ADMIRING_ITEM from here; CrossbowAttackTask erases it earlier when
        // reaching the item takes too long.
        owner.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_ITEM, true, this.admireTicks);
    }
}
