// Stand-in for the game engine: paths, navigation and the behaviour helpers, as the project calls them.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

// A node of a path.
class dij {
    private final gh pos;

    public dij(gh pos) {
        this.pos = pos;
    }

    public gh a() {
        return this.pos;
    }
}

// A path: its nodes, the next one to reach, and whether it reaches its end.
class dil {
    private final List<dij> nodes;
    private final boolean reaches;
    private int next;

    public dil(List<dij> nodes, boolean reaches) {
        this.nodes = nodes;
        this.reaches = reaches;
    }

    public boolean b() {
        return this.next == 0;
    }

    public boolean c() {
        return this.next >= this.nodes.size();
    }

    public dij h() {
        return this.b() ? null : this.nodes.get(this.next - 1);
    }

    public dij i() {
        return this.c() ? null : this.nodes.get(this.next);
    }

    public boolean j() {
        return this.reaches;
    }

    public gh getTarget() {
        return this.nodes.get(this.nodes.size() - 1).a();
    }

    // Passes every node up to the one the mob stands in.
    void advance(gh at) {
        for (int k = this.next; k < this.nodes.size(); k++) {
            if (this.nodes.get(k).a().equals(at)) {
                this.next = k + 1;
            }
        }
    }
}

// Moves a mob straight toward its target, at its speed.
class bfn {
    private static final double BLOCKS_PER_TICK = 0.3;
    private final axj mob;
    private dil path;
    private dom target;
    private double speed;

    public bfn(axj mob) {
        this.mob = mob;
    }

    // A spot to stand on: not solid, with a solid block below.
    public boolean a(gh pos) {
        return !this.mob.level.isSolid(pos) && this.mob.level.isSolid(pos.c());
    }

    // The blocks on the straight line to the position; it reaches when each can be stood on.
    public dil a(gh pos, int reach, int maxVisited) {
        dom from = this.mob.cV();
        dom to = dom.a(pos);
        List<dij> nodes = new ArrayList<>();
        int steps = Math.max(1, aiy.e(from.distanceTo(to) * 4));
        for (int i = 0; i <= steps; i++) {
            BlockPos at = gh.containing(from.e(to.d(from).a((double) i / steps)));
            if (nodes.isEmpty() || !nodes.get(nodes.size() - 1).a().equals(at)) {
                nodes.add(new dij(at));
            }
        }
        return new dil(nodes, nodes.stream().allMatch(node -> this.a(node.a())));
    }

    public dil moveTo(dom target, double speed) {
        if (this.path == null || !this.path.getTarget().equals(gh.containing(target))) {
            this.path = this.a(gh.containing(target), 0, 0);
        }
        this.target = target;
        this.speed = speed;
        return this.path;
    }

    public void stop() {
        this.path = null;
        this.target = null;
    }

    void tick() {
        if (this.target == null || this.mob.isPassenger()) {
            return;
        }
        dom offset = this.target.d(this.mob.cV());
        double step = BLOCKS_PER_TICK * this.speed;
        dom next = offset.f() <= step ? this.target : this.mob.cV().e(offset.d().a(step));
        this.mob.setPos(next.b, next.c, next.d);
        this.path.advance(this.mob.cW());
    }
}

class LandRandomPos {
    // A random spot to stand on within the ranges, or null when none was found.
    public static Vec3 getRandomPosition(axj mob, int horizontal, int vertical) {
        Random random = mob.level.random;
        for (int i = 0; i < 10; i++) {
            gh pos = mob.cW();
            BlockPos spot = new BlockPos(pos.u() + random.nextInt(2 * horizontal + 1) - horizontal,
                    pos.v() + random.nextInt(2 * vertical + 1) - vertical, pos.w() + random.nextInt(2 * horizontal + 1) - horizontal);
            if (mob.D().a(spot)) {
                return new Vec3(spot.u() + 0.5, spot.v(), spot.w() + 0.5);
            }
        }
        return null;
    }
}

class BehaviorUtils {
    // The living entity whose UUID the memory holds, if it is still in the level.
    public static Optional<LivingEntity> getMemory(LivingEntity entity, MemoryModuleType<UUID> type) {
        return entity.getBrain().getMemory(type).flatMap(entity.level::getEntity)
                .filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast);
    }

    public static LivingEntity getNearest(LivingEntity entity, Optional<LivingEntity> current, LivingEntity other) {
        return current.filter(c -> entity.f(c) <= entity.f(other)).orElse(other);
    }

    public static boolean isWithinDistance(LivingEntity entity, LivingEntity other, double distance) {
        return entity.closerThan(other, distance);
    }

    public static boolean canSee(LivingEntity entity, LivingEntity other) {
        return entity.canSee(other.eyePosition());
    }

    // The item flies from the thrower toward the point and falls where it lands.
    public static void throwItem(LivingEntity entity, ItemStack stack, dom target) {
        dom start = entity.eyePosition().add(0.0, -0.3, 0.0);
        new ItemEntity(entity.level, start, stack).g(target.d(start).d().a(0.3));
    }
}

class ayu {
    public static void a(axh owner, awt target, float speed, int closeEnough) {
        owner.dt().a(bfg.n, new azc(target, true));
        owner.dt().a(bfg.m, new bfj(new azc(target, false), speed, closeEnough));
    }

    // Whether the owner can see the target.
    public static boolean a(axj owner, axh target) {
        return owner.canSee(target.eyePosition());
    }

    // Whether the target is in the owner's melee reach.
    public static boolean b(axj owner, axh target) {
        return owner.closerThan(target, 2.0);
    }

    public static void a(axh first, axh second) {
        first.dt().a(bfg.n, new azc(second, true));
        second.dt().a(bfg.n, new azc(first, true));
    }
}
