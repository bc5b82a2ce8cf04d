package unnamed;

/**
 * The sounds a piglin makes for its activity, as PiglinAi.getSoundForActivity picks them.
 */
public class AnimationStates {
    /**
     * Each constant is created once, when the class loads, and shared by every piglin.
     */
    public static final SoundEvent ADMIRING = new SoundEvent("piglin.admiring");
    public static final SoundEvent CELEBRATING = new SoundEvent("piglin.celebrating");
    public static final SoundEvent AVOIDING = new SoundEvent("piglin.avoiding");
    public static final SoundEvent FIGHTING = new SoundEvent("piglin.fighting");
    public static final SoundEvent RETREATING = new SoundEvent("piglin.retreating");
    public static final SoundEvent DEFAULT = new SoundEvent("piglin.default");
}
