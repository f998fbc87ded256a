/*
 * Runs a long, fixed chain of AND, OR, XOR and AND-NOT steps over the numbered words of a
 * BitsliceState that the object shares with whoever built it. The constructor keeps the state
 * reference, and each permute call reads and rewrites those words in place, so the outcome depends
 * on what the words hold at the call and on every earlier call. Every operator is bitwise, so each
 * bit position across the words is computed on its own, as a separate lane of the same circuit.
 * Later steps read values written by earlier ones, and many words are reused as scratch, so the
 * order of statements is part of the result.
 */
package unnamed;

/**
 * The only state is the shared word set, so two instances built on the same BitsliceState act on
 * the same words.
 */
final class RoundPermutation implements BlockTransform {

    /**
     * Held by reference and never copied, so every write in permute lands in the object given to
     * the constructor and is visible to all other holders of it.
     */
    final BitsliceState state;

    /**
     * Performs no check, so a null state is stored as given and fails only when permute first
     * dereferences it.
     */
    RoundPermutation(BitsliceState state) {
        this.state = state;
    }

    /**
     * Runs one fixed boolean network over the bitsliced words of the shared state.
     * The byte arrays are not read or written here.
     */
    @Override
    public void process(byte[] input, byte[] output) {

        // Neither array is dereferenced, so null or any length gives the same result. The first
        // four steps fold the incoming w67 with w34, w139, w105 and w69 in that order; the mixed
        // operators do not commute, so reordering changes w67. Example on four lanes: w67=1111,
        // w34=0011, w139=0101, w105=0000, w69=1000 gives 1100, then 1001, then 1001, then 0001.
        state.w67 &= ~state.w34;
        state.w67 ^= state.w139;
        state.w67 |= state.w105;
        state.w67 ^= state.w69;

        // w64 and then w45 take the new w67, so both must follow the four steps above, and w45
        // must see w64 after its update.
        state.w64 ^= state.w67;
        state.w45 ^= state.w64;
        // w114 is chained from its own incoming value with w2, w94, w34 and w152 and then passed
        // through w96 into w43. w94, w152, w96 and w141 are read here with their incoming values,
        // before the block below reuses them as scratch.
        state.w114 |= state.w2;
        state.w114 ^= state.w94;
        state.w114 |= state.w34;
        state.w114 ^= state.w152;
        state.w96 ^= state.w114;
        state.w96 &= state.w10;
        state.w96 ^= state.w141;
        state.w43 ^= state.w96;
        // w78 takes w116 and is then folded into w30; the block below reads w30 many times, so
        // both XORs must come first.
        state.w78 ^= state.w116;
        state.w30 ^= state.w78;
        // From here on w78, w116, w96, w141, w114, w152 and w94 are overwritten as temporaries.
        // Example: w30=1100 and w0=1010 give w78=1000.
        state.w78 = state.w30 & state.w0;
        state.w116 = state.w62 & ~state.w78;
        // w96 and w141 start from the same product w62 AND w78; each copy is then changed
        // differently.
        state.w96 = state.w62 & state.w78;
        state.w141 = state.w62 & state.w78;
        // With the line above, w141 becomes w54 AND NOT (w62 AND w78).
        state.w141 = state.w54 & ~state.w141;
        state.w114 = state.w54 & state.w78;
        // Since w78 is w30 AND w0, this equals w0 AND NOT w30: with w30=1100 and w0=1010 it gives
        // 0010 either way.
        state.w152 = state.w0 & ~state.w78;
        // w94, w64, w67 and w152 each take w62 AND NOT w152, then diverge. w152 is overwritten
        // last, so the three earlier copies still read the old w152.
        state.w94 = state.w62 & ~state.w152;
        state.w64 = state.w62 & ~state.w152;
        state.w64 ^= state.w30;
        state.w67 = state.w62 & ~state.w152;
        state.w67 ^= state.w78;
        state.w67 |= state.w54;
        state.w152 = state.w62 & ~state.w152;
        // w69 is rebuilt from scratch three times in this method; this first form mixes w30, w160,
        // w163 and w38.
        state.w69 = state.w30 | state.w160;
        state.w69 ^= state.w163;
        state.w69 ^= state.w38;
        // w139 is an AND-NOT chain gated by w38 and masked by NOT w6 before it takes w69; it must
        // read w69 before the next rebuild.
        state.w139 = state.w108 & ~state.w30;
        state.w139 &= state.w38;
        state.w139 ^= state.w163;
        state.w139 &= ~state.w6;
        state.w139 ^= state.w69;
        // w69 is rebuilt here, so the value just merged into w139 is gone.
        state.w69 = state.w160 & ~state.w30;
        state.w69 ^= state.w59;
        state.w69 &= state.w38;
        // w97 is w30 OR w0 for the next few products and is reused below for other values.
        state.w97 = state.w30 | state.w0;
        // (w62 AND NOT w97) XOR w97 reduces to w62 OR w97, so w87 ends as w54 AND NOT (w62 OR
        // w97). Example: w62=0100 and w97=0011 give 0100 from the AND-NOT and 0111 after the XOR.
        state.w87 = state.w62 & ~state.w97;
        state.w87 ^= state.w97;
        state.w87 = state.w54 & ~state.w87;
        // w111 becomes w30 XOR (w62 AND w97) and feeds w114 before the AND with w54 replaces it.
        state.w111 = state.w62 & state.w97;
        state.w111 = state.w30 ^ state.w111;
        // w114 still holds w54 AND w78 from above here, so this step depends on that earlier
        // assignment.
        state.w114 = state.w111 ^ state.w114;
        state.w114 = state.w38 | state.w114;
        state.w111 = state.w54 & state.w111;
        state.w162 = state.w97 | state.w54;
        // w116 must take w97 before w97 is overwritten on the next line with this new w116 XOR
        // w54.
        state.w116 ^= state.w97;
        state.w97 = state.w116 ^ state.w54;
        // w18 is w30 AND NOT w0, the mirror of the w0 AND NOT w30 term formed above.
        state.w18 = state.w30 & ~state.w0;
        state.w152 ^= state.w18;
        state.w152 &= ~state.w54;
        state.w152 ^= state.w153;
        // w130 is written several times as a temporary; only the form ORed with w38 survives to be
        // combined further down.
        state.w130 = state.w18 ^ state.w62;
        state.w111 = state.w130 ^ state.w111;
        state.w130 = state.w18 & ~state.w54;
        state.w130 ^= state.w116;
        state.w130 |= state.w38;
        state.w96 ^= state.w18;
        state.w116 = state.w62 & state.w18;
        state.w116 ^= state.w78;
        state.w116 = state.w54 & ~state.w116;
        state.w116 ^= state.w96;
        state.w116 &= ~state.w38;
        // w97 still holds the earlier w116 XOR w54 at this point, because its next rewrite comes
        // two lines later.
        state.w116 ^= state.w97;
        // w18 narrows to w62 AND w18 and then takes w30 XOR w0, which w97 holds for the next few
        // lines.
        state.w18 = state.w62 & state.w18;
        state.w97 = state.w30 ^ state.w0;
        state.w18 ^= state.w97;
        state.w67 ^= state.w18;
        state.w67 &= ~state.w38;
        state.w96 = state.w62 & state.w97;
        state.w96 ^= state.w78;
        state.w99 = state.w62 & ~state.w97;
        state.w99 ^= state.w78;
        // (w60 AND NOT w30) XOR w60 equals w60 AND w30: with w60=1100 and w30=1010 the AND-NOT
        // gives 0100 and the XOR gives 1000.
        state.w78 = state.w60 & ~state.w30;
        state.w78 ^= state.w60;
        state.w78 &= state.w38;
        // XOR with w30, mask by NOT w6, XOR with w30 again acts as a select: lanes where w6 is 1
        // become w30, lanes where w6 is 0 keep the value from before the first XOR.
        state.w78 ^= state.w30;
        state.w78 &= ~state.w6;
        state.w78 ^= state.w30;
        // w14 then keeps only lanes where w14 is 1 and the selected value is 0.
        state.w78 = state.w14 & ~state.w78;
        // w147 holds w0 AND NOT w30 for the rest of this block.
        state.w147 = state.w0 & ~state.w30;
        state.w144 = state.w62 & state.w147;
        state.w66 = state.w54 & ~state.w144;
        state.w66 ^= state.w64;
        state.w66 |= state.w38;
        state.w66 ^= state.w111;
        state.w144 = state.w54 & state.w144;
        state.w144 ^= state.w99;
        state.w99 = state.w62 & state.w147;
        state.w99 ^= state.w97;
        state.w141 = state.w99 ^ state.w141;
        state.w141 |= state.w38;
        // (w62 AND w147) XOR w147 equals w147 AND NOT w62 before the w54 mask.
        state.w99 = state.w62 & state.w147;
        state.w99 ^= state.w147;
        state.w99 = state.w54 & state.w99;
        state.w99 = state.w18 ^ state.w99;
        state.w130 = state.w99 ^ state.w130;
        state.w130 = state.w46 & state.w130;
        state.w130 = state.w66 ^ state.w130;
        // w121 is updated once and the next three lines read the new value, so it must be settled
        // before w161, w76 and w130 use it.
        state.w121 ^= state.w130;
        state.w161 |= state.w121;
        state.w76 &= ~state.w121;
        // w130 has been folded into w121 and is now reused for w121 OR w157.
        state.w130 = state.w121 | state.w157;
        state.w66 = state.w54 & state.w147;
        state.w66 = state.w153 ^ state.w66;
        state.w66 &= ~state.w38;
        state.w66 = state.w144 ^ state.w66;
        state.w66 = state.w46 & ~state.w66;
        state.w66 = state.w116 ^ state.w66;
        // w9 takes this block's result and then drives a new group of products with w134, w115 and
        // w89.
        state.w9 = state.w66 ^ state.w9;
        state.w66 = state.w9 & state.w134;
        // w116 and w144 start from the same value and diverge later.
        state.w116 = state.w66 & ~state.w115;
        state.w144 = state.w66 & ~state.w115;
        state.w137 = state.w66 ^ state.w137;
        state.w66 = state.w9 & ~state.w134;
        // (w66 AND NOT w115) XOR w66 reduces to w66 AND w115.
        state.w153 = state.w66 & ~state.w115;
        state.w153 = state.w66 ^ state.w153;
        state.w99 = state.w66 ^ state.w115;
        state.w18 = state.w89 & ~state.w99;
        state.w97 = state.w89 & state.w99;
        state.w97 = state.w137 ^ state.w97;
        state.w66 = state.w66 & state.w89;
        state.w66 = state.w153 ^ state.w66;
        state.w153 = state.w134 ^ state.w9;
        state.w137 = state.w153 & ~state.w89;
        state.w151 = state.w153 ^ state.w151;
        state.w111 = state.w89 & state.w151;
        state.w64 = state.w89 & ~state.w151;
        state.w64 = state.w9 ^ state.w64;
        // w74 is w134 OR w9, so w124 on the next line equals w134 AND NOT w9.
        state.w74 = state.w134 | state.w9;
        state.w124 = state.w74 & ~state.w9;
        state.w143 = state.w89 | state.w124;
        state.w143 = state.w99 ^ state.w143;
        // w164 is updated in place and then read twice, so the XOR must happen before these ANDs
        // with w89.
        state.w164 ^= state.w124;
        state.w124 = state.w164 & state.w89;
        state.w124 = state.w9 ^ state.w124;
        state.w164 = state.w164 & state.w89;
        state.w116 = state.w74 ^ state.w116;
        state.w164 = state.w116 ^ state.w164;
        state.w86 ^= state.w74;
        state.w86 = state.w86 & ~state.w89;
        state.w116 = state.w9 & ~state.w115;
        state.w116 = state.w134 ^ state.w116;
        state.w116 = state.w116 & ~state.w89;
        state.w116 = state.w151 ^ state.w116;
        // w151 is reused for w134 AND NOT w9, the value w124 held a few lines up before its
        // rewrite.
        state.w151 = state.w134 & ~state.w9;
        state.w144 = state.w151 ^ state.w144;
        state.w18 = state.w144 ^ state.w18;
        state.w144 = state.w151 & ~state.w115;
        state.w144 = state.w74 ^ state.w144;
        state.w111 = state.w144 ^ state.w111;
        state.w137 = state.w144 ^ state.w137;
        // w151 is used up step by step: masked, folded into w158, then replaced by w9 XOR w115.
        state.w151 = state.w151 & ~state.w115;
        state.w151 = state.w9 ^ state.w151;
        state.w158 ^= state.w151;
        state.w151 = state.w9 ^ state.w115;
        state.w151 = state.w89 | state.w151;
        state.w151 = state.w153 ^ state.w151;
        // w94 and w67 come back here to take values from the first block, which is why those
        // temporaries were kept across the w9 section.
        state.w94 ^= state.w147;
        state.w94 = state.w54 & state.w94;
        state.w94 = state.w96 ^ state.w94;
        state.w67 = state.w94 ^ state.w67;
        // Another select: w126 XOR w30, masked by NOT w38 and XORed with w126 again, gives w126
        // where w38 is 1 and w30 where w38 is 0.
        state.w94 = state.w126 ^ state.w30;
        state.w94 &= ~state.w38;
        state.w94 = state.w126 ^ state.w94;
        state.w94 = state.w6 | state.w94;
        // w126 is reused for w60 AND NOT w30.
        state.w126 = state.w60 & ~state.w30;
        state.w65 = state.w126 ^ state.w65;
        state.w65 = state.w6 | state.w65;
        state.w96 = state.w126 & state.w38;
        state.w96 = state.w163 ^ state.w96;
        state.w96 = state.w6 | state.w96;
        state.w96 = state.w126 ^ state.w96;
        // w96 collects the w14-gated value, then w139, then w33. The long run below uses the
        // result as a mask, so it must be final first.
        state.w96 = state.w14 & state.w96;
        state.w96 = state.w139 ^ state.w96;
        state.w96 ^= state.w33;
        state.w164 &= ~state.w96;
        state.w164 = state.w137 ^ state.w164;
        // The four pairings of w96 with w41 (AND-NOT, OR, AND, XOR) are formed here and below,
        // each then combined with w57 and w3.
        state.w137 = state.w96 & ~state.w41;
        state.w139 = state.w57 & state.w137;
        // w137 takes w57 only after w139 has read its earlier value.
        state.w137 ^= state.w57;
        state.w13 ^= state.w137;
        state.w158 |= state.w96;
        state.w137 = state.w41 | state.w96;
        state.w126 = state.w57 & ~state.w137;
        state.w126 = state.w96 ^ state.w126;
        state.w126 &= state.w3;
        state.w163 = state.w57 & state.w137;
        state.w147 = state.w57 & ~state.w137;
        state.w153 = state.w3 & ~state.w147;
        state.w153 = state.w128 ^ state.w153;
        // w137 is w41 OR w96 here, so this equals w41 AND NOT w96.
        state.w128 = state.w137 & ~state.w96;
        state.w144 = state.w137 ^ state.w57;
        state.w74 = state.w3 | state.w144;
        state.w131 = state.w137 ^ state.w131;
        state.w126 = state.w131 ^ state.w126;
        state.w131 = state.w96 & state.w41;
        state.w99 = state.w3 | state.w131;
        state.w100 = state.w131 ^ state.w57;
        state.w100 ^= state.w3;
        // w96 AND NOT (w96 AND w41) reduces to w96 AND NOT w41, the value w137 first held above.
        state.w138 = state.w96 & ~state.w131;
        state.w139 = state.w138 ^ state.w139;
        state.w72 ^= state.w138;
        state.w72 = state.w3 | state.w72;
        state.w72 = state.w57 ^ state.w72;
        state.w150 = state.w138 ^ state.w150;
        state.w138 = state.w3 & ~state.w150;
        state.w106 = state.w41 ^ state.w96;
        state.w163 = state.w106 ^ state.w163;
        state.w163 = state.w3 | state.w163;
        state.w155 = state.w57 & state.w106;
        state.w155 = state.w131 ^ state.w155;
        state.w155 &= ~state.w3;
        // This reads w150 before the next line rewrites it, so the order of the two statements
        // decides which w150 reaches w155.
        state.w155 = state.w150 ^ state.w155;
        state.w150 = state.w57 & state.w106;
        state.w150 = state.w128 ^ state.w150;
        state.w150 = state.w3 & ~state.w150;
        state.w106 = state.w57 & ~state.w106;
        state.w106 = state.w137 ^ state.w106;
        state.w106 = state.w3 | state.w106;
        state.w106 = state.w147 ^ state.w106;
        // w79 takes w96, then feeds w163 and w127; both must read the updated w79.
        state.w79 ^= state.w96;
        state.w163 = state.w79 ^ state.w163;
        state.w127 ^= state.w79;
        state.w124 = state.w96 | state.w124;
        state.w124 = state.w66 ^ state.w124;
        // Masking by NOT w96 here and in the lines that follow clears lanes where w96 is 1 before
        // each XOR.
        state.w66 = state.w3 & ~state.w96;
        state.w66 = state.w139 ^ state.w66;
        state.w18 &= ~state.w96;
        state.w18 = state.w97 ^ state.w18;
        state.w64 &= ~state.w96;
        state.w64 = state.w151 ^ state.w64;
        state.w151 = state.w57 & ~state.w96;
        state.w151 = state.w96 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        state.w151 = state.w3 | state.w151;
        state.w111 &= ~state.w96;
        state.w111 = state.w116 ^ state.w111;
        state.w86 = state.w96 | state.w86;
        state.w86 = state.w143 ^ state.w86;
        // This block rebuilds w143, w59, w75 and w69 around w30. w59 and w75 are read as inputs
        // before they are overwritten.
        state.w143 = state.w75 & ~state.w30;
        state.w143 = state.w59 ^ state.w143;
        state.w59 = state.w143 & state.w38;
        // w71 takes w143 before w143 is rebuilt on the next line.
        state.w71 ^= state.w143;
        state.w143 = state.w108 & ~state.w30;
        state.w143 = state.w160 ^ state.w143;
        state.w59 = state.w143 ^ state.w59;
        state.w59 = state.w6 | state.w59;
        state.w75 &= ~state.w30;
        state.w75 = state.w108 ^ state.w75;
        state.w75 &= state.w38;
        // w160 is reused for w30 XOR w62 and feeds w162, w141 and w87.
        state.w160 = state.w30 ^ state.w62;
        state.w162 = state.w160 ^ state.w162;
        state.w141 = state.w162 ^ state.w141;
        state.w87 = state.w160 ^ state.w87;
        state.w114 = state.w87 ^ state.w114;
        // w114 is masked to lanes where w46 is 0, XORed with the first-block value in w67, then
        // folded into w11.
        state.w114 = state.w46 & ~state.w114;
        state.w114 = state.w67 ^ state.w114;
        state.w11 ^= state.w114;
        // w30 OR w60 is recomputed each time it is needed, because the word holding it is
        // overwritten in between.
        state.w114 = state.w30 | state.w60;
        state.w114 = state.w92 ^ state.w114;
        state.w69 = state.w114 ^ state.w69;
        state.w75 = state.w114 ^ state.w75;
        state.w59 = state.w75 ^ state.w59;
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w22 ^ state.w75;
        state.w75 &= ~state.w38;
        state.w75 = state.w6 | state.w75;
        state.w75 = state.w69 ^ state.w75;
        state.w75 = state.w14 & ~state.w75;
        state.w69 = state.w30 | state.w108;
        state.w69 = state.w38 & state.w69;
        state.w69 = state.w143 ^ state.w69;
        state.w94 = state.w69 ^ state.w94;
        state.w78 = state.w94 ^ state.w78;
        // w29 takes w78 and is the pivot of the next block; w78 is then reused as w45 XOR w29.
        state.w29 ^= state.w78;
        state.w78 = state.w45 ^ state.w29;
        // w95 is built from its incoming value. w73 takes w95 AND NOT w121 before the next line
        // replaces w95 with w121 AND NOT w95, so this order must hold.
        state.w95 = state.w29 | state.w95;
        state.w95 = state.w73 ^ state.w95;
        state.w73 = state.w95 & ~state.w121;
        state.w95 = state.w121 & ~state.w95;
        // w113 reads its own incoming value masked by NOT w29.
        state.w113 = state.w113 & ~state.w29;
        state.w113 = state.w110 ^ state.w113;
        state.w73 = state.w113 ^ state.w73;
        state.w34 ^= state.w73;
        state.w95 = state.w113 ^ state.w95;
        state.w149 = state.w95 ^ state.w149;
        // w145 and w85 repeat the split on w121 used for w95 and w73 just above.
        state.w145 = state.w145 & ~state.w29;
        state.w145 = state.w85 ^ state.w145;
        state.w85 = state.w145 & ~state.w121;
        state.w145 = state.w121 & ~state.w145;
        state.w95 = state.w45 & ~state.w29;
        // w113 and w73 get the same value here and are changed differently later.
        state.w113 = state.w95 & ~state.w37;
        state.w73 = state.w95 & ~state.w37;
        state.w110 = state.w45 & state.w29;
        state.w94 = state.w29 & ~state.w110;
        state.w69 = state.w37 | state.w94;
        // (w29 OR w45) AND NOT w29 equals w45 AND NOT w29.
        state.w143 = state.w29 | state.w45;
        state.w143 &= ~state.w29;
        state.w107 = state.w29 | state.w107;
        state.w107 = state.w120 ^ state.w107;
        state.w85 = state.w107 ^ state.w85;
        // w62 takes w85 here, so any read of w62 after this point sees the updated word.
        state.w62 = state.w85 ^ state.w62;
        state.w145 = state.w107 ^ state.w145;
        state.w52 ^= state.w145;
        state.w145 = state.w29 & ~state.w45;
        // w122 and w68 take w30, are gated by NOT w38 and by w46, and end in w61, which drives the
        // next block.
        state.w122 = state.w30 ^ state.w122;
        state.w68 ^= state.w122;
        state.w68 = state.w68 & ~state.w38;
        state.w68 = state.w152 ^ state.w68;
        state.w68 = state.w46 & state.w68;
        state.w68 = state.w141 ^ state.w68;
        state.w61 = state.w68 ^ state.w61;
        state.w68 = state.w31 | state.w61;
        // w141 and w152 both get w15 AND NOT w61.
        state.w141 = state.w15 & ~state.w61;
        state.w152 = state.w15 & ~state.w61;
        state.w122 = state.w15 & state.w61;
        state.w122 = state.w31 & ~state.w122;
        state.w133 ^= state.w61;
        // w107 is w61 AND NOT w23, so w120 two lines down equals w61 AND w23: with w61=1100 and
        // w23=1010, w107=0100 and w120=1000.
        state.w107 = state.w61 & ~state.w23;
        state.w85 = state.w15 & state.w107;
        state.w120 = state.w61 & ~state.w107;
        state.w114 = state.w31 & ~state.w120;
        // (w15 AND NOT w107) XOR w107 reduces to w15 OR w107.
        state.w92 = state.w15 & ~state.w107;
        state.w92 = state.w107 ^ state.w92;
        state.w67 = state.w61 & state.w23;
        state.w87 = state.w67 ^ state.w15;
        state.w68 = state.w87 ^ state.w68;
        state.w87 = state.w87 & state.w31;
        state.w160 = state.w15 & state.w61;
        state.w162 = state.w15 & ~state.w61;
        state.w162 = state.w162 & state.w31;
        state.w162 = state.w140 ^ state.w162;
        state.w162 = state.w7 & ~state.w162;
        state.w140 = state.w15 & ~state.w61;
        state.w140 = state.w107 ^ state.w140;
        state.w107 = state.w15 & state.w61;
        state.w107 = state.w67 ^ state.w107;
        state.w116 = state.w107 & state.w31;
        // (w107 AND NOT w31) XOR w107 is w107 AND w31, before the w7 gate and the OR with w39.
        state.w97 = state.w107 & ~state.w31;
        state.w97 = state.w107 ^ state.w97;
        state.w97 = state.w7 & state.w97;
        state.w97 = state.w39 | state.w97;
        state.w107 = state.w15 & state.w61;
        state.w139 = state.w15 & ~state.w61;
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w139 & state.w31;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & state.w139;
        // w133 is w23 XOR w61; w107 was reset just above so it can take it.
        state.w133 = state.w23 ^ state.w61;
        state.w107 = state.w133 ^ state.w107;
        state.w107 = state.w107 & ~state.w31;
        state.w107 = state.w140 ^ state.w107;
        state.w67 = state.w15 & ~state.w133;
        state.w67 = state.w67 & state.w31;
        state.w141 = state.w133 ^ state.w141;
        state.w116 = state.w141 ^ state.w116;
        state.w116 = state.w7 & state.w116;
        state.w116 = state.w68 ^ state.w116;
        state.w87 = state.w133 ^ state.w87;
        state.w136 ^= state.w87;
        // w110 still holds w45 AND w29 from the previous block at this point.
        state.w87 = state.w61 & ~state.w110;
        state.w133 = state.w23 & ~state.w61;
        state.w68 = state.w31 & ~state.w133;
        state.w68 = state.w140 ^ state.w68;
        state.w68 = state.w7 & state.w68;
        state.w152 = state.w133 ^ state.w152;
        state.w140 = state.w31 & ~state.w152;
        state.w140 = state.w120 ^ state.w140;
        state.w68 = state.w140 ^ state.w68;
        // Clearing lanes where w39 is 1 and then XORing w116 gives w116 wherever w39 is set.
        state.w68 = state.w68 & ~state.w39;
        state.w68 = state.w116 ^ state.w68;
        state.w50 ^= state.w68;
        state.w152 = state.w31 & ~state.w152;
        state.w152 = state.w92 ^ state.w152;
        state.w162 = state.w152 ^ state.w162;
        state.w152 = state.w133 | state.w61;
        state.w160 = state.w152 ^ state.w160;
        state.w122 = state.w160 ^ state.w122;
        state.w122 = state.w7 & state.w122;
        state.w122 = state.w114 ^ state.w122;
        // w122 is ORed with w39 and then takes w136; the w28 term comes last.
        state.w122 = state.w122 | state.w39;
        state.w122 = state.w136 ^ state.w122;
        state.w122 ^= state.w28;
        state.w85 = state.w152 ^ state.w85;
        state.w67 = state.w85 ^ state.w67;
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w139 & ~state.w39;
        state.w139 = state.w162 ^ state.w139;
        // w54 is updated here, so reads of w54 before and after this line see different words.
        state.w54 ^= state.w139;
        // (w15 AND w133) XOR w133 equals w133 AND NOT w15.
        state.w139 = state.w15 & state.w133;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & ~state.w139;
        state.w139 = state.w107 ^ state.w139;
        state.w97 = state.w139 ^ state.w97;
        state.w32 ^= state.w97;
        // w108 reads its own incoming value masked by NOT w30 and then becomes a temporary for the
        // w55 update.
        state.w108 = state.w108 & ~state.w30;
        state.w108 = state.w60 ^ state.w108;
        state.w108 = state.w108 & state.w38;
        state.w108 = state.w6 | state.w108;
        state.w108 = state.w71 ^ state.w108;
        state.w75 = state.w108 ^ state.w75;
        // w55 takes w75. w48 then keeps only lanes where w55 is 0, and w91 becomes w55 AND NOT
        // w91.
        state.w55 ^= state.w75;
        state.w48 = state.w48 & ~state.w55;
        state.w91 = state.w55 & ~state.w91;
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w38 & ~state.w75;
        state.w65 = state.w75 ^ state.w65;
        state.w65 = state.w14 & state.w65;
        state.w65 = state.w59 ^ state.w65;
        state.w51 ^= state.w65;
        state.w142 = state.w51 ^ state.w142;
        // w65 is w5 OR w51; w59 grows into w121 OR w27 OR w5 OR w51, and w65 becomes w27 OR w5 OR
        // w51.
        state.w65 = state.w5 | state.w51;
        state.w59 = state.w27 | state.w65;
        state.w59 = state.w121 | state.w59;
        state.w65 = state.w27 | state.w65;
        // w75 is w51 AND NOT w5, so w139 a few lines down is w51 AND w5: with w51=1100 and
        // w5=1010, w75=0100 and w139=1000.
        state.w75 = state.w51 & ~state.w5;
        state.w108 = state.w75 & ~state.w27;
        state.w71 = state.w75 & ~state.w121;
        state.w97 = state.w75 ^ state.w27;
        state.w97 = state.w97 ^ state.w121;
        state.w139 = state.w51 & ~state.w75;
        state.w107 = state.w121 | state.w139;
        state.w107 = state.w51 ^ state.w107;
        state.w133 = state.w139 ^ state.w27;
        state.w133 &= ~state.w121;
        state.w133 = state.w157 ^ state.w133;
        state.w65 ^= state.w139;
        state.w65 &= ~state.w121;
        state.w65 = state.w51 ^ state.w65;
        state.w139 = state.w75 & ~state.w27;
        state.w157 = state.w27 | state.w75;
        state.w76 = state.w157 ^ state.w76;
        state.w157 = state.w51 & ~state.w27;
        state.w162 = state.w51 & state.w5;
        state.w67 = state.w5 ^ state.w51;
        state.w85 = state.w67 & ~state.w27;
        state.w85 = state.w162 ^ state.w85;
        // w161 was ORed with w121 earlier and takes w85 here, so both updates reach it.
        state.w161 ^= state.w85;
        state.w85 = state.w67 & ~state.w27;
        state.w85 = state.w75 ^ state.w85;
        state.w157 = state.w67 ^ state.w157;
        state.w157 = state.w121 | state.w157;
        // w75 is rebuilt as w5 AND NOT w51, and the products below use this new value.
        state.w75 = state.w5 & ~state.w51;
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w67 ^ state.w162;
        state.w157 = state.w162 ^ state.w157;
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w5 ^ state.w162;
        state.w152 = state.w121 | state.w162;
        state.w71 = state.w162 ^ state.w71;
        // (w5 AND NOT w51) OR w51 equals w5 OR w51.
        state.w162 = state.w75 | state.w51;
        // w162 AND NOT w27 is computed three times because w136 is overwritten between uses.
        state.w136 = state.w162 & ~state.w27;
        state.w130 ^= state.w136;
        state.w59 ^= state.w136;
        state.w136 = state.w162 & ~state.w27;
        state.w136 = state.w51 ^ state.w136;
        state.w152 = state.w136 ^ state.w152;
        state.w136 = state.w162 & ~state.w27;
        state.w136 = state.w67 ^ state.w136;
        state.w136 = state.w121 | state.w136;
        state.w139 = state.w162 ^ state.w139;
        state.w136 = state.w139 ^ state.w136;
        state.w139 = state.w75 & ~state.w27;
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w121 | state.w139;
        state.w139 = state.w142 ^ state.w139;
        state.w108 = state.w75 ^ state.w108;
        state.w108 = state.w108 ^ state.w121;
        // w1 and w25 are rewritten from their own incoming values; this starts a separate branch
        // built on w17, w33 and w63.
        state.w1 = state.w17 & ~state.w1;
        state.w25 = state.w1 & ~state.w25;
        state.w25 = state.w33 & ~state.w25;
        state.w80 ^= state.w25;
        state.w80 = state.w80 | state.w63;
        state.w80 = state.w103 ^ state.w80;
        // w12 takes the branch and is the pivot of the products that follow with w4, w101, w112,
        // w146 and w20.
        state.w12 ^= state.w80;
        state.w80 = state.w12 & ~state.w101;
        state.w80 = state.w80 & ~state.w36;
        state.w103 = state.w12 & state.w4;
        state.w103 = state.w20 ^ state.w103;
        // w25 holds w4 XOR w12 for the OR with w70 below.
        state.w25 = state.w4 ^ state.w12;
        // (w12 AND NOT w112) XOR w112 reduces to w12 OR w112.
        state.w33 = state.w12 & ~state.w112;
        state.w33 = state.w112 ^ state.w33;
        state.w33 = state.w33 | state.w36;
        state.w1 = state.w12 & state.w4;
        state.w1 = state.w70 ^ state.w1;
        state.w70 = state.w12 & ~state.w146;
        state.w70 = state.w112 ^ state.w70;
        state.w17 = state.w70 | state.w36;
        state.w17 = state.w25 ^ state.w17;
        state.w70 = state.w70 | state.w36;
        state.w70 = state.w1 ^ state.w70;
        state.w70 = state.w28 | state.w70;
        state.w1 = state.w12 & ~state.w20;
        state.w1 = state.w98 ^ state.w1;
        state.w33 = state.w1 ^ state.w33;
        state.w104 = state.w12 & state.w104;
        state.w104 = state.w36 | state.w104;
        state.w1 = state.w12 & ~state.w4;
        state.w1 = state.w146 ^ state.w1;
        state.w104 = state.w1 ^ state.w104;
        state.w70 = state.w104 ^ state.w70;
        // w129 is read here before it is overwritten, so its incoming value matters.
        state.w129 = state.w12 & ~state.w129;
        state.w129 = state.w101 ^ state.w129;
        state.w80 = state.w129 ^ state.w80;
        state.w129 = state.w12 & ~state.w146;
        state.w129 = state.w129 & ~state.w36;
        state.w129 = state.w103 ^ state.w129;
        state.w129 = state.w129 & ~state.w28;
        state.w129 = state.w17 ^ state.w129;
        state.w146 = state.w12 & state.w146;
        state.w146 = state.w112 ^ state.w146;
        // w77 takes w146, just rebuilt from w12 and w112, is ORed with w28 and XORed with w33.
        state.w77 ^= state.w146;
        state.w77 = state.w28 | state.w77;
        state.w77 = state.w33 ^ state.w77;
        // w33 becomes w70 XOR (w58 AND NOT w77) and is folded into w63, the pivot of the next
        // block.
        state.w33 = state.w58 & ~state.w77;
        state.w33 = state.w70 ^ state.w33;
        state.w63 ^= state.w33;
        // w33 is w31 AND NOT w63, so w101 a few lines down, w31 AND NOT w33, equals w31 AND w63.
        state.w33 = state.w31 & ~state.w63;
        state.w112 = state.w39 & ~state.w33;
        state.w17 = state.w33 ^ state.w39;
        state.w17 &= ~state.w55;
        state.w103 = state.w39 & state.w33;
        state.w103 = state.w103 & ~state.w55;
        state.w103 = state.w33 ^ state.w103;
        state.w101 = state.w31 & ~state.w33;
        state.w104 = state.w39 & ~state.w101;
        state.w104 = state.w101 ^ state.w104;
        state.w101 = state.w39 & ~state.w101;
        state.w101 = state.w55 | state.w101;
        state.w1 = state.w39 & ~state.w33;
        // w98 is w63 XOR w31 and is rewritten several times below as scratch.
        state.w98 = state.w63 ^ state.w31;
        state.w25 = state.w39 & state.w98;
        state.w25 = state.w33 ^ state.w25;
        state.w142 = state.w39 & state.w98;
        state.w67 = state.w98 ^ state.w39;
        state.w67 &= ~state.w55;
        state.w112 = state.w98 ^ state.w112;
        state.w101 = state.w112 ^ state.w101;
        state.w98 = state.w39 & ~state.w98;
        state.w98 = state.w33 ^ state.w98;
        state.w48 = state.w98 ^ state.w48;
        state.w48 = state.w47 & ~state.w48;
        // w31 XOR (w63 AND w31 AND w39) equals w31 AND NOT (w63 AND w39), before the OR with w55.
        state.w98 = state.w63 & state.w31;
        state.w98 = state.w39 & state.w98;
        state.w98 = state.w31 ^ state.w98;
        state.w98 = state.w55 | state.w98;
        state.w33 = state.w39 & ~state.w63;
        state.w98 = state.w33 ^ state.w98;
        // w124 and w164 are masked against w63 and folded into w12 and w30 respectively.
        state.w124 = state.w63 & ~state.w124;
        state.w124 = state.w64 ^ state.w124;
        state.w12 ^= state.w124;
        state.w164 = state.w164 & ~state.w63;
        state.w164 = state.w86 ^ state.w164;
        // w30 changes here, so later reads of w30 see a different word than the earlier blocks
        // did.
        state.w30 ^= state.w164;
        state.w164 = state.w63 | state.w31;
        state.w118 = state.w164 ^ state.w118;
        state.w124 = state.w55 & ~state.w118;
        state.w124 = state.w104 ^ state.w124;
        state.w124 = state.w47 & ~state.w124;
        state.w118 = state.w55 | state.w118;
        state.w64 = state.w55 & ~state.w164;
        state.w64 = state.w112 ^ state.w64;
        state.w64 = state.w47 & state.w64;
        state.w112 = state.w39 & state.w63;
        state.w111 = state.w63 & ~state.w111;
        state.w111 = state.w86 ^ state.w111;
        state.w26 ^= state.w111;
        // w26 and w34 are expanded into AND, XOR, both AND-NOTs and OR; w114 equals w92, because
        // w26 OR (w34 AND NOT w26) is w26 OR w34.
        state.w111 = state.w50 & state.w26;
        state.w86 = state.w34 ^ state.w26;
        state.w33 = state.w34 & state.w26;
        state.w162 = state.w34 & ~state.w26;
        state.w114 = state.w26 | state.w162;
        state.w160 = state.w26 & ~state.w34;
        state.w92 = state.w26 | state.w34;
        // (w39 AND NOT w63) XOR w63 equals w63 OR w39.
        state.w68 = state.w39 & ~state.w63;
        state.w68 = state.w63 ^ state.w68;
        state.w116 = state.w68 & ~state.w55;
        state.w158 = state.w63 & state.w158;
        state.w158 = state.w18 ^ state.w158;
        state.w40 ^= state.w158;
        state.w123 = state.w63 ^ state.w123;
        state.w91 ^= state.w123;
        state.w67 = state.w123 ^ state.w67;
        state.w67 = state.w47 & state.w67;
        state.w67 = state.w91 ^ state.w67;
        // w91 is reused as w63 AND NOT w31 and feeds w142, w125, w112, w1 and w116.
        state.w91 = state.w63 & ~state.w31;
        state.w142 = state.w91 ^ state.w142;
        state.w17 = state.w142 ^ state.w17;
        state.w48 = state.w17 ^ state.w48;
        state.w125 = state.w91 ^ state.w125;
        state.w125 = state.w125 & ~state.w55;
        state.w125 = state.w25 ^ state.w125;
        state.w125 = state.w47 & state.w125;
        state.w125 = state.w103 ^ state.w125;
        // ORing with w89 sets every lane where w89 is 1; w124 and w116 below pass through the same
        // w89 gate.
        state.w125 = state.w89 | state.w125;
        state.w112 = state.w91 ^ state.w112;
        state.w112 = state.w47 & ~state.w112;
        state.w112 = state.w101 ^ state.w112;
        state.w125 = state.w112 ^ state.w125;
        state.w8 ^= state.w125;
        state.w125 = state.w39 & state.w91;
        state.w125 = state.w91 ^ state.w125;
        state.w125 = state.w125 & ~state.w55;
        state.w125 = state.w164 ^ state.w125;
        state.w124 = state.w125 ^ state.w124;
        state.w124 = state.w124 & ~state.w89;
        state.w124 = state.w48 ^ state.w124;
        state.w124 = state.w124 ^ state.w58;
        state.w1 = state.w91 ^ state.w1;
        state.w116 = state.w1 ^ state.w116;
        state.w64 = state.w116 ^ state.w64;
        state.w91 = state.w31 | state.w91;
        state.w116 = state.w91 ^ state.w39;
        state.w116 = state.w116 & ~state.w55;
        state.w116 = state.w68 ^ state.w116;
        state.w116 = state.w47 & ~state.w116;
        state.w116 = state.w98 ^ state.w116;
        state.w116 = state.w89 | state.w116;
        state.w116 = state.w67 ^ state.w116;
        // w60 takes w116 and is then paired with w30 and w122. w116 becomes (w30 OR w60) XOR w60,
        // that is w30 AND NOT w60. w67, w68 and w48 all get w60 AND NOT w30.
        state.w60 = state.w116 ^ state.w60;
        state.w116 = state.w30 | state.w60;
        state.w116 = state.w60 ^ state.w116;
        state.w67 = state.w60 & ~state.w30;
        state.w98 = state.w60 & ~state.w122;
        state.w68 = state.w60 & ~state.w30;
        state.w1 = state.w30 | state.w60;
        state.w48 = state.w60 & ~state.w30;
        state.w91 = state.w39 & state.w91;
        state.w91 = state.w164 ^ state.w91;
        state.w118 = state.w91 ^ state.w118;
        state.w118 = state.w47 & state.w118;
        state.w91 = state.w55 | state.w91;
        state.w91 = state.w104 ^ state.w91;
        state.w118 = state.w91 ^ state.w118;
        state.w118 = state.w118 & ~state.w89;
        state.w118 = state.w64 ^ state.w118;
        // w10 was read near the start of the method as an input and takes a new value only here.
        state.w10 = state.w118 ^ state.w10;
        // w77 is masked by NOT w58, takes w70 and is folded into w53, the pivot for products with
        // w29, w45, w110 and w37.
        state.w77 = state.w77 & ~state.w58;
        state.w77 = state.w70 ^ state.w77;
        state.w53 = state.w77 ^ state.w53;
        state.w77 = state.w29 ^ state.w53;
        state.w77 = state.w77 & ~state.w37;
        state.w70 = state.w53 & state.w110;
        state.w70 = state.w70 & ~state.w37;
        state.w118 = state.w53 & state.w145;
        state.w118 = state.w78 ^ state.w118;
        state.w118 = state.w118 & ~state.w37;
        state.w64 = state.w53 & state.w78;
        state.w64 = state.w78 ^ state.w64;
        // w53 AND NOT w29 is recomputed several times because the word holding it is overwritten
        // in between.
        state.w91 = state.w53 & ~state.w29;
        state.w91 = state.w91 & state.w37;
        state.w104 = state.w53 & ~state.w45;
        state.w113 = state.w104 ^ state.w113;
        state.w113 = state.w61 & state.w113;
        state.w104 = state.w53 & ~state.w45;
        state.w104 = state.w94 ^ state.w104;
        state.w118 = state.w104 ^ state.w118;
        state.w113 = state.w118 ^ state.w113;
        // ORing with w7 sets lanes where w7 is 1; the combined result goes into w2.
        state.w113 = state.w113 | state.w7;
        state.w118 = state.w95 ^ state.w53;
        state.w118 = state.w118 ^ state.w37;
        state.w104 = state.w53 & ~state.w29;
        state.w104 = state.w29 ^ state.w104;
        state.w164 = state.w104 & ~state.w37;
        state.w164 = state.w78 ^ state.w164;
        state.w104 = state.w37 | state.w104;
        state.w104 = state.w53 ^ state.w104;
        state.w104 = state.w61 & state.w104;
        state.w104 = state.w164 ^ state.w104;
        state.w113 = state.w104 ^ state.w113;
        state.w2 ^= state.w113;
        // Three words take w2 AND NOT w149; w125 then becomes w2 XOR that, which is w2 AND w149.
        state.w113 = state.w2 & ~state.w149;
        state.w104 = state.w2 & ~state.w149;
        state.w164 = state.w162 & state.w2;
        state.w164 = state.w10 | state.w164;
        state.w125 = state.w2 & ~state.w149;
        state.w125 = state.w2 ^ state.w125;
        state.w112 = state.w86 & ~state.w2;
        state.w101 = state.w2 & ~state.w160;
        state.w101 &= ~state.w10;
        state.w103 = state.w53 & ~state.w29;
        state.w103 = state.w110 ^ state.w103;
        state.w73 = state.w103 ^ state.w73;
        state.w73 = state.w61 & state.w73;
        state.w103 = state.w53 & state.w110;
        state.w103 = state.w78 ^ state.w103;
        state.w25 = state.w53 & state.w45;
        state.w91 = state.w25 ^ state.w91;
        state.w91 = state.w61 & state.w91;
        state.w91 = state.w70 ^ state.w91;
        state.w91 = state.w7 | state.w91;
        state.w25 = state.w37 | state.w25;
        state.w25 = state.w64 ^ state.w25;
        state.w73 = state.w25 ^ state.w73;
        state.w95 = state.w53 & state.w95;
        state.w95 = state.w29 ^ state.w95;
        state.w69 = state.w95 ^ state.w69;
        state.w69 = state.w61 & ~state.w69;
        state.w145 ^= state.w53;
        state.w95 = state.w53 & ~state.w110;
        state.w95 = state.w143 ^ state.w95;
        state.w95 = state.w37 & ~state.w95;
        state.w95 = state.w103 ^ state.w95;
        state.w87 = state.w95 ^ state.w87;
        state.w91 = state.w87 ^ state.w91;
        state.w4 ^= state.w91;
        state.w91 = state.w12 & state.w4;
        // Products of w4, w26 and w50 fill many words. w143 is w4 AND NOT w26, so w25 just after
        // it is w4 AND w26.
        state.w87 = state.w4 & state.w26;
        state.w95 = state.w50 & state.w87;
        state.w111 = state.w87 ^ state.w111;
        state.w143 = state.w4 & ~state.w26;
        state.w25 = state.w4 & ~state.w143;
        state.w64 = state.w50 & ~state.w25;
        state.w70 = state.w50 & ~state.w143;
        state.w17 = state.w50 & state.w143;
        state.w142 = state.w50 & state.w143;
        state.w123 = state.w50 & state.w143;
        state.w123 = state.w26 ^ state.w123;
        state.w95 = state.w143 ^ state.w95;
        state.w158 = state.w50 & state.w143;
        state.w143 = state.w50 & ~state.w143;
        state.w143 = state.w26 ^ state.w143;
        state.w18 = state.w50 & ~state.w4;
        state.w18 = state.w4 ^ state.w18;
        state.w140 = state.w26 ^ state.w4;
        state.w70 = state.w140 ^ state.w70;
        state.w120 = state.w50 & ~state.w140;
        state.w120 = state.w87 ^ state.w120;
        state.w87 = state.w50 & state.w140;
        state.w87 = state.w25 ^ state.w87;
        // w25 is reused for w26 OR w4 and later for w26 AND NOT w4; ORing the latter with w4 again
        // gives w26 OR w4 in w137.
        state.w25 = state.w26 | state.w4;
        state.w158 = state.w25 ^ state.w158;
        state.w64 = state.w25 ^ state.w64;
        state.w141 = state.w50 & ~state.w4;
        state.w141 = state.w140 ^ state.w141;
        state.w79 = state.w50 & ~state.w4;
        state.w79 = state.w25 ^ state.w79;
        state.w25 = state.w26 & ~state.w4;
        state.w147 = state.w50 & state.w25;
        state.w142 = state.w25 ^ state.w142;
        state.w137 = state.w25 | state.w4;
        state.w128 = state.w50 & state.w137;
        state.w128 = state.w140 ^ state.w128;
        state.w131 = state.w50 & state.w137;
        state.w131 = state.w26 ^ state.w131;
        state.w154 = state.w53 & ~state.w94;
        state.w154 = state.w78 ^ state.w154;
        state.w154 = state.w37 | state.w154;
        state.w154 = state.w103 ^ state.w154;
        state.w69 = state.w154 ^ state.w69;
        state.w69 = state.w69 & ~state.w7;
        state.w69 = state.w73 ^ state.w69;
        state.w16 ^= state.w69;
        // (w16 AND NOT w32) XOR w32 equals w16 OR w32.
        state.w69 = state.w16 & ~state.w32;
        state.w69 = state.w32 ^ state.w69;
        state.w73 = state.w16 & ~state.w32;
        state.w154 = state.w32 ^ state.w16;
        state.w103 = state.w16 & state.w32;
        state.w94 = state.w53 & ~state.w94;
        state.w94 = state.w110 ^ state.w94;
        state.w77 ^= state.w94;
        state.w94 = state.w61 & ~state.w77;
        state.w94 = state.w118 ^ state.w94;
        state.w77 = state.w61 & state.w77;
        state.w118 = state.w45 ^ state.w53;
        state.w118 = state.w118 & ~state.w37;
        state.w118 = state.w145 ^ state.w118;
        state.w77 = state.w118 ^ state.w77;
        state.w77 = state.w77 & ~state.w7;
        state.w77 = state.w94 ^ state.w77;
        state.w22 ^= state.w77;
        // w22 is paired with w60 and w30. w94 is (w60 OR w22) AND NOT w60, which is w22 AND NOT
        // w60, before the OR with w30.
        state.w77 = state.w60 | state.w22;
        state.w48 = state.w77 ^ state.w48;
        state.w94 = state.w77 & ~state.w60;
        state.w94 = state.w30 | state.w94;
        state.w118 = state.w22 & state.w60;
        state.w145 = state.w30 | state.w118;
        state.w145 = state.w77 ^ state.w145;
        state.w110 = state.w30 | state.w118;
        state.w78 = state.w60 & ~state.w118;
        state.w132 = state.w78 ^ state.w30;
        state.w68 = state.w22 ^ state.w68;
        state.w82 = state.w22 ^ state.w60;
        state.w81 = state.w30 | state.w82;
        state.w81 = state.w118 ^ state.w81;
        state.w102 = state.w82 & ~state.w30;
        state.w102 = state.w77 ^ state.w102;
        state.w77 = state.w22 & ~state.w60;
        state.w110 = state.w77 ^ state.w110;
        state.w56 = state.w77 & ~state.w30;
        state.w56 = state.w60 ^ state.w56;
        // w119 and w77 both take w77 AND NOT w30 before w77 is rewritten as w82 XOR that value.
        state.w119 = state.w77 & ~state.w30;
        state.w77 &= ~state.w30;
        state.w77 = state.w82 ^ state.w77;
        // w88 takes w146, is ORed with w28 and XORed with w80; w58 AND NOT w88 then leads to the
        // update of w49.
        state.w88 = state.w146 ^ state.w88;
        state.w88 = state.w28 | state.w88;
        state.w88 = state.w80 ^ state.w88;
        state.w80 = state.w58 & ~state.w88;
        state.w80 = state.w129 ^ state.w80;
        state.w49 ^= state.w80;
        // w138, w72, w150 and w74 are ORed with the new w49, w144 is masked by NOT w49, and most
        // are then gated by w134.
        state.w138 = state.w49 | state.w138;
        state.w138 = state.w99 ^ state.w138;
        state.w138 = state.w134 | state.w138;
        state.w72 = state.w49 | state.w72;
        state.w72 = state.w127 ^ state.w72;
        state.w150 = state.w49 | state.w150;
        state.w150 = state.w66 ^ state.w150;
        state.w150 = state.w150 & ~state.w134;
        state.w144 = state.w144 & ~state.w49;
        state.w144 = state.w100 ^ state.w144;
        state.w74 = state.w49 | state.w74;
        state.w74 = state.w106 ^ state.w74;
        state.w74 = state.w134 | state.w74;
        state.w74 = state.w144 ^ state.w74;
        state.w14 ^= state.w74;
        state.w74 = state.w14 | state.w30;
        state.w144 = state.w1 & ~state.w14;
        state.w155 = state.w49 | state.w155;
        state.w155 = state.w163 ^ state.w155;
        state.w138 = state.w155 ^ state.w138;
        // w0 changes here, so the products with w54 below differ from those at the method start.
        // Five words take w54 AND NOT w0 because each is later used differently.
        state.w0 ^= state.w138;
        state.w138 = state.w32 & ~state.w0;
        state.w138 = state.w8 & ~state.w138;
        state.w155 = state.w54 & ~state.w0;
        state.w163 = state.w54 & ~state.w0;
        state.w106 = state.w54 & state.w0;
        state.w100 = state.w54 & state.w0;
        state.w100 = state.w30 & ~state.w100;
        state.w66 = state.w54 & ~state.w0;
        state.w73 = state.w0 & state.w73;
        state.w154 = state.w154 & ~state.w0;
        state.w127 = state.w54 & ~state.w0;
        state.w127 = state.w127 & state.w30;
        state.w99 = state.w54 & ~state.w0;
        state.w13 = state.w13 & ~state.w49;
        state.w13 = state.w153 ^ state.w13;
        state.w13 = state.w134 | state.w13;
        state.w13 = state.w72 ^ state.w13;
        state.w36 ^= state.w13;
        state.w151 = state.w151 & ~state.w49;
        state.w151 = state.w126 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        // w105 takes w150 and drives products with w160, w34, w114, w92, w86 and w26, most gated
        // by w2 and w10.
        state.w105 ^= state.w150;
        state.w150 = state.w105 & state.w160;
        state.w150 = state.w150 & ~state.w2;
        state.w151 = state.w160 ^ state.w105;
        state.w151 = state.w2 | state.w151;
        state.w126 = state.w105 & state.w34;
        state.w126 = state.w33 ^ state.w126;
        state.w33 = state.w126 & ~state.w2;
        state.w13 = state.w105 & state.w114;
        state.w13 = state.w2 | state.w13;
        state.w72 = state.w105 & ~state.w92;
        state.w72 = state.w86 ^ state.w72;
        state.w112 = state.w72 ^ state.w112;
        state.w112 = state.w112 & ~state.w10;
        state.w112 = state.w150 ^ state.w112;
        state.w150 = state.w105 & ~state.w34;
        state.w150 = state.w86 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        // (w105 AND w34) XOR w34 equals w34 AND NOT w105.
        state.w150 = state.w105 & state.w34;
        state.w150 = state.w34 ^ state.w150;
        state.w150 = state.w2 | state.w150;
        state.w162 = state.w105 & state.w162;
        state.w151 = state.w162 ^ state.w151;
        state.w151 = state.w151 | state.w10;
        state.w162 = state.w105 & state.w34;
        state.w162 = state.w160 ^ state.w162;
        state.w162 = state.w162 & ~state.w2;
        state.w162 = state.w126 ^ state.w162;
        state.w162 = state.w162 & ~state.w10;
        state.w162 = state.w13 ^ state.w162;
        // w13 is reused as w2 OR w105, masked by w10.
        state.w13 = state.w2 | state.w105;
        state.w13 = state.w10 & state.w13;
        state.w126 = state.w105 & ~state.w86;
        state.w126 = state.w34 ^ state.w126;
        state.w153 = state.w2 | state.w126;
        state.w80 = state.w105 & ~state.w34;
        state.w80 = state.w2 | state.w80;
        state.w80 = state.w126 ^ state.w80;
        state.w92 = state.w105 & ~state.w92;
        state.w92 = state.w160 ^ state.w92;
        state.w126 = state.w105 & state.w160;
        state.w126 = state.w26 ^ state.w126;
        state.w126 = state.w2 | state.w126;
        state.w126 = state.w72 ^ state.w126;
        state.w101 = state.w126 ^ state.w101;
        state.w126 = state.w105 & ~state.w26;
        state.w126 = state.w86 ^ state.w126;
        state.w150 = state.w126 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        state.w150 = state.w10 | state.w150;
        state.w150 = state.w80 ^ state.w150;
        state.w33 = state.w126 ^ state.w33;
        state.w33 = state.w33 | state.w10;
        state.w33 = state.w92 ^ state.w33;
        state.w92 = state.w105 & ~state.w160;
        state.w92 = state.w34 ^ state.w92;
        state.w92 = state.w92 & ~state.w2;
        state.w151 = state.w92 ^ state.w151;
        state.w114 = state.w105 & state.w114;
        state.w114 = state.w160 ^ state.w114;
        state.w153 = state.w114 ^ state.w153;
        state.w164 = state.w153 ^ state.w164;
        // w58 is rebuilt from w88 AND NOT w58 and folded into w35, the pivot of the final block
        // with w19, w27 and w57.
        state.w58 = state.w88 & ~state.w58;
        state.w58 = state.w129 ^ state.w58;
        state.w35 ^= state.w58;
        state.w161 = state.w35 | state.w161;
        state.w161 = state.w133 ^ state.w161;
        state.w161 = state.w161 & state.w43;
        state.w65 = state.w65 & ~state.w35;
        state.w65 = state.w108 ^ state.w65;
        state.w75 = state.w35 | state.w75;
        state.w75 = state.w97 ^ state.w75;
        // w97 is w19 AND NOT w35, so w108 next is w19 AND w35: with w19=1100 and w35=1010,
        // w97=0100 and w108=1000.
        state.w97 = state.w19 & ~state.w35;
        state.w108 = state.w19 & ~state.w97;
        state.w133 = state.w3 | state.w108;
        state.w58 = state.w27 | state.w108;
        state.w108 = state.w27 | state.w108;
        state.w108 = state.w57 & state.w108;
        // (w97 AND NOT w27) XOR w97 reduces to w97 AND w27.
        state.w129 = state.w97 & ~state.w27;
        state.w129 = state.w97 ^ state.w129;
        state.w129 = state.w57 & state.w129;
        state.w157 = state.w157 & ~state.w35;
        state.w157 = state.w152 ^ state.w157;
        state.w161 = state.w157 ^ state.w161;
        // w6 takes w161 only now; all earlier masks by w6 used its incoming value.
        state.w6 = state.w161 ^ state.w6;
        // (w6 OR w122) XOR w122 equals w6 AND NOT w122.
        state.w161 = state.w6 | state.w122;
        state.w161 = state.w122 ^ state.w161;
        state.w157 = state.w161 & state.w60;
        state.w161 = state.w161 & state.w60;
        state.w152 = state.w60 & ~state.w6;
        state.w152 = state.w52 & ~state.w152;
        state.w88 = state.w6 | state.w122;
        state.w153 = state.w88 & ~state.w60;
        state.w88 = state.w60 | state.w88;
        state.w114 = state.w35 ^ state.w27;
        state.w114 = state.w57 & state.w114;
        state.w160 = state.w35 & ~state.w27;
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w57 & ~state.w160;
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w3 | state.w160;
        state.w160 = state.w129 ^ state.w160;
        state.w160 &= ~state.w11;
        state.w130 = state.w35 | state.w130;
        state.w130 = state.w59 ^ state.w130;
        state.w130 = state.w43 & ~state.w130;
        state.w130 = state.w65 ^ state.w130;
        // w135 takes w130 and then masks w151, w101, w112, w33 and w125, whose results go into
        // w39, w45 and w134.
        state.w135 ^= state.w130;
        state.w151 = state.w151 & ~state.w135;
        state.w151 = state.w13 ^ state.w151;
        state.w39 = state.w151 ^ state.w39;
        state.w101 = state.w101 & ~state.w135;
        state.w101 = state.w164 ^ state.w101;
        state.w45 = state.w101 ^ state.w45;
        state.w101 = state.w2 & ~state.w135;
        state.w112 = state.w135 | state.w112;
        state.w112 = state.w162 ^ state.w112;
        state.w134 = state.w112 ^ state.w134;
        state.w33 = state.w135 | state.w33;
        state.w33 = state.w150 ^ state.w33;
        state.w33 = state.w33 ^ state.w43;
        state.w125 &= ~state.w135;
        state.w76 = state.w35 | state.w76;
        state.w76 = state.w107 ^ state.w76;
        state.w76 = state.w76 & state.w43;
        // w159 takes w35 XOR w19; w150 is rebuilt from the new w159 before w159 is ORed with w57.
        state.w107 = state.w35 ^ state.w19;
        state.w159 ^= state.w107;
        state.w150 = state.w159 ^ state.w57;
        state.w159 = state.w57 | state.w159;
        // w112 is w35 AND NOT w19; w164 and w151 then both get w112 AND NOT w27.
        state.w112 = state.w35 & ~state.w19;
        state.w162 = state.w112 ^ state.w27;
        state.w162 = state.w162 ^ state.w57;
        state.w93 = state.w112 ^ state.w93;
        state.w108 = state.w93 ^ state.w108;
        state.w108 = state.w108 & ~state.w3;
        state.w164 = state.w112 & ~state.w27;
        state.w151 = state.w112 & ~state.w27;
        state.w151 = state.w97 ^ state.w151;
        state.w58 = state.w112 ^ state.w58;
        state.w13 = state.w57 & ~state.w58;
        state.w13 = state.w151 ^ state.w13;
        state.w108 = state.w13 ^ state.w108;
        state.w58 = state.w57 & state.w58;
        // w35 AND NOT w27 is formed twice because w13 is overwritten between uses.
        state.w13 = state.w35 & ~state.w27;
        state.w13 = state.w97 ^ state.w13;
        state.w114 = state.w13 ^ state.w114;
        state.w114 = state.w114 & ~state.w3;
        state.w13 = state.w35 & ~state.w27;
        state.w13 = state.w57 & ~state.w13;
        // The method ends with w130 = (w97 XOR (w27 OR w35)) OR w57, where w97 still holds w19 AND
        // NOT w35. All scratch values stay in the shared state after return.
        state.w151 = state.w27 | state.w35;
        state.w151 = state.w97 ^ state.w151;
        state.w130 = state.w151 | state.w57;
    }

}
