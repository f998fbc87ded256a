/*
 * Evaluates one fixed boolean circuit over the integer words held in a shared BitsliceState. It
 * reads words from that object, combines them with AND, AND-NOT, OR, XOR and NOT, and writes the
 * results back into the same object. Only bitwise operators are used, so bit k of every result
 * depends only on bit k of the words read. Each bit lane is therefore an independent evaluation of
 * the same function. Fields double as scratch registers, so statement order is the circuit's
 * wiring, and the outcome depends on what the state held when apply began.
 */
package unnamed;

/**
 * Keeps nothing but the reference to the word set, so two instances built on the same
 * BitsliceState read and overwrite the same fields.
 */
final class BitsliceSubstitution implements BlockTransform {
	/**
	 * The object every apply call mutates; it is set once in the constructor and not reassigned
	 * afterwards.
	 */
	final BitsliceState state;

	/**
	 * Stores the given reference as is, with no check or initialisation. A null argument is
	 * accepted here and fails with NullPointerException at the first field access in apply.
	 */
	BitsliceSubstitution(BitsliceState state) {
		this.state = state;
	}

	// Evaluates a fixed boolean circuit over the state words; the buffers are not read or written here.
	@Override
	public void process(byte[] input, byte[] output) {
		// The opening gates mix the entry values of w1, w2, w4, w5 and w6 into w3. w3 is written
		// before it is ever read, so its own entry value plays no part.
		state.w3 = state.w1 & state.w2;
		state.w3 = state.w4 ^ state.w3;
		state.w3 = state.w3 | state.w5;
		state.w3 = state.w3 & ~state.w6;
		// w1 & ~w8 keeps, per lane, the bits set in w1 and clear in w8: for w1 = 1100 and w8 =
		// 1010 it gives 0100. The same product is formed again into w13 below rather than reused,
		// because w7 is changed in between.
		state.w7 = state.w1 & ~state.w8;
		state.w7 = state.w9 ^ state.w7;
		state.w10 = state.w7 ^ state.w10;
		state.w3 = state.w10 ^ state.w3;
		// w11 is on both sides here, so its entry value picks which w1 bits survive before the
		// field is replaced.
		state.w11 = state.w1 & ~state.w11;
		state.w11 = state.w12 ^ state.w11;
		state.w13 = state.w11 ^ state.w13;
		// XORing a computed value into a field not yet written in this call, as w14 is here, folds
		// fresh circuit output into the value the state carried in. The same pattern recurs for
		// w16, w18, w20 and many later fields, so results depend on what earlier calls left
		// behind.
		state.w14 = state.w13 ^ state.w14;
		state.w13 = state.w1 & ~state.w8;
		state.w13 = state.w2 ^ state.w13;
		state.w15 = state.w13 ^ state.w15;
		state.w16 = state.w15 ^ state.w16;
		state.w15 = state.w1 & ~state.w9;
		state.w17 = state.w15 ^ state.w17;
		state.w18 = state.w17 ^ state.w18;
		// w4's entry value is read by the w3 chain above and once more here before being replaced.
		// Every later read of w4 sees the new value.
		state.w4 = state.w1 & state.w4;
		state.w4 = state.w19 ^ state.w4;
		state.w20 = state.w4 ^ state.w20;
		state.w4 = state.w5 & state.w4;
		state.w4 = state.w31 ^ state.w4;
		// w21 is XORed with w1 before it masks w5, so w5 bits survive exactly in lanes where w21
		// and w1 agree.
		state.w21 = state.w21 ^ state.w1;
		state.w21 = state.w5 & ~state.w21;
		state.w21 = state.w22 ^ state.w21;
		state.w21 = state.w6 | state.w21;
		state.w21 = state.w20 ^ state.w21;
		// This chain passes a running XOR from field to field. w26 ends as the XOR of the entry
		// values of w29, w23, w24, w25 and w26, and many of the following gates then read it.
		state.w23 = state.w29 ^ state.w23;
		state.w24 = state.w23 ^ state.w24;
		state.w25 = state.w24 ^ state.w25;
		state.w26 = state.w25 ^ state.w26;
		// From here w23, w24, w25, w29 and w20 serve as scratch after their entry values were
		// consumed above. Moving a statement across another that writes the same field would feed
		// the wrong value into a gate.
		state.w25 = state.w27 | state.w26;
		state.w24 = state.w28 | state.w25;
		state.w23 = state.w25 & ~state.w27;
		state.w25 = state.w25 & ~state.w28;
		state.w25 = state.w26 ^ state.w25;
		state.w29 = state.w26 & state.w27;
		state.w20 = state.w28 | state.w29;
		state.w20 = state.w23 ^ state.w20;
		state.w30 = state.w20 ^ state.w30;
		state.w23 = state.w28 | state.w29;
		// w29 ^ (w28 | w29) equals w28 & ~w29. With w28 = 1010 and w29 = 0110, the OR is 1110 and
		// the XOR gives 1000.
		state.w23 = state.w29 ^ state.w23;
		state.w22 = state.w29 & ~state.w28;
		state.w31 = state.w28 | state.w29;
		state.w31 = state.w32 & state.w31;
		state.w19 = state.w29 & ~state.w28;
		// XORing w29 with w29 & ~w28 leaves w29 & w28. For w29 = 0110 and w28 = 1010, that is 0110
		// ^ 0100 = 0010.
		state.w19 = state.w29 ^ state.w19;
		state.w19 = state.w32 & ~state.w19;
		// w29, which held w26 & w27, is now replaced by w33 & ~w26, and the reads in the next
		// block see this new value.
		state.w29 = state.w33 & ~state.w26;
		state.w34 = state.w29 ^ state.w34;
		state.w34 = state.w35 | state.w34;
		// w36 & ~w29 is built three times (into w17 and twice into w15), because each copy is then
		// altered along its own path. The second w15 copy exists because w15 was changed and read
		// in between.
		state.w17 = state.w36 & ~state.w29;
		state.w17 = state.w29 ^ state.w17;
		state.w17 = state.w17 & ~state.w35;
		state.w15 = state.w36 & ~state.w29;
		state.w15 = state.w26 ^ state.w15;
		state.w34 = state.w15 ^ state.w34;
		state.w15 = state.w36 & ~state.w29;
		state.w13 = state.w26 | state.w29;
		state.w2 = state.w13 & ~state.w35;
		state.w37 = state.w13 ^ state.w37;
		state.w11 = state.w13 ^ state.w36;
		state.w13 = state.w36 & state.w13;
		state.w13 = state.w29 ^ state.w13;
		state.w12 = state.w13 & ~state.w35;
		state.w10 = state.w36 & ~state.w26;
		state.w7 = state.w35 | state.w10;
		state.w7 = state.w11 ^ state.w7;
		state.w7 = state.w38 | state.w7;
		// w11 = w26 ^ w27 marks the lanes where those two differ. It feeds w39, w40, w24, w23 and
		// w22 below.
		state.w11 = state.w26 ^ state.w27;
		state.w39 = state.w11 & ~state.w28;
		state.w39 = state.w26 ^ state.w39;
		state.w40 = state.w32 & ~state.w11;
		state.w40 = state.w25 ^ state.w40;
		state.w40 = state.w41 & ~state.w40;
		state.w24 = state.w11 ^ state.w24;
		state.w24 = state.w32 & ~state.w24;
		state.w24 = state.w39 ^ state.w24;
		// w39 is recomputed from the same w11 & ~w28 because the earlier copy was already XORed
		// with w26.
		state.w39 = state.w11 & ~state.w28;
		state.w39 = state.w27 ^ state.w39;
		state.w25 = state.w32 & ~state.w39;
		state.w25 = state.w26 ^ state.w25;
		state.w25 = state.w41 & state.w25;
		state.w25 = state.w30 ^ state.w25;
		state.w39 = state.w32 & ~state.w39;
		state.w39 = state.w23 ^ state.w39;
		state.w39 = state.w41 & ~state.w39;
		state.w23 = state.w32 & ~state.w11;
		state.w23 = state.w20 ^ state.w23;
		state.w23 = state.w41 & state.w23;
		state.w23 = state.w24 ^ state.w23;
		// The OR reads w23 before the AND narrows it, so swapping these two lines would change
		// w24.
		state.w24 = state.w35 | state.w23;
		state.w23 = state.w23 & state.w35;
		state.w22 = state.w11 ^ state.w22;
		state.w19 = state.w22 ^ state.w19;
		state.w40 = state.w19 ^ state.w40;
		state.w19 = state.w35 | state.w40;
		state.w19 = state.w25 ^ state.w19;
		state.w42 = state.w19 ^ state.w42;
		state.w19 = state.w43 ^ state.w42;
		state.w40 = state.w35 & state.w40;
		state.w40 = state.w25 ^ state.w40;
		state.w44 = state.w40 ^ state.w44;
		// Together with the next line this forms a per-lane select: where w44 is clear the result
		// is w46, and where it is set it is w46 ^ w45. The result is then folded into w47.
		state.w45 = state.w44 & state.w45;
		state.w45 = state.w46 ^ state.w45;
		state.w47 = state.w45 ^ state.w47;
		state.w45 = state.w44 ^ state.w48;
		state.w46 = state.w48 & state.w44;
		state.w49 = state.w44 & ~state.w49;
		state.w49 = state.w50 ^ state.w49;
		state.w41 = state.w49 ^ state.w41;
		state.w49 = state.w48 & ~state.w44;
		state.w50 = state.w48 & ~state.w44;
		state.w51 = state.w44 & ~state.w51;
		state.w51 = state.w52 ^ state.w51;
		state.w53 = state.w51 ^ state.w53;
		state.w51 = state.w48 & state.w44;
		state.w54 = state.w54 & ~state.w44;
		state.w54 = state.w52 ^ state.w54;
		state.w54 = state.w54 ^ state.w33;
		state.w31 = state.w22 ^ state.w31;
		state.w39 = state.w31 ^ state.w39;
		state.w24 = state.w39 ^ state.w24;
		state.w55 = state.w24 ^ state.w55;
		// w55, just formed, now acts as a per-lane select for w16, w14 and w18. For w56 = 1100,
		// w55 = 1010 and w16 = 0110, the AND is 0010, so w16 becomes 1110.
		state.w16 = state.w55 & state.w16;
		state.w16 = state.w56 ^ state.w16;
		state.w57 = state.w16 ^ state.w57;
		state.w14 = state.w55 & state.w14;
		state.w14 = state.w21 ^ state.w14;
		state.w58 = state.w14 ^ state.w58;
		state.w18 = state.w55 & ~state.w18;
		state.w18 = state.w59 ^ state.w18;
		state.w60 = state.w18 ^ state.w60;
		// w18, w59, w14 and w21 all start from the same w60 & w53. Each is later XORed with a
		// different term (w100, w75, w15 and w91 respectively) without disturbing the others.
		state.w18 = state.w60 & state.w53;
		state.w59 = state.w60 & state.w53;
		state.w14 = state.w60 & state.w53;
		state.w21 = state.w60 & state.w53;
		state.w4 = state.w55 & ~state.w4;
		state.w4 = state.w3 ^ state.w4;
		state.w27 = state.w4 ^ state.w27;
		state.w4 = state.w41 | state.w27;
		state.w23 = state.w39 ^ state.w23;
		// w61 is the select word for the following block. Each pair such as w62 & w61 followed by
		// XOR with w63 yields w63 in lanes where w61 is clear and w63 ^ w62 where it is set.
		state.w61 = state.w23 ^ state.w61;
		state.w62 = state.w62 & state.w61;
		state.w62 = state.w63 ^ state.w62;
		state.w64 = state.w64 & state.w61;
		state.w64 = state.w65 ^ state.w64;
		// w66 gates the block's results. AND-NOT with w66 clears the lanes where w66 is set, and
		// OR with w66 sets those lanes to one.
		state.w64 = state.w64 & ~state.w66;
		state.w64 = state.w62 ^ state.w64;
		state.w62 = state.w61 & ~state.w67;
		state.w62 = state.w68 ^ state.w62;
		state.w62 = state.w62 | state.w66;
		state.w68 = state.w61 & ~state.w69;
		state.w68 = state.w70 ^ state.w68;
		state.w68 = state.w68 | state.w66;
		state.w71 = state.w61 & ~state.w71;
		state.w71 = state.w69 ^ state.w71;
		state.w71 = state.w66 & state.w71;
		state.w72 = state.w72 & state.w61;
		state.w72 = state.w73 ^ state.w72;
		// w63's entry value is read twice, once by the XOR above and once by this OR, before the
		// field is replaced.
		state.w63 = state.w61 | state.w63;
		state.w63 = state.w67 ^ state.w63;
		state.w62 = state.w63 ^ state.w62;
		state.w71 = state.w63 ^ state.w71;
		state.w74 = state.w74 ^ state.w61;
		state.w68 = state.w74 ^ state.w68;
		state.w75 = state.w61 & state.w75;
		state.w75 = state.w65 ^ state.w75;
		state.w75 = state.w75 | state.w66;
		state.w75 = state.w72 ^ state.w75;
		state.w72 = state.w70 & ~state.w61;
		state.w72 = state.w66 | state.w72;
		state.w65 = state.w61 & ~state.w65;
		state.w65 = state.w76 ^ state.w65;
		state.w72 = state.w65 ^ state.w72;
		state.w65 = state.w61 & ~state.w77;
		state.w65 = state.w78 ^ state.w65;
		state.w65 = state.w65 & ~state.w66;
		// w70 was read twice above (XOR with w68, AND-NOT with w61) before this overwrite, so
		// those reads must stay earlier.
		state.w70 = state.w70 ^ state.w61;
		state.w65 = state.w70 ^ state.w65;
		state.w79 = state.w61 & ~state.w79;
		state.w79 = state.w80 ^ state.w79;
		state.w79 = state.w66 | state.w79;
		state.w81 = state.w61 & state.w81;
		state.w81 = state.w82 ^ state.w81;
		state.w79 = state.w81 ^ state.w79;
		state.w81 = state.w36 & ~state.w26;
		state.w82 = state.w36 & ~state.w26;
		state.w82 = state.w29 ^ state.w82;
		state.w82 = state.w82 & ~state.w35;
		// w36 & ~w80 is copied into w70, w78 and w29, each then reshaped differently.
		state.w80 = state.w33 | state.w26;
		state.w70 = state.w36 & ~state.w80;
		state.w78 = state.w36 & ~state.w80;
		state.w78 = state.w29 ^ state.w78;
		state.w29 = state.w36 & ~state.w80;
		// w80 ^ (w36 & ~w80) equals w36 | w80. For w80 = 1100 and w36 = 1010, the AND-NOT is 0010
		// and the XOR gives 1110.
		state.w29 = state.w80 ^ state.w29;
		state.w80 = state.w33 & state.w26;
		state.w76 = state.w26 & ~state.w33;
		state.w82 = state.w76 ^ state.w82;
		state.w82 = state.w38 | state.w82;
		state.w82 = state.w34 ^ state.w82;
		state.w34 = state.w36 & ~state.w76;
		state.w34 = state.w76 ^ state.w34;
		state.w34 = state.w35 & ~state.w34;
		state.w34 = state.w10 ^ state.w34;
		state.w34 = state.w38 | state.w34;
		state.w10 = state.w26 & ~state.w76;
		state.w74 = state.w35 | state.w10;
		state.w83 = state.w10 ^ state.w83;
		state.w7 = state.w83 ^ state.w7;
		state.w83 = state.w36 & state.w76;
		// w76 ^ (w36 & w76) equals w76 & ~w36, that is, the lanes of w26 & ~w33 where w36 is
		// clear.
		state.w83 = state.w76 ^ state.w83;
		state.w63 = state.w83 & state.w35;
		state.w63 = state.w10 ^ state.w63;
		state.w63 = state.w38 | state.w63;
		state.w2 = state.w83 ^ state.w2;
		state.w2 = state.w38 | state.w2;
		state.w10 = state.w35 | state.w83;
		state.w10 = state.w13 ^ state.w10;
		state.w63 = state.w10 ^ state.w63;
		state.w74 = state.w83 ^ state.w74;
		state.w74 = state.w74 & ~state.w38;
		// w83 is reset only after its previous value was read by w63, w2, w10 and w74. Those reads
		// must stay before this line.
		state.w83 = state.w33 ^ state.w26;
		state.w15 = state.w83 ^ state.w15;
		state.w15 = state.w15 & ~state.w35;
		state.w15 = state.w29 ^ state.w15;
		state.w74 = state.w15 ^ state.w74;
		state.w74 = state.w84 & ~state.w74;
		state.w74 = state.w63 ^ state.w74;
		// w85 becomes the next select word. The following steps combine it with w1, w87, w55 and
		// w86.
		state.w85 = state.w74 ^ state.w85;
		state.w74 = state.w1 & state.w85;
		state.w74 = state.w74 & ~state.w55;
		state.w74 = state.w86 | state.w74;
		state.w63 = state.w87 ^ state.w85;
		state.w15 = state.w1 & state.w63;
		state.w29 = state.w63 ^ state.w1;
		state.w10 = state.w87 & ~state.w85;
		state.w13 = state.w1 & state.w10;
		state.w13 = state.w87 ^ state.w13;
		state.w67 = state.w13 | state.w55;
		state.w67 = state.w87 ^ state.w67;
		state.w67 = state.w86 | state.w67;
		state.w69 = state.w1 & state.w10;
		state.w23 = state.w55 & ~state.w69;
		state.w23 = state.w87 ^ state.w23;
		state.w39 = state.w55 & ~state.w69;
		state.w39 = state.w63 ^ state.w39;
		state.w69 = state.w55 & state.w69;
		state.w69 = state.w1 ^ state.w69;
		state.w69 = state.w69 & ~state.w86;
		state.w69 = state.w39 ^ state.w69;
		state.w39 = state.w1 & ~state.w10;
		state.w39 = state.w85 ^ state.w39;
		state.w3 = state.w1 & ~state.w85;
		// w85 ^ (w1 & ~w85) equals w1 | w85. Just below, w3 is narrowed by ~w55 after w16 has
		// already formed the same narrowed value on its own.
		state.w3 = state.w85 ^ state.w3;
		state.w16 = state.w3 & ~state.w55;
		state.w16 = state.w1 ^ state.w16;
		state.w16 = state.w86 | state.w16;
		state.w3 = state.w3 & ~state.w55;
		state.w68 = state.w85 & ~state.w68;
		state.w68 = state.w71 ^ state.w68;
		state.w28 = state.w68 ^ state.w28;
		state.w68 = state.w58 ^ state.w28;
		state.w71 = state.w58 & state.w28;
		// w71 is w58 & w28, so w56 here equals w28 & ~w58, the same as w24 on the next line.
		// Likewise w22 equals w52 (w58 & ~w28). For w58 = 1100 and w28 = 1010, both pairs hold
		// 0010 and 0100, and each field then goes into different expressions.
		state.w56 = state.w28 & ~state.w71;
		state.w24 = state.w28 & ~state.w58;
		state.w31 = state.w58 | state.w28;
		state.w22 = state.w31 & ~state.w28;
		state.w52 = state.w58 & ~state.w28;
		state.w75 = state.w85 & ~state.w75;
		state.w75 = state.w62 ^ state.w75;
		state.w92 = state.w75 ^ state.w92;
		state.w75 = state.w85 & state.w87;
		state.w75 = state.w1 & state.w75;
		state.w75 = state.w10 ^ state.w75;
		state.w75 = state.w55 & state.w75;
		state.w62 = state.w87 | state.w85;
		state.w40 = state.w1 & ~state.w62;
		state.w40 = state.w10 ^ state.w40;
		state.w40 = state.w40 & ~state.w55;
		// w10 is replaced only after its previous value was read into w75 and w40 above.
		state.w10 = state.w62 ^ state.w1;
		state.w75 = state.w10 ^ state.w75;
		state.w67 = state.w75 ^ state.w67;
		state.w15 = state.w62 ^ state.w15;
		state.w15 = state.w15 | state.w55;
		state.w15 = state.w13 ^ state.w15;
		state.w64 = state.w85 & ~state.w64;
		state.w64 = state.w79 ^ state.w64;
		state.w88 = state.w64 ^ state.w88;
		state.w64 = state.w1 & ~state.w85;
		state.w64 = state.w55 & ~state.w64;
		state.w79 = state.w1 & state.w85;
		state.w79 = state.w63 ^ state.w79;
		state.w79 = state.w79 | state.w55;
		state.w79 = state.w87 ^ state.w79;
		state.w79 = state.w79 & ~state.w86;
		state.w79 = state.w15 ^ state.w79;
		state.w79 = state.w66 & ~state.w79;
		state.w79 = state.w67 ^ state.w79;
		state.w89 = state.w79 ^ state.w89;
		state.w65 = state.w85 & ~state.w65;
		state.w65 = state.w72 ^ state.w65;
		state.w90 = state.w65 ^ state.w90;
		state.w65 = state.w85 & ~state.w87;
		// w65 is w85 & ~w87, so w85 & ~w65 equals w85 & w87. For w85 = 1100 and w87 = 1010, w65 is
		// 0100 and the result is 1000.
		state.w72 = state.w85 & ~state.w65;
		state.w72 = state.w55 & ~state.w72;
		state.w72 = state.w86 | state.w72;
		state.w72 = state.w23 ^ state.w72;
		state.w72 = state.w66 & ~state.w72;
		state.w3 = state.w65 ^ state.w3;
		state.w3 = state.w86 | state.w3;
		state.w3 = state.w40 ^ state.w3;
		state.w3 = state.w66 & state.w3;
		state.w3 = state.w69 ^ state.w3;
		// w91 becomes the pivot of the next block, which pairs it with w53, w60, w58 and w90 and
		// gates results with w92.
		state.w91 = state.w3 ^ state.w91;
		state.w3 = state.w91 & state.w53;
		state.w69 = state.w60 & state.w3;
		state.w69 = state.w91 ^ state.w69;
		state.w69 = state.w92 & ~state.w69;
		state.w40 = state.w60 & state.w3;
		state.w23 = state.w60 & ~state.w91;
		state.w23 = state.w53 ^ state.w23;
		state.w23 = state.w23 | state.w92;
		state.w79 = state.w91 & state.w58;
		state.w67 = state.w58 & ~state.w79;
		state.w21 = state.w91 ^ state.w21;
		state.w15 = state.w60 & ~state.w91;
		state.w63 = state.w91 & ~state.w58;
		// w75 = w53 ^ w91 feeds several copies: w60 & ~w75 goes into w10, w25 and w30, and w60 &
		// w75 into w11 and w20, each then shaped differently.
		state.w75 = state.w53 ^ state.w91;
		state.w10 = state.w60 & ~state.w75;
		state.w10 = state.w53 ^ state.w10;
		state.w10 = state.w92 & state.w10;
		state.w10 = state.w91 ^ state.w10;
		state.w25 = state.w60 & ~state.w75;
		state.w25 = state.w3 ^ state.w25;
		state.w25 = state.w25 & ~state.w92;
		state.w11 = state.w60 & state.w75;
		state.w20 = state.w60 & state.w75;
		state.w59 = state.w75 ^ state.w59;
		state.w59 = state.w59 & ~state.w92;
		state.w30 = state.w60 & ~state.w75;
		state.w93 = state.w91 & state.w90;
		state.w94 = state.w53 | state.w91;
		state.w15 = state.w94 ^ state.w15;
		state.w95 = state.w15 | state.w92;
		state.w95 = state.w20 ^ state.w95;
		state.w69 = state.w15 ^ state.w69;
		state.w94 = state.w60 & ~state.w94;
		state.w94 = state.w3 ^ state.w94;
		state.w59 = state.w94 ^ state.w59;
		state.w94 = state.w92 & state.w94;
		state.w3 = state.w58 & ~state.w91;
		state.w15 = state.w53 & ~state.w91;
		state.w11 = state.w15 ^ state.w11;
		state.w23 = state.w11 ^ state.w23;
		state.w11 = state.w15 | state.w92;
		state.w96 = state.w60 & ~state.w15;
		state.w14 = state.w15 ^ state.w14;
		state.w97 = state.w14 & ~state.w92;
		state.w97 = state.w21 ^ state.w97;
		state.w14 = state.w14 & ~state.w92;
		state.w14 = state.w53 ^ state.w14;
		// w15 still holds w53 & ~w91, so OR with w91 turns it into w53 | w91.
		state.w15 = state.w15 | state.w91;
		state.w98 = state.w60 & state.w15;
		state.w98 = state.w98 & ~state.w92;
		state.w30 = state.w15 ^ state.w30;
		state.w30 = state.w92 & state.w30;
		state.w30 = state.w20 ^ state.w30;
		state.w20 = state.w60 & state.w15;
		state.w20 = state.w15 ^ state.w20;
		state.w20 = state.w20 & ~state.w92;
		state.w20 = state.w21 ^ state.w20;
		state.w21 = state.w91 | state.w58;
		// (w91 | w58) & ~w58 is w91 & ~w58, the same value w63 took a few dozen steps above.
		state.w15 = state.w21 & ~state.w58;
		state.w99 = state.w90 | state.w15;
		state.w100 = state.w91 & ~state.w53;
		state.w40 = state.w100 ^ state.w40;
		state.w94 = state.w40 ^ state.w94;
		state.w40 = state.w40 & ~state.w92;
		state.w40 = state.w91 ^ state.w40;
		state.w96 = state.w100 ^ state.w96;
		state.w11 = state.w96 ^ state.w11;
		state.w96 = state.w60 & state.w100;
		state.w96 = state.w75 ^ state.w96;
		state.w98 = state.w96 ^ state.w98;
		state.w18 = state.w100 ^ state.w18;
		state.w96 = state.w18 & ~state.w92;
		state.w96 = state.w100 ^ state.w96;
		state.w18 = state.w18 & ~state.w92;
		state.w18 = state.w60 ^ state.w18;
		state.w100 = state.w91 ^ state.w58;
		state.w75 = state.w1 & state.w65;
		state.w64 = state.w75 ^ state.w64;
		state.w64 = state.w64 & ~state.w86;
		state.w75 = state.w55 & ~state.w65;
		state.w75 = state.w29 ^ state.w75;
		state.w64 = state.w75 ^ state.w64;
		state.w72 = state.w64 ^ state.w72;
		// After absorbing w64, w72 is XORed with w36, whose entry value has not been changed in
		// this method.
		state.w72 = state.w72 ^ state.w36;
		state.w65 = state.w1 & ~state.w65;
		state.w65 = state.w62 ^ state.w65;
		state.w62 = state.w55 & ~state.w65;
		state.w62 = state.w39 ^ state.w62;
		state.w16 = state.w62 ^ state.w16;
		state.w16 = state.w66 & ~state.w16;
		state.w65 = state.w55 & state.w65;
		state.w65 = state.w13 ^ state.w65;
		state.w74 = state.w65 ^ state.w74;
		state.w16 = state.w74 ^ state.w16;
		// w101 picks up the new w16 result. The next two lines copy w58 & w101 into w16 and w74
		// for separate later use.
		state.w101 = state.w16 ^ state.w101;
		state.w16 = state.w58 & state.w101;
		state.w74 = state.w58 & state.w101;
		state.w22 = state.w101 & ~state.w22;
		state.w70 = state.w83 ^ state.w70;
		state.w12 = state.w70 ^ state.w12;
		state.w81 = state.w83 ^ state.w81;
		state.w17 = state.w81 ^ state.w17;
		state.w34 = state.w17 ^ state.w34;
		state.w17 = state.w36 & ~state.w83;
		state.w17 = state.w33 ^ state.w17;
		state.w17 = state.w17 & ~state.w38;
		state.w17 = state.w78 ^ state.w17;
		state.w17 = state.w84 & ~state.w17;
		state.w17 = state.w34 ^ state.w17;
		state.w102 = state.w17 ^ state.w102;
		state.w17 = state.w8 | state.w102;
		// (w8 | w102) & ~w8 equals w102 & ~w8. For w8 = 1100 and w102 = 1010, the OR is 1110 and
		// masking gives 0010.
		state.w17 = state.w17 & ~state.w8;
		// w103 | w17 is copied into w34, w78, w33 and w81. Each copy is then changed on its own
		// path.
		state.w34 = state.w103 | state.w17;
		state.w34 = state.w8 ^ state.w34;
		state.w78 = state.w103 | state.w17;
		state.w33 = state.w103 | state.w17;
		state.w81 = state.w103 | state.w17;
		state.w70 = state.w8 & ~state.w102;
		state.w70 = state.w70 & ~state.w103;
		state.w70 = state.w17 ^ state.w70;
		state.w70 = state.w104 & ~state.w70;
		state.w17 = state.w102 & state.w8;
		state.w65 = state.w8 & ~state.w17;
		state.w13 = state.w103 | state.w65;
		state.w13 = state.w17 ^ state.w13;
		state.w17 = state.w102 & ~state.w8;
		state.w78 = state.w17 ^ state.w78;
		state.w78 = state.w104 & ~state.w78;
		state.w62 = state.w17 & ~state.w103;
		state.w62 = state.w104 & ~state.w62;
		state.w17 = state.w17 & ~state.w103;
		state.w17 = state.w65 ^ state.w17;
		state.w78 = state.w17 ^ state.w78;
		state.w62 = state.w17 ^ state.w62;
		state.w17 = state.w104 & state.w102;
		// w65 = w102 ^ w8 marks the lanes where those differ and is reused by several gates below.
		state.w65 = state.w102 ^ state.w8;
		state.w33 = state.w65 ^ state.w33;
		state.w17 = state.w33 ^ state.w17;
		state.w33 = state.w104 & state.w65;
		state.w33 = state.w34 ^ state.w33;
		state.w33 = state.w33 & state.w105;
		state.w34 = state.w103 | state.w65;
		state.w34 = state.w102 ^ state.w34;
		state.w70 = state.w34 ^ state.w70;
		state.w33 = state.w70 ^ state.w33;
		// w70 reads w33 before the next line narrows it. Together they split w33 and w6 into
		// w6-only and w33-only lanes. The same split is done for w65 further down.
		state.w70 = state.w6 & ~state.w33;
		state.w33 = state.w33 & ~state.w6;
		state.w34 = state.w103 | state.w65;
		state.w34 = state.w8 ^ state.w34;
		state.w39 = state.w104 & ~state.w34;
		state.w39 = state.w81 ^ state.w39;
		state.w39 = state.w105 & state.w39;
		state.w39 = state.w78 ^ state.w39;
		state.w70 = state.w39 ^ state.w70;
		// w106 is the select word for the next eight pairs. Each combines an earlier result with
		// w106, or its complement, and XORs in a partner.
		state.w106 = state.w70 ^ state.w106;
		state.w96 = state.w106 & state.w96;
		state.w96 = state.w40 ^ state.w96;
		state.w69 = state.w106 & state.w69;
		state.w69 = state.w11 ^ state.w69;
		state.w97 = state.w106 & ~state.w97;
		state.w97 = state.w20 ^ state.w97;
		state.w14 = state.w106 & ~state.w14;
		state.w14 = state.w98 ^ state.w14;
		state.w25 = state.w106 & ~state.w25;
		state.w25 = state.w59 ^ state.w25;
		state.w95 = state.w106 & state.w95;
		state.w95 = state.w30 ^ state.w95;
		state.w94 = state.w106 & ~state.w94;
		state.w94 = state.w23 ^ state.w94;
		state.w18 = state.w106 & state.w18;
		state.w18 = state.w10 ^ state.w18;
		state.w33 = state.w39 ^ state.w33;
		state.w107 = state.w33 ^ state.w107;
		state.w34 = state.w104 & ~state.w34;
		state.w34 = state.w8 ^ state.w34;
		state.w34 = state.w105 & ~state.w34;
		state.w34 = state.w17 ^ state.w34;
		state.w65 = state.w104 & state.w65;
		state.w65 = state.w13 ^ state.w65;
		state.w65 = state.w105 & state.w65;
		state.w65 = state.w62 ^ state.w65;
		state.w62 = state.w6 & ~state.w65;
		state.w62 = state.w34 ^ state.w62;
		state.w108 = state.w62 ^ state.w108;
		state.w62 = state.w108 & ~state.w47;
		// w47 ^ (w108 & ~w47) equals w47 | w108. For w47 = 1100 and w108 = 1010, that gives 1110.
		state.w62 = state.w47 ^ state.w62;
		state.w13 = state.w108 & state.w47;
		state.w17 = state.w108 & state.w47;
		// w47 ^ (w108 & w47) equals w47 & ~w108. With the same numbers, 1100 ^ 1000 = 0100.
		state.w17 = state.w47 ^ state.w17;
		state.w33 = state.w17 & ~state.w89;
		state.w33 = state.w13 ^ state.w33;
		state.w17 = state.w17 & ~state.w89;
		state.w13 = state.w108 & ~state.w47;
		state.w65 = state.w65 & ~state.w6;
		state.w65 = state.w34 ^ state.w65;
		// w65 finally absorbs w84. The next lines derive its AND, OR, XOR and AND-NOT combinations
		// with w54.
		state.w65 = state.w65 ^ state.w84;
		state.w34 = state.w65 & ~state.w54;
		// w34 is w65 & ~w54, so OR with w54 gives w65 | w54, the same value w10 takes next. For
		// w65 = 1100 and w54 = 1010, both are 1110.
		state.w39 = state.w34 | state.w54;
		state.w10 = state.w65 | state.w54;
		state.w23 = state.w88 | state.w10;
		state.w30 = state.w88 | state.w10;
		state.w59 = state.w65 ^ state.w54;
		state.w98 = state.w54 & state.w65;
		state.w20 = state.w54 & ~state.w65;
		state.w30 = state.w20 ^ state.w30;
		// w20 is w54 & ~w65, so w54 & ~w20 equals w54 & w65, matching w98.
		state.w11 = state.w54 & ~state.w20;
		state.w40 = state.w36 & state.w83;
		state.w40 = state.w80 ^ state.w40;
		state.w109 = state.w40 ^ state.w109;
		state.w109 = state.w109 & ~state.w38;
		state.w109 = state.w12 ^ state.w109;
		state.w109 = state.w84 & state.w109;
		state.w109 = state.w82 ^ state.w109;
		// w110 is the select word for a long stretch. Gates of the form w110 & x or w110 & ~x pick
		// lanes of later fields.
		state.w110 = state.w109 ^ state.w110;
		state.w109 = state.w111 ^ state.w110;
		state.w82 = state.w103 | state.w110;
		// w114 gates this group: OR with w114 forces its lanes to one, and AND-NOT with w114
		// clears them.
		state.w12 = state.w110 & ~state.w112;
		state.w12 = state.w113 ^ state.w12;
		state.w12 = state.w114 | state.w12;
		state.w40 = state.w115 & ~state.w110;
		state.w40 = state.w116 ^ state.w40;
		state.w40 = state.w114 | state.w40;
		state.w117 = state.w110 & ~state.w117;
		state.w117 = state.w118 ^ state.w117;
		state.w12 = state.w117 ^ state.w12;
		state.w117 = state.w110 & state.w119;
		state.w117 = state.w120 ^ state.w117;
		state.w117 = state.w114 | state.w117;
		state.w117 = state.w109 ^ state.w117;
		state.w113 = state.w110 & ~state.w113;
		state.w113 = state.w112 ^ state.w113;
		state.w113 = state.w114 | state.w113;
		state.w112 = state.w110 & state.w115;
		// w115 ^ (w110 & w115) equals w115 & ~w110.
		state.w112 = state.w115 ^ state.w112;
		state.w109 = state.w112 & ~state.w114;
		// w112 ^ (w112 & ~w114) equals w112 & w114, which the next line widens with w48.
		state.w109 = state.w112 ^ state.w109;
		state.w109 = state.w109 | state.w48;
		state.w112 = state.w110 & ~state.w43;
		state.w120 = state.w42 & state.w112;
		state.w118 = state.w112 ^ state.w42;
		state.w118 = state.w118 & state.w103;
		state.w118 = state.w118 & ~state.w116;
		state.w80 = state.w112 & state.w103;
		state.w121 = state.w110 & ~state.w121;
		state.w121 = state.w122 ^ state.w121;
		state.w123 = state.w121 ^ state.w123;
		state.w109 = state.w123 ^ state.w109;
		// w124 absorbs the result. Its XOR with w47, and w108, then drive the following gates.
		state.w124 = state.w109 ^ state.w124;
		state.w109 = state.w47 ^ state.w124;
		state.w123 = state.w109 ^ state.w108;
		state.w123 = state.w123 | state.w89;
		state.w121 = state.w108 & ~state.w109;
		state.w122 = state.w108 & ~state.w109;
		// w109 ^ (w108 & ~w109) equals w108 | w109, and the next line widens it further with w89.
		state.w122 = state.w109 ^ state.w122;
		state.w122 = state.w122 | state.w89;
		state.w70 = state.w124 & ~state.w47;
		state.w13 = state.w70 ^ state.w13;
		state.w13 = state.w89 & state.w13;
		state.w13 = state.w62 ^ state.w13;
		state.w78 = state.w124 & ~state.w70;
		state.w78 = state.w108 & ~state.w78;
		state.w78 = state.w70 ^ state.w78;
		state.w78 = state.w78 | state.w89;
		state.w81 = state.w108 & state.w70;
		state.w81 = state.w81 & ~state.w89;
		state.w64 = state.w70 & ~state.w89;
		state.w64 = state.w108 ^ state.w64;
		state.w75 = state.w70 ^ state.w108;
		state.w29 = state.w75 | state.w89;
		state.w29 = state.w62 ^ state.w29;
		state.w62 = state.w108 & ~state.w70;
		state.w62 = state.w109 ^ state.w62;
		state.w109 = state.w62 | state.w89;
		state.w62 = state.w62 ^ state.w89;
		state.w125 = state.w47 & ~state.w124;
		state.w121 = state.w125 ^ state.w121;
		state.w17 = state.w121 ^ state.w17;
		// w125 is w47 & ~w124, so w124 | w125 equals w124 | w47. For w124 = 1100 and w47 = 1010,
		// it is 1110.
		state.w121 = state.w124 | state.w125;
		state.w126 = state.w108 & state.w121;
		state.w126 = state.w125 ^ state.w126;
		state.w127 = state.w89 & state.w121;
		state.w127 = state.w75 ^ state.w127;
		state.w75 = state.w108 & state.w121;
		state.w75 = state.w70 ^ state.w75;
		state.w75 = state.w75 ^ state.w89;
		state.w128 = state.w108 & state.w121;
		state.w128 = state.w124 ^ state.w128;
		state.w128 = state.w128 | state.w89;
		state.w125 = state.w108 & state.w125;
		state.w125 = state.w70 ^ state.w125;
		state.w128 = state.w125 ^ state.w128;
		state.w125 = state.w108 & state.w124;
		state.w78 = state.w125 ^ state.w78;
		state.w125 = state.w108 & state.w124;
		state.w70 = state.w47 & state.w124;
		state.w125 = state.w70 ^ state.w125;
		state.w122 = state.w125 ^ state.w122;
		state.w70 = state.w70 ^ state.w108;
		state.w109 = state.w70 ^ state.w109;
		state.w70 = state.w124 | state.w47;
		state.w70 = state.w108 & ~state.w70;
		state.w70 = state.w121 ^ state.w70;
		state.w70 = state.w70 & ~state.w89;
		state.w70 = state.w126 ^ state.w70;
		state.w129 = state.w110 & ~state.w129;
		state.w129 = state.w130 ^ state.w129;
		state.w129 = state.w129 & ~state.w114;
		state.w130 = state.w43 ^ state.w110;
		state.w80 = state.w130 ^ state.w80;
		state.w80 = state.w116 | state.w80;
		state.w126 = state.w42 & state.w110;
		state.w121 = state.w43 & state.w110;
		state.w126 = state.w121 ^ state.w126;
		state.w126 = state.w103 | state.w126;
		state.w125 = state.w42 & ~state.w121;
		state.w125 = state.w121 ^ state.w125;
		state.w125 = state.w125 & ~state.w116;
		state.w131 = state.w42 & ~state.w121;
		state.w131 = state.w112 ^ state.w131;
		state.w131 = state.w131 & ~state.w103;
		state.w132 = state.w42 & ~state.w121;
		state.w132 = state.w110 ^ state.w132;
		state.w131 = state.w132 ^ state.w131;
		state.w118 = state.w131 ^ state.w118;
		state.w118 = state.w104 | state.w118;
		state.w131 = state.w42 & state.w121;
		state.w131 = state.w112 ^ state.w131;
		state.w131 = state.w131 & ~state.w103;
		state.w132 = state.w110 & ~state.w121;
		state.w132 = state.w42 & ~state.w132;
		state.w133 = state.w42 & state.w121;
		state.w133 = state.w103 | state.w133;
		state.w133 = state.w130 ^ state.w133;
		state.w125 = state.w133 ^ state.w125;
		state.w118 = state.w125 ^ state.w118;
		// w134 is the next select word. The pairs that follow apply it, or its complement, to
		// results built from w65, w54, w20 and w88.
		state.w134 = state.w118 ^ state.w134;
		state.w39 = state.w134 & state.w39;
		state.w39 = state.w20 ^ state.w39;
		state.w39 = state.w88 | state.w39;
		state.w118 = state.w134 & ~state.w20;
		state.w118 = state.w20 ^ state.w118;
		state.w125 = state.w88 | state.w118;
		state.w133 = state.w134 & ~state.w20;
		state.w130 = state.w134 & state.w20;
		state.w130 = state.w54 ^ state.w130;
		state.w78 = state.w134 & state.w78;
		state.w78 = state.w109 ^ state.w78;
		state.w109 = state.w134 & state.w65;
		state.w109 = state.w59 ^ state.w109;
		state.w135 = state.w88 | state.w109;
		state.w136 = state.w88 | state.w109;
		state.w137 = state.w134 & state.w59;
		state.w23 = state.w137 ^ state.w23;
		state.w137 = state.w134 & state.w34;
		state.w138 = state.w134 & state.w65;
		state.w138 = state.w138 & ~state.w88;
		state.w138 = state.w130 ^ state.w138;
		state.w123 = state.w134 & ~state.w123;
		state.w123 = state.w64 ^ state.w123;
		state.w123 = state.w57 & state.w123;
		state.w34 = state.w34 ^ state.w134;
		state.w34 = state.w88 | state.w34;
		state.w34 = state.w118 ^ state.w34;
		state.w118 = state.w134 & state.w20;
		state.w118 = state.w20 ^ state.w118;
		state.w118 = state.w118 & ~state.w88;
		state.w64 = state.w88 & ~state.w134;
		state.w20 = state.w134 & state.w20;
		state.w20 = state.w65 ^ state.w20;
		state.w20 = state.w88 | state.w20;
		state.w130 = state.w134 & ~state.w65;
		state.w130 = state.w54 ^ state.w130;
		state.w139 = state.w130 & state.w88;
		state.w139 = state.w109 ^ state.w139;
		state.w136 = state.w130 ^ state.w136;
		state.w98 = state.w134 & state.w98;
		state.w98 = state.w10 ^ state.w98;
		state.w135 = state.w98 ^ state.w135;
		state.w98 = state.w134 & ~state.w54;
		state.w98 = state.w65 ^ state.w98;
		state.w20 = state.w98 ^ state.w20;
		state.w128 = state.w134 & ~state.w128;
		state.w128 = state.w70 ^ state.w128;
		state.w98 = state.w134 & ~state.w65;
		state.w98 = state.w10 ^ state.w98;
		state.w81 = state.w134 & ~state.w81;
		state.w81 = state.w62 ^ state.w81;
		state.w123 = state.w81 ^ state.w123;
		state.w119 = state.w123 ^ state.w119;
		state.w123 = state.w134 & ~state.w59;
		state.w123 = state.w11 ^ state.w123;
		state.w123 = state.w88 | state.w123;
		state.w123 = state.w98 ^ state.w123;
		state.w98 = state.w134 & state.w65;
		state.w98 = state.w65 ^ state.w98;
		state.w125 = state.w98 ^ state.w125;
		state.w75 = state.w75 | state.w134;
		state.w75 = state.w70 ^ state.w75;
		state.w122 = state.w134 & ~state.w122;
		state.w122 = state.w13 ^ state.w122;
		state.w122 = state.w122 & state.w57;
		state.w122 = state.w78 ^ state.w122;
		state.w86 = state.w122 ^ state.w86;
		state.w17 = state.w134 & state.w17;
		state.w17 = state.w33 ^ state.w17;
		state.w17 = state.w57 & ~state.w17;
		state.w17 = state.w128 ^ state.w17;
		state.w17 = state.w17 ^ state.w140;
		// w128 keeps the bitwise complement of the finished w17, so in every lane the two fields
		// hold opposite bits. The same pairing is made for w29 and w75, w6 and w14, w18 and w25,
		// and w147 and w96.
		state.w128 = ~state.w17;
		state.w29 = state.w134 & ~state.w29;
		state.w29 = state.w127 ^ state.w29;
		state.w29 = state.w57 & ~state.w29;
		state.w29 = state.w75 ^ state.w29;
		state.w29 = state.w29 ^ state.w103;
		state.w75 = ~state.w29;
		state.w59 = state.w59 ^ state.w134;
		state.w39 = state.w59 ^ state.w39;
		state.w141 = state.w110 & state.w141;
		state.w141 = state.w116 ^ state.w141;
		state.w113 = state.w141 ^ state.w113;
		state.w113 = state.w48 | state.w113;
		state.w141 = state.w42 & state.w110;
		state.w141 = state.w110 ^ state.w141;
		state.w141 = state.w141 & ~state.w103;
		state.w141 = state.w43 ^ state.w141;
		state.w141 = state.w116 | state.w141;
		state.w59 = state.w42 & ~state.w110;
		state.w59 = state.w59 & ~state.w103;
		state.w111 = state.w110 & ~state.w111;
		state.w111 = state.w142 ^ state.w111;
		state.w40 = state.w111 ^ state.w40;
		state.w113 = state.w40 ^ state.w113;
		// w38 absorbs w113, and w38 & ~w72 is then copied into w113 and w40 for separate uses.
		state.w38 = state.w113 ^ state.w38;
		state.w113 = state.w38 & ~state.w72;
		state.w40 = state.w38 & ~state.w72;
		state.w143 = state.w110 & ~state.w143;
		state.w143 = state.w115 ^ state.w143;
		state.w143 = state.w143 & ~state.w114;
		state.w144 = state.w110 & ~state.w144;
		state.w144 = state.w145 ^ state.w144;
		state.w129 = state.w144 ^ state.w129;
		state.w129 = state.w129 & ~state.w48;
		state.w129 = state.w12 ^ state.w129;
		// w146 selects among four pairs built earlier under w106, finishing w6, w18, w147 and w87.
		state.w146 = state.w129 ^ state.w146;
		state.w14 = state.w146 & ~state.w14;
		state.w14 = state.w94 ^ state.w14;
		state.w6 = state.w14 ^ state.w6;
		state.w14 = ~state.w6;
		state.w18 = state.w146 & state.w18;
		state.w18 = state.w25 ^ state.w18;
		state.w18 = state.w18 ^ state.w116;
		state.w25 = ~state.w18;
		state.w96 = state.w146 & ~state.w96;
		state.w96 = state.w95 ^ state.w96;
		state.w147 = state.w96 ^ state.w147;
		state.w96 = ~state.w147;
		state.w97 = state.w146 & state.w97;
		state.w97 = state.w69 ^ state.w97;
		state.w87 = state.w97 ^ state.w87;
		state.w97 = state.w110 ^ state.w42;
		state.w126 = state.w97 ^ state.w126;
		state.w97 = state.w43 | state.w110;
		state.w69 = state.w42 & ~state.w97;
		state.w69 = state.w121 ^ state.w69;
		state.w121 = state.w42 & state.w97;
		state.w121 = state.w97 ^ state.w121;
		state.w121 = state.w103 | state.w121;
		state.w121 = state.w69 ^ state.w121;
		state.w120 = state.w97 ^ state.w120;
		state.w120 = state.w120 & ~state.w116;
		state.w120 = state.w121 ^ state.w120;
		state.w121 = state.w42 & ~state.w97;
		state.w121 = state.w43 ^ state.w121;
		state.w121 = state.w121 & ~state.w103;
		state.w121 = state.w19 ^ state.w121;
		state.w80 = state.w121 ^ state.w80;
		state.w121 = state.w42 & ~state.w97;
		state.w121 = state.w112 ^ state.w121;
		state.w121 = state.w121 & state.w103;
		state.w121 = state.w43 ^ state.w121;
		state.w141 = state.w121 ^ state.w141;
		state.w141 = state.w141 | state.w104;
		state.w141 = state.w120 ^ state.w141;
		// w26 is replaced here after being read by many gates above. The reads from here on see
		// the new value, so no earlier read may move below this line.
		state.w26 = state.w141 ^ state.w26;
		state.w141 = state.w26 & ~state.w41;
		state.w120 = state.w26 & ~state.w72;
		state.w121 = state.w26 & ~state.w120;
		state.w121 = state.w38 & ~state.w121;
		state.w40 = state.w120 ^ state.w40;
		state.w112 = state.w120 ^ state.w38;
		state.w19 = state.w38 & state.w120;
		state.w69 = state.w38 & state.w120;
		state.w95 = state.w26 & ~state.w41;
		state.w95 = state.w27 ^ state.w95;
		state.w94 = state.w26 & ~state.w27;
		state.w129 = state.w26 ^ state.w27;
		state.w12 = state.w41 | state.w129;
		state.w144 = state.w129 & ~state.w41;
		state.w145 = state.w41 | state.w129;
		state.w115 = state.w129 & ~state.w41;
		state.w111 = state.w38 & state.w26;
		state.w127 = state.w38 & ~state.w26;
		state.w33 = state.w41 | state.w26;
		state.w33 = state.w129 ^ state.w33;
		state.w129 = state.w27 | state.w26;
		state.w122 = state.w41 | state.w129;
		// w129 holds w27 | w26, so AND-NOT w27 leaves w26 & ~w27, the same as w94. For w27 = 1100
		// and w26 = 1010, both are 0010.
		state.w129 = state.w129 & ~state.w27;
		state.w78 = state.w41 | state.w129;
		state.w122 = state.w129 ^ state.w122;
		state.w129 = state.w38 & state.w26;
		state.w13 = state.w38 & ~state.w26;
		state.w70 = state.w72 | state.w26;
		state.w98 = state.w70 ^ state.w38;
		state.w11 = state.w38 & ~state.w70;
		state.w11 = state.w72 ^ state.w11;
		state.w81 = state.w38 & ~state.w70;
		state.w113 = state.w70 ^ state.w113;
		state.w113 = state.w65 & ~state.w113;
		state.w70 = state.w38 & ~state.w26;
		state.w70 = state.w120 ^ state.w70;
		state.w62 = state.w26 & state.w27;
		state.w10 = state.w27 & ~state.w62;
		state.w12 = state.w10 ^ state.w12;
		state.w115 = state.w10 ^ state.w115;
		state.w130 = state.w41 | state.w10;
		state.w130 = state.w10 ^ state.w130;
		state.w4 = state.w62 ^ state.w4;
		state.w62 = state.w72 & ~state.w26;
		state.w10 = state.w38 & ~state.w62;
		state.w121 = state.w62 ^ state.w121;
		state.w129 = state.w62 ^ state.w129;
		state.w69 = state.w62 ^ state.w69;
		state.w109 = state.w62 | state.w26;
		state.w19 = state.w109 ^ state.w19;
		state.w10 = state.w109 ^ state.w10;
		state.w10 = state.w65 & state.w10;
		state.w109 = state.w38 & ~state.w62;
		state.w109 = state.w62 ^ state.w109;
		state.w148 = state.w38 & state.w62;
		state.w148 = state.w120 ^ state.w148;
		state.w13 = state.w62 ^ state.w13;
		state.w149 = state.w62 ^ state.w38;
		state.w150 = state.w38 & state.w26;
		state.w150 = state.w72 ^ state.w150;
		state.w151 = state.w72 ^ state.w26;
		state.w152 = state.w38 & state.w151;
		state.w152 = state.w72 ^ state.w152;
		state.w153 = state.w151 ^ state.w38;
		state.w127 = state.w151 ^ state.w127;
		state.w151 = state.w27 & ~state.w26;
		state.w141 = state.w151 ^ state.w141;
		state.w154 = state.w26 ^ state.w41;
		// w97 held w43 | w110, so removing w110 leaves w43 & ~w110. w103, read as a gate by many
		// earlier steps, is rebuilt only now, and its new value is XORed into w155.
		state.w97 = state.w97 & ~state.w110;
		state.w103 = state.w103 | state.w97;
		state.w103 = state.w132 ^ state.w103;
		state.w103 = state.w103 & ~state.w116;
		state.w132 = state.w42 & ~state.w110;
		state.w132 = state.w110 ^ state.w132;
		state.w131 = state.w132 ^ state.w131;
		state.w103 = state.w131 ^ state.w103;
		state.w103 = state.w103 & ~state.w104;
		state.w103 = state.w80 ^ state.w103;
		state.w155 = state.w103 ^ state.w155;
		state.w103 = state.w92 & ~state.w155;
		state.w80 = state.w92 ^ state.w155;
		state.w131 = state.w155 | state.w92;
		state.w132 = state.w92 & ~state.w155;
		state.w156 = state.w155 | state.w92;
		state.w157 = state.w92 & ~state.w155;
		state.w158 = state.w92 & ~state.w155;
		// w92 ^ (w92 & ~w155) equals w92 & w155. For w92 = 1100 and w155 = 1010, it is 1000.
		state.w158 = state.w92 ^ state.w158;
		state.w158 = state.w158 & state.w124;
		state.w158 = state.w89 & ~state.w158;
		state.w159 = state.w110 & ~state.w159;
		state.w159 = state.w142 ^ state.w159;
		state.w143 = state.w159 ^ state.w143;
		state.w143 = state.w143 | state.w48;
		state.w143 = state.w117 ^ state.w143;
		// w32 absorbs the result. Up to this point every read of w32 saw its entry value, and from
		// here it drives the final block with w101, w107, w28 and w58.
		state.w32 = state.w143 ^ state.w32;
		state.w143 = state.w31 & ~state.w32;
		state.w143 = state.w28 ^ state.w143;
		state.w143 = state.w101 | state.w143;
		state.w117 = state.w52 & ~state.w32;
		// w52 ^ (w52 & ~w32) equals w52 & w32, using the w32 value just formed.
		state.w117 = state.w52 ^ state.w117;
		state.w159 = state.w117 & ~state.w101;
		state.w94 = state.w94 & state.w32;
		state.w94 = state.w130 ^ state.w94;
		state.w94 = state.w28 & state.w94;
		state.w142 = state.w32 | state.w31;
		state.w142 = state.w58 ^ state.w142;
		state.w142 = state.w101 & ~state.w142;
		state.w144 = state.w32 & ~state.w144;
		state.w144 = state.w122 ^ state.w144;
		state.w122 = state.w24 & ~state.w32;
		state.w160 = state.w32 | state.w28;
		// w28 ^ (w32 | w28) equals w32 & ~w28. For w32 = 1100 and w28 = 1010, the OR is 1110 and
		// the XOR gives 0100.
		state.w160 = state.w28 ^ state.w160;
		state.w159 = state.w160 ^ state.w159;
		state.w16 = state.w160 ^ state.w16;
		state.w16 = state.w107 & ~state.w16;
		state.w16 = state.w159 ^ state.w16;
		state.w160 = state.w160 & ~state.w101;
		state.w159 = state.w32 | state.w58;
		state.w161 = state.w101 & ~state.w159;
		state.w161 = state.w24 ^ state.w161;
		state.w161 = state.w107 & state.w161;
		state.w162 = state.w101 & ~state.w159;
		state.w162 = state.w122 ^ state.w162;
		state.w161 = state.w162 ^ state.w161;
		state.w159 = state.w101 & ~state.w159;
		state.w159 = state.w28 ^ state.w159;
		state.w159 = state.w107 & ~state.w159;
		state.w56 = state.w32 | state.w56;
		state.w56 = state.w31 ^ state.w56;
		state.w22 = state.w56 ^ state.w22;
		state.w159 = state.w22 ^ state.w159;
		state.w22 = state.w68 ^ state.w32;
		state.w160 = state.w22 ^ state.w160;
		state.w12 = state.w12 & ~state.w32;
		state.w12 = state.w130 ^ state.w12;
		state.w12 = state.w28 & ~state.w12;
		state.w130 = state.w71 & ~state.w32;
		state.w130 = state.w52 ^ state.w130;
		state.w74 = state.w130 ^ state.w74;
		state.w74 = state.w107 & state.w74;
		state.w143 = state.w130 ^ state.w143;
		state.w71 = state.w71 & ~state.w32;
		state.w71 = state.w101 & ~state.w71;
		state.w71 = state.w22 ^ state.w71;
		state.w95 = state.w32 & state.w95;
		state.w95 = state.w154 ^ state.w95;
		state.w154 = state.w101 | state.w32;
		state.w74 = state.w154 ^ state.w74;
		state.w145 = state.w32 | state.w145;
		state.w145 = state.w151 ^ state.w145;
		state.w145 = state.w28 & state.w145;
		state.w145 = state.w95 ^ state.w145;
		state.w151 = state.w32 & state.w151;
		state.w151 = state.w78 ^ state.w151;
		state.w151 = state.w28 & ~state.w151;
		state.w151 = state.w144 ^ state.w151;
		state.w144 = state.w52 & ~state.w32;
		state.w144 = state.w68 ^ state.w144;
		state.w144 = state.w144 & ~state.w101;
		state.w144 = state.w117 ^ state.w144;
		state.w144 = state.w107 & ~state.w144;
		state.w141 = state.w32 & state.w141;
		state.w141 = state.w33 ^ state.w141;
		state.w12 = state.w141 ^ state.w12;
		state.w115 = state.w32 & ~state.w115;
		state.w115 = state.w4 ^ state.w115;
		state.w94 = state.w115 ^ state.w94;
		state.w115 = state.w31 & ~state.w32;
		state.w115 = state.w24 ^ state.w115;
		state.w115 = state.w115 & ~state.w101;
		state.w115 = state.w22 ^ state.w115;
		state.w144 = state.w115 ^ state.w144;
		state.w68 = state.w32 | state.w68;
		state.w68 = state.w31 ^ state.w68;
		state.w142 = state.w68 ^ state.w142;
		state.w142 = state.w107 & ~state.w142;
		state.w142 = state.w160 ^ state.w142;
		state.w160 = state.w58 & ~state.w32;
		// w58 ^ (w58 & ~w32) equals w58 & w32, which is then gated by w101 and w107.
		state.w160 = state.w58 ^ state.w160;
		state.w160 = state.w160 & ~state.w101;
		state.w160 = state.w32 ^ state.w160;
		state.w160 = state.w107 & state.w160;
		state.w160 = state.w143 ^ state.w160;
		state.w52 = state.w52 & ~state.w32;
		state.w52 = state.w52 & state.w101;
		state.w52 = state.w107 & ~state.w52;
		state.w52 = state.w71 ^ state.w52;
		// w71 here is w42 & w43 & ~w110. It feeds both w82 and w59, which combine into w163.
		state.w71 = state.w43 & ~state.w110;
		state.w71 = state.w42 & state.w71;
		state.w82 = state.w71 ^ state.w82;
		state.w82 = state.w116 | state.w82;
		state.w82 = state.w97 ^ state.w82;
		state.w82 = state.w82 & ~state.w104;
		state.w59 = state.w71 ^ state.w59;
		state.w59 = state.w116 | state.w59;
		state.w59 = state.w126 ^ state.w59;
		state.w82 = state.w59 ^ state.w82;
		state.w163 = state.w82 ^ state.w163;
		// w83 still holds the XOR formed earlier from w33 and w26 (as they stood then), so this
		// keeps w36 in lanes where those two agreed. Like every field here, the result stays in
		// the shared state after apply returns.
		state.w83 = state.w36 & ~state.w83;
	}
}
