/*
 * Picks a landing spot around the owner and hands a launch vector toward it to owner.g. start
 * scans a box around owner.cW() and keeps each destination whose launch arc passes the collision
 * check as a JumpCandidate. Each tick without a choice, aue.a draws one candidate. The drawn
 * candidate is chosen when navigation finds no path or only one whose j() is false. Forty ticks
 * later tick applies its vector, writes bfg.R and passes the soundProvider result to level.a.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class RamTargetTask<E extends axj> extends ayt {
    private static final int RECHECK_TICKS = 20;
    private static final int JUMP_DELAY = 40;
    private static final int SEARCH_STEPS = 8;
    public static final int MAX_DURATION_TICKS = 200;

    private final avb cooldownRange;
    private final int verticalRange;
    private final int horizontalRange;
    private final float maxJumpSpeed;

    private final List<JumpCandidate> candidates = new ArrayList<>();

    private Optional<dom> startPos = Optional.empty();
    private Optional<JumpCandidate> chosen = Optional.empty();
    private int cooldown;
    private long jumpStartTime;
    private Function<E, agu> soundProvider;

    public RamTargetTask(avb cooldownRange, int verticalRange, int horizontalRange, float maxJumpSpeed, Function<E, agu> soundProvider) {
        super(
                ImmutableMap.of(
                        bfg.n, bfh.REGISTERED,
                        bfg.Q, bfh.VALUE_ABSENT,
                        bfg.R, bfh.VALUE_ABSENT
                ),
                MAX_DURATION_TICKS
        );

        this.cooldownRange = cooldownRange;
        this.verticalRange = verticalRange;
        this.horizontalRange = horizontalRange;
        this.maxJumpSpeed = maxJumpSpeed;
        this.soundProvider = soundProvider;
    }

    protected boolean canStart(adi level, axj owner) {
        return owner.aw() && !level.a_(owner.cW()).a(ccz.ns);
    }

    /**
     * targetChosen needs the owner still at startPos, cooldown above 0, and a chosen or remaining
     * candidate. When it fails and bfg.R is absent, half of a cooldownRange draw goes under bfg.Q;
     * for example, a draw of 30 stores 15.
     */
    protected boolean canStillUse(adi level, axj owner, long gameTime) {
        boolean targetChosen = this.startPos.isPresent()
                && this.startPos.get().equals(owner.cV())
                && this.cooldown > 0
                && (this.chosen.isPresent() || !this.candidates.isEmpty());

        if (!targetChosen && !owner.dt().c(bfg.R).isPresent()) {
            owner.dt().a(bfg.Q, this.cooldownRange.a(level.w) / 2);
        }

        return targetChosen;
    }

    protected void start(adi level, axj owner, long gameTime) {
        this.chosen = Optional.empty();
        // Only the no-choice branch of tick lowers cooldown, so after 20 picking ticks without a
        // choice it reaches 0 and canStillUse turns false.
        this.cooldown = RECHECK_TICKS;
        this.candidates.clear();
        this.startPos = Optional.of(owner.cV());
        gh pos = owner.cW();
        int podX = pos.u();
        int podY = pos.v();
        int podZ = pos.w();

        // The corners are pod ± horizontalRange on x and z and pod ± verticalRange on y.
        final Iterable<gh> positions = gh.b(
                podX - this.horizontalRange, podY - this.verticalRange, podZ - this.horizontalRange,
                podX + this.horizontalRange, podY + this.verticalRange, podZ + this.horizontalRange

        );

        bfn navigation = owner.D();

        for (gh dest: positions) {
            double distFromPod = dest.j(pos);

            // && binds tighter than ||, so a position is skipped if it shares the pod's x and z at
            // any y, if navigation.a rejects it, or if owner.a gives a nonzero value for the diq
            // at dest.i().
            if (podX == dest.u() && podZ == dest.w()
                    || !navigation.a(dest)
                    || owner.a(diq.a(owner.t, dest.i())) != 0.0F) {
                continue;
            }

            Optional<dom> launch = this.findBestLaunch(owner, dom.a(dest));
            launch.ifPresent(trajectory -> {
                this.candidates.add(new JumpCandidate(new gh(dest), trajectory, aiy.e(distFromPod)));
            });
        }
    }

    protected void tick(adi level, E owner, long gameTime) {
        if (this.chosen.isPresent()) {
            // chosen is not cleared here, so this branch repeats on each later tick for as long as
            // the task keeps running.
            if (gameTime - this.jumpStartTime >= JUMP_DELAY) {
                owner.o(owner.aY);
                owner.p(true);
                dom launchTrajectory = this.chosen.get().getTarget();
                double length = launchTrajectory.f();
                // The ratio passed to a() is (length + ey()) / length; for example, length 0.8 and
                // ey() 0.2 give 1.0 / 0.8 = 1.25.
                double scaledLength = length + owner.ey();
                owner.g(launchTrajectory.a(scaledLength / length));
                owner.dt().a(bfg.R, true);
                level.a(null, owner, this.soundProvider.apply(owner), agw.NEUTRAL, 1.0f, 1.0f);
            }
        } else {
            --this.cooldown;
            // The drawn candidate is removed at once, so each one is tried at most once per start.
            Optional<JumpCandidate> candidate = aue.a(level.w, this.candidates);

            if (candidate.isPresent()) {
                this.candidates.remove(candidate.get());
                owner.dt().a(bfg.n, new ayv(candidate.get().getPos()));
                bfn navigation = owner.D();
                dil path = navigation.a(candidate.get().getPos(), 0, 8);

                // A null path or one whose j() is false makes this the choice; otherwise the next
                // tick draws again.
                if (path == null || !path.j()) {
                    this.chosen = candidate;
                    this.jumpStartTime = gameTime;
                }
            }
        }
    }

    private Optional<dom> findBestLaunch(axj owner, dom target) {
        Optional<dom> bestOption = Optional.empty();

        // Tries 65, 70, 75 and 80 degrees. An empty bestOption is replaced by any result, even
        // another empty one, while a present one gives way only to a present trajectory with
        // smaller g(). The result is therefore empty only if all four angles fail.
        for (int launchAngle = 65; launchAngle < 85; launchAngle += 5) {
            Optional<dom> trajectory = this.computeLaunch(owner, target, launchAngle);
            if (!bestOption.isPresent() || (trajectory.isPresent() && trajectory.get().g() < bestOption.get().g())) {
                bestOption = trajectory;
            }
        }

        return bestOption;
    }

    // Solves the launch speed for the given angle, then samples the arc and rejects it if any step is blocked.
    private Optional<dom> computeLaunch(axj owner, dom target, int launchAngle) {
        dom position = owner.cV();

        dom unitXZ = (new dom(target.b - position.b, 0.0D, target.d - position.d)).d().a(0.5);
        target = target.d(unitXZ);
        dom vector = target.d(position);
        float theta = launchAngle * (float) Math.PI / 180f;
        double phi = Math.atan2(vector.d, vector.b);
        double distanceSquared = vector.a(0.0D, vector.c, 0.0D).g();
        double distance = Math.sqrt(distanceSquared);
        double deltaY = vector.c;
        double gravity = 0.08;
        // This is the projectile relation v² = g·d² / (d·sin 2θ − 2·Δy·cos²θ) with g = 0.08. For d
        // = 4, Δy = 0 and θ = 75°, it gives 1.28 / (4 × 0.5) = 0.64, so v = 0.8. The result is
        // negative when 2·Δy·cos²θ exceeds d·sin 2θ.
        double v2 = distanceSquared * gravity / (distance * Math.sin(2.0F * theta) - 2.0 * deltaY * Math.pow(Math.cos(theta), 2.0F));
        if (v2 < 0.0D) {
            return Optional.empty();
        } else {
            double v = Math.sqrt(v2);
            if (v > this.maxJumpSpeed) {
               return Optional.empty();
            } else {
                double xComponent = v * Math.cos(theta);
                double yComponent = v * Math.sin(theta);
                // The distance is cut into expectedShots equal steps and expectedShots − 1 points
                // are sampled. The first point only seeds previous, and each later pair goes to
                // isPathClear, so an expectedShots of 2 or less checks nothing.
                int expectedShots = aiy.e(distance / xComponent) * 2;
                double lastInterval = 0.0D;
                dom previous = null;

                for (int shot = 0; shot < expectedShots - 1; ++shot) {
                    lastInterval += distance / expectedShots;
                    // This is the arc height at horizontal offset x: x·tanθ − g·x² / (2v²cos²θ).
                    // With the numbers above at x = 4 it is 14.93 − 1.28 / 0.0858 ≈ 0, level with
                    // the start as Δy = 0 requires.
                    double assumedY = Math.sin(theta) / Math.cos(theta) * lastInterval - Math.pow(lastInterval, 2.0F) * gravity / (2.0 * v2 * Math.pow(Math.cos(theta), 2.0F));
                    double x = lastInterval * Math.cos(phi);
                    double z = lastInterval * Math.sin(phi);
                    dom point = new dom(position.b + x, position.c + assumedY, position.d + z);
                    if (previous != null && !this.isPathClear(owner, previous, point)) {
                        return Optional.empty();
                    }

                    previous = point;
                }

                return Optional.of(new dom(xComponent * Math.cos(phi), yComponent, xComponent * Math.sin(phi)).a(0.95F));
            }
        }

    }

    private boolean isPathClear(axj owner, dom start, dom end) {
        awu dimensions = owner.a(axt.LONG_JUMPING);
        dom appliedVelocity = end.d(start);
        // Steps are 0.9 × the smaller of the LONG_JUMPING dimensions a and b, the last step snaps
        // to end, and each box goes to owner.t.a. When actions is 0 the loop is skipped and true
        // is returned.
        double stepLength = Math.min(dimensions.a, dimensions.b);
        int actions = aiy.e(appliedVelocity.f() / stepLength);
        dom addedVelocityPerTick = appliedVelocity.d();
        dom position = start;

        for (int shot = 0; shot < actions; ++shot) {
            position = shot == actions - 1 ? end : position.e(addedVelocityPerTick.a(stepLength * 0.9F));
            doh box = dimensions.a(position);
            if (!owner.t.a(owner, box)) {
                return false;
            }
        }

        return true;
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
    protected void d(adi level, axh owner, long gameTime) {
        this.tick(level, (E) owner, gameTime);
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        this.start(level, (axj) owner, gameTime);
    }

    public static class JumpCandidate extends aud.a {
        private final gh pos;
        private final dom target;

        public JumpCandidate(gh jumpDest, dom trajectory, int distance) {
            super(distance);
            this.pos = jumpDest;
            this.target = trajectory;
        }

        public gh getPos() {
            return this.pos;
        }

        public dom getTarget() {
            return this.target;
        }
    }
}
