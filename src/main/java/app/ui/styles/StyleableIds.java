/*
 * Holds fixed tables of int ids as public static final arrays, plus int constants that each name
 * one position inside such an array. Nothing runs here beyond static initialization, which builds
 * each array from its initializer when the class is first initialized. Callers read an array and
 * an index together, so an index only means something against the array it was made for, and the
 * same id often sits at different positions in different arrays. Every non-empty array lists its
 * ids in strictly ascending order with no repeats, so where an id sits depends on which smaller
 * ids the array also holds.
 */
package app.ui.styles;

/**
 * Styleable attribute id arrays and the indexes of single attributes within them.
 */
public abstract class StyleableIds
{

/**
 * Holds 29 ids, so its valid indexes are 0 to 28 and any index from 29 up throws
 * ArrayIndexOutOfBoundsException. The final modifier fixes only the reference, not the elements,
 * so every index constant stays correct only while no code writes into this array. Because the ids
 * are ascending, inserting one in its sorted place moves every later id up by one slot; inserting
 * 2130969000 would push 2130969007 from 9 to 10 and shift every index above it.
 */
static public final int[] ATTRS_a = {
2130968678
, 2130968686
, 2130968687
, 2130968960
, 2130968961
, 2130968962
, 2130968963
, 2130968964
, 2130968965
, 2130969007
, 2130969054
, 2130969055
, 2130969093
, 2130969287
, 2130969295
, 2130969304
, 2130969305
, 2130969310
, 2130969340
, 2130969367
, 2130969507
, 2130969671
, 2130969776
, 2130969794
, 2130969795
, 2130970002
, 2130970006
, 2130970156
, 2130970170      };
    /**
     * These are compile-time constants, so the compiler copies each value into the code that uses
     * it; changing one here takes effect only after those users are recompiled. Reading one also
     * does not trigger initialization of this class. No declaration ties a constant to a
     * particular array, and values range from 0 up to 71. An index of 71 needs an array of at
     * least 72 ids, more than the 29 in ATTRS_a, so these are not all indexes into ATTRS_a.
     */
    public static final int INDEX_a0 = 20;
    public static final int INDEX_a1 = 2;
    public static final int INDEX_a3 = 7;
    /**
     * Several constants share a value, as INDEX_a1 and INDEX_a4 both do with 2; equal values say
     * nothing about pointing at the same id, since each is read against whatever array its user
     * passes.
     */
    public static final int INDEX_a4 = 2;
    public static final int INDEX_a5 = 5;
    public static final int INDEX_a6 = 11;
    /**
     * A value of 65 fits only an array with at least 66 entries, which among these arrays means
     * ATTRS_s (127), ATTRS_u1 (124), ATTRS_x1 (122), ATTRS_v1 (115), ATTRS_e2 (76) or ATTRS_O5
     * (72).
     */
    public static final int INDEX_a7 = 65;
    public static final int INDEX_b0 = 21;
    public static final int INDEX_b1 = 3;
    public static final int INDEX_b3 = 8;
    public static final int INDEX_b5 = 6;
    /**
     * The constants ending in 6 rise by one per letter, from INDEX_a6 = 11 through INDEX_z6 = 36
     * and INDEX_A6 = 37, then continue into the constants ending in 7 up to INDEX_g7 = 71, so
     * renumbering one of them means checking its neighbours in the same run.
     */
    public static final int INDEX_b6 = 12;
    public static final int INDEX_b7 = 66;
    public static final int INDEX_c0 = 23;
    public static final int INDEX_c1 = 4;
    public static final int INDEX_c3 = 9;
    public static final int INDEX_c6 = 13;
    public static final int INDEX_c7 = 67;
    public static final int INDEX_d1 = 5;
    public static final int INDEX_d4 = 0;
    public static final int INDEX_d6 = 14;
    public static final int INDEX_d7 = 68;
    public static final int INDEX_e1 = 6;
    public static final int INDEX_e3 = 0;
    public static final int INDEX_e4 = 1;
    public static final int INDEX_e6 = 15;
    public static final int INDEX_e7 = 69;
    public static final int INDEX_f3 = 1;
    public static final int INDEX_f4 = 2;
    public static final int INDEX_f5 = 0;
    public static final int INDEX_f6 = 16;
    public static final int INDEX_f7 = 70;
    public static final int INDEX_g0 = 3;
    public static final int INDEX_g1 = 0;
    public static final int INDEX_g3 = 2;
    public static final int INDEX_g4 = 3;
    public static final int INDEX_g5 = 1;
    public static final int INDEX_g6 = 17;
    /**
     * At 71 this is the largest index declared here; against a 72-entry array such as ATTRS_O5 it
     * would select the last slot, and any shorter array would throw.
     */
    public static final int INDEX_g7 = 71;
    public static final int INDEX_h1 = 1;
    public static final int INDEX_h3 = 3;
    public static final int INDEX_h4 = 4;
    public static final int INDEX_h5 = 2;
    public static final int INDEX_h6 = 18;
    public static final int INDEX_i1 = 2;
    public static final int INDEX_i2 = 0;
    public static final int INDEX_i3 = 4;
    public static final int INDEX_i5 = 3;
    public static final int INDEX_i6 = 19;
    /**
     * The constants ending in 7 start over at 0 here after INDEX_g7 = 71, so INDEX_i7, INDEX_j7
     * and INDEX_k7 (0, 1, 2) address the first slots of some array rather than extending the long
     * run.
     */
    public static final int INDEX_i7 = 0;
    /**
     * The constants ending in 0 mostly climb by one per letter, from INDEX_l0 = 3 up to INDEX_W0 =
     * 41, while INDEX_Y0 and INDEX_Z0 start over at 0 and 1, so neighbouring names do not
     * guarantee the same target array.
     */
    public static final int INDEX_j0 = 0;
    public static final int INDEX_j2 = 1;
    public static final int INDEX_j3 = 5;
    public static final int INDEX_j5 = 4;
    public static final int INDEX_j6 = 20;
    public static final int INDEX_j7 = 1;
    public static final int INDEX_k0 = 1;
    public static final int INDEX_k1 = 0;
    public static final int INDEX_k3 = 6;
    public static final int INDEX_k5 = 5;
    public static final int INDEX_k6 = 21;
    public static final int INDEX_k7 = 2;
    public static final int INDEX_l0 = 3;
    public static final int INDEX_l1 = 1;
    public static final int INDEX_l3 = 7;
    public static final int INDEX_l5 = 6;
    public static final int INDEX_l6 = 22;
    public static final int INDEX_m0 = 4;
    public static final int INDEX_m3 = 8;
    public static final int INDEX_m5 = 7;
    public static final int INDEX_m6 = 23;
    public static final int INDEX_n0 = 5;
    public static final int INDEX_n1 = 0;
    public static final int INDEX_n3 = 9;
    public static final int INDEX_n5 = 8;
    public static final int INDEX_n6 = 24;
    public static final int INDEX_o0 = 6;
    public static final int INDEX_o1 = 1;
    public static final int INDEX_o2 = 0;
    public static final int INDEX_o5 = 9;
    public static final int INDEX_o6 = 25;
    public static final int INDEX_p0 = 7;
    public static final int INDEX_p1 = 2;
    public static final int INDEX_p2 = 1;
    public static final int INDEX_p3 = 0;
    public static final int INDEX_p6 = 26;
    public static final int INDEX_q0 = 8;
    public static final int INDEX_q2 = 2;
    public static final int INDEX_q3 = 1;
    public static final int INDEX_q6 = 27;
    public static final int INDEX_r0 = 9;
    public static final int INDEX_r2 = 3;
    public static final int INDEX_r3 = 2;
    public static final int INDEX_r6 = 28;
    public static final int INDEX_s0 = 10;
    public static final int INDEX_s2 = 4;
    public static final int INDEX_s3 = 3;
    public static final int INDEX_s6 = 29;
    public static final int INDEX_t0 = 11;
    public static final int INDEX_t2 = 5;
    public static final int INDEX_t3 = 4;
    public static final int INDEX_t6 = 30;
    public static final int INDEX_u0 = 12;
    public static final int INDEX_u3 = 5;
    public static final int INDEX_u6 = 31;
    /**
     * The constants without a digit form two runs: INDEX_v to INDEX_C cover 1 to 8, and INDEX_G to
     * INDEX_Z start over at 0 and cover 0 to 19.
     */
    public static final int INDEX_v = 1;
    public static final int INDEX_v0 = 13;
    public static final int INDEX_v2 = 0;
    public static final int INDEX_v3 = 6;
    public static final int INDEX_v6 = 32;
    public static final int INDEX_w = 2;
    public static final int INDEX_w0 = 14;
    public static final int INDEX_w2 = 1;
    public static final int INDEX_w3 = 7;
    public static final int INDEX_w6 = 33;
    public static final int INDEX_x = 3;
    public static final int INDEX_x0 = 15;
    public static final int INDEX_x2 = 2;
    public static final int INDEX_x3 = 11;
    public static final int INDEX_x6 = 34;
    public static final int INDEX_y = 4;
    public static final int INDEX_y0 = 16;
    public static final int INDEX_y2 = 3;
    public static final int INDEX_y3 = 12;
    public static final int INDEX_y6 = 35;
    public static final int INDEX_z = 5;
    public static final int INDEX_z0 = 17;
    public static final int INDEX_z2 = 4;
    public static final int INDEX_z5 = 0;
    public static final int INDEX_z6 = 36;

