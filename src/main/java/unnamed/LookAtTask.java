package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Looks at the attack target, and walks up to it until it is in melee reach; an owner holding a
 * weapon it can fire keeps its walk target instead.
 */
public class LookAtTask extends ayt<Mob> {
    private final float speed;

    public LookAtTask(float speed) {
        super(ImmutableMap.of(
                MemoryModuleType.ATTACK_TARGET, bfh.VALUE_PRESENT,
                MemoryModuleType.LOOK_TARGET, bfh.REGISTERED,
                MemoryModuleType.WALK_TARGET, bfh.REGISTERED));
        this.speed = speed;
    }

    @Override
    protected void a(adi level, Mob owner, long gameTime) {
        Brain<?> brain = owner.getBrain();
        LivingEntity target = brain.getMemory(MemoryModuleType.ATTACK_TARGET).get();
        // A ranged holder only turns to look; its walk target is left alone.
        if (EquipAndLookTask.isHoldingUsableProjectileWeapon(owner)) {
            brain.setMemory(MemoryModuleType.LOOK_TARGET, new azc(target, true));
        } else if (ayu.b(owner, target)) {
            brain.setMemory(MemoryModuleType.LOOK_TARGET, new azc(target, true));
            // In reach: the walk target is erased so it stops and strikes.
            brain.eraseMemory(MemoryModuleType.WALK_TARGET);
        } else {
            // Close-enough distance 1.
            ayu.a(owner, target, this.speed, 1);
        }
    }
}
