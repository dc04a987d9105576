package unnamed;

/**
 * One step of a bitsliced network over a shared CipherState.
 */
interface BitsliceTransform {
    /**
     * Returns nothing; the step's output goes into the array the caller supplies.
     */
    void processBlock(byte[] input, byte[] output);
}