    /**
     * Upper-case names are distinct Java identifiers from the lower-case ones, so INDEX_A (6) and
     * INDEX_a-series constants are unrelated fields despite the similar spelling.
     */
    public static final int INDEX_A = 6;
    public static final int INDEX_A0 = 18;
    public static final int INDEX_A2 = 5;
    public static final int INDEX_A3 = 0;
    public static final int INDEX_A5 = 1;
    public static final int INDEX_A6 = 37;
    public static final int INDEX_B = 7;
    public static final int INDEX_B0 = 19;
    public static final int INDEX_B2 = 6;
    public static final int INDEX_B3 = 1;
    public static final int INDEX_B4 = 0;
    public static final int INDEX_B5 = 2;
    public static final int INDEX_B6 = 38;
    public static final int INDEX_C = 8;
    public static final int INDEX_C0 = 20;
    public static final int INDEX_C2 = 7;
    public static final int INDEX_C3 = 2;
    public static final int INDEX_C5 = 3;
    public static final int INDEX_C6 = 39;
    public static final int INDEX_D0 = 21;
    public static final int INDEX_D2 = 8;
    public static final int INDEX_D3 = 3;
    public static final int INDEX_D5 = 4;
    public static final int INDEX_D6 = 40;
    public static final int INDEX_E0 = 22;
    public static final int INDEX_E2 = 9;
    public static final int INDEX_E3 = 4;
    public static final int INDEX_E5 = 5;
    public static final int INDEX_E6 = 41;
    public static final int INDEX_F0 = 23;
    public static final int INDEX_F1 = 0;
    public static final int INDEX_F2 = 10;
    public static final int INDEX_F3 = 6;
    public static final int INDEX_F5 = 6;
    public static final int INDEX_F6 = 42;
    /**
     * INDEX_G is 0, the first slot of whatever array its user reads; with an empty array such as
     * ATTRS_d even index 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_G = 0;
    public static final int INDEX_G0 = 24;
    public static final int INDEX_G1 = 1;
    public static final int INDEX_G2 = 11;
    public static final int INDEX_G3 = 7;
    public static final int INDEX_G5 = 7;
    public static final int INDEX_G6 = 43;
    public static final int INDEX_H = 1;
    public static final int INDEX_H0 = 25;
    public static final int INDEX_H2 = 12;
    public static final int INDEX_H3 = 8;
    public static final int INDEX_H4 = 0;
    public static final int INDEX_H5 = 8;
    public static final int INDEX_H6 = 44;
    public static final int INDEX_I = 2;
    public static final int INDEX_I0 = 26;
    public static final int INDEX_I2 = 13;
    public static final int INDEX_I3 = 9;
    public static final int INDEX_I5 = 9;
    public static final int INDEX_I6 = 45;
    public static final int INDEX_J = 3;
    public static final int INDEX_J0 = 27;
    public static final int INDEX_J1 = 0;
    public static final int INDEX_J2 = 14;
    public static final int INDEX_J3 = 10;
    public static final int INDEX_J5 = 10;
    public static final int INDEX_J6 = 46;
    public static final int INDEX_K = 4;
    public static final int INDEX_K0 = 28;
    public static final int INDEX_K2 = 15;
    public static final int INDEX_K5 = 12;
    public static final int INDEX_K6 = 47;
    public static final int INDEX_L = 5;
    public static final int INDEX_L0 = 29;
    public static final int INDEX_L1 = 0;
    public static final int INDEX_L2 = 16;
    public static final int INDEX_L4 = 0;
    public static final int INDEX_L5 = 14;
    public static final int INDEX_L6 = 48;
    public static final int INDEX_M = 6;
    public static final int INDEX_M0 = 30;
    public static final int INDEX_M1 = 1;
    public static final int INDEX_M2 = 19;
    public static final int INDEX_M4 = 1;
    public static final int INDEX_M6 = 49;
    public static final int INDEX_N = 7;
    public static final int INDEX_N0 = 31;
    public static final int INDEX_N2 = 20;
    public static final int INDEX_N3 = 0;
    public static final int INDEX_N4 = 2;
    public static final int INDEX_N5 = 0;
    public static final int INDEX_N6 = 50;
    public static final int INDEX_O = 8;
    public static final int INDEX_O0 = 32;
    public static final int INDEX_O2 = 21;
    public static final int INDEX_O3 = 1;
    public static final int INDEX_O4 = 3;
    public static final int INDEX_O6 = 51;
    public static final int INDEX_P = 9;
    public static final int INDEX_P0 = 33;
    public static final int INDEX_P4 = 4;
    public static final int INDEX_P5 = 0;
    public static final int INDEX_P6 = 52;
    public static final int INDEX_Q = 10;
    public static final int INDEX_Q0 = 34;
    /**
     * INDEX_Q1, INDEX_Q2 and INDEX_Q3 are all 0 and the R-series next to them are all 1, so each
     * of these groups points at the first and second slots of several different arrays.
     */
    public static final int INDEX_Q1 = 0;
    public static final int INDEX_Q2 = 0;
    public static final int INDEX_Q3 = 0;
    public static final int INDEX_Q4 = 5;
    public static final int INDEX_Q5 = 1;
    public static final int INDEX_Q6 = 53;
    public static final int INDEX_R = 11;
    public static final int INDEX_R0 = 35;
    public static final int INDEX_R1 = 1;
    public static final int INDEX_R2 = 1;
    public static final int INDEX_R3 = 1;
    public static final int INDEX_R4 = 6;
    public static final int INDEX_R5 = 2;
    public static final int INDEX_R6 = 54;
    public static final int INDEX_S = 12;
    public static final int INDEX_S0 = 36;
    public static final int INDEX_S1 = 2;
    public static final int INDEX_S2 = 2;
    public static final int INDEX_S4 = 7;
    public static final int INDEX_S5 = 3;
    public static final int INDEX_S6 = 55;
    public static final int INDEX_T = 13;
    public static final int INDEX_T0 = 37;
    public static final int INDEX_T2 = 3;
    public static final int INDEX_T4 = 8;
    public static final int INDEX_T5 = 4;
    public static final int INDEX_T6 = 56;
    public static final int INDEX_U = 14;
    public static final int INDEX_U0 = 39;
    public static final int INDEX_U3 = 0;
    public static final int INDEX_U4 = 9;
    public static final int INDEX_U5 = 5;
    public static final int INDEX_U6 = 57;
    public static final int INDEX_V = 15;
    public static final int INDEX_V0 = 40;
    public static final int INDEX_V2 = 1;
    public static final int INDEX_V3 = 1;
    public static final int INDEX_V5 = 6;
    public static final int INDEX_V6 = 58;
    public static final int INDEX_W = 16;
    public static final int INDEX_W0 = 41;
    public static final int INDEX_W2 = 2;
    public static final int INDEX_W3 = 2;
    public static final int INDEX_W5 = 7;
    public static final int INDEX_W6 = 59;
    public static final int INDEX_X = 17;
    public static final int INDEX_X2 = 3;
    public static final int INDEX_X4 = 2;
    public static final int INDEX_X5 = 8;
    public static final int INDEX_X6 = 62;
    public static final int INDEX_Y = 18;
    public static final int INDEX_Y0 = 0;
    public static final int INDEX_Y2 = 4;
    public static final int INDEX_Y3 = 0;
    public static final int INDEX_Y4 = 3;
    public static final int INDEX_Y5 = 9;
    public static final int INDEX_Y6 = 63;
    public static final int INDEX_Z = 19;
    public static final int INDEX_Z0 = 1;
    public static final int INDEX_Z2 = 6;
    public static final int INDEX_Z3 = 1;
    public static final int INDEX_Z4 = 4;
    public static final int INDEX_Z5 = 10;
    public static final int INDEX_Z6 = 64;

/**
 * A one-element array: its only valid index is 0. The same id 16842931 is also the first entry of
 * ATTRS_z1, ATTRS_g2 and ATTRS_u4.
 */
static public final int[] ATTRS_b = {
16842931     };

/**
 * Holds a single id, 16843071, which reappears as index 0 of ATTRS_f0, index 3 of ATTRS_O5, index
 * 4 of ATTRS_m7 and index 11 of ATTRS_u1.
 */
static public final int[] ATTRS_c = {
16843071     };

/**
 * Empty, so its length is 0, a loop over it does nothing, and reading any index, including 0,
 * throws ArrayIndexOutOfBoundsException.
 */
static public final int[] ATTRS_d = {
 };

/**
 * Shares five of its six ids with ATTRS_a but at other positions: 2130969287 is index 3 here and
 * index 13 in ATTRS_a, and 2130970170 is index 5 here and index 28 there, because 2130968873 is
 * the only id here that ATTRS_a lacks.
 */
static public final int[] ATTRS_e = {
2130968678
, 2130968686
, 2130968873
, 2130969287
, 2130970006
, 2130970170      };

static public final int[] ATTRS_f = {
2130969128
, 2130969348      };

static public final int[] ATTRS_g = {
16842994
, 2130968770
, 2130968774
, 2130969495
, 2130969496
, 2130969665
, 2130969922
, 2130969941      };

/**
 * Holds exactly the same six ids in the same order as ATTRS_r5, yet each initializer creates its
 * own array object, so a write into one would not show up in the other and the two are not equal
 * by reference.
 */
static public final int[] ATTRS_h = {
16843036
, 16843156
, 16843157
, 16843158
, 16843532
, 16843533      };

/**
 * 16843161 is index 1 here, index 0 in ATTRS_s5 and index 0 in ATTRS_j; an index chosen for one of
 * these three arrays does not carry over to the others.
 */
static public final int[] ATTRS_i = {
16842960
, 16843161      };

static public final int[] ATTRS_j = {
16843161
, 16843849
, 16843850
, 16843851      };

/**
 * 2130969093 sits at index 3 here and at index 12 in ATTRS_a; it is the id shared most widely
 * across these arrays, appearing in ATTRS_D, ATTRS_C1, ATTRS_D1, ATTRS_H1, ATTRS_u2, ATTRS_s4,
 * ATTRS_u4, ATTRS_I4 and ATTRS_e5 at positions from 0 to 9.
 */
static public final int[] ATTRS_k = {
16842964
, 16843919
, 16844096
, 2130969093
, 2130969129
, 2130969482
, 2130969483
, 2130969484
, 2130969992      };

static public final int[] ATTRS_l = {
2130969983
, 2130969984
, 2130969988
, 2130969989      };

static public final int[] ATTRS_m = {
2130969474
, 2130969475
, 2130969476      };

/**
 * Also empty; like ATTRS_d it has length 0, so any indexed read throws.
 */
static public final int[] ATTRS_n = {
 };

static public final int[] ATTRS_o = {
16843033
, 2130969971
, 2130970153
, 2130970154      };

static public final int[] ATTRS_p = {
16843074
, 2130970146
, 2130970147
, 2130970148      };

/**
 * Seven ids, valid indexes 0 to 6; its first id 16842804 is also index 0 of ATTRS_r, ATTRS_i0,
 * ATTRS_I4, ATTRS_J4, ATTRS_X3, ATTRS_h7 and ATTRS_m7.
 */
static public final int[] ATTRS_q = {
16842804
, 16843117
, 16843118
, 16843119
, 16843120
, 16843666
, 16843667      };

static public final int[] ATTRS_r = {
16842804
, 2130968661
, 2130968662
, 2130968663
, 2130968664
, 2130968665
, 2130969071
, 2130969072
, 2130969073
, 2130969074
, 2130969076
, 2130969077
, 2130969078
, 2130969079
, 2130969097
, 2130969167
, 2130969207
, 2130969216
, 2130969398
, 2130969486
, 2130970058
, 2130970114      };

/**
 * The longest array here at 127 ids, indexes 0 to 126. Its ascending run skips 2130968592, so from
 * 2130968593 onward an id's index is not its distance from 2130968579 plus 2: 2130968591 is index
 * 14 and 2130968593 is index 15.
 */
static public final int[] ATTRS_s = {
16842839
, 16842926
, 2130968579
, 2130968580
, 2130968581
, 2130968582
, 2130968583
, 2130968584
, 2130968585
, 2130968586
, 2130968587
, 2130968588
, 2130968589
, 2130968590
, 2130968591
, 2130968593
, 2130968594
, 2130968595
, 2130968596
, 2130968597
, 2130968598
, 2130968599
, 2130968600
, 2130968601
, 2130968602
, 2130968603
, 2130968604
, 2130968605
, 2130968606
, 2130968607
, 2130968608
, 2130968609
, 2130968610
, 2130968611
, 2130968617
, 2130968623
, 2130968624
, 2130968625
, 2130968626
, 2130968658
, 2130968731
, 2130968762
, 2130968763
, 2130968764
, 2130968765
, 2130968766
, 2130968776
, 2130968777
, 2130968819
, 2130968830
, 2130968887
, 2130968888
, 2130968889
, 2130968891
, 2130968892
, 2130968893
, 2130968894
, 2130968919
, 2130968921
, 2130968943
, 2130968976
, 2130969045
, 2130969050
, 2130969051
, 2130969057
, 2130969062
, 2130969083
, 2130969084
, 2130969089
, 2130969090
, 2130969092
, 2130969304
, 2130969327
, 2130969491
, 2130969492
, 2130969493
, 2130969494
, 2130969497
, 2130969498
, 2130969499
, 2130969500
, 2130969501
, 2130969502
, 2130969503
, 2130969504
, 2130969505
, 2130969718
, 2130969719
, 2130969720
, 2130969775
, 2130969777
, 2130969802
, 2130969804
, 2130969805
, 2130969806
, 2130969861
, 2130969867
, 2130969869
, 2130969870
, 2130969959
, 2130969960
, 2130970020
, 2130970081
, 2130970083
, 2130970084
, 2130970085
, 2130970087
, 2130970088
, 2130970089
, 2130970090
, 2130970101
, 2130970103
, 2130970173
, 2130970174
, 2130970177
, 2130970178
, 2130970233
, 2130970254
, 2130970255
, 2130970256
, 2130970257
, 2130970258
, 2130970259
, 2130970260
, 2130970261
, 2130970262
, 2130970263      };

/**
 * 22 ids, indexes 0 to 21. Positions 1 to 14 hold the unbroken run 2130968692 to 2130968706 except
 * for 2130968697, so 2130968698 is index 6, not 7.
 */
static public final int[] ATTRS_t = {
2130968679
, 2130968692
, 2130968693
, 2130968694
, 2130968695
, 2130968696
, 2130968698
, 2130968699
, 2130968700
, 2130968701
, 2130968702
, 2130968703
, 2130968704
, 2130968705
, 2130968706
, 2130969307
, 2130969308
, 2130969577
, 2130969680
, 2130969684
, 2130970230
, 2130970231      };

static public final int[] ATTRS_u = {
16843065
, 2130969292
, 2130969341
, 2130969609
, 2130969914
, 2130969916
, 2130970187
, 2130970190
, 2130970195      };

/**
 * 17 ids, indexes 0 to 16; 2130969093 is index 2 here, and the seven ids 2130969150 to 2130969156
 * fill indexes 3 to 9.
 */
static public final int[] ATTRS_D = {
2130968621
, 2130968688
, 2130969093
, 2130969150
, 2130969151
, 2130969152
, 2130969153
, 2130969154
, 2130969155
, 2130969156
, 2130969296
, 2130969601
, 2130969670
, 2130969710
, 2130969712
, 2130969713
, 2130969816      };

static public final int[] ATTRS_E = {
16843072
, 2130968950
, 2130969361      };

static public final int[] ATTRS_F = {
16843039
, 16843040
, 16843840
, 2130968688
, 2130968716
, 2130968717
, 2130968718
, 2130968719
, 2130968720
, 2130968722
, 2130968723
, 2130968724
, 2130968725
, 2130969227
, 2130969518
, 2130969519
, 2130969521
, 2130969710
, 2130969712
, 2130969713
, 2130969717
, 2130969877
, 2130969885
, 2130969913      };

/**
 * A single id at index 0; any other index throws.
 */
static public final int[] ATTRS_d0 = {
2130968630      };

static public final int[] ATTRS_e0 = {
2130969801
, 2130969911      };

/**
 * 13 ids. Its last five, 2130968966, 2130968967, 2130968969, 2130968970 and 2130968972, also
 * appear in ATTRS_V4, but at indexes 8 to 12 here versus 0, 1, 3, 4 and 6 there, because ATTRS_V4
 * also holds 2130968968 and 2130968971.
 */
static public final int[] ATTRS_f0 = {
16843071
, 16843072
, 2130968792
, 2130968793
, 2130968794
, 2130968797
, 2130968798
, 2130968800
, 2130968966
, 2130968967
, 2130968969
, 2130968970
, 2130968972      };

static public final int[] ATTRS_h0 = {
16843016
, 2130968816
, 2130968817
, 2130968818      };

/**
 * 42 ids, indexes 0 to 41; the last four are 2130969877, 2130969885, 2130969918 and 2130970104
 * before 2130970121 at index 41.
 */
static public final int[] ATTRS_i0 = {
16842804
, 16842901
, 16842904
, 16842923
, 16843039
, 16843087
, 16843237
, 2130968822
, 2130968823
, 2130968827
, 2130968828
, 2130968831
, 2130968832
, 2130968833
, 2130968835
, 2130968836
, 2130968837
, 2130968838
, 2130968839
, 2130968840
, 2130968841
, 2130968846
, 2130968847
, 2130968848
, 2130968850
, 2130968866
, 2130968867
, 2130968868
, 2130968869
, 2130968870
, 2130968871
, 2130968872
, 2130969111
, 2130969293
, 2130969312
, 2130969318
, 2130969828
, 2130969877
, 2130969885
, 2130969918
, 2130970104
, 2130970121      };

static public final int[] ATTRS_X0 = {
2130968821
, 2130968842
, 2130968843
, 2130968844
, 2130969873
, 2130969942
, 2130969944      };

static public final int[] ATTRS_f1 = {
2130969342
, 2130969344
, 2130969345      };

static public final int[] ATTRS_j1 = {
2130968862
, 2130968865      };

static public final int[] ATTRS_m1 = {
2130968863
, 2130969557
, 2130969875      };

static public final int[] ATTRS_q1 = {
2130968878
, 2130968879
, 2130968880
, 2130968973
, 2130969131
, 2130969132
, 2130969133
, 2130969134
, 2130969135
, 2130969136
, 2130969137
, 2130969138
, 2130969148
, 2130969218
, 2130969580
, 2130969845
, 2130969847
, 2130969993
, 2130970156
, 2130970158
, 2130970159
, 2130970166
, 2130970169
, 2130970172      };

static public final int[] ATTRS_r1 = {
2130969412
, 2130969413      };

static public final int[] ATTRS_s1 = {
16843173
, 16843551
, 16844359
, 2130968631
, 2130969393      };

static public final int[] ATTRS_t1 = {
16843015
, 2130968767
, 2130968778
, 2130968779      };

/**
 * 124 ids, indexes 0 to 123. It shares long runs with ATTRS_v1, ATTRS_x1 and ATTRS_e2, but small
 * differences shift positions: 16843551 is index 13 here and index 15 in ATTRS_x1, since ATTRS_x1
 * also holds 16843189 and 16843190 just before it.
 */
static public final int[] ATTRS_u1 = {
16842948
, 16842960
, 16842972
, 16842996
, 16842997
, 16842999
, 16843000
, 16843001
, 16843002
, 16843039
, 16843040
, 16843071
, 16843072
, 16843551
, 16843552
, 16843553
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843701
, 16843702
, 16843770
, 16843840
, 2130968637
, 2130968640
, 2130968710
, 2130968711
, 2130968712
, 2130968814
, 2130968955
, 2130968956
, 2130969070
, 2130969183
, 2130969184
, 2130969185
, 2130969186
, 2130969187
, 2130969188
, 2130969189
, 2130969190
, 2130969191
, 2130969192
, 2130969193
, 2130969194
, 2130969195
, 2130969197
, 2130969198
, 2130969199
, 2130969200
, 2130969201
, 2130969281
, 2130969414
, 2130969415
, 2130969416
, 2130969417
, 2130969418
, 2130969419
, 2130969420
, 2130969421
, 2130969422
, 2130969423
, 2130969424
, 2130969425
, 2130969426
, 2130969427
, 2130969428
, 2130969429
, 2130969430
, 2130969431
, 2130969432
, 2130969433
, 2130969434
, 2130969435
, 2130969436
, 2130969437
, 2130969438
, 2130969439
, 2130969440
, 2130969441
, 2130969442
, 2130969443
, 2130969444
, 2130969445
, 2130969446
, 2130969447
, 2130969448
, 2130969449
, 2130969450
, 2130969451
, 2130969452
, 2130969453
, 2130969454
, 2130969455
, 2130969456
, 2130969457
, 2130969458
, 2130969459
, 2130969461
, 2130969462
, 2130969463
, 2130969464
, 2130969465
, 2130969466
, 2130969467
, 2130969468
, 2130969469
, 2130969472
, 2130969478
, 2130969659
, 2130969660
, 2130969726
, 2130969736
, 2130969768
, 2130969796
, 2130969797
, 2130969798
, 2130970198
, 2130970200
, 2130970202
, 2130970238      };

/**
 * 115 ids, indexes 0 to 114. Unlike ATTRS_u1 it holds 16842965 to 16842969 near the start, so ids
 * common to both arrays sit at higher indexes here; its last id 2130969478 is index 114.
 */
static public final int[] ATTRS_v1 = {
16842948
, 16842965
, 16842966
, 16842967
, 16842968
, 16842969
, 16842972
, 16842996
, 16842997
, 16842998
, 16842999
, 16843000
, 16843001
, 16843002
, 16843039
, 16843040
, 16843071
, 16843072
, 16843699
, 16843700
, 16843701
, 16843702
, 16843840
, 16844091
, 16844092
, 2130968710
, 2130968711
, 2130968712
, 2130968814
, 2130968854
, 2130968855
, 2130968856
, 2130968857
, 2130968858
, 2130968952
, 2130968955
, 2130968956
, 2130969183
, 2130969184
, 2130969185
, 2130969186
, 2130969187
, 2130969188
, 2130969189
, 2130969190
, 2130969191
, 2130969192
, 2130969193
, 2130969194
, 2130969195
, 2130969197
, 2130969198
, 2130969199
, 2130969200
, 2130969201
, 2130969281
, 2130969406
, 2130969414
, 2130969415
, 2130969416
, 2130969417
, 2130969418
, 2130969419
, 2130969420
, 2130969421
, 2130969422
, 2130969423
, 2130969424
, 2130969425
, 2130969426
, 2130969427
, 2130969428
, 2130969429
, 2130969430
, 2130969431
, 2130969432
, 2130969433
, 2130969434
, 2130969435
, 2130969436
, 2130969437
, 2130969438
, 2130969439
, 2130969440
, 2130969441
, 2130969442
, 2130969443
, 2130969444
, 2130969445
, 2130969446
, 2130969447
, 2130969448
, 2130969449
, 2130969450
, 2130969451
, 2130969452
, 2130969453
, 2130969454
, 2130969455
, 2130969456
, 2130969457
, 2130969458
, 2130969459
, 2130969461
, 2130969462
, 2130969463
, 2130969464
, 2130969465
, 2130969466
, 2130969467
, 2130969468
, 2130969469
, 2130969472
, 2130969473
, 2130969478      };

static public final int[] ATTRS_w1 = {
2130968958
, 2130969741      };

/**
 * 122 ids, indexes 0 to 121. Its run from 2130969414 omits 2130969432 and 2130969455, both present
 * in ATTRS_u1, so after each gap the index of a shared id drops by one more relative to its place
 * in ATTRS_u1.
 */
static public final int[] ATTRS_x1 = {
16842948
, 16842960
, 16842972
, 16842996
, 16842997
, 16842999
, 16843000
, 16843001
, 16843002
, 16843039
, 16843040
, 16843071
, 16843072
, 16843189
, 16843190
, 16843551
, 16843552
, 16843553
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843701
, 16843702
, 16843770
, 16843840
, 2130968637
, 2130968640
, 2130968710
, 2130968711
, 2130968712
, 2130968814
, 2130968951
, 2130968955
, 2130968956
, 2130969039
, 2130969070
, 2130969183
, 2130969184
, 2130969185
, 2130969186
, 2130969187
, 2130969188
, 2130969189
, 2130969190
, 2130969191
, 2130969192
, 2130969193
, 2130969194
, 2130969195
, 2130969197
, 2130969198
, 2130969199
, 2130969200
, 2130969201
, 2130969281
, 2130969414
, 2130969415
, 2130969416
, 2130969417
, 2130969418
, 2130969419
, 2130969420
, 2130969421
, 2130969422
, 2130969423
, 2130969424
, 2130969425
, 2130969426
, 2130969427
, 2130969428
, 2130969429
, 2130969430
, 2130969431
, 2130969433
, 2130969434
, 2130969435
, 2130969436
, 2130969437
, 2130969438
, 2130969439
, 2130969440
, 2130969441
, 2130969442
, 2130969443
, 2130969444
, 2130969445
, 2130969446
, 2130969447
, 2130969448
, 2130969449
, 2130969450
, 2130969451
, 2130969452
, 2130969453
, 2130969454
, 2130969456
, 2130969457
, 2130969458
, 2130969459
, 2130969461
, 2130969462
, 2130969463
, 2130969464
, 2130969465
, 2130969466
, 2130969467
, 2130969468
, 2130969469
, 2130969472
, 2130969478
, 2130969659
, 2130969660
, 2130969726
, 2130969736
, 2130969768
, 2130969798
, 2130970200
, 2130970202      };

static public final int[] ATTRS_y1 = {
2130969391
, 2130969991      };

/**
 * Seven ids with 16842931 at index 0, as in ATTRS_b; 2130969409 to 2130969411 fill indexes 1 to 3.
 */
static public final int[] ATTRS_z1 = {
16842931
, 2130969409
, 2130969410
, 2130969411
, 2130969460
, 2130969470
, 2130969471      };

static public final int[] ATTRS_A1 = {
2130968655
, 2130969001
, 2130969002
, 2130969003
, 2130969004
, 2130969005
, 2130969006
, 2130969008
, 2130969009
, 2130969010
, 2130969605      };

static public final int[] ATTRS_B1 = {
2130968652
, 2130968654
, 2130968707
, 2130968886
, 2130969075
, 2130969226
, 2130969958
, 2130970127      };

/**
 * A one-element array holding only 2130969093, so index 0 is its only valid index.
 */
static public final int[] ATTRS_C1 = {
2130969093      };

static public final int[] ATTRS_D1 = {
2130968877
, 2130969093
, 2130969139
, 2130969140
, 2130969293
, 2130969918
, 2130969932      };

/**
 * Its first id 2130968714 is the single id of ATTRS_I1; ATTRS_I1 is a one-entry prefix of this
 * array, so index 0 reads the same id in both while index 1 exists only here.
 */
static public final int[] ATTRS_E1 = {
2130968714
, 2130968715      };

static public final int[] ATTRS_H1 = {
16842766
, 2130968688
, 2130968689
, 2130968730
, 2130969093
, 2130969111
, 2130969157
, 2130969158
, 2130969293
, 2130969309
, 2130969579
, 2130969792
, 2130969828
, 2130969877
, 2130969885
, 2130969918
, 2130970220      };

/**
 * Length 1; any index other than 0 throws.
 */
static public final int[] ATTRS_I1 = {
2130968714      };

static public final int[] ATTRS_K1 = {
2130969378
, 2130969487      };

static public final int[] ATTRS_N1 = {
2130969208
, 2130969209
, 2130969210
, 2130969211
, 2130969212
, 2130969213
, 2130969214      };

static public final int[] ATTRS_O1 = {
16844082
, 16844083
, 16844095
, 16844143
, 16844144
, 2130969206
, 2130969215
, 2130969216
, 2130969217
, 2130970207      };

static public final int[] ATTRS_P1 = {
16843017
, 16843264
, 2130969220      };

/**
 * 16842961 is index 2 here but index 1 in ATTRS_U1, which lacks 16842960.
 */
static public final int[] ATTRS_T1 = {
16842755
, 16842960
, 16842961      };

/**
 * Two ids, both also in ATTRS_T1; index 1 selects 16842961 here but 16842960 there.
 */
static public final int[] ATTRS_U1 = {
16842755
, 16842961      };

static public final int[] ATTRS_V1 = {
16843165
, 16843166
, 16843169
, 16843170
, 16843171
, 16843172
, 16843265
, 16843275
, 16844048
, 16844049
, 16844050
, 16844051      };

static public final int[] ATTRS_W1 = {
16843173
, 16844052      };

static public final int[] ATTRS_X1 = {
2130968633
, 2130968727
, 2130968749
, 2130968975
, 2130968997
, 2130969334
, 2130969335
, 2130969336
, 2130969338
, 2130969704
, 2130969830
, 2130969831
, 2130969841
, 2130970246      };

static public final int[] ATTRS_Y1 = {
2130969518
, 2130969519
, 2130969521
, 2130969710
, 2130969712
, 2130969713
, 2130969717      };

/**
 * 19 ids. Every id of ATTRS_n7 appears here one slot higher for its first eleven, since this array
 * also starts with 16843551; ATTRS_n7's last id 2130970198, index 11 there, is index 16 here.
 */
static public final int[] ATTRS_Z1 = {
16843551
, 16843552
, 16843553
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843770
, 16843840
, 2130969000
, 2130969224
, 2130969659
, 2130969661
, 2130970198
, 2130970200
, 2130970202      };

/**
 * Shares its first 16 ids, indexes 0 to 15, with ATTRS_c2; from index 16 the two diverge, holding
 * 2130970248 here but 2130970247 in ATTRS_c2.
 */
static public final int[] ATTRS_a2 = {
16843551
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843770
, 16843840
, 2130969000
, 2130969224
, 2130969659
, 2130969661
, 2130970200
, 2130970202
, 2130970248
, 2130970249
, 2130970250
, 2130970251
, 2130970252      };

static public final int[] ATTRS_b2 = {
2130969000
, 2130969070
, 2130969224
, 2130969389
, 2130969661
, 2130969726
, 2130969729
, 2130969730
, 2130969731
, 2130969732
, 2130969945
, 2130970200      };

/**
 * 21 ids like ATTRS_a2; its tail starts one id lower, so indexes 17 to 20 here hold what indexes
 * 16 to 19 hold there, and 2130970252 at ATTRS_a2 index 20 does not appear here.
 */
static public final int[] ATTRS_c2 = {
16843551
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843770
, 16843840
, 2130969000
, 2130969224
, 2130969659
, 2130969661
, 2130970200
, 2130970202
, 2130970247
, 2130970248
, 2130970249
, 2130970250
, 2130970251      };

static public final int[] ATTRS_d2 = {
2130969224
, 2130969661
, 2130969662
, 2130969663
, 2130969685
, 2130969687
, 2130969688
, 2130970204
, 2130970205
, 2130970206
, 2130970235
, 2130970236
, 2130970237      };

/**
 * 76 ids, indexes 0 to 75. Its run from 2130969414 omits 2130969448, present in ATTRS_u1, so after
 * it each shared id here sits one slot lower than a straight count of that run would give.
 */
static public final int[] ATTRS_e2 = {
16842948
, 16842996
, 16842997
, 16842999
, 16843000
, 16843001
, 16843002
, 16843701
, 16843702
, 2130968710
, 2130968711
, 2130968712
, 2130968814
, 2130968955
, 2130968956
, 2130969281
, 2130969414
, 2130969415
, 2130969416
, 2130969417
, 2130969418
, 2130969419
, 2130969420
, 2130969421
, 2130969422
, 2130969423
, 2130969424
, 2130969425
, 2130969426
, 2130969427
, 2130969428
, 2130969429
, 2130969430
, 2130969431
, 2130969432
, 2130969433
, 2130969434
, 2130969435
, 2130969436
, 2130969437
, 2130969438
, 2130969439
, 2130969440
, 2130969441
, 2130969442
, 2130969443
, 2130969444
, 2130969445
, 2130969446
, 2130969447
, 2130969449
, 2130969450
, 2130969451
, 2130969452
, 2130969453
, 2130969454
, 2130969455
, 2130969456
, 2130969457
, 2130969458
, 2130969459
, 2130969461
, 2130969462
, 2130969463
, 2130969464
, 2130969465
, 2130969466
, 2130969467
, 2130969468
, 2130969469
, 2130969472
, 2130969478
, 2130969578
, 2130969582
, 2130969608
, 2130969612      };

static public final int[] ATTRS_f2 = {
16842927
, 16842948
, 16843046
, 16843047
, 16843048
, 2130969055
, 2130969060
, 2130969583
, 2130969917      };

static public final int[] ATTRS_g2 = {
16842931
, 16842996
, 16842997
, 16843137      };

static public final int[] ATTRS_h2 = {
2130969339
, 2130969343      };

static public final int[] ATTRS_k2 = {
16843436
, 16843437      };

static public final int[] ATTRS_l2 = {
2130968680
, 2130968681
, 2130968682
, 2130968683      };

static public final int[] ATTRS_m2 = {
2130969529
, 2130969530
, 2130969531
, 2130969532
, 2130969533
, 2130969534      };

static public final int[] ATTRS_n2 = {
16843296
, 16843916
, 2130969937
, 2130969938
, 2130969939
, 2130969940      };

static public final int[] ATTRS_u2 = {
16842964
, 16843191
, 16843192
, 16843193
, 16843194
, 16843237
, 2130968688
, 2130968689
, 2130968985
, 2130969093
, 2130969310
, 2130969313
, 2130969315
, 2130969316
, 2130969319
, 2130969321
, 2130969828
, 2130969877
, 2130969885
, 2130969994
, 2130969995
, 2130970171      };

static public final int[] ATTRS_P2 = {
16842766
, 2130968820
, 2130969873
, 2130969944      };

static public final int[] ATTRS_U2 = {
16843277
, 2130969015
, 2130969016
, 2130969017
, 2130969018
, 2130969677
, 2130969803
, 2130970267
, 2130970268
, 2130970269      };

static public final int[] ATTRS_d3 = {
16843191
, 16843192
, 16843193
, 16843194
, 2130969359
, 2130969371
, 2130969372
, 2130969379
, 2130969380
, 2130969384      };

static public final int[] ATTRS_o3 = {
16843237
, 2130968796
, 2130968822
, 2130968824
, 2130968825
, 2130968826
, 2130968827
, 2130969828
, 2130969877
, 2130969885
, 2130969985
, 2130969994
, 2130969995      };

static public final int[] ATTRS_z3 = {
16843015
, 2130968767
, 2130968769
, 2130968771
, 2130968772
, 2130968778
, 2130968813
, 2130968829
, 2130969116
, 2130969124
, 2130970223      };

static public final int[] ATTRS_K3 = {
2130969986
, 2130969987      };

static public final int[] ATTRS_L3 = {
2130969056
, 2130969058
, 2130969059
, 2130969061
, 2130969399      };

/**
 * 2130970223 is index 1 here, index 0 in ATTRS_v5 and index 10 in ATTRS_z3.
 */
static public final int[] ATTRS_M3 = {
2130968778
, 2130970223      };

/**
 * The pair 2130969877 and 2130969885 appears together in many arrays; here they are at 0 and 1,
 * whereas in ATTRS_O5 they are at 60 and 61.
 */
static public final int[] ATTRS_P3 = {
2130969877
, 2130969885      };

static public final int[] ATTRS_S3 = {
2130970130
, 2130970131
, 2130970132
, 2130970191
, 2130970192
, 2130970193      };

/**
 * Differs from ATTRS_X3 only at index 0 (16843958 here, 16842804 there); indexes 1 and 2 read the
 * same ids in both arrays.
 */
static public final int[] ATTRS_T3 = {
16843958
, 16844159
, 2130969486      };

/**
 * Same length and tail as ATTRS_T3, so a caller swapping the two changes only what index 0
 * returns.
 */
static public final int[] ATTRS_X3 = {
16842804
, 16844159
, 2130969486      };

static public final int[] ATTRS_b4 = {
2130968864
, 2130969390      };

static public final int[] ATTRS_c4 = {
2130969508
, 2130969510
, 2130969670
, 2130970003
, 2130970157      };

static public final int[] ATTRS_i4 = {
16842766
, 16842960
, 16843156
, 16843230
, 16843231
, 16843232      };

static public final int[] ATTRS_j4 = {
16842754
, 16842766
, 16842960
, 16843014
, 16843156
, 16843230
, 16843231
, 16843233
, 16843234
, 16843235
, 16843236
, 16843237
, 16843375
, 2130968592
, 2130968612
, 2130968614
, 2130968632
, 2130968959
, 2130969319
, 2130969321
, 2130969683
, 2130969915
, 2130970180      };

static public final int[] ATTRS_k4 = {
16842926
, 16843052
, 16843053
, 16843054
, 16843055
, 16843056
, 16843057
, 2130969791
, 2130969996      };

static public final int[] ATTRS_l4 = {
2130969613
, 2130969614
, 2130969615
, 2130969616
, 2130969617
, 2130969618      };

static public final int[] ATTRS_m4 = {
2130968637
, 2130968640
, 2130969070
, 2130969658
, 2130969660
, 2130969726
, 2130969796
, 2130969797
, 2130969798
, 2130970200      };

static public final int[] ATTRS_n4 = {
2130969686
, 2130969689      };

static public final int[] ATTRS_o4 = {
2130968647
, 2130968999
, 2130969406
, 2130969619
, 2130969659
, 2130969919      };

static public final int[] ATTRS_p4 = {
2130969022
, 2130969407      };

static public final int[] ATTRS_q4 = {
2130970055
, 2130970056
, 2130970057      };

static public final int[] ATTRS_r4 = {
16843093
, 16843097
, 16843173
, 2130969517
, 2130969877      };

static public final int[] ATTRS_s4 = {
2130968688
, 2130969093
, 2130969357
, 2130969358
, 2130969363
, 2130969364
, 2130969368
, 2130969369
, 2130969370
, 2130969382
, 2130969383
, 2130969384
, 2130969397
, 2130969600      };

static public final int[] ATTRS_t4 = {
2130969284
, 2130969366
, 2130969602
, 2130969710
, 2130969717      };

static public final int[] ATTRS_u4 = {
16842931
, 16842964
, 16842973
, 16843039
, 2130968733
, 2130968974
, 2130969058
, 2130969059
, 2130969081
, 2130969093
, 2130969284
, 2130969358
, 2130969360
, 2130969362
, 2130969363
, 2130969364
, 2130969365
, 2130969370
, 2130969371
, 2130969372
, 2130969373
, 2130969374
, 2130969375
, 2130969376
, 2130969377
, 2130969381
, 2130969384
, 2130969385
, 2130969600
, 2130969603
, 2130969877
, 2130969885
, 2130969997
, 2130969998
, 2130969999
, 2130970000
, 2130970181      };

static public final int[] ATTRS_v4 = {
2130968861
, 2130970053      };

static public final int[] ATTRS_w4 = {
2130968657
, 2130969067
, 2130969068
, 2130969069
, 2130969485
, 2130969574
, 2130969581
, 2130969664
, 2130969675
, 2130969691
, 2130969829
, 2130969966
, 2130969967
, 2130969968
, 2130969969
, 2130969970
, 2130970182
, 2130970183
, 2130970184      };

static public final int[] ATTRS_x4 = {
16843126
, 16843465
, 2130969703      };

static public final int[] ATTRS_y4 = {
2130969982      };

static public final int[] ATTRS_z4 = {
16842972
, 16843551
, 2130969448
, 2130969659
, 2130970238      };

/**
 * Holds only 2130969557, which is index 1 in ATTRS_m1.
 */
static public final int[] ATTRS_A4 = {
2130969557      };

static public final int[] ATTRS_C4 = {
2130969610
, 2130970228      };

static public final int[] ATTRS_D4 = {
2130969708
, 2130969715      };

static public final int[] ATTRS_E4 = {
16842948
, 16842987
, 16842993
, 2130969159
, 2130969160
, 2130969161
, 2130969162
, 2130969163
, 2130969408
, 2130969826
, 2130969956
, 2130969972      };

static public final int[] ATTRS_F4 = {
2130969350      };

static public final int[] ATTRS_G4 = {
2130968721      };

static public final int[] ATTRS_I4 = {
16842804
, 16843087
, 16843088
, 2130969023
, 2130969026
, 2130969093
, 2130969219
, 2130969294
, 2130969670
, 2130969994
, 2130969995
, 2130970155      };

static public final int[] ATTRS_J4 = {
16842804
, 16842970
, 16843039
, 16843087
, 16843088
, 16843296
, 16843364
, 2130968638
, 2130968639
, 2130968659
, 2130968866
, 2130968949
, 2130969025
, 2130969228
, 2130969284
, 2130969294
, 2130969322
, 2130969405
, 2130969799
, 2130969800
, 2130969853
, 2130969854
, 2130969860
, 2130970001
, 2130970010
, 2130970222
, 2130970245      };

/**
 * Ten ids over 2130968980 to 2130968990 with 2130968985 absent, so indexes 0 to 4 match 2130968980
 * plus the index, but index 5 holds 2130968986 and index 9 holds 2130968990.
 */
static public final int[] ATTRS_K4 = {
2130968980
, 2130968981
, 2130968982
, 2130968983
, 2130968984
, 2130968986
, 2130968987
, 2130968988
, 2130968989
, 2130968990      };

/**
 * Eleven ids: the unbroken run 2130968966 to 2130968972 at indexes 0 to 6, then 2130969877,
 * 2130969885, 2130969994 and 2130969995 at 7 to 10.
 */
static public final int[] ATTRS_V4 = {
2130968966
, 2130968967
, 2130968968
, 2130968969
, 2130968970
, 2130968971
, 2130968972
, 2130969877
, 2130969885
, 2130969994
, 2130969995      };

static public final int[] ATTRS_W4 = {
16843039
, 16843040
, 16843840
, 2130968688
, 2130968716
, 2130968979
, 2130969877
, 2130969885      };

static public final int[] ATTRS_c5 = {
16842766
, 16842788
, 16843078
, 16843486
, 16843487
, 2130969282
, 2130969283
, 2130969395
, 2130969396
, 2130969611
, 2130970128
, 2130970129
, 2130970133
, 2130970134
, 2130970135
, 2130970143
, 2130970144
, 2130970145
, 2130970149
, 2130970150
, 2130970151
, 2130970187
, 2130970188
, 2130970189
, 2130970194      };

static public final int[] ATTRS_d5 = {
2130969950
, 2130969951
, 2130969952      };

static public final int[] ATTRS_e5 = {
16843039
, 2130968613
, 2130968642
, 2130968684
, 2130968688
, 2130968689
, 2130969093
, 2130969575
, 2130969877
, 2130969885      };

static public final int[] ATTRS_p5 = {
16842930
, 16843126
, 16843131
, 16843362
, 2130969776      };

static public final int[] ATTRS_q5 = {
16842960
, 2130968957      };

/**
 * Identical in content and order to ATTRS_h but a separate array object, so any index valid for
 * one reads the same id from the other.
 */
static public final int[] ATTRS_r5 = {
16843036
, 16843156
, 16843157
, 16843158
, 16843532
, 16843533      };

/**
 * Length 1; 16843161 here is also the first id of ATTRS_j and the second of ATTRS_i.
 */
static public final int[] ATTRS_s5 = {
16843161      };

static public final int[] ATTRS_t5 = {
2130969032      };

static public final int[] ATTRS_u5 = {
16843044
, 16843045
, 16843074
, 2130969921
, 2130969965
, 2130970016
, 2130970017
, 2130970021
, 2130970136
, 2130970137
, 2130970138
, 2130970186
, 2130970196
, 2130970197      };

/**
 * A single id, also found at the ends of ATTRS_M3 and ATTRS_z3.
 */
static public final int[] ATTRS_v5 = {
2130970223      };

static public final int[] ATTRS_w5 = {
16842754
, 16842994
, 16843087      };

/**
 * 27 ids. Indexes 0 to 21 hold 2130970024 to 2130970045 in order, so there the id is 2130970024
 * plus the index; the run then skips 2130970046 and 2130970049, so index 22 holds 2130970047 and
 * index 26 holds 2130970052.
 */
static public final int[] ATTRS_x5 = {
2130970024
, 2130970025
, 2130970026
, 2130970027
, 2130970028
, 2130970029
, 2130970030
, 2130970031
, 2130970032
, 2130970033
, 2130970034
, 2130970035
, 2130970036
, 2130970037
, 2130970038
, 2130970039
, 2130970040
, 2130970041
, 2130970042
, 2130970043
, 2130970044
, 2130970045
, 2130970047
, 2130970048
, 2130970050
, 2130970051
, 2130970052      };

static public final int[] ATTRS_y5 = {
16842901
, 16842902
, 16842903
, 16842904
, 16842906
, 16842907
, 16843105
, 16843106
, 16843107
, 16843108
, 16843692
, 16844165
, 2130969207
, 2130969216
, 2130970058
, 2130970114      };

static public final int[] ATTRS_M5 = {
2130970109      };

/**
 * 72 ids, indexes 0 to 71, the shortest array here long enough for an index of 71. Its last three
 * slots, 69 to 71, hold 2130970007 to 2130970009.
 */
static public final int[] ATTRS_O5 = {
16842766
, 16842906
, 16843039
, 16843071
, 16843088
, 16843095
, 16843098
, 2130968738
, 2130968739
, 2130968740
, 2130968741
, 2130968742
, 2130968743
, 2130968744
, 2130968745
, 2130968746
, 2130968747
, 2130968748
, 2130968991
, 2130968992
, 2130968993
, 2130968994
, 2130968995
, 2130968996
, 2130969101
, 2130969102
, 2130969103
, 2130969104
, 2130969105
, 2130969106
, 2130969107
, 2130969108
, 2130969117
, 2130969118
, 2130969119
, 2130969120
, 2130969121
, 2130969122
, 2130969125
, 2130969126
, 2130969130
, 2130969288
, 2130969289
, 2130969290
, 2130969291
, 2130969300
, 2130969301
, 2130969302
, 2130969303
, 2130969721
, 2130969722
, 2130969723
, 2130969724
, 2130969725
, 2130969738
, 2130969739
, 2130969740
, 2130969788
, 2130969789
, 2130969790
, 2130969877
, 2130969885
, 2130969975
, 2130969976
, 2130969977
, 2130969978
, 2130969979
, 2130969980
, 2130969981
, 2130970007
, 2130970008
, 2130970009      };

static public final int[] ATTRS_h7 = {
16842804
, 2130969109
, 2130969110      };

static public final int[] ATTRS_l7 = {
16842927
, 16843072
, 2130968768
, 2130968875
, 2130968876
, 2130968960
, 2130968961
, 2130968962
, 2130968963
, 2130968964
, 2130968965
, 2130969507
, 2130969509
, 2130969576
, 2130969600
, 2130969668
, 2130969669
, 2130969776
, 2130970002
, 2130970004
, 2130970005
, 2130970156
, 2130970160
, 2130970161
, 2130970162
, 2130970163
, 2130970164
, 2130970165
, 2130970167
, 2130970168      };

/**
 * Eight ids, indexes 0 to 7; the closing brace on its own line changes nothing, and 2130968688 at
 * index 7 is index 1 in ATTRS_r7.
 */
static public final int[] ATTRS_m7 = {
16842804
, 16842904
, 16842965
, 16842998
, 16843071
, 16843072
, 16843087
, 2130968688
                        };

/**
 * Twelve ids ending at 2130970198, index 11; each of them is also in ATTRS_Z1.
 */
static public final int[] ATTRS_n7 = {
16843552
, 16843553
, 16843554
, 16843555
, 16843556
, 16843557
, 16843558
, 16843559
, 16843560
, 16843770
, 16843840
, 2130970198
                        };

static public final int[] ATTRS_o7 = {
16842960
, 2130968666
, 2130968953
, 2130968954
, 2130969086
, 2130969407
, 2130969656
, 2130969726
, 2130969973
, 2130970199
, 2130970201      };

static public final int[] ATTRS_p7 = {
2130968957
, 2130969812
, 2130969813
, 2130969814
, 2130969815      };

static public final int[] ATTRS_q7 = {
16842752
, 16842970
, 2130969711
, 2130969714
, 2130970126      };

static public final int[] ATTRS_r7 = {
16842964
, 2130968688
, 2130968689      };

/**
 * Holds only 16842948, which is index 0 of ATTRS_u1, ATTRS_v1, ATTRS_x1, ATTRS_e2 and ATTRS_E4 and
 * index 1 of ATTRS_f2.
 */
static public final int[] ATTRS_s7 = {
16842948      };

/**
 * Three ids, indexes 0 to 2; 16842994 is index 1 here and also in ATTRS_w5, but index 0 in
 * ATTRS_g.
 */
static public final int[] ATTRS_t7 = {
16842960
, 16842994
, 16842995      };

}
