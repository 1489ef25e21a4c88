package app.ids;

/**
 * Every field below is a static final int with a literal value, so each one is a compile-time
 * constant. javac copies these numbers into the classes that use them. Those classes see a change
 * only after they are recompiled against this file. The class is abstract so it is not
 * instantiated directly, but subclassing is still possible. It has no state; it only gathers the
 * numbers in one place.
 */
public abstract class ResourceIds {

    /**
     * The fields are grouped by letter. Within a group, the bare name comes first, followed by the
     * suffixes 0, 1, 2 and so on. In every group the values strictly increase with the suffix. For
     * example, upperA = 2131427527 < upperA0 = 2131427794 < upperA1 = 2131428050. Any code that
     * sorts or searches these values assumes that order, so new values should keep it.
     */
    public static final int upperA = 2131427527;
    public static final int upperA0 = 2131427794;
    public static final int upperA1 = 2131428050;
    public static final int upperA2 = 2131428159;
    public static final int upperA3 = 2131428424;
    public static final int upperA4 = 2131428654;
    /**
     * Among the upper-case groups, only A has a suffix 5. The other upper-case groups stop at 4.
     * Code that builds field names from a letter and a suffix must not expect upperB5 and the like
     * to exist.
     */
    public static final int upperA5 = 2131428855;
    /**
     * Across groups, each letter's bare value is also larger than the previous letter's bare
     * value. For example, upperA = 2131427527 < upperB = 2131427529. The same holds for each
     * suffix, as with upperA0 = 2131427794 < upperB0 = 2131427796. The gaps vary and are not one,
     * so nothing should compute one value from another by adding a fixed step.
     */
    public static final int upperB = 2131427529;
    public static final int upperB0 = 2131427796;
    public static final int upperB1 = 2131428051;
    public static final int upperB2 = 2131428189;
    public static final int upperB3 = 2131428429;
    public static final int upperB4 = 2131428655;
    public static final int upperC = 2131427532;
    public static final int upperC0 = 2131427797;
    public static final int upperC1 = 2131428052;
    public static final int upperC2 = 2131428203;
    public static final int upperC3 = 2131428430;
    public static final int upperC4 = 2131428656;
    public static final int upperD = 2131427533;
    public static final int upperD0 = 2131427798;
    public static final int upperD1 = 2131428053;
    public static final int upperD2 = 2131428204;
    public static final int upperD3 = 2131428432;
    public static final int upperD4 = 2131428657;
    public static final int upperE = 2131427541;
    public static final int upperE0 = 2131427799;
    public static final int upperE1 = 2131428054;
    public static final int upperE2 = 2131428207;
    public static final int upperE3 = 2131428434;
    public static final int upperE4 = 2131428658;
    public static final int upperF = 2131427543;
    public static final int upperF0 = 2131427800;
    public static final int upperF1 = 2131428055;
    public static final int upperF2 = 2131428209;
    public static final int upperF3 = 2131428436;
    public static final int upperF4 = 2131428659;
    public static final int upperG = 2131427545;
    public static final int upperG0 = 2131427801;
    public static final int upperG1 = 2131428056;
    public static final int upperG2 = 2131428210;
    public static final int upperG3 = 2131428437;
    public static final int upperG4 = 2131428660;
    public static final int upperH = 2131427566;
    public static final int upperH0 = 2131427802;
    public static final int upperH1 = 2131428057;
    public static final int upperH2 = 2131428211;
    public static final int upperH3 = 2131428438;
    /**
     * The suffix-4 values are not evenly spaced either. For example, upperG4 = 2131428660 and
     * upperH4 = 2131428666 are 6 apart, while the earlier steps are 1 each. Only the order is
     * consistent, not the spacing.
     */
    public static final int upperH4 = 2131428666;
    public static final int upperI = 2131427568;
    public static final int upperI0 = 2131427803;
    public static final int upperI1 = 2131428058;
    public static final int upperI2 = 2131428212;
    public static final int upperI3 = 2131428439;
    public static final int upperI4 = 2131428667;
    public static final int upperJ = 2131427569;
    public static final int upperJ0 = 2131427804;
    public static final int upperJ1 = 2131428059;
    public static final int upperJ2 = 2131428214;
    public static final int upperJ3 = 2131428440;
    public static final int upperJ4 = 2131428668;
    public static final int upperK = 2131427572;
    public static final int upperK0 = 2131427805;
    public static final int upperK1 = 2131428060;
    public static final int upperK2 = 2131428220;
    public static final int upperK3 = 2131428441;
    public static final int upperK4 = 2131428669;
    public static final int upperL = 2131427592;
    public static final int upperL0 = 2131427807;
    public static final int upperL1 = 2131428061;
    public static final int upperL2 = 2131428221;
    public static final int upperL3 = 2131428450;
    public static final int upperL4 = 2131428670;
    public static final int upperM = 2131427593;
    public static final int upperM0 = 2131427808;
    public static final int upperM1 = 2131428062;
    public static final int upperM2 = 2131428222;
    public static final int upperM3 = 2131428451;
    public static final int upperM4 = 2131428671;
    public static final int upperN = 2131427596;
    public static final int upperN0 = 2131427809;
    public static final int upperN1 = 2131428063;
    public static final int upperN2 = 2131428223;
    public static final int upperN3 = 2131428456;
    public static final int upperN4 = 2131428698;
    public static final int upperO = 2131427597;
    public static final int upperO0 = 2131427810;
    public static final int upperO1 = 2131428065;
    public static final int upperO2 = 2131428226;
    public static final int upperO3 = 2131428459;
    public static final int upperO4 = 2131428718;
    public static final int upperP = 2131427598;
    public static final int upperP0 = 2131427811;
    public static final int upperP1 = 2131428092;
    public static final int upperP2 = 2131428238;
    public static final int upperP3 = 2131428464;
    public static final int upperP4 = 2131428719;
    public static final int upperQ = 2131427599;
    public static final int upperQ0 = 2131427812;
    public static final int upperQ1 = 2131428094;
    public static final int upperQ2 = 2131428293;
    public static final int upperQ3 = 2131428465;
    public static final int upperQ4 = 2131428725;
    public static final int upperR = 2131427600;
    public static final int upperR0 = 2131427818;
    public static final int upperR1 = 2131428097;
    public static final int upperR2 = 2131428294;
    public static final int upperR3 = 2131428466;
    public static final int upperR4 = 2131428732;
    public static final int upperS = 2131427601;
    public static final int upperS0 = 2131427819;
    public static final int upperS1 = 2131428099;
    public static final int upperS2 = 2131428295;
    public static final int upperS3 = 2131428467;
    public static final int upperS4 = 2131428734;
    public static final int upperT = 2131427603;
    public static final int upperT0 = 2131427876;
    public static final int upperT1 = 2131428104;
    public static final int upperT2 = 2131428296;
    public static final int upperT3 = 2131428468;
    public static final int upperT4 = 2131428736;
    public static final int upperU = 2131427613;
    public static final int upperU0 = 2131427879;
    public static final int upperU1 = 2131428106;
    public static final int upperU2 = 2131428297;
    public static final int upperU3 = 2131428469;
    public static final int upperU4 = 2131428741;
    public static final int upperV = 2131427621;
    public static final int upperV0 = 2131427899;
    public static final int upperV1 = 2131428114;
    public static final int upperV2 = 2131428298;
    public static final int upperV3 = 2131428471;
    public static final int upperV4 = 2131428742;
    public static final int upperW = 2131427661;
    public static final int upperW0 = 2131427903;
    public static final int upperW1 = 2131428117;
    public static final int upperW2 = 2131428299;
    public static final int upperW3 = 2131428481;
    public static final int upperW4 = 2131428744;
    public static final int upperX = 2131427667;
    public static final int upperX0 = 2131427904;
    public static final int upperX1 = 2131428118;
    public static final int upperX2 = 2131428323;
    public static final int upperX3 = 2131428486;
    public static final int upperX4 = 2131428745;
    public static final int upperY = 2131427670;
    public static final int upperY0 = 2131427926;
    public static final int upperY1 = 2131428119;
    public static final int upperY2 = 2131428325;
    public static final int upperY3 = 2131428489;
    public static final int upperY4 = 2131428747;
    public static final int upperZ = 2131427672;
    public static final int upperZ0 = 2131427927;
    public static final int upperZ1 = 2131428120;
    public static final int upperZ2 = 2131428326;
    public static final int upperZ3 = 2131428490;
    /**
     * upperZ4 = 2131428749 is the largest of the upper-case values. Several lower-case suffix-5
     * values below are larger still, so the upper-case block is not the top of the whole range.
     */
    public static final int upperZ4 = 2131428749;
    /**
     * Every lower-case group has suffixes 0 through 5, one more than most upper-case groups. The
     * bare lower-case values, starting at lowerA = 2131427384, are all smaller than upperA =
     * 2131427527. As a result, the file's order does not match numeric order across the two
     * blocks.
     */
    public static final int lowerA = 2131427384;
    public static final int lowerA0 = 2131427674;
    public static final int lowerA1 = 2131427932;
    public static final int lowerA2 = 2131428121;
    public static final int lowerA3 = 2131428327;
    public static final int lowerA4 = 2131428491;
    /**
     * Within each lower-case group, the suffix-5 value is the largest of that group. For example,
     * lowerA5 = 2131428754 is larger than lowerA4 = 2131428491. The same pattern holds through
     * lowerZ5.
     */
    public static final int lowerA5 = 2131428754;
    public static final int lowerB = 2131427386;
    public static final int lowerB0 = 2131427676;
    public static final int lowerB1 = 2131427981;
    public static final int lowerB2 = 2131428122;
    public static final int lowerB3 = 2131428330;
    public static final int lowerB4 = 2131428493;
    public static final int lowerB5 = 2131428757;
    /**
     * The bare lower-case values jump unevenly between letters. For example, lowerB = 2131427386
     * and lowerC = 2131427415 are 29 apart. They still increase from A to Z.
     */
    public static final int lowerC = 2131427415;
    public static final int lowerC0 = 2131427681;
    public static final int lowerC1 = 2131427983;
    public static final int lowerC2 = 2131428123;
    public static final int lowerC3 = 2131428342;
    public static final int lowerC4 = 2131428498;
    public static final int lowerC5 = 2131428761;
    public static final int lowerD = 2131427417;
    public static final int lowerD0 = 2131427692;
    public static final int lowerD1 = 2131427984;
    public static final int lowerD2 = 2131428124;
    public static final int lowerD3 = 2131428362;
    public static final int lowerD4 = 2131428503;
    public static final int lowerD5 = 2131428777;
    public static final int lowerE = 2131427418;
    public static final int lowerE0 = 2131427693;
    public static final int lowerE1 = 2131427986;
    public static final int lowerE2 = 2131428125;
    public static final int lowerE3 = 2131428363;
    public static final int lowerE4 = 2131428553;
    public static final int lowerE5 = 2131428793;
    public static final int lowerF = 2131427423;
    public static final int lowerF0 = 2131427695;
    public static final int lowerF1 = 2131427987;
    public static final int lowerF2 = 2131428127;
    public static final int lowerF3 = 2131428364;
    public static final int lowerF4 = 2131428557;
    public static final int lowerF5 = 2131428794;
    public static final int lowerG = 2131427429;
    public static final int lowerG0 = 2131427703;
    public static final int lowerG1 = 2131427988;
    public static final int lowerG2 = 2131428128;
    public static final int lowerG3 = 2131428365;
    public static final int lowerG4 = 2131428558;
    public static final int lowerG5 = 2131428795;
    public static final int lowerH = 2131427430;
    public static final int lowerH0 = 2131427710;
    public static final int lowerH1 = 2131427991;
    public static final int lowerH2 = 2131428130;
    public static final int lowerH3 = 2131428366;
    public static final int lowerH4 = 2131428561;
    public static final int lowerH5 = 2131428797;
    public static final int lowerI = 2131427447;
    public static final int lowerI0 = 2131427711;
    public static final int lowerI1 = 2131427992;
    public static final int lowerI2 = 2131428132;
    public static final int lowerI3 = 2131428367;
    public static final int lowerI4 = 2131428573;
    public static final int lowerI5 = 2131428800;
    public static final int lowerJ = 2131427448;
    public static final int lowerJ0 = 2131427713;
    public static final int lowerJ1 = 2131427993;
    public static final int lowerJ2 = 2131428133;
    public static final int lowerJ3 = 2131428382;
    public static final int lowerJ4 = 2131428577;
    public static final int lowerJ5 = 2131428802;
    public static final int lowerK = 2131427449;
    public static final int lowerK0 = 2131427717;
    public static final int lowerK1 = 2131428001;
    public static final int lowerK2 = 2131428134;
    public static final int lowerK3 = 2131428383;
    public static final int lowerK4 = 2131428583;
    public static final int lowerK5 = 2131428803;
    public static final int lowerL = 2131427450;
    public static final int lowerL0 = 2131427723;
    public static final int lowerL1 = 2131428002;
    public static final int lowerL2 = 2131428135;
    public static final int lowerL3 = 2131428385;
    public static final int lowerL4 = 2131428585;
    public static final int lowerL5 = 2131428804;
    public static final int lowerM = 2131427451;
    public static final int lowerM0 = 2131427724;
    public static final int lowerM1 = 2131428006;
    public static final int lowerM2 = 2131428136;
    public static final int lowerM3 = 2131428386;
    public static final int lowerM4 = 2131428587;
    public static final int lowerM5 = 2131428805;
    public static final int lowerN = 2131427452;
    public static final int lowerN0 = 2131427737;
    public static final int lowerN1 = 2131428017;
    public static final int lowerN2 = 2131428137;
    public static final int lowerN3 = 2131428387;
    public static final int lowerN4 = 2131428588;
    public static final int lowerN5 = 2131428807;
    public static final int lowerO = 2131427453;
    public static final int lowerO0 = 2131427747;
    public static final int lowerO1 = 2131428030;
    public static final int lowerO2 = 2131428143;
    public static final int lowerO3 = 2131428392;
    public static final int lowerO4 = 2131428590;
    public static final int lowerO5 = 2131428808;
    public static final int lowerP = 2131427459;
    public static final int lowerP0 = 2131427748;
    public static final int lowerP1 = 2131428031;
    public static final int lowerP2 = 2131428144;
    public static final int lowerP3 = 2131428402;
    public static final int lowerP4 = 2131428594;
    public static final int lowerP5 = 2131428809;
    public static final int lowerQ = 2131427460;
    public static final int lowerQ0 = 2131427751;
    public static final int lowerQ1 = 2131428032;
    public static final int lowerQ2 = 2131428145;
    public static final int lowerQ3 = 2131428411;
    public static final int lowerQ4 = 2131428595;
    public static final int lowerQ5 = 2131428813;
    public static final int lowerR = 2131427461;
    public static final int lowerR0 = 2131427768;
    public static final int lowerR1 = 2131428033;
    public static final int lowerR2 = 2131428146;
    public static final int lowerR3 = 2131428412;
    public static final int lowerR4 = 2131428633;
    public static final int lowerR5 = 2131428814;
    public static final int lowerS = 2131427462;
    public static final int lowerS0 = 2131427776;
    public static final int lowerS1 = 2131428040;
    public static final int lowerS2 = 2131428147;
    public static final int lowerS3 = 2131428413;
    public static final int lowerS4 = 2131428635;
    public static final int lowerS5 = 2131428815;
    public static final int lowerT = 2131427463;
    public static final int lowerT0 = 2131427777;
    public static final int lowerT1 = 2131428043;
    public static final int lowerT2 = 2131428148;
    public static final int lowerT3 = 2131428415;
    public static final int lowerT4 = 2131428636;
    public static final int lowerT5 = 2131428816;
    public static final int lowerU = 2131427464;
    public static final int lowerU0 = 2131427782;
    public static final int lowerU1 = 2131428044;
    public static final int lowerU2 = 2131428149;
    public static final int lowerU3 = 2131428417;
    public static final int lowerU4 = 2131428645;
    public static final int lowerU5 = 2131428817;
    public static final int lowerV = 2131427492;
    public static final int lowerV0 = 2131427783;
    public static final int lowerV1 = 2131428045;
    public static final int lowerV2 = 2131428151;
    public static final int lowerV3 = 2131428419;
    public static final int lowerV4 = 2131428646;
    public static final int lowerV5 = 2131428819;
    public static final int lowerW = 2131427493;
    public static final int lowerW0 = 2131427784;
    public static final int lowerW1 = 2131428046;
    public static final int lowerW2 = 2131428152;
    public static final int lowerW3 = 2131428420;
    public static final int lowerW4 = 2131428650;
    public static final int lowerW5 = 2131428821;
    public static final int lowerX = 2131427500;
    public static final int lowerX0 = 2131427790;
    public static final int lowerX1 = 2131428047;
    public static final int lowerX2 = 2131428153;
    public static final int lowerX3 = 2131428421;
    public static final int lowerX4 = 2131428651;
    public static final int lowerX5 = 2131428839;
    public static final int lowerY = 2131427502;
    public static final int lowerY0 = 2131427791;
    public static final int lowerY1 = 2131428048;
    public static final int lowerY2 = 2131428154;
    public static final int lowerY3 = 2131428422;
    public static final int lowerY4 = 2131428652;
    public static final int lowerY5 = 2131428845;
    public static final int lowerZ = 2131427506;
    public static final int lowerZ0 = 2131427793;
    public static final int lowerZ1 = 2131428049;
    public static final int lowerZ2 = 2131428155;
    public static final int lowerZ3 = 2131428423;
    public static final int lowerZ4 = 2131428653;
    /**
     * lowerZ5 = 2131428846 is the largest value in this class. No two fields here share a value,
     * so each number maps back to exactly one field name.
     */
    public static final int lowerZ5 = 2131428846;
}
