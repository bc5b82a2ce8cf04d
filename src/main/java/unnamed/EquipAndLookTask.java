/*
 * Acts on the entity stored under bfg.o. The check passes when the owner holds no stack accepted
 * by isHoldingUsableProjectileWeapon and both ayu.b and ayu.a accept owner and target. start calls
 * ayu.a, owner.a(avp.MAIN_HAND) and owner.z with that target, then writes true with cooldown under
 * bfg.p, which is the key the constructor lists as VALUE_ABSENT.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class EquipAndLookTask extends ayt<axj> {
    private final int cooldown;

    public EquipAndLookTask(int cooldown) {
        super(ImmutableMap.of(
                bfg.n, bfh.REGISTERED,
                bfg.o, bfh.VALUE_PRESENT,
                bfg.p, bfh.VALUE_ABSENT)
        );

        this.cooldown = cooldown;
    }

    @Override
    protected boolean a(adi level, axj owner) {
        axh target = this.getTargetEntity(owner);
        return !this.isHoldingUsableProjectileWeapon(owner)
                && ayu.b(owner, target)
                && ayu.a(owner, target);
    }

    /**
     * owner.b receives the predicate, and a stack counts only when its c() item is a bus and
     * owner.a accepts that bus.
     */
    static boolean isHoldingUsableProjectileWeapon(axj owner) {
        return owner.b(itemStack -> {
            bua item = itemStack.c();
            return item instanceof bus && owner.a((bus) item);
        });
    }

    @Override
    protected void a(adi level, axj owner, long gameTime) {
        axh target = this.getTargetEntity(owner);
        ayu.a((axh) owner, target);
        owner.a(avp.MAIN_HAND);
        owner.z(target);
        owner.dt().a(bfg.p, true, this.cooldown);
    }

    private axh getTargetEntity(axj owner) {
        return owner.dt().c(bfg.o).get();
    }
}
