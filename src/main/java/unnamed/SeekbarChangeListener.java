package unnamed;

/**
 * Hears each value the user picks on a seek bar.
 */
public interface SeekbarChangeListener {
    /**
     * value is a Number; the listener converts it to the type it needs.
     */
    void onValueChanged(Number value);
}
