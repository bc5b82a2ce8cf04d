/*
 * Keeps two memory entries aimed at owner.fy() while isValidWander holds. start and each tick
 * rewrite bfg.m with a bfj built from azc(fy(), false), speed and 2, and bfg.n with azc(fy(),
 * true). stop removes both. canStillUse reruns the start check, and ayt receives
 * Integer.MAX_VALUE.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class WanderTask extends ayt {
    private final float speed;

    public WanderTask(float speed) {
        super(ImmutableMap.of(
                bfg.m, bfh.REGISTERED,
                bfg.n, bfh.REGISTERED
                ),
                Integer.MAX_VALUE
        );
        this.speed = speed;
    }

    protected boolean isValidWander(adi level, bne owner) {
        bnr mate = owner.fy();
        // All six conditions must hold, and && stops at the first false, so mate is null-checked
        // before f(mate) and mate.bW are read.
        return owner.bl()
                && mate != null
                && !owner.aQ()
                && !owner.D
                && owner.f(mate) <= 16.0
                && mate.bW != null;
    }

    protected boolean canStillUse(adi level, bne owner, long gameTime) {
        return isValidWander(level, owner);
    }

    protected void start(adi level, bne owner, long gameTime) {
        this.setWanderTargets(owner);
    }

    protected void stop(adi level, bne owner, long gameTime) {
        ayc<?> memories = owner.dt();
        memories.b(bfg.m);
        memories.b(bfg.n);
    }

    protected void tick(adi level, bne owner, long gameTime) {
        this.setWanderTargets(owner);
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }

    private void setWanderTargets(bne owner) {
        ayc<?> memories = owner.dt();
        // The entries are rebuilt from a fresh fy() call on every tick, so they follow whatever
        // fy() returns at that moment.
        memories.a(bfg.m, new bfj(new azc(owner.fy(), false), this.speed, 2));
        memories.a(bfg.n, new azc(owner.fy(), true));
    }

    @Override
    protected boolean a(adi level, axh owner) {
        return this.isValidWander(level, (bne) owner);
    }

    @Override
    protected boolean b(adi level, axh owner, long gameTime) {
        return this.canStillUse(level, (bne) owner, gameTime);
    }

    @Override
    protected void c(adi level, axh owner, long gameTime) {
        this.stop(level, (bne) owner, gameTime);
    }

    @Override
    protected void d(adi level, axh owner, long gameTime) {
        this.tick(level, (bne) owner, gameTime);
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        this.start(level, (bne) owner, gameTime);
    }
}
