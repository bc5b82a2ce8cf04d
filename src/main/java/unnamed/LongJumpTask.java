/*
 * Holds the owner in axt.LONG_JUMPING with p(true) until owner.aw() turns true. stop passes
 * owner.da().a(0.1F) to owner.g and soundEvent to level.a only when aw() is already true. It then
 * always restores p(false) and axt.STANDING, removes bfg.R and stores a cooldownRange draw under
 * bfg.Q.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class LongJumpTask extends ayt {
    public static final int TIMEOUT_TICKS = 100;
    private final avb cooldownRange;
    private agu soundEvent;

    public LongJumpTask(avb cooldownRange, agu soundEvent) {
        super(ImmutableMap.of(
                bfg.n, bfh.REGISTERED,
                bfg.R, bfh.VALUE_PRESENT),
                TIMEOUT_TICKS);

        this.cooldownRange = cooldownRange;
        this.soundEvent = soundEvent;
    }

    protected boolean canStillUse(adi level, axj owner, long gameTime) {
        return !owner.aw();
    }

    protected void start(adi level, axj owner, long gameTime) {
        owner.p(true);
        owner.b(axt.LONG_JUMPING);
    }

    protected void stop(adi level, axj owner, long gameTime) {
        if (owner.aw()) {
            owner.g(owner.da().a(0.1F));
            level.a(null, owner, this.soundEvent, agw.NEUTRAL, 2.0F, 1.0F);
        }

        owner.p(false);
        owner.b(axt.STANDING);
        // bfg.R is written by RamTargetTask in its delayed tick branch and is listed here as
        // VALUE_PRESENT; bfg.Q is the key RamTargetTask lists as VALUE_ABSENT.
        owner.dt().b(bfg.R);
        owner.dt().a(bfg.Q, this.cooldownRange.a(level.w));
    }

    @Override
    protected boolean b(adi level, axh owner, long gameTime) {
        return this.canStillUse(level, (axj) owner, gameTime);
    }

    @Override
    protected void c(adi level, axh owner, long gameTime) {
        this.stop(level, (axj) owner, gameTime);
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        this.start(level, (axj) owner, gameTime);
    }
}
