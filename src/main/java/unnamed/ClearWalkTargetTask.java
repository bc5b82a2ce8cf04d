package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Moves the owner toward its walk target through its navigation, and clears the target on arrival.
 */
public class ClearWalkTargetTask extends ayt<Mob> {
    public ClearWalkTargetTask() {
        super(ImmutableMap.of(
                MemoryModuleType.WALK_TARGET, bfh.VALUE_PRESENT,
                MemoryModuleType.PATH, bfh.REGISTERED));
    }

    @Override
    protected boolean b(adi level, Mob owner, long gameTime) {
        // Any task that erases the walk target ends this one.
        return owner.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET);
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }

    @Override
    protected void d(adi level, Mob owner, long gameTime) {
        Brain<?> brain = owner.getBrain();
        bfj walkTarget = brain.getMemory(MemoryModuleType.WALK_TARGET).get();
        // The owner walks on its own level, so only the horizontal distance counts.
        dom target = walkTarget.getTarget().a();
        dom flatTarget = new dom(target.b, owner.cV().c, target.d);
        double distance = owner.cV().distanceTo(flatTarget);
        // The check is strict: with a close-enough distance of 0, only an exact arrival clears the
        // target. With 2, a distance of 1.9 clears it.
        if (distance < walkTarget.getCloseEnoughDist() || distance == 0.0) {
            brain.eraseMemory(MemoryModuleType.WALK_TARGET);
            owner.getNavigation().stop();
        } else {
            // A new path is asked for and stored on every tick until arrival.
            brain.setMemory(MemoryModuleType.PATH, owner.getNavigation().moveTo(flatTarget, walkTarget.getSpeedModifier()));
        }
    }

    @Override
    protected void c(adi level, Mob owner, long gameTime) {
        // Whoever cleared the walk target, the owner stops where it is.
        owner.getNavigation().stop();
    }
}
