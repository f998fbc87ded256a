/*
 * Evaluates one fixed boolean circuit in place on the numbered slice fields of a shared
 * BitsliceState. process is a straight-line list of assignments, each combining two slice fields
 * with AND, OR, XOR or AND-NOT and overwriting one; as these act bitwise on integer fields, each
 * bit position is an independent lane. Fields serve as inputs, reused temporaries and outputs that
 * take in a computed term by XOR, so every statement depends on the values left by those before it
 * and the order is fixed. The constructor only stores the state reference; any other holder of
 * that BitsliceState sees every write.
 */
package unnamed;

/**
 * Holds no data of its own beyond the state reference, so two instances built on the same
 * BitsliceState act on the same fields and each call builds on the results of the previous one.
 */
final class BitsliceRound3 implements BlockTransform {
  
  /**
   * The reference is final and cannot be re-pointed, but the object it names is mutated by every
   * process call, so the caller gives up exclusive control of those fields while this transform is
   * in use.
   */
  final BitsliceState state;

  /**
   * Stores the argument without checking it; a null state is accepted here and only fails, with a
   * NullPointerException, at the first field access inside process.
   */
  BitsliceRound3(final BitsliceState state) {
    this.state = state;
  }
  
  // Bitsliced boolean network over the shared state; the byte arrays are not used.
  @Override
  public void process(byte[] input, byte[] output) {
    // The steps up to slice16 derive temporaries from slice1, slice2, slice4 and slice5 before any
    // of those are changed; slice0 is only a temporary here and is overwritten two steps later,
    // once its value has gone into slice3.
    state.slice0 = state.slice1 & (~state.slice2);                        // slice1 AND (NOT slice2)
    // Accumulates instead of replacing: slice3 keeps its old bits XOR-ed with slice1 AND NOT
    // slice2. Trace: old slice3 bit 1 with slice1 = 1 and slice2 = 0 gives 1 XOR 1 = 0; any lane
    // with slice1 = 0 keeps its old bit.
    state.slice3 = state.slice0 ^ state.slice3;
    state.slice0 = state.slice4 | state.slice2;                           // slice4 OR slice2
    // slice0 ends as slice5 XOR (slice4 OR slice2) and stays live until it is ANDed with NOT
    // slice71, well after slice71 has been updated.
    state.slice0 = state.slice5 ^ state.slice0;
    // slice6 keeps slice2 XOR slice1 for the next two derived values and is itself read again much
    // later, ORed with the updated slice71.
    state.slice6 = state.slice2 ^ state.slice1;
    state.slice7 = state.slice6 ^ state.slice4;                           // (slice2 XOR slice1) XOR slice4 == slice7
    state.slice8 = state.slice6 & (~state.slice4);                        // (slice2 XOR slice1) AND (NOT slice4) == slice8
    state.slice9 = state.slice2 & state.slice1;
    // Together with the next step this leaves slice10 equal to slice9 AND slice4, because x XOR (x
    // AND NOT y) cancels exactly the bits of x where y is 0. Trace: slice9 = 1, slice4 = 0 gives 1
    // XOR 1 = 0; slice9 = 1, slice4 = 1 gives 1 XOR 0 = 1.
    state.slice10 = state.slice9 & (~state.slice4); 
    state.slice10 = state.slice9 ^ state.slice10;
    // slice11 is folded with slice5 in the very next step, so the unmodified OR is computed once
    // more into slice12 two steps down, where it waits for its later OR with slice71.
    state.slice11 = state.slice4 | state.slice9;                          // (slice2 AND slice1) OR slice4
    state.slice11 = state.slice5 ^ state.slice11;
    state.slice12 = state.slice4 | state.slice9;                          // (slice2 AND slice1) OR slice4
    // Reduces to slice1 AND NOT slice2, the same value the first step produced: with slice1 = 1
    // and slice2 = 1 the inner AND is 1 and clears the bit; with slice2 = 0 it is 0 and slice1
    // passes.
    state.slice13 = state.slice1 & (~state.slice9);                       // slice1 AND (NOT (slice2 AND slice1))
    state.slice14 = state.slice4 | state.slice13;                         // slice4 OR (slice1 AND (NOT (slice2 AND slice1))
    state.slice14 = state.slice5 ^ state.slice14; 
    // The same term is built again two steps later; this copy is XOR-ed with slice2, the other
    // with slice1, so each field needs its own copy of the shared term.
    state.slice15 = state.slice9 & (~state.slice4);                       // (slice2 AND slice1) AND (NOT slice4)
    state.slice15 = state.slice2 ^ state.slice15;
    state.slice16 = state.slice9 & (~state.slice4);                       // (slice2 AND slice1) AND (NOT slice4)
    state.slice16 = state.slice1 ^ state.slice16;
    // A second group starts here on slice17 to slice29, fed by slice18 to slice25; slice17 is
    // updated in place to slice19 XOR (slice17 AND NOT slice18) and that new value is read two
    // steps below.
    state.slice17 = state.slice17 & (~state.slice18);
    state.slice17 = state.slice19 ^ state.slice17;
    // Over four steps slice20 becomes slice17 XOR (slice22 AND NOT (slice21 XOR (slice18 OR
    // slice20))), using the already updated slice17, and the result is then XOR-ed into slice23.
    state.slice20 = state.slice18 | state.slice20;
    state.slice20 = state.slice21 ^ state.slice20;
    state.slice20 = state.slice22 & (~state.slice20);
    state.slice20 = state.slice17 ^ state.slice20;
    state.slice23 = state.slice20 ^ state.slice23;
    // slice20 is free again once slice23 has absorbed it, so it is reused for slice25 XOR (slice24
    // AND slice18), the term that starts the cascade below.
    state.slice20 = state.slice24 & state.slice18;
    state.slice20 = state.slice25 ^ state.slice20;
    // Cascade: slice26, slice27, slice28 and slice29 are each XOR-ed with the freshly updated
    // field before them. Trace with all four old bits 1 and a term of 1: slice26 becomes 0,
    // slice27 becomes 1, slice28 becomes 0, slice29 becomes 1.
    state.slice26 = state.slice20 ^ state.slice26;
    state.slice27 = state.slice26 ^ state.slice27;
    state.slice28 = state.slice27 ^ state.slice28;
    state.slice29 = state.slice28 ^ state.slice29;
    // slice26, slice27 and slice28 are overwritten right after feeding slice29, so their cascaded
    // values reach the rest of the circuit only through slice29; from here they are rebuilt from
    // slice29 and slice30.
    state.slice28 = state.slice30 & (~state.slice29);
    // slice27 and slice26 both start from slice29 OR slice30; slice27 keeps the plain OR until it
    // meets the slice138 group, while slice26 is reshaped in the next three steps.
    state.slice27 = state.slice29 | state.slice30;
    state.slice26 = state.slice29 | state.slice30;
    // With the previous step this is slice29 AND NOT slice30: where slice30 is 1 the XOR cancels
    // the OR to 0, elsewhere the OR equals slice29. The next two steps keep only lanes with
    // slice31 set and slice32 clear.
    state.slice26 = state.slice30 ^ state.slice26;
    state.slice26 = state.slice31 & (~state.slice26);
    state.slice26 = state.slice26 & (~state.slice32);
    // After this OR every lane with slice29 set reads 1 in slice33, before slice33 takes in a
    // further XOR term in the slice37 group.
    state.slice33 = state.slice29 | state.slice33;
    // slice34 becomes slice35 XOR (slice34 AND NOT slice18) and then cascades into slice36 and
    // slice37 in the same way as the slice26 chain; the updated slice37 is the main selector of
    // the block that follows.
    state.slice34 = state.slice34 & (~state.slice18);
    state.slice34 = state.slice35 ^ state.slice34;
    state.slice36 = state.slice34 ^ state.slice36;
    state.slice37 = state.slice36 ^ state.slice37;
    // The block from here combines slice37, slice38, slice31, slice40, slice29 and slice44 into
    // temporaries whose results are XOR-ed into slice51, slice53, slice54 and slice56; slice36 is
    // reused first as slice37 AND slice38.
    state.slice36 = state.slice37 & state.slice38;
    // Over three steps slice39 becomes slice37 XOR ((slice39 XOR slice36) OR slice40), so any lane
    // with slice40 set ends as NOT slice37.
    state.slice39 = state.slice36 ^ state.slice39;
    state.slice39 = state.slice39 | state.slice40;
    state.slice39 = state.slice37 ^ state.slice39;
    // With the next step slice34 becomes slice36 AND NOT slice31: slice36 XOR (slice31 AND
    // slice36) clears exactly the lanes where slice31 is 1.
    state.slice34 = state.slice31 & state.slice36;
    state.slice34 = state.slice36 ^ state.slice34;
    state.slice41 = state.slice34 ^ state.slice41;
    // slice41 first takes in its XOR term and is then ORed with slice29, so lanes with slice29 set
    // read 1 whatever the term was.
    state.slice41 = state.slice29 | state.slice41;
    state.slice34 = state.slice38 & (~state.slice36);
    // The same value, slice31 AND NOT slice34, is stored twice: slice35 keeps it for a later XOR
    // with slice49, while slice20 is narrowed by slice40 in the next step.
    state.slice35 = state.slice31 & (~state.slice34);
    state.slice20 = state.slice31 & (~state.slice34);
    state.slice20 = state.slice40 & (~state.slice20);
    state.slice17 = state.slice34 ^ state.slice31;
    // Over two steps slice21 becomes slice31 AND slice38 AND NOT slice37; slice19 then takes
    // slice40 AND NOT slice21 and gains more terms further down.
    state.slice21 = state.slice38 & (~state.slice37);
    state.slice21 = state.slice31 & state.slice21;
    state.slice19 = state.slice40 & (~state.slice21);
    state.slice42 = state.slice37 ^ state.slice42;
    // The next steps give slice43 = slice44 OR (slice42 XOR (slice29 OR slice42 OR slice40));
    // since x XOR (x OR y) equals y AND NOT x, the inner part is (slice29 OR slice40) AND NOT
    // slice42.
    state.slice43 = state.slice42 | state.slice40;
    state.slice43 = state.slice29 | state.slice43;
    state.slice43 = state.slice42 ^ state.slice43;
    state.slice43 = state.slice44 | state.slice43;
    // slice42 is rebuilt as slice31 AND slice37 only after slice43 has used its earlier value.
    state.slice42 = state.slice31 & state.slice37;
    state.slice45 = state.slice42 & (~state.slice40);
    state.slice46 = state.slice37 & (~state.slice38);
    state.slice47 = state.slice46 ^ state.slice47;
    state.slice46 = state.slice40 & state.slice47;
    state.slice46 = state.slice29 | state.slice46;
    // slice48 holds slice37 OR slice38; slice49 absorbs it by XOR and is then passed on into
    // slice20 and slice41 before being reused two steps below.
    state.slice48 = state.slice37 | state.slice38;
    state.slice49 = state.slice48 ^ state.slice49;
    state.slice20 = state.slice49 ^ state.slice20;
    state.slice41 = state.slice20 ^ state.slice41;
    state.slice19 = state.slice48 ^ state.slice19;
    state.slice19 = state.slice19 & (~state.slice29);
    state.slice20 = state.slice40 & (~state.slice37);
    // slice49 is overwritten with slice37 XOR slice38 here, after its accumulated value has gone
    // into slice20; the steps below read only this new value.
    state.slice49 = state.slice37 ^ state.slice38;
    // The chain down to slice51 alternates masks and XORs: slice31, NOT slice40, NOT slice29 and
    // slice44 each gate the running value before slice45 and slice41 are mixed in.
    state.slice50 = state.slice31 & state.slice49;
    state.slice50 = state.slice34 ^ state.slice50;
    state.slice50 = state.slice40 & (~state.slice50);
    state.slice50 = state.slice42 ^ state.slice50;
    state.slice50 = state.slice50 & (~state.slice29);
    state.slice50 = state.slice45 ^ state.slice50;
    state.slice50 = state.slice44 | state.slice50;
    state.slice50 = state.slice41 ^ state.slice50;
    state.slice51 = state.slice50 ^ state.slice51;
    // slice52 takes in slice49 and then slice40 by XOR, so it differs from its old value only
    // where those two differ.
    state.slice52 = state.slice49 ^ state.slice52;
    state.slice52 = state.slice52 ^ state.slice40;
    // The slice35 chain is merged into slice33, which already carries slice29 from the OR further
    // up.
    state.slice35 = state.slice49 ^ state.slice35;
    state.slice35 = state.slice35 & (~state.slice40);
    state.slice35 = state.slice17 ^ state.slice35;
    state.slice33 = state.slice35 ^ state.slice33;
    state.slice35 = state.slice40 & state.slice49;
    state.slice35 = state.slice17 ^ state.slice35;
    state.slice19 = state.slice35 ^ state.slice19;
    // slice35 is reused once more as slice36 XOR (slice31 AND slice49), ORed with slice40; this
    // value feeds slice46 and, through it, slice53.
    state.slice35 = state.slice31 & state.slice49;
    state.slice35 = state.slice36 ^ state.slice35;
    state.slice35 = state.slice35 | state.slice40;
    state.slice35 = state.slice47 ^ state.slice35;
    state.slice46 = state.slice35 ^ state.slice46;
    state.slice46 = state.slice46 & (~state.slice44);
    state.slice46 = state.slice33 ^ state.slice46;
    state.slice53 = state.slice46 ^ state.slice53;
    // slice46 is rebuilt after its value went into slice53; this path ends in slice43 and then in
    // slice54.
    state.slice46 = state.slice31 & (~state.slice49);
    state.slice46 = state.slice48 ^ state.slice46;
    state.slice46 = state.slice46 | state.slice40;
    state.slice46 = state.slice21 ^ state.slice46;
    state.slice46 = state.slice46 & (~state.slice29);
    state.slice46 = state.slice52 ^ state.slice46;
    state.slice43 = state.slice46 ^ state.slice43;
    state.slice54 = state.slice43 ^ state.slice54;
    // slice55 takes in slice49, and the result runs through slice20 with slice29, slice39, slice44
    // and slice19 on its way into slice56.
    state.slice55 = state.slice49 ^ state.slice55;
    state.slice20 = state.slice55 ^ state.slice20;
    state.slice20 = state.slice29 | state.slice20;
    state.slice20 = state.slice39 ^ state.slice20;
    state.slice20 = state.slice20 | state.slice44;
    state.slice20 = state.slice19 ^ state.slice20;
    state.slice56 = state.slice20 ^ state.slice56;
    // slice20 is set to slice57 OR slice56 from the updated slice56 and kept until it is combined
    // with slice58 in the slice135 group.
    state.slice20 = state.slice57 | state.slice56;
    // Over three steps slice61 takes in slice60 XOR (slice59 OR slice58); the updated slice61 then
    // gates several fields in the form other XOR (slice61 AND field) or other XOR (slice61 AND NOT
    // field).
    state.slice58 = state.slice59 | state.slice58;
    state.slice58 = state.slice60 ^ state.slice58;
    state.slice61 = state.slice58 ^ state.slice61;
    // Note the order in the masks: slice62 is ANDed with slice61 here, while slice64, slice67 and
    // slice69 use slice61 AND NOT the field, so each gets a different mix.
    state.slice62 = state.slice62 & state.slice61;
    state.slice62 = state.slice63 ^ state.slice62;
    state.slice64 = state.slice61 & (~state.slice64);
    state.slice64 = state.slice65 ^ state.slice64;
    state.slice64 = state.slice64 & (~state.slice66);
    state.slice67 = state.slice61 & (~state.slice67);
    state.slice67 = state.slice68 ^ state.slice67;
    state.slice69 = state.slice61 & (~state.slice69);
    state.slice69 = state.slice70 ^ state.slice69;
    // slice69 is ORed with slice66 and XOR-ed with slice62 before going into slice71; slice71 is
    // the selector the next long block is built on.
    state.slice69 = state.slice66 | state.slice69;
    state.slice69 = state.slice62 ^ state.slice69;
    state.slice71 = state.slice69 ^ state.slice71;
    // slice5 is read here with its original value; it is only overwritten after slice71 has also
    // been ORed into it further down.
    state.slice69 = state.slice71 | state.slice5;
    state.slice69 = state.slice72 ^ state.slice69;
    state.slice69 = state.slice23 & (~state.slice69);
    // slice7, built at the start from slice2, slice1 and slice4, now also takes in slice71.
    state.slice7 = state.slice7 ^ state.slice71;
    // slice72 was just read as an input and is reused from here as slice10 XOR (slice71 AND NOT
    // slice73).
    state.slice72 = state.slice71 & (~state.slice73);
    state.slice72 = state.slice10 ^ state.slice72;
    // With the next step the inner value is slice72 AND NOT slice23, since x XOR (x AND y) clears
    // the lanes where y is 1; slice62 then keeps slice74 AND NOT that.
    state.slice62 = state.slice72 & state.slice23;
    state.slice62 = state.slice72 ^ state.slice62;
    state.slice62 = state.slice74 & (~state.slice62);
    // slice12, holding the saved OR from the start, now also takes in slice71 and slice8 and is
    // masked by slice23.
    state.slice12 = state.slice71 | state.slice12;
    state.slice12 = state.slice8 ^ state.slice12;
    state.slice12 = state.slice23 & state.slice12;
    state.slice11 = state.slice11 & (~state.slice71);
    state.slice11 = state.slice75 ^ state.slice11;
    state.slice11 = state.slice23 & (~state.slice11);
    // slice0 moves from slice5 XOR (slice4 OR slice2) to slice73 XOR (slice71 AND NOT that), and
    // is XOR-ed into slice11.
    state.slice0 = state.slice71 & (~state.slice0);
    state.slice0 = state.slice73 ^ state.slice0;
    state.slice11 = state.slice0 ^ state.slice11;
    state.slice76 = state.slice76 & (~state.slice71);
    state.slice76 = state.slice4 ^ state.slice76;
    state.slice69 = state.slice76 ^ state.slice69;
    state.slice69 = state.slice74 & state.slice69;
    // The slice10 chain reads slice9, slice23 and slice7 before slice69 collects it; the result is
    // then XOR-ed into slice25.
    state.slice10 = state.slice10 & (~state.slice71);
    state.slice10 = state.slice9 ^ state.slice10;
    state.slice10 = state.slice23 & (~state.slice10);
    state.slice10 = state.slice7 ^ state.slice10;
    state.slice69 = state.slice10 ^ state.slice69;
    state.slice25 = state.slice69 ^ state.slice25;
    // Three fields get slice77 OR slice25 from the updated slice25; slice69, slice10 and slice76
    // each keep their copy for a separate later use.
    state.slice69 = state.slice77 | state.slice25;
    state.slice10 = state.slice77 | state.slice25;
    state.slice7 = state.slice77 & (~state.slice25);
    state.slice76 = state.slice77 | state.slice25;
    // With the next step slice0 becomes slice25 AND NOT slice77: where slice77 is 1 the XOR
    // cancels the OR, elsewhere the OR equals slice25.
    state.slice0 = state.slice25 | state.slice77;
    state.slice0 = state.slice77 ^ state.slice0;
    // slice5 is overwritten only now, after every earlier read of its original value; slice3 here
    // still holds the value from the second step.
    state.slice5 = state.slice71 | state.slice5;
    state.slice5 = state.slice3 ^ state.slice5;
    state.slice14 = state.slice71 | state.slice14;
    state.slice14 = state.slice73 ^ state.slice14;
    state.slice12 = state.slice14 ^ state.slice12;
    state.slice14 = state.slice78 & (~state.slice71);
    state.slice73 = state.slice73 & (~state.slice71);
    state.slice73 = state.slice15 ^ state.slice73;
    // slice15 briefly holds slice71 OR slice79; slice3 and slice75 both take slice78 AND that,
    // then slice15 is cut to slice71 AND NOT slice79.
    state.slice15 = state.slice71 | state.slice79;
    state.slice3 = state.slice78 & state.slice15;
    state.slice75 = state.slice78 & state.slice15;
    state.slice15 = state.slice15 & (~state.slice79);
    state.slice3 = state.slice15 ^ state.slice3;
    // slice3 is reused as slice1 AND NOT (slice15 XOR slice3) and later collects more terms before
    // being XOR-ed with slice61.
    state.slice3 = state.slice1 & (~state.slice3);
    state.slice15 = state.slice78 & (~state.slice71);
    state.slice72 = state.slice78 & state.slice71;
    // slice70 is slice79 AND NOT slice71; it feeds slice75 and slice80 and is then reshaped in
    // place with slice78.
    state.slice70 = state.slice79 & (~state.slice71);
    state.slice75 = state.slice70 ^ state.slice75;
    state.slice80 = state.slice75 ^ state.slice80;
    state.slice80 = state.slice81 & state.slice80;
    state.slice70 = state.slice78 & state.slice70;
    state.slice70 = state.slice79 ^ state.slice70;
    state.slice75 = state.slice71 & state.slice79;
    state.slice72 = state.slice75 ^ state.slice72;
    state.slice72 = state.slice1 & (~state.slice72);
    state.slice72 = state.slice70 ^ state.slice72;
    state.slice68 = state.slice78 & state.slice75;
    state.slice68 = state.slice1 & (~state.slice68);
    state.slice68 = state.slice82 ^ state.slice68;
    state.slice80 = state.slice68 ^ state.slice80;
    // The OR must come before the AND: the next step overwrites slice80, and this step still needs
    // slice80's value from before it.
    state.slice68 = state.slice80 | state.slice83;
    state.slice80 = state.slice83 & state.slice80;
    state.slice82 = state.slice78 & (~state.slice75);
    state.slice82 = state.slice1 & (~state.slice82);
    state.slice65 = state.slice78 & (~state.slice75);
    state.slice65 = state.slice71 ^ state.slice65;
    state.slice84 = state.slice65 ^ state.slice84;
    state.slice84 = state.slice81 & (~state.slice84);
    // slice15 takes in slice75 and is used twice as a mask with slice1, once into slice65 and once
    // kept in slice15 for the slice14 path.
    state.slice15 = state.slice75 ^ state.slice15;
    state.slice65 = state.slice1 & state.slice15;
    state.slice65 = state.slice70 ^ state.slice65;
    state.slice65 = state.slice81 & (~state.slice65);
    state.slice15 = state.slice1 & state.slice15;
    state.slice75 = state.slice79 & (~state.slice75);
    state.slice14 = state.slice75 ^ state.slice14;
    state.slice15 = state.slice14 ^ state.slice15;
    state.slice15 = state.slice81 & (~state.slice15);
    state.slice15 = state.slice72 ^ state.slice15;
    state.slice75 = state.slice78 & (~state.slice75);
    state.slice75 = state.slice71 ^ state.slice75;
    // The slice3 chain ends with slice61 XOR-ed in; slice76 then keeps slice3 AND NOT its saved
    // copy of slice77 OR slice25.
    state.slice3 = state.slice75 ^ state.slice3;
    state.slice84 = state.slice3 ^ state.slice84;
    state.slice3 = state.slice84 | state.slice83;
    state.slice3 = state.slice15 ^ state.slice3;
    state.slice3 = state.slice3 ^ state.slice61;
    state.slice76 = state.slice3 & (~state.slice76);
    state.slice84 = state.slice83 & state.slice84;
    state.slice84 = state.slice15 ^ state.slice84;
    // slice18 takes in slice84 here; every later read of slice18 sees this updated value.
    state.slice18 = state.slice84 ^ state.slice18;
    // slice84 is reused for slice0 AND NOT slice18 using the updated slice18, and is XOR-ed with
    // slice61 much later.
    state.slice84 = state.slice0 & (~state.slice18);
    state.slice82 = state.slice75 ^ state.slice82;
    state.slice65 = state.slice82 ^ state.slice65;
    state.slice80 = state.slice65 ^ state.slice80;
    // slice85 and slice86 take in related terms: slice85 the value via slice80, slice86 the value
    // via slice68.
    state.slice85 = state.slice80 ^ state.slice85;
    state.slice68 = state.slice65 ^ state.slice68;
    state.slice86 = state.slice68 ^ state.slice86;
    // With the next step slice68 becomes slice53 OR slice86, since x XOR (y AND NOT x) adds the
    // bits of y where x is 0.
    state.slice68 = state.slice86 & (~state.slice53);
    state.slice68 = state.slice53 ^ state.slice68;
    state.slice65 = state.slice86 & state.slice53;
    // The slice6 path adds slice71, slice16, slice23 and slice73, joins slice62 and is XOR-ed into
    // slice87.
    state.slice6 = state.slice71 | state.slice6;
    state.slice6 = state.slice16 ^ state.slice6;
    state.slice6 = state.slice23 & (~state.slice6);
    state.slice6 = state.slice73 ^ state.slice6;
    state.slice62 = state.slice6 ^ state.slice62;
    state.slice87 = state.slice62 ^ state.slice87;
    // slice88 follows the same pattern with slice8, slice23, slice13 and slice74, then goes into
    // slice89.
    state.slice88 = state.slice71 | state.slice88;
    state.slice88 = state.slice8 ^ state.slice88;
    state.slice88 = state.slice23 & (~state.slice88);
    state.slice88 = state.slice13 ^ state.slice88;
    state.slice88 = state.slice74 & (~state.slice88);
    state.slice88 = state.slice12 ^ state.slice88;
    state.slice89 = state.slice88 ^ state.slice89;
    // Because slice88 is slice89 AND slice90, slice12 becomes slice90 AND NOT slice89, the same
    // value later put into slice62; slice80 further down reduces to slice89 AND NOT slice90, the
    // same as slice13.
    state.slice88 = state.slice89 & state.slice90;
    state.slice12 = state.slice90 & (~state.slice88);
    state.slice13 = state.slice89 & (~state.slice90);
    state.slice8 = state.slice13 & (~state.slice56);
    state.slice62 = state.slice90 & (~state.slice89);
    state.slice6 = state.slice56 & state.slice62;
    state.slice73 = state.slice89 ^ state.slice90;
    state.slice16 = state.slice90 | state.slice89;
    state.slice80 = state.slice16 & (~state.slice90);
    // slice9 is rebuilt from slice71, slice91, slice23, slice5, slice74 and slice11 and XOR-ed
    // into slice92.
    state.slice9 = state.slice71 | state.slice9;
    state.slice9 = state.slice91 ^ state.slice9;
    state.slice9 = state.slice9 & state.slice23;
    state.slice9 = state.slice5 ^ state.slice9;
    state.slice9 = state.slice9 & state.slice74;
    state.slice9 = state.slice11 ^ state.slice9;
    state.slice92 = state.slice9 ^ state.slice92;
    // slice93 and slice95 are gated by slice61 in the same way as slice64 and slice67 before;
    // their results end in slice97.
    state.slice93 = state.slice61 & (~state.slice93);
    state.slice93 = state.slice94 ^ state.slice93;
    state.slice93 = state.slice66 | state.slice93;
    state.slice95 = state.slice61 & state.slice95;
    state.slice95 = state.slice96 ^ state.slice95;
    state.slice64 = state.slice95 ^ state.slice64;
    state.slice97 = state.slice64 ^ state.slice97;
    // slice64 has just gone into slice97, so it is reused as slice97 XOR slice98.
    state.slice64 = state.slice97 ^ state.slice98;
    state.slice95 = state.slice64 & state.slice99;
    state.slice95 = state.slice100 ^ state.slice95;
    state.slice101 = state.slice95 ^ state.slice101;
    // slice95 holds slice97 AND NOT slice74 for the next four steps; it is ORed with slice98 only
    // after all of them have read the plain value.
    state.slice95 = state.slice97 & (~state.slice74);
    state.slice100 = state.slice74 | state.slice95;
    state.slice100 = state.slice100 & (~state.slice98);
    // With the next step slice96 becomes slice95 AND slice98, since x XOR (x AND NOT y) keeps only
    // the bits where y is 1.
    state.slice96 = state.slice95 & (~state.slice98);
    state.slice96 = state.slice95 ^ state.slice96;
    state.slice96 = state.slice96 & state.slice99;
    state.slice94 = state.slice95 ^ state.slice98;
    state.slice94 = state.slice99 & state.slice94;
    state.slice95 = state.slice98 | state.slice95;
    // slice9 is reused as slice97 XOR slice74 and is read again in the slice11 and slice64 chains
    // below.
    state.slice9 = state.slice97 ^ state.slice74;
    state.slice102 = state.slice9 ^ state.slice102;
    // The same value is computed twice because the first copy goes straight into slice103, while
    // the second is reshaped with slice9, slice99, slice100 and slice104.
    state.slice11 = state.slice97 & (~state.slice98);
    state.slice103 = state.slice11 ^ state.slice103;
    state.slice103 = state.slice103 & (~state.slice104);
    state.slice11 = state.slice97 & (~state.slice98);
    state.slice11 = state.slice9 ^ state.slice11;
    state.slice11 = state.slice11 & state.slice99;
    state.slice11 = state.slice100 ^ state.slice11;
    state.slice11 = state.slice104 | state.slice11;
    state.slice100 = state.slice97 | state.slice74;
    state.slice5 = state.slice99 & (~state.slice100);
    state.slice5 = state.slice64 ^ state.slice5;
    state.slice105 = state.slice5 ^ state.slice105;
    state.slice100 = state.slice98 | state.slice100;
    state.slice100 = state.slice97 ^ state.slice100;
    // With the next step slice64 becomes slice74 AND slice97, since slice74 AND NOT (slice74 AND
    // NOT slice97) keeps the lanes where slice97 is 1.
    state.slice5 = state.slice74 & (~state.slice97);
    state.slice64 = state.slice74 & (~state.slice5);
    state.slice64 = state.slice98 | state.slice64;
    state.slice64 = state.slice5 ^ state.slice64;
    state.slice64 = state.slice99 & state.slice64;
    state.slice64 = state.slice9 ^ state.slice64;
    state.slice106 = state.slice64 ^ state.slice106;
    // slice107 gathers slice5, NOT slice104, slice96, slice23 and slice105 before slice108 takes
    // it in.
    state.slice107 = state.slice5 ^ state.slice107;
    state.slice107 = state.slice107 & (~state.slice104);
    state.slice107 = state.slice96 ^ state.slice107;
    state.slice107 = state.slice23 & (~state.slice107);
    state.slice107 = state.slice105 ^ state.slice107;
    state.slice108 = state.slice107 ^ state.slice108;
    // slice108 and slice92 are combined in many ways. For example, slice105 here equals slice108
    // AND slice92, the same as slice64 two steps later, and slice75 further down equals slice92 OR
    // slice108, the same as slice91.
    state.slice107 = state.slice108 & (~state.slice92);
    state.slice105 = state.slice108 & (~state.slice107);
    state.slice96 = state.slice53 | state.slice108;
    state.slice64 = state.slice108 & state.slice92;
    state.slice9 = state.slice64 & state.slice53;
    state.slice91 = state.slice92 | state.slice108;
    state.slice82 = state.slice92 & (~state.slice108);
    state.slice75 = state.slice82 | state.slice108;
    state.slice15 = state.slice92 ^ state.slice108;
    state.slice72 = state.slice53 | state.slice15;
    // slice5 is ORed with slice98 and passes through slice94 and slice109 into slice22.
    state.slice5 = state.slice98 | state.slice5;
    state.slice94 = state.slice5 ^ state.slice94;
    state.slice109 = state.slice94 ^ state.slice109;
    state.slice109 = state.slice23 & state.slice109;
    state.slice109 = state.slice106 ^ state.slice109;
    state.slice22 = state.slice109 ^ state.slice22;
    // slice109 is reused as slice97 AND slice74; the chain through slice95 and slice110 ends in
    // slice112.
    state.slice109 = state.slice97 & state.slice74;
    state.slice95 = state.slice109 ^ state.slice95;
    state.slice95 = state.slice99 | state.slice95;
    state.slice95 = state.slice110 ^ state.slice95;
    state.slice111 = state.slice95 ^ state.slice111;
    state.slice111 = state.slice111 & state.slice23;
    state.slice111 = state.slice101 ^ state.slice111;
    state.slice112 = state.slice111 ^ state.slice112;
    // These steps combine slice112, slice57 and slice56; slice106 and slice110 both end as slice57
    // AND NOT slice112 AND NOT slice56.
    state.slice111 = state.slice112 | state.slice57;
    state.slice111 = state.slice56 & (~state.slice111);
    state.slice101 = state.slice112 | state.slice56;
    state.slice95 = state.slice112 | state.slice57;
    state.slice110 = state.slice57 & (~state.slice112);
    state.slice106 = state.slice110 & (~state.slice56);
    state.slice110 = state.slice110 & (~state.slice56);
    state.slice94 = state.slice57 & (~state.slice112);
    // slice109 is narrowed by NOT slice98 and read twice, once for slice5 and once, negated, for
    // its own update.
    state.slice109 = state.slice109 & (~state.slice98);
    state.slice5 = state.slice109 & state.slice99;
    state.slice5 = state.slice102 ^ state.slice5;
    state.slice103 = state.slice5 ^ state.slice103;
    state.slice103 = state.slice23 & (~state.slice103);
    state.slice109 = state.slice99 & (~state.slice109);
    state.slice109 = state.slice100 ^ state.slice109;
    state.slice11 = state.slice109 ^ state.slice11;
    state.slice103 = state.slice11 ^ state.slice103;
    state.slice113 = state.slice103 ^ state.slice113;
    // slice103 is reused as slice113 AND NOT slice53 after slice113 has absorbed the chain.
    state.slice103 = state.slice113 & (~state.slice53);
    // slice114, gated by NOT slice61, joins slice93 and goes into slice116, the selector for the
    // block down to slice133.
    state.slice114 = state.slice61 & (~state.slice114);
    state.slice114 = state.slice115 ^ state.slice114;
    state.slice93 = state.slice114 ^ state.slice93;
    state.slice116 = state.slice93 ^ state.slice116;
    state.slice93 = state.slice40 & (~state.slice116);
    state.slice93 = state.slice117 ^ state.slice93;
    state.slice93 = state.slice93 & (~state.slice118);
    state.slice119 = state.slice116 | state.slice119;
    state.slice119 = state.slice120 ^ state.slice119;
    state.slice119 = state.slice119 ^ state.slice118;
    state.slice114 = state.slice121 & (~state.slice116);
    state.slice114 = state.slice122 ^ state.slice114;
    state.slice115 = state.slice116 | state.slice120;
    state.slice115 = state.slice40 ^ state.slice115;
    state.slice123 = state.slice115 ^ state.slice123;
    state.slice115 = state.slice124 & (~state.slice116);
    state.slice115 = state.slice121 ^ state.slice115;
    state.slice115 = state.slice115 & state.slice118;
    state.slice11 = state.slice116 | state.slice124;
    state.slice11 = state.slice120 ^ state.slice11;
    state.slice11 = state.slice118 | state.slice11;
    state.slice109 = state.slice116 | state.slice124;
    state.slice100 = state.slice122 ^ state.slice116;
    state.slice100 = state.slice118 & (~state.slice100);
    state.slice100 = state.slice109 ^ state.slice100;
    state.slice100 = state.slice37 | state.slice100;
    state.slice109 = state.slice40 & (~state.slice116);
    state.slice109 = state.slice118 | state.slice109;
    state.slice5 = state.slice117 & (~state.slice116);
    // With the previous step slice5 becomes slice117 AND slice116, since x XOR (x AND NOT y) keeps
    // the bits where y is 1.
    state.slice5 = state.slice117 ^ state.slice5;
    state.slice125 = state.slice5 ^ state.slice125;
    state.slice125 = state.slice37 | state.slice125;
    state.slice93 = state.slice5 ^ state.slice93;
    state.slice93 = state.slice37 | state.slice93;
    state.slice115 = state.slice5 ^ state.slice115;
    state.slice115 = state.slice115 & (~state.slice37);
    state.slice115 = state.slice116 ^ state.slice115;
    state.slice115 = state.slice126 & (~state.slice115);
    state.slice127 = state.slice5 ^ state.slice127;
    state.slice5 = state.slice118 | state.slice116;
    state.slice100 = state.slice5 ^ state.slice100;
    state.slice100 = state.slice126 & (~state.slice100);
    state.slice5 = state.slice122 & (~state.slice116);
    state.slice5 = state.slice124 ^ state.slice5;
    state.slice5 = state.slice5 & state.slice118;
    state.slice5 = state.slice124 ^ state.slice5;
    state.slice5 = state.slice37 | state.slice5;
    state.slice102 = state.slice116 | state.slice120;
    // slice117 and, further down, slice122 are changed in place only after every read of their
    // earlier values in this block.
    state.slice117 = state.slice117 & (~state.slice116);
    state.slice117 = state.slice121 ^ state.slice117;
    state.slice128 = state.slice117 ^ state.slice128;
    state.slice128 = state.slice128 & (~state.slice37);
    state.slice128 = state.slice119 ^ state.slice128;
    state.slice119 = state.slice129 & (~state.slice116);
    state.slice119 = state.slice40 ^ state.slice119;
    state.slice119 = state.slice119 & state.slice118;
    state.slice119 = state.slice102 ^ state.slice119;
    state.slice125 = state.slice119 ^ state.slice125;
    state.slice122 = state.slice122 & (~state.slice116);
    state.slice122 = state.slice120 ^ state.slice122;
    state.slice120 = state.slice118 & (~state.slice122);
    state.slice120 = state.slice114 ^ state.slice120;
    state.slice5 = state.slice120 ^ state.slice5;
    state.slice100 = state.slice5 ^ state.slice100;
    state.slice130 = state.slice100 ^ state.slice130;
    state.slice109 = state.slice122 ^ state.slice109;
    state.slice93 = state.slice109 ^ state.slice93;
    state.slice115 = state.slice93 ^ state.slice115;
    state.slice131 = state.slice115 ^ state.slice131;
    // slice132 is updated in place with slice116 and slice129; the updated value is read again in
    // the slice135 chain.
    state.slice132 = state.slice116 | state.slice132;
    state.slice132 = state.slice129 ^ state.slice132;
    state.slice11 = state.slice132 ^ state.slice11;
    state.slice11 = state.slice11 & (~state.slice37);
    state.slice11 = state.slice127 ^ state.slice11;
    state.slice11 = state.slice126 & (~state.slice11);
    state.slice11 = state.slice125 ^ state.slice11;
    // slice133 takes in the block's result; it then selects between slice25, slice77, slice3,
    // slice108 and slice53 down to the slice134 update.
    state.slice133 = state.slice11 ^ state.slice133;
    state.slice11 = state.slice25 | state.slice133;
    state.slice69 = state.slice11 ^ state.slice69;
    state.slice76 = state.slice69 ^ state.slice76;
    state.slice76 = state.slice108 & (~state.slice76);
    state.slice11 = state.slice77 | state.slice11;
    state.slice11 = state.slice3 | state.slice11;
    state.slice75 = state.slice133 & state.slice75;
    state.slice75 = state.slice108 ^ state.slice75;
    state.slice125 = state.slice77 | state.slice133;
    state.slice127 = state.slice133 & state.slice82;
    // slice129 holds slice25 XOR slice133 and drives slice115, slice93, slice109 and slice122.
    state.slice129 = state.slice25 ^ state.slice133;
    state.slice115 = state.slice3 | state.slice129;
    state.slice93 = state.slice129 & (~state.slice77);
    state.slice93 = state.slice25 ^ state.slice93;
    state.slice109 = state.slice129 ^ state.slice77;
    state.slice122 = state.slice129 & (~state.slice77);
    state.slice100 = state.slice133 & state.slice108;
    state.slice100 = state.slice53 | state.slice100;
    state.slice100 = state.slice75 ^ state.slice100;
    // slice75 is reused as slice25 AND NOT slice133 and is masked by NOT slice77, NOT slice3 and
    // slice108 on the way.
    state.slice75 = state.slice25 & (~state.slice133);
    state.slice5 = state.slice75 & (~state.slice77);
    state.slice5 = state.slice5 & (~state.slice3);
    state.slice11 = state.slice75 ^ state.slice11;
    state.slice11 = state.slice108 & (~state.slice11);
    state.slice120 = state.slice75 | state.slice133;
    state.slice114 = state.slice120 ^ state.slice77;
    state.slice5 = state.slice114 ^ state.slice5;
    state.slice75 = state.slice75 & (~state.slice3);
    state.slice75 = state.slice69 ^ state.slice75;
    state.slice75 = state.slice108 & state.slice75;
    state.slice75 = state.slice5 ^ state.slice75;
    // slice5 is reused as slice133 AND slice25, read by slice69 and slice114 before being ORed
    // with slice3.
    state.slice5 = state.slice133 & state.slice25;
    state.slice69 = state.slice5 & (~state.slice3);
    state.slice69 = state.slice93 ^ state.slice69;
    state.slice69 = state.slice108 & (~state.slice69);
    state.slice114 = state.slice5 & (~state.slice77);
    state.slice114 = state.slice5 ^ state.slice114;
    state.slice115 = state.slice114 ^ state.slice115;
    state.slice115 = state.slice108 & (~state.slice115);
    state.slice114 = state.slice114 & (~state.slice3);
    state.slice114 = state.slice125 ^ state.slice114;
    state.slice69 = state.slice114 ^ state.slice69;
    state.slice5 = state.slice3 | state.slice5;
    state.slice5 = state.slice109 ^ state.slice5;
    state.slice11 = state.slice5 ^ state.slice11;
    state.slice5 = state.slice15 ^ state.slice133;
    state.slice109 = state.slice133 & (~state.slice82);
    state.slice109 = state.slice64 ^ state.slice109;
    state.slice114 = state.slice133 & state.slice64;
    state.slice72 = state.slice114 ^ state.slice72;
    state.slice114 = state.slice133 & (~state.slice77);
    state.slice10 = state.slice133 ^ state.slice10;
    state.slice125 = state.slice3 & (~state.slice10);
    state.slice125 = state.slice93 ^ state.slice125;
    state.slice115 = state.slice125 ^ state.slice115;
    state.slice125 = state.slice133 & (~state.slice15);
    state.slice125 = state.slice15 ^ state.slice125;
    state.slice91 = state.slice133 & (~state.slice91);
    state.slice91 = state.slice82 ^ state.slice91;
    // With the next step slice119 becomes slice133 AND slice25, since slice133 AND NOT (slice133
    // AND NOT slice25) keeps the lanes where slice25 is 1.
    state.slice93 = state.slice133 & (~state.slice25);
    state.slice119 = state.slice133 & (~state.slice93);
    state.slice102 = state.slice77 | state.slice119;
    state.slice102 = state.slice129 ^ state.slice102;
    state.slice102 = state.slice102 & (~state.slice3);
    state.slice102 = state.slice10 ^ state.slice102;
    state.slice76 = state.slice102 ^ state.slice76;
    state.slice122 = state.slice119 ^ state.slice122;
    state.slice114 = state.slice119 ^ state.slice114;
    state.slice119 = state.slice93 & (~state.slice77);
    state.slice119 = state.slice93 ^ state.slice119;
    state.slice102 = state.slice108 & (~state.slice119);
    state.slice10 = state.slice77 | state.slice93;
    state.slice10 = state.slice93 ^ state.slice10;
    state.slice10 = state.slice3 & (~state.slice10);
    state.slice10 = state.slice129 ^ state.slice10;
    state.slice102 = state.slice10 ^ state.slice102;
    state.slice10 = state.slice3 | state.slice93;
    state.slice10 = state.slice114 ^ state.slice10;
    state.slice10 = state.slice108 & state.slice10;
    state.slice10 = state.slice119 ^ state.slice10;
    state.slice93 = state.slice77 | state.slice93;
    state.slice93 = state.slice120 ^ state.slice93;
    state.slice93 = state.slice3 | state.slice93;
    state.slice93 = state.slice122 ^ state.slice93;
    state.slice93 = state.slice93 ^ state.slice108;
    state.slice122 = state.slice133 & (~state.slice107);
    state.slice122 = state.slice105 ^ state.slice122;
    // Two OR steps share the term slice53 OR slice122: slice120 XORs it with slice91, while
    // slice122 keeps it and then takes in slice107.
    state.slice120 = state.slice53 | state.slice122;
    state.slice120 = state.slice91 ^ state.slice120;
    state.slice122 = state.slice53 | state.slice122;
    state.slice122 = state.slice107 ^ state.slice122;
    // slice133 AND NOT slice108 is computed three times, into slice91, slice127 and slice82, since
    // each copy is reshaped at once on its own path.
    state.slice91 = state.slice133 & (~state.slice108);
    state.slice91 = state.slice82 ^ state.slice91;
    state.slice91 = state.slice53 | state.slice91;
    state.slice91 = state.slice109 ^ state.slice91;
    state.slice105 = state.slice133 & (~state.slice105);
    state.slice105 = state.slice15 ^ state.slice105;
    state.slice105 = state.slice53 | state.slice105;
    state.slice105 = state.slice127 ^ state.slice105;
    state.slice127 = state.slice133 & (~state.slice108);
    // slice127 becomes slice108 OR slice133, since x XOR (y AND NOT x) adds the bits of y where x
    // is 0.
    state.slice127 = state.slice108 ^ state.slice127;
    state.slice15 = state.slice127 & (~state.slice53);
    state.slice15 = state.slice133 ^ state.slice15;
    state.slice127 = state.slice53 | state.slice127;
    state.slice107 = state.slice133 & state.slice107;
    state.slice107 = state.slice108 ^ state.slice107;
    state.slice127 = state.slice107 ^ state.slice127;
    state.slice109 = state.slice53 | state.slice107;
    state.slice109 = state.slice5 ^ state.slice109;
    state.slice82 = state.slice133 & (~state.slice108);
    state.slice82 = state.slice53 | state.slice82;
    state.slice82 = state.slice125 ^ state.slice82;
    state.slice64 = state.slice133 & state.slice64;
    state.slice64 = state.slice92 ^ state.slice64;
    state.slice64 = state.slice53 & state.slice64;
    state.slice64 = state.slice5 ^ state.slice64;
    // slice134 and slice135 pick up the remaining slice116-block outputs; slice135 then selects
    // with slice57, slice112 and slice56.
    state.slice134 = state.slice132 ^ state.slice134;
    state.slice134 = state.slice37 | state.slice134;
    state.slice134 = state.slice123 ^ state.slice134;
    state.slice134 = state.slice134 & state.slice126;
    state.slice134 = state.slice128 ^ state.slice134;
    state.slice135 = state.slice134 ^ state.slice135;
    state.slice134 = state.slice135 & (~state.slice57);
    state.slice128 = state.slice57 & (~state.slice135);
    // With the previous step slice123 becomes slice128 AND slice112, since x XOR (x AND NOT y)
    // keeps the lanes where y is 1.
    state.slice123 = state.slice128 & (~state.slice112);
    state.slice123 = state.slice128 ^ state.slice123;
    state.slice123 = state.slice123 & (~state.slice56);
    state.slice128 = state.slice128 & (~state.slice112);
    state.slice128 = state.slice134 ^ state.slice128;
    state.slice132 = state.slice128 & (~state.slice56);
    state.slice128 = state.slice128 & (~state.slice56);
    state.slice5 = state.slice135 ^ state.slice57;
    state.slice125 = state.slice5 & (~state.slice112);
    // With the next step slice114 becomes slice57 AND NOT slice135, the same value slice128 held
    // before it was changed.
    state.slice119 = state.slice135 & state.slice57;
    state.slice114 = state.slice57 & (~state.slice119);
    state.slice101 = state.slice114 ^ state.slice101;
    state.slice129 = state.slice112 | state.slice114;
    state.slice129 = state.slice134 ^ state.slice129;
    state.slice129 = state.slice129 ^ state.slice56;
    state.slice95 = state.slice114 ^ state.slice95;
    state.slice117 = state.slice95 & (~state.slice56);
    state.slice128 = state.slice95 ^ state.slice128;
    state.slice94 = state.slice119 ^ state.slice94;
    state.slice106 = state.slice94 ^ state.slice106;
    state.slice121 = state.slice119 & (~state.slice112);
    state.slice121 = state.slice121 & (~state.slice56);
    state.slice121 = state.slice114 ^ state.slice121;
    state.slice114 = state.slice112 | state.slice119;
    state.slice14 = state.slice57 | state.slice135;
    state.slice70 = state.slice14 & (~state.slice112);
    // With the next step slice63 becomes slice112 AND NOT slice14, since x XOR (y OR x) keeps the
    // bits of y where x is 0.
    state.slice63 = state.slice112 | state.slice14;
    state.slice63 = state.slice14 ^ state.slice63;
    state.slice63 = state.slice63 ^ state.slice56;
    state.slice58 = state.slice112 | state.slice14;
    state.slice58 = state.slice134 ^ state.slice58;
    state.slice20 = state.slice58 ^ state.slice20;
    state.slice58 = state.slice14 & (~state.slice112);
    state.slice58 = state.slice119 ^ state.slice58;
    state.slice58 = state.slice58 & (~state.slice56);
    state.slice134 = state.slice14 & (~state.slice57);
    state.slice132 = state.slice134 ^ state.slice132;
    state.slice125 = state.slice134 ^ state.slice125;
    state.slice110 = state.slice125 ^ state.slice110;
    state.slice125 = state.slice56 & (~state.slice125);
    state.slice125 = state.slice95 ^ state.slice125;
    state.slice95 = state.slice112 | state.slice134;
    state.slice95 = state.slice119 ^ state.slice95;
    state.slice117 = state.slice95 ^ state.slice117;
    state.slice70 = state.slice134 ^ state.slice70;
    state.slice70 = state.slice56 | state.slice70;
    state.slice70 = state.slice94 ^ state.slice70;
    state.slice14 = state.slice112 | state.slice14;
    state.slice14 = state.slice5 ^ state.slice14;
    state.slice58 = state.slice14 ^ state.slice58;
    // slice61 is updated again, now gated by slice136 and XOR-ed with slice137, before it feeds
    // slice66 and slice138.
    state.slice61 = state.slice136 & state.slice61;
    state.slice61 = state.slice137 ^ state.slice61;
    state.slice66 = state.slice61 | state.slice66;
    state.slice66 = state.slice67 ^ state.slice66;
    state.slice138 = state.slice66 ^ state.slice138;
    // The slice138 block ties slice30, slice29, slice31, slice32 and slice139 together; slice67
    // becomes slice30 AND NOT slice138 after the next step.
    state.slice66 = state.slice30 & state.slice138;
    state.slice67 = state.slice30 & (~state.slice66);
    state.slice67 = state.slice29 | state.slice67;
    state.slice67 = state.slice31 & state.slice67;
    state.slice27 = state.slice66 ^ state.slice27;
    state.slice27 = state.slice31 & (~state.slice27);
    state.slice26 = state.slice27 ^ state.slice26;
    state.slice26 = state.slice139 | state.slice26;
    state.slice27 = state.slice66 & (~state.slice29);
    state.slice27 = state.slice66 ^ state.slice27;
    state.slice66 = state.slice31 & state.slice27;
    state.slice27 = state.slice31 & (~state.slice27);
    state.slice61 = state.slice138 ^ state.slice30;
    // slice137 and slice136 both start as slice29 OR slice61; slice136 then reduces to slice29 AND
    // NOT slice61 through the XOR.
    state.slice137 = state.slice29 | state.slice61;
    state.slice136 = state.slice29 | state.slice61;
    state.slice136 = state.slice61 ^ state.slice136;
    state.slice136 = state.slice31 & (~state.slice136);
    // With the next step slice14 becomes slice61 AND slice29, since x XOR (x AND NOT y) keeps the
    // lanes where y is 1.
    state.slice14 = state.slice61 & (~state.slice29);
    state.slice14 = state.slice61 ^ state.slice14;
    state.slice66 = state.slice14 ^ state.slice66;
    state.slice67 = state.slice14 ^ state.slice67;
    state.slice28 = state.slice61 ^ state.slice28;
    state.slice136 = state.slice28 ^ state.slice136;
    state.slice136 = state.slice32 | state.slice136;
    state.slice136 = state.slice67 ^ state.slice136;
    state.slice136 = state.slice139 | state.slice136;
    state.slice67 = state.slice31 & state.slice28;
    state.slice28 = state.slice28 & (~state.slice31);
    state.slice61 = state.slice29 | state.slice61;
    state.slice61 = state.slice138 ^ state.slice61;
    state.slice14 = state.slice138 & (~state.slice30);
    state.slice14 = state.slice14 ^ state.slice29;
    state.slice28 = state.slice14 ^ state.slice28;
    state.slice5 = state.slice29 | state.slice138;
    state.slice5 = state.slice31 & (~state.slice5);
    state.slice5 = state.slice61 ^ state.slice5;
    state.slice5 = state.slice5 & (~state.slice32);
    state.slice61 = state.slice138 | state.slice30;
    state.slice94 = state.slice31 & state.slice61;
    state.slice94 = state.slice14 ^ state.slice94;
    state.slice5 = state.slice94 ^ state.slice5;
    state.slice61 = state.slice61 & (~state.slice30);
    state.slice67 = state.slice61 ^ state.slice67;
    state.slice67 = state.slice32 | state.slice67;
    state.slice67 = state.slice66 ^ state.slice67;
    state.slice67 = state.slice139 & state.slice67;
    // slice140 and slice142 take in slice138-gated terms; slice142 then gates the slice135 results
    // and slice87.
    state.slice140 = state.slice138 | state.slice140;
    state.slice140 = state.slice141 ^ state.slice140;
    state.slice142 = state.slice140 ^ state.slice142;
    state.slice140 = state.slice131 | state.slice142;
    state.slice110 = state.slice142 & (~state.slice110);
    state.slice110 = state.slice128 ^ state.slice110;
    state.slice101 = state.slice142 & state.slice101;
    state.slice101 = state.slice123 ^ state.slice101;
    state.slice101 = state.slice101 | state.slice85;
    state.slice123 = state.slice142 & (~state.slice87);
    state.slice128 = state.slice87 | state.slice123;
    state.slice111 = state.slice142 & (~state.slice111);
    state.slice111 = state.slice117 ^ state.slice111;
    state.slice114 = state.slice142 & (~state.slice114);
    state.slice114 = state.slice132 ^ state.slice114;
    state.slice114 = state.slice85 | state.slice114;
    state.slice132 = state.slice87 | state.slice142;
    state.slice121 = state.slice142 & state.slice121;
    state.slice121 = state.slice129 ^ state.slice121;
    state.slice101 = state.slice121 ^ state.slice101;
    // slice40 changes here; earlier reads in the slice37 and slice116 blocks used its old value,
    // while the final slice37 and slice38 step reads this one.
    state.slice40 = state.slice101 ^ state.slice40;    
    state.slice58 = state.slice142 & (~state.slice58);
    state.slice58 = state.slice125 ^ state.slice58;
    state.slice114 = state.slice58 ^ state.slice114;
    // slice114 also takes in slice30 and later selects with slice75 and slice117.
    state.slice114 = state.slice114 ^ state.slice30;
    state.slice58 = state.slice142 & state.slice87 ;
    state.slice125 = state.slice87 & (~state.slice142);
    state.slice101 = state.slice131 & (~state.slice125);
    state.slice121 = state.slice87 & (~state.slice125);
    state.slice20 = state.slice142 & state.slice20;
    state.slice20 = state.slice63 ^ state.slice20;
    state.slice20 = state.slice85 | state.slice20;
    state.slice20 = state.slice111 ^ state.slice20;
    // slice104 and, three steps later, slice79 take in their results only after every earlier read
    // of their old values.
    state.slice104 = state.slice20 ^ state.slice104;
    state.slice106 = state.slice142 & state.slice106;
    state.slice106 = state.slice70 ^ state.slice106;
    state.slice106 = state.slice106 & (~state.slice85);
    state.slice106 = state.slice110 ^ state.slice106;
    state.slice79 = state.slice106 ^ state.slice79;
    state.slice106 = state.slice142 ^ state.slice87;
    // slice143 is used in turn for slice145, for slice30 XOR (slice138 AND NOT slice29) into
    // slice27, and for slice29 AND NOT slice138 into slice144.
    state.slice143 = state.slice138 | state.slice143;
    state.slice143 = state.slice144 ^ state.slice143;
    state.slice145 = state.slice143 ^ state.slice145;
    state.slice143 = state.slice138 & (~state.slice29);
    state.slice143 = state.slice30 ^ state.slice143;
    state.slice27 = state.slice143 ^ state.slice27;
    state.slice143 = state.slice29 | state.slice138;
    state.slice143 = state.slice138 ^ state.slice143;
    state.slice144 = state.slice31 & (~state.slice143);
    state.slice144 = state.slice137 ^ state.slice144;
    state.slice144 = state.slice32 | state.slice144;
    // slice148 gates the slice133-block outputs; the results go into slice38, slice126, slice99
    // and slice81.
    state.slice146 = state.slice138 | state.slice146;
    state.slice146 = state.slice147 ^ state.slice146;
    state.slice148 = state.slice146 ^ state.slice148;               
    state.slice100 = state.slice148 & state.slice100;
    state.slice100 = state.slice122 ^ state.slice100;
    state.slice100 = state.slice86 & state.slice100;
    state.slice72 = state.slice148 & state.slice72;
    state.slice72 = state.slice105 ^ state.slice72;
    state.slice72 = state.slice72 | state.slice86;
    state.slice107 = state.slice148 & state.slice107;
    state.slice107 = state.slice9 ^ state.slice107;
    state.slice107 = state.slice86 | state.slice107;
    state.slice82 = state.slice148 & state.slice82;
    state.slice82 = state.slice120 ^ state.slice82;
    state.slice82 = state.slice82 & (~state.slice86);
    state.slice127 = state.slice148 & state.slice127;
    state.slice127 = state.slice91 ^ state.slice127;
    state.slice107 = state.slice127 ^ state.slice107;
    state.slice38 = state.slice107 ^ state.slice38;
    
    state.slice15 = state.slice148 & (~state.slice15);
    state.slice15 = state.slice109 ^ state.slice15;
    state.slice72 = state.slice15 ^ state.slice72;
    state.slice126 = state.slice72 ^ state.slice126;

    // With the previous step slice72 becomes slice79 AND slice126, since x XOR (x AND NOT y) keeps
    // the lanes where y is 1.
    state.slice72 = state.slice79 & (~state.slice126);
    state.slice72 = state.slice79 ^ state.slice72;
    state.slice109 = state.slice126 | state.slice79;
    state.slice107 = state.slice79 ^ state.slice126;
    state.slice127 = state.slice79 & (~state.slice126);
    state.slice100 = state.slice15 ^ state.slice100;
    state.slice99 = state.slice100 ^ state.slice99;	
    state.slice96 = state.slice148 & state.slice96;
    state.slice96 = state.slice64 ^ state.slice96;
    state.slice82 = state.slice96 ^ state.slice82;
    state.slice81 = state.slice82 ^ state.slice81;
    state.slice82 = state.slice79 | state.slice81;
    state.slice96 = state.slice79 & (~state.slice81);
    // slice151 takes in slice150 XOR (slice149 AND NOT slice138) and then combines with slice18,
    // slice130 and slice22.
    state.slice149 = state.slice149 & (~state.slice138);
    state.slice149 = state.slice150 ^ state.slice149;
    state.slice151 = state.slice149 ^ state.slice151;
    state.slice149 = state.slice130 & state.slice151;
    state.slice150 = state.slice18 ^ state.slice151;
    state.slice64 = state.slice130 & state.slice150;
    state.slice100 = state.slice18 & (~state.slice151);
    state.slice15 = state.slice151 | state.slice100;
    state.slice91 = state.slice18 | state.slice151;    
    state.slice120 = state.slice151 & (~state.slice18);
    // slice9 becomes slice151 AND slice18, since slice151 AND NOT (slice151 AND NOT slice18) keeps
    // the lanes where slice18 is 1.
    state.slice9 = state.slice151 & (~state.slice120);
    state.slice105 = state.slice22 & (~state.slice120);
    // slice122 is reused as slice138 AND NOT slice29 and read twice: here for slice146, and again
    // for the slice24 path.
    state.slice122 = state.slice138 & (~state.slice29);
    state.slice146 = state.slice122 & (~state.slice31);
    state.slice146 = state.slice32 | state.slice146;
    state.slice146 = state.slice28 ^ state.slice146;
    state.slice26 = state.slice146 ^ state.slice26;
    state.slice152 = state.slice26 ^ state.slice152;
    state.slice10 = state.slice152 & (~state.slice10);
    state.slice10 = state.slice102 ^ state.slice10;
    state.slice97 = state.slice10 ^ state.slice97;    
    // slice97, just updated, is combined with slice104 and slice99 into slice10, slice102 and
    // slice26 for later use.
    state.slice10 = state.slice97 & (~state.slice104);
    state.slice102 = state.slice99 | state.slice97;
    state.slice26 = state.slice97 & state.slice104;
    state.slice75 = state.slice152 & (~state.slice75);
    state.slice75 = state.slice76 ^ state.slice75;
    state.slice75 = state.slice75 ^ state.slice138;
    state.slice76 = state.slice75 & state.slice114;
    state.slice115 = state.slice152 & (~state.slice115);
    state.slice115 = state.slice93 ^ state.slice115;
    // slice71 takes in the slice115 chain here; the final slice78 block reads this value.
    state.slice71 = state.slice115 ^ state.slice71;
    state.slice115 = state.slice71 & (~state.slice79);
    state.slice93 = state.slice79 | state.slice71;
    state.slice69 = state.slice152 & state.slice69;
    state.slice69 = state.slice11 ^ state.slice69;
    // slice116 takes in slice69; slice69 and slice11 are then rebuilt from slice116 and slice126.
    state.slice116 = state.slice69 ^ state.slice116;
    state.slice69 = state.slice116 & (~state.slice126);                
    state.slice11 = state.slice126 | state.slice116;
    state.slice122 = state.slice31 & state.slice122;
    state.slice122 = state.slice143 ^ state.slice122;
    state.slice122 = state.slice32 | state.slice122;
    state.slice122 = state.slice27 ^ state.slice122;
    state.slice67 = state.slice122 ^ state.slice67;
    // slice24 takes in slice67 and drives the long block after it, together with slice18,
    // slice151, slice130 and slice22.
    state.slice24 = state.slice67 ^ state.slice24;
    state.slice67 = state.slice24 & (~state.slice91);
    state.slice67 = state.slice130 & state.slice67;
    state.slice27 = state.slice24 & (~state.slice151);
    state.slice27 = state.slice130 | state.slice27;
    state.slice91 = state.slice91 ^ state.slice24;
    state.slice67 = state.slice91 ^ state.slice67;
    state.slice143 = state.slice24 & state.slice18;
    state.slice143 = state.slice151 ^ state.slice143;
    state.slice143 = state.slice130 & state.slice143;
    state.slice146 = state.slice24 & (~state.slice120);
    state.slice146 = state.slice100 ^ state.slice146;
    state.slice28 = state.slice130 & state.slice146;
    state.slice28 = state.slice9 ^ state.slice28;
    state.slice147 = state.slice24 & state.slice15;
    state.slice147 = state.slice18 ^ state.slice147;
    state.slice149 = state.slice147 ^ state.slice149;
    state.slice149 = state.slice22 & state.slice149;
    state.slice147 = state.slice77 | state.slice24;
    state.slice137 = state.slice25 | state.slice147;
    state.slice147 = state.slice25 | state.slice147;
    state.slice147 = state.slice24 ^ state.slice147;
    state.slice110 = state.slice24 & (~state.slice18);
    state.slice110 = state.slice150 ^ state.slice110;
    state.slice70 = state.slice130 & state.slice110;
    state.slice110 = state.slice110 & (~state.slice130);

    state.slice20 = state.slice24 & (~state.slice9);
    state.slice20 = state.slice151 ^ state.slice20;
    state.slice111 = state.slice24 & state.slice77;
    state.slice63 = state.slice111 & (~state.slice18);
    state.slice63 = state.slice0 ^ state.slice63;
    state.slice63 = state.slice63 & (~state.slice51);
    state.slice129 = state.slice111 & (~state.slice25);
    state.slice117 = state.slice111 ^ state.slice25;
    state.slice117 = state.slice117 | state.slice18;
    state.slice117 = state.slice111 ^ state.slice117;
    state.slice117 = state.slice51 | state.slice117;

    state.slice141 = state.slice24 & (~state.slice120);
    state.slice141 = state.slice120 ^ state.slice141;
    state.slice141 = state.slice141 & (~state.slice130);
    state.slice141 = state.slice146 ^ state.slice141;
    state.slice105 = state.slice141 ^ state.slice105;
    // slice141 holds slice77 XOR slice24 from here to the end, where the last step reads it.
    state.slice141 = state.slice77 ^ state.slice24;
    state.slice137 = state.slice141 ^ state.slice137;
    state.slice146 = state.slice18 & state.slice137;
    state.slice146 = state.slice51 | state.slice146;
    state.slice137 = state.slice18 & (~state.slice137);
    state.slice66 = state.slice25 | state.slice141;
    state.slice61 = state.slice66 | state.slice18;
    state.slice61 = state.slice147 ^ state.slice61;
    state.slice117 = state.slice61 ^ state.slice117;
    state.slice117 = state.slice145 & state.slice117;
    state.slice66 = state.slice66 & (~state.slice18);

    state.slice61 = state.slice24 & (~state.slice77);
    state.slice84 = state.slice61 ^ state.slice84;
    state.slice84 = state.slice84 & (~state.slice51);
    state.slice147 = state.slice61 ^ state.slice25;
    state.slice61 = state.slice24 & (~state.slice61);
    state.slice61 = state.slice25 | state.slice61;
    state.slice61 = state.slice111 ^ state.slice61;
    state.slice61 = state.slice18 & (~state.slice61);
    state.slice61 = state.slice141 ^ state.slice61;
    state.slice94 = state.slice24 & state.slice120;
    state.slice94 = state.slice120 ^ state.slice94;
    state.slice94 = state.slice130 & (~state.slice94);
    state.slice94 = state.slice91 ^ state.slice94;
    state.slice149 = state.slice94 ^ state.slice149;
    state.slice94 = state.slice24 & (~state.slice18);
    state.slice94 = state.slice151 ^ state.slice94;
    state.slice110 = state.slice94 ^ state.slice110;
    state.slice110 = state.slice22 & (~state.slice110);
    state.slice91 = state.slice130 & (~state.slice94);
    state.slice91 = state.slice20 ^ state.slice91;
    state.slice91 = state.slice22 & state.slice91;
    state.slice20 = state.slice24 & (~state.slice150);
    state.slice20 = state.slice150 ^ state.slice20;
    state.slice64 = state.slice20 ^ state.slice64;
    state.slice64 = state.slice22 & (~state.slice64);
    state.slice64 = state.slice28 ^ state.slice64;
    state.slice64 = state.slice89 | state.slice64;
    state.slice20 = state.slice130 & (~state.slice20);
    state.slice28 = state.slice24 & (~state.slice100);
    state.slice28 = state.slice150 ^ state.slice28;
    state.slice28 = state.slice130 | state.slice28;
    state.slice28 = state.slice94 ^ state.slice28;
    state.slice91 = state.slice28 ^ state.slice91;
    state.slice64 = state.slice91 ^ state.slice64;

    // slice23 takes in slice64; slice102 is then masked by the updated slice23.
    state.slice23 = state.slice64 ^ state.slice23;
    state.slice102 = state.slice23 & state.slice102;
    state.slice64 = state.slice24 & (~state.slice18);
    state.slice64 = state.slice9 ^ state.slice64;
    state.slice9 = state.slice130 & (~state.slice64);
    state.slice9 = state.slice64 ^ state.slice9;
    state.slice64 = state.slice24 & state.slice151;
    state.slice64 = state.slice150 ^ state.slice64;
    state.slice150 = state.slice130 & state.slice64;
    state.slice150 = state.slice18 ^ state.slice150;
    state.slice150 = state.slice22 & state.slice150;
    state.slice150 = state.slice143 ^ state.slice150;
    state.slice150 = state.slice89 | state.slice150;
    state.slice27 = state.slice64 ^ state.slice27;
    state.slice110 = state.slice27 ^ state.slice110;
    state.slice150 = state.slice110 ^ state.slice150;

    // slice78 takes in slice150 and then selects with slice71, slice79 and slice81.
    state.slice78 = state.slice150 ^ state.slice78;
    state.slice150 = state.slice71 & (~state.slice78);
    state.slice110 = state.slice71 & (~state.slice150);
    state.slice93 = state.slice150 ^ state.slice93;
    state.slice93 = state.slice93 & (~state.slice81);
    state.slice93 = state.slice78 ^ state.slice93;
    state.slice27 = state.slice79 | state.slice150;
    state.slice27 = state.slice71 ^ state.slice27;
    state.slice27 = state.slice81 | state.slice27;
    state.slice64 = state.slice79 | state.slice150;
    state.slice143 = state.slice150 & (~state.slice79);
    state.slice91 = state.slice78 & (~state.slice71);
    state.slice28 = state.slice79 | state.slice91;
    state.slice94 = state.slice79 | state.slice91;
    state.slice94 = state.slice110 ^ state.slice94;
    state.slice110 = state.slice71 | state.slice91;
    state.slice28 = state.slice110 ^ state.slice28;
    state.slice28 = state.slice81 | state.slice28;
    state.slice110 = state.slice110 & (~state.slice79);
    state.slice110 = state.slice78 ^ state.slice110;
    state.slice28 = state.slice110 ^ state.slice28;
    state.slice91 = state.slice91 & (~state.slice79);
    state.slice91 = state.slice150 ^ state.slice91;
    state.slice96 = state.slice91 ^ state.slice96;
    state.slice91 = state.slice71 | state.slice78;
    state.slice115 = state.slice91 ^ state.slice115;
    state.slice91 = state.slice81 & (~state.slice115);
    state.slice91 = state.slice78 ^ state.slice91;
    state.slice27 = state.slice115 ^ state.slice27;
    state.slice115 = state.slice78 ^ state.slice79;
    state.slice150 = state.slice115 | state.slice81;
    state.slice150 = state.slice143 ^ state.slice150;
    state.slice115 = state.slice115 | state.slice81;
    state.slice115 = state.slice94 ^ state.slice115;
    state.slice94 = state.slice78 ^ state.slice71;
    state.slice64 = state.slice94 ^ state.slice64;
    state.slice82 = state.slice64 ^ state.slice82;
    state.slice64 = state.slice24 & state.slice15;
    state.slice20 = state.slice64 ^ state.slice20;
    state.slice20 = state.slice22 & state.slice20;
    state.slice20 = state.slice67 ^ state.slice20;
    state.slice20 = state.slice20 & (~state.slice89);
    state.slice20 = state.slice105 ^ state.slice20;
    // slice37 takes in slice20; the next steps use the updated slice37 with slice38 and the
    // updated slice40.
    state.slice37 = state.slice20 ^ state.slice37;

    // Several copies repeat the same value: slice20 and slice105 both hold slice37 AND NOT
    // slice38, and slice67, slice64 and slice110 all hold slice37 AND slice38.
    state.slice20 = state.slice37 & (~state.slice38);
    state.slice105 = state.slice37 & (~state.slice38);
    state.slice67 = state.slice37 & state.slice38;
    state.slice64 = state.slice37 & state.slice38;
    state.slice94 = state.slice37 & state.slice40;
    state.slice143 = state.slice38 ^ state.slice37;
    state.slice143 = state.slice40 & state.slice143;
    state.slice110 = state.slice37 & state.slice38;
    state.slice15 = state.slice24 & state.slice15;
    state.slice15 = state.slice100 ^ state.slice15;
    state.slice70 = state.slice15 ^ state.slice70;
    state.slice70 = state.slice22 & (~state.slice70);
    state.slice70 = state.slice9 ^ state.slice70;
    state.slice70 = state.slice70 & (~state.slice89);
    state.slice70 = state.slice149 ^ state.slice70;
    // slice153 takes in the slice70 chain.
    state.slice153 = state.slice70 ^ state.slice153;

    // With the next step slice149 becomes slice77 OR slice24; it is read for slice9 and then cut
    // by NOT slice25 and NOT slice18.
    state.slice70 = state.slice77 & (~state.slice24);
    state.slice149 = state.slice70 | state.slice24;
    state.slice9 = state.slice149 & (~state.slice25);
    state.slice9 = state.slice77 ^ state.slice9;
    state.slice66 = state.slice9 ^ state.slice66;
    state.slice146 = state.slice66 ^ state.slice146;
    state.slice117 = state.slice146 ^ state.slice117;
    state.slice117 = state.slice117 ^ state.slice29;
    state.slice146 = state.slice114 | state.slice117;
    state.slice66 = state.slice117 & (~state.slice114);
    state.slice15 = state.slice114 | state.slice117;
    state.slice100 = state.slice117 & (~state.slice114);
    state.slice137 = state.slice9 ^ state.slice137;
    state.slice149 = state.slice149 & (~state.slice25);
    state.slice149 = state.slice149 & (~state.slice18);
    state.slice149 = state.slice129 ^ state.slice149;
    state.slice149 = state.slice145 & (~state.slice149);
    state.slice7 = state.slice70 ^ state.slice7;
    state.slice7 = state.slice7 | state.slice18;
    state.slice7 = state.slice25 ^ state.slice7;
    state.slice7 = state.slice51 | state.slice7;
    state.slice129 = state.slice25 | state.slice70;
    state.slice129 = state.slice77 ^ state.slice129;
    state.slice120 = state.slice18 & state.slice129;
    state.slice120 = state.slice147 ^ state.slice120;
    state.slice120 = state.slice120 & (~state.slice51);
    state.slice120 = state.slice61 ^ state.slice120;
    state.slice129 = state.slice129 & (~state.slice18);
    state.slice129 = state.slice141 ^ state.slice129;
    state.slice7 = state.slice129 ^ state.slice7;
    // With the next step slice129 becomes slice70 AND slice25, since x XOR (x AND NOT y) keeps the
    // lanes where y is 1.
    state.slice129 = state.slice70 & (~state.slice25);
    state.slice129 = state.slice70 ^ state.slice129;
    state.slice129 = state.slice18 & state.slice129;
    state.slice129 = state.slice0 ^ state.slice129;
    state.slice63 = state.slice129 ^ state.slice63;
    state.slice63 = state.slice145 & (~state.slice63);
    state.slice63 = state.slice120 ^ state.slice63;
    // slice98 takes in slice63; the last steps combine the updated slice98 with slice99.
    state.slice98 = state.slice63 ^ state.slice98;

    // slice63 and slice129 both hold slice98 AND NOT slice99; slice0 and slice61 both hold slice98
    // AND slice99.
    state.slice63 = state.slice98 & (~state.slice99);
    state.slice120 = state.slice99 ^ state.slice98;
    state.slice129 = state.slice98 & (~state.slice99);
    state.slice0 = state.slice98 & state.slice99;
    state.slice61 = state.slice98 & state.slice99;
    // slice14 ends as slice141 XOR (slice25 OR slice70), where slice141 still holds slice77 XOR
    // slice24.
    state.slice14 = state.slice25 | state.slice70;
    state.slice14 = state.slice141 ^ state.slice14;
  }
}
