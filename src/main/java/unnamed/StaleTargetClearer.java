/*
 * Tracks claims on blocks with tag ahi.h along the owner's path under bfg.t. The check fires when
 * the path's h() differs from the one recorded at the last start, or through cooldown when it is
 * the same. start calls ceu.a with true on the i() and h() blocks whose h() is false and adds
 * claims for them. clearOtherBlocks then drops every other claim in the bfg.v set, calling ceu.a
 * with false on those still valid and not targeted by a nearby neighbour.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class StaleTargetClearer extends ayt<axh> {
    private static final int COOLDOWN_TICKS = 20;
    private static final double HORIZONTAL_REACH = 2.0;
    private static final double VERTICAL_REACH = 2.0;
    @Nullable
    private dij previousTarget;
    private int cooldown;

    public StaleTargetClearer() {
        super(ImmutableMap.of(
                bfg.t, bfh.VALUE_PRESENT,
                bfg.v, bfh.REGISTERED
        ));
    }

    @Override
    protected boolean a(adi level, axh owner) {
        dil path = owner.dt()
                .c(bfg.t)
                .get();

        // Both flags on the path are tested, and if either is set nothing runs, so no claim
        // is touched in that state.
        if (path.b() || path.c()) return false;

        // A new h() resets cooldown to 20 and fires at once. With the same h(), the call that
        // lowers cooldown from 1 to 0 fires, which is the 20th such call. Because 0 is never
        // lowered further, every later call with that h() fires too, and two nulls compare equal
        // here.
        if (!Objects.equals(this.previousTarget, path.h())) {
            cooldown = COOLDOWN_TICKS;
            return true;
        } else {
            if (cooldown > 0) cooldown--;
            return cooldown == 0;
        }
    }

    @Override
    protected void a(adi level, axh owner, long gameTime) {
        dil path = owner.dt()
                .c(bfg.t)
                .get();
        this.previousTarget = path.h();

        dij currentTarget = path.i();
        dij lastTarget = path.h();

        gh currentPos = currentTarget.a();
        coc blockState = level.a_(currentPos);

        // The claim at the current position is added whether or not block.h is true; only the call
        // to block.a depends on it.
        if (blockState.a(ahi.h)) {
            ceu block = (ceu) blockState.b();
            if (!block.h(blockState)) {
                block.a(owner, level, blockState, currentPos, true);
            }
            addClaim(level, owner, currentPos);
        }

        {
            gh oldPos = lastTarget.a();
            coc oldBlockState = level.a_(oldPos);

            // For the previous position the claim is added only when block.h is false, unlike the
            // current position above.
            if (oldBlockState.a(ahi.h)) {
                ceu oldBlock = (ceu) oldBlockState.b();
                if (!oldBlock.h(oldBlockState)) {
                    oldBlock.a(owner, level, oldBlockState, oldPos, true);
                    addClaim(level, owner, oldPos);
                }
            }

        }

        clearOtherBlocks(level, owner, currentTarget, lastTarget);
    }

    public static void clearOtherBlocks(adi level, axh owner, @Nullable dij currentTarget, @Nullable dij lastTarget) {
        ayc<?> memories = owner.dt();

        if (memories.a(bfg.v)) {
            Iterator<gp> iterator = memories.c(bfg.v).get().iterator();
            while (iterator.hasNext()) {
                gp claim = iterator.next();
                gh pos = claim.b();

                // Claims at the current or last target position are kept, and a null target
                // excludes nothing.
                if ((currentTarget == null || !currentTarget.a().equals(pos)) && (lastTarget == null || !lastTarget.a().equals(pos))) {
                    // Every other claim is removed on this pass, whatever the branch. block.a with
                    // false is reached only for a claim in this level within 2.0 of the owner, at
                    // a tagged block whose h() is true and that no qualifying neighbour targets.
                    if (isMemoryStale(level, owner, claim)) {
                        iterator.remove();
                    } else {
                        coc blockState = level.a_(pos);

                        if (!blockState.a(ahi.h)) {
                            iterator.remove();
                        } else {
                            ceu block = (ceu) blockState.b();

                            if (!block.h(blockState)) {
                                iterator.remove();
                            } else if (isBlockClaimed(level, owner, pos)) {
                                iterator.remove();
                            } else {
                                block.a(owner, level, blockState, pos, false);
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean isBlockClaimed(adi level, axh owner, gh pos) {
        ayc<?> memories = owner.dt();

        if (!memories.a(bfg.g)) return false;

        // A neighbour counts only when its ad() equals the owner's, pos.a places it within
        // HORIZONTAL_REACH, and its own path targets pos.
        List<? extends axh> neighbours = memories.c(bfg.g).get();
        return neighbours.stream()
                .filter(neighbour -> neighbour.ad() == owner.ad())
                .filter(neighbour -> pos.a(neighbour.cV(), StaleTargetClearer.HORIZONTAL_REACH))
                .anyMatch(neighbour -> isPosTargetedBy(level, neighbour, pos));
    }

    private static boolean isPosTargetedBy(adi level, axh entity, gh pos) {
        if (!entity.dt().a(bfg.t)) return false;

        dil path = entity.dt()
                .c(bfg.t)
                .get();

        if (path.c()) return false;

        dij currentTarget = path.i();
        if (currentTarget == null) return false;

        dij lastTarget = path.h();

        // A path that has not started has no last target.
        return pos.equals(currentTarget.a()) || lastTarget != null && pos.equals(lastTarget.a());
    }

    private static boolean isMemoryStale(adi level, axh owner, gp claim) {
        // The level key is compared with !=, by identity, against level.aa(). Either that mismatch
        // or a failed 2.0 distance check marks the claim stale.
        return claim.a() != level.aa() || !claim.b().a(owner.cV(), StaleTargetClearer.HORIZONTAL_REACH);
    }

    private void addClaim(adi level, axh owner, gh pos) {
        ayc<?> memories = owner.dt();
        gp claim = gp.a(level.aa(), pos);

        // Appends to the stored set when one exists; otherwise it stores a new HashSet holding
        // only this claim.
        if (memories.c(bfg.v).isPresent()) {
            memories.c(bfg.v).get().add(claim);
        } else {
            memories.a(bfg.v, Sets.newHashSet(claim));
        }
    }
}
