package unnamed;

// Stands in for the step interface of the obfuscator's bitsliced cipher (BitsliceState's words).
interface BlockTransform {
    void process(byte[] in, byte[] out);
}
