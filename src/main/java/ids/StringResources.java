/*
 * Holds one string, the countdown prompt, as a static int for callers.
 */
package ids;

/**
 * String resources; each value is a translation key.
 */
public abstract class StringResources {
    public static final int countdownPrompt = R.string.countdown_prompt;
}
