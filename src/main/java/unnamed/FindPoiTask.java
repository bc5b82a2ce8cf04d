/*
 * Finds a position of type bhd.r through level.A() and records it in the owner's memory. The check
 * searches within distance + 1 of owner.cW(). start uses the check's hit, else a search within
 * radius, else the position held in bfg.b. With a position in hand, start removes four entries,
 * stores it under bfg.C together with level.aa(), and adds a bfj under bfg.m unless the owner is
 * already within distance.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public class FindPoiTask extends ayt<axh> {
    private final float speed;
    private final int radius;
    private final int distance;

    /**
     * Written on every check and read by start; a start that follows no fresh check sees the value
     * left by the last one.
     */
    private Optional<gh> foundPos = Optional.empty();

    public FindPoiTask(int radius, float speed, int distance) {
        super(ImmutableMap.of(
                bfg.m, bfh.VALUE_ABSENT,
                bfg.b, bfh.REGISTERED,
                bfg.C, bfh.REGISTERED)
        );

        this.radius = radius;
        this.speed = speed;
        this.distance = distance;
    }

    @Override
    protected boolean a(adi level, axh owner) {
        Optional<gh> poiPos = level.A().c(
                type -> type == bhd.r,
                (blockPos) -> true,
                owner.cW(),
                this.distance + 1,
                bha.b.ANY
        );

        if (poiPos.isPresent() && poiPos.get().a(owner.cV(), this.distance)) {
            foundPos = poiPos;
        } else {
            foundPos = Optional.empty();
        }

        // The check never fails, so start can run with foundPos empty and fall back to its wider
        // search.
        return true;
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        ayc<?> memories = owner.dt();
        Optional<gh> targetPos = foundPos;

        if (!targetPos.isPresent()) {
            targetPos = level.A().a(
                    type -> type == bhd.r,
                    (blockPos) -> true,
                    bha.b.ANY,
                    owner.cW(),
                    this.radius,
                    owner.dK()
            );

            if (!targetPos.isPresent()) {
                Optional<gp> memoryPos = memories.c(bfg.b);
                if (memoryPos.isPresent()) {
                    targetPos = Optional.of(memoryPos.get().b());
                }
            }
        }

        if (targetPos.isPresent()) {
            memories.b(bfg.t);
            memories.b(bfg.n);
            memories.b(bfg.r);
            memories.b(bfg.q);
            memories.a(bfg.C, gp.a(level.aa(), targetPos.get()));

            if (!targetPos.get().a(owner.cV(), this.distance)) {
                memories.a(bfg.m, new bfj(targetPos.get(), this.speed, this.distance));
            }
        }

    }
}
