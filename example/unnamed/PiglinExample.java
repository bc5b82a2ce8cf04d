// The start: plays the game's part, in the game's stand-in, while a player gives a piglin a gold ingot.
package unnamed;

/**
 * The example tick loop below only ends once the piglin's offhand becomes empty.
 */
public class PiglinExample {
    public static void main(String[] args) {
        ServerLevel level = new ServerLevel();
        Piglin piglin = new Piglin(level);
        piglin.setPos(0.5, 0.0, 0.5);
        Player player = new Player(level);
        // The player stands 3 blocks from the piglin along x, holding a stack of 5 gold ingots.
        player.setPos(3.5, 0.0, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_INGOT, 5));
        // What the game's senses would report: the nearest player holding something.
        piglin.getBrain().setMemory(MemoryModuleType.NEAREST_PLAYER_HOLDING, player);

        // Both hands are printed afterward so the effect of the interaction on each is visible.
        InteractionResult result = PiglinAi.mobInteract(piglin, player, InteractionHand.MAIN_HAND);
        System.out.println("The player gives the piglin a gold ingot: " + result);
        System.out.println("Left in the player's hand: " + player.getMainHandItem());
        System.out.println("In the piglin's offhand: " + piglin.getOffhandItem());

        int ticks = 0;
        // Each pass ticks the whole level, and ticks ends up as the number of level ticks it took
        // to empty the offhand.
        while (!piglin.getOffhandItem().isEmpty()) {
            level.tick();
            // Checking ++ticks == 1 prints the activity once, right after the first tick.
            if (++ticks == 1) {
                System.out.println("While it admires, its activity is " + piglin.getBrain().getActiveActivity().orElse(null));
            }
        }
        System.out.println("After " + ticks + " ticks the piglin bartered the ingot, standing at " + piglin.position()
                + ", the player at " + player.position());
        // Forty more ticks run before the search, so item entities have had time to move before
        // their positions are printed.
        for (int i = 0; i < 40; i++) {
            level.tick();
        }
        // The search box is the piglin's bounding box grown by 32 in each direction.
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, piglin.getBoundingBox().inflate(32.0))) {
            System.out.println("It threw " + item.getItem() + ", which landed at " + item.position());
        }
    }
}
