/*
 * Sends the owner to the position stored under bfg.w and then calls owner.C().a() there several
 * times. start copies the position into targetPos, sets timeout to 100 and attempts to between 3
 * and 6, and stores a bfj for it under bfg.m. tick lowers timeout while isLanding is false and
 * otherwise spends attempts with a pause between them. canStillUse fails once the target block
 * loses tag ahi.L, timeout runs out off tagged ground, or attempts run out on it; stop clears all
 * four fields.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import javax.annotation.Nullable;

public class JumpToTargetTask extends ayt {
    private static final int TIMEOUT_TICKS = 100;
    private static final int MIN_ATTEMPTS = 3;
    private static final int ATTEMPT_DELAY = 6;
    private static final int COOLDOWN_TICKS = 5;
    private final float speed;

    @Nullable
    private gh targetPos;
    private int timeout;
    private int attemptsLeft;
    private int cooldownTicks;

    public JumpToTargetTask(float speed) {
        super(ImmutableMap.of(
                bfg.w, bfh.VALUE_PRESENT,
                bfg.m, bfh.VALUE_ABSENT)
        );

        this.speed = speed;
    }

    protected boolean canStart(adi level, axj owner) {
        return owner.y_() && this.canStartJump(level, owner);
    }

    protected void start(adi level, axj owner, long gameTime) {
        super.a(level, owner, gameTime);
        // With bfg.w empty nothing is set, so targetPos stays null and canStillUse returns false.
        this.getJumpTarget(owner).ifPresent(jumpPos -> {
            this.targetPos = jumpPos;
            this.timeout = TIMEOUT_TICKS;
            // nextInt(4) yields 0 to 3, so attemptsLeft ends up between 3 and 6.
            this.attemptsLeft = MIN_ATTEMPTS + level.w.nextInt(4);
            this.cooldownTicks = 0;
            this.setWalkTarget(owner, this.targetPos);
        });
    }

    protected void stop(adi level, axj owner, long gameTime) {
        super.c(level, owner, gameTime);
        this.targetPos = null;
        this.timeout = 0;
        this.attemptsLeft = 0;
        this.cooldownTicks = 0;
    }

    protected boolean canStillUse(adi level, axj owner, long gameTime) {
        return owner.y_() && this.targetPos != null && this.isSolidAt(level, this.targetPos) && !this.isStuck(level, owner) && !this.hasNoAttemptsLeft(level, owner);
    }

    @Override
    protected boolean a(long gameTime) {
        return false;
    }

    protected void tick(adi level, axj owner, long gameTime) {
        // The branches exclude each other. While isLanding is false only timeout drops; on tagged
        // ground a positive cooldown only drops; otherwise an attempt is spent and cooldown
        // restarts at 5, so attempts come at most every sixth tick.
        if (!this.isLanding(level, owner)) {
            --this.timeout;
        } else if (this.cooldownTicks > 0) {
            --this.cooldownTicks;
        } else {
            // hasJumpSupport tests only the feet block, while isLanding also accepts the block
            // below, so a tick where only the lower block is tagged spends nothing.
            if (this.hasJumpSupport(level, owner)) {
                owner.C().a();
                --this.attemptsLeft;
                this.cooldownTicks = COOLDOWN_TICKS;
            }
        }
    }

    private void setWalkTarget(axj owner, gh pos) {
        owner.dt().a(bfg.m, new bfj(pos, this.speed, 0));
    }

    private boolean canStartJump(adi level, axj owner) {
        return this.isLanding(level, owner) || this.getJumpTarget(owner).isPresent();
    }

    private boolean isLanding(adi level, axj owner) {
        gh feetPos = owner.cW();
        gh belowFeet = feetPos.c();
        return this.isSolidAt(level, feetPos) || this.isSolidAt(level, belowFeet);
    }

    private boolean hasJumpSupport(adi level, axj owner) {
        return this.isSolidAt(level, owner.cW());
    }

    private boolean isSolidAt(adi level, gh pos) {
        return level.a_(pos).a(ahi.L);
    }

    private Optional<gh> getJumpTarget(axj owner) {
        return owner.dt().c(bfg.w);
    }

    private boolean isStuck(adi level, axj owner) {
        // timeout moves only while isLanding is false, so an owner standing on tagged ground never
        // counts as stuck, however long it waits.
        return !this.isLanding(level, owner) && this.timeout <= 0;
    }

    private boolean hasNoAttemptsLeft(adi level, axj owner) {
        return this.isLanding(level, owner) && this.attemptsLeft <= 0;
    }

    @Override
    protected boolean a(adi level, axh owner) {
        return this.canStart(level, (axj) owner);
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
    protected void d(adi level, axh owner, long gameTime) {
        this.tick(level, (axj) owner, gameTime);
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        this.start(level, (axj) owner, gameTime);
    }
}
