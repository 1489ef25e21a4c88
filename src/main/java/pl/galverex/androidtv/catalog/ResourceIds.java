package pl.galverex.androidtv.catalog;

/**
 * View ids of the catalog module, named after their resource values.
 */
public abstract class ResourceIds {
    /**
     * Each constant equals the number in its name, so a value must never be changed without
     * renaming the constant. Values are generated resource ids and must match the ids used in the
     * layouts; a mismatch makes view lookups return nothing.
     */
    public static final int ID_2131427470 = 2131427470;
    /**
     * The declaration order is not numeric and nothing here depends on it; the ids only need to be
     * distinct per view.
     */
    public static final int ID_2131427808 = 2131427808;
    public static final int ID_2131428580 = 2131428580;
    public static final int ID_2131427471 = 2131427471;
    public static final int ID_2131427810 = 2131427810;
    public static final int ID_2131428610 = 2131428610;
    public static final int ID_2131427472 = 2131427472;
    public static final int ID_2131427911 = 2131427911;
    public static final int ID_2131428632 = 2131428632;
    public static final int ID_2131427473 = 2131427473;
    public static final int ID_2131427922 = 2131427922;
    public static final int ID_2131428661 = 2131428661;
    public static final int ID_2131427475 = 2131427475;
    public static final int ID_2131427930 = 2131427930;
    public static final int ID_2131428676 = 2131428676;
    public static final int ID_2131427477 = 2131427477;
    public static final int ID_2131427931 = 2131427931;
    public static final int ID_2131428677 = 2131428677;
    public static final int ID_2131427487 = 2131427487;
    public static final int ID_2131427934 = 2131427934;
    public static final int ID_2131428696 = 2131428696;
    public static final int ID_2131427488 = 2131427488;
    public static final int ID_2131427935 = 2131427935;
    public static final int ID_2131428699 = 2131428699;
    public static final int ID_2131427490 = 2131427490;
    public static final int ID_2131427937 = 2131427937;
    public static final int ID_2131428722 = 2131428722;
    public static final int ID_2131427491 = 2131427491;
    public static final int ID_2131427938 = 2131427938;
    public static final int ID_2131428723 = 2131428723;
    public static final int ID_2131427529 = 2131427529;
    public static final int ID_2131427939 = 2131427939;
    public static final int ID_2131428724 = 2131428724;
    public static final int ID_2131427544 = 2131427544;
    public static final int ID_2131427940 = 2131427940;
    public static final int ID_2131428725 = 2131428725;
    public static final int ID_2131427554 = 2131427554;
    public static final int ID_2131427941 = 2131427941;
    public static final int ID_2131428727 = 2131428727;
    public static final int ID_2131427555 = 2131427555;
    public static final int ID_2131427942 = 2131427942;
    public static final int ID_2131428728 = 2131428728;
    public static final int ID_2131427556 = 2131427556;
    public static final int ID_2131427943 = 2131427943;
    public static final int ID_2131428733 = 2131428733;
    public static final int ID_2131427557 = 2131427557;
    public static final int ID_2131427944 = 2131427944;
    public static final int ID_2131428751 = 2131428751;
    public static final int ID_2131427558 = 2131427558;
    public static final int ID_2131427945 = 2131427945;
    public static final int ID_2131428775 = 2131428775;
    public static final int ID_2131427559 = 2131427559;
    public static final int ID_2131427946 = 2131427946;
    public static final int ID_2131428777 = 2131428777;
    public static final int ID_2131427562 = 2131427562;
    public static final int ID_2131427947 = 2131427947;
    public static final int ID_2131428779 = 2131428779;
    public static final int ID_2131427563 = 2131427563;
    public static final int ID_2131427948 = 2131427948;
    public static final int ID_2131428781 = 2131428781;
    public static final int ID_2131427564 = 2131427564;
    public static final int ID_2131427949 = 2131427949;
    public static final int ID_2131428782 = 2131428782;
    public static final int ID_2131427565 = 2131427565;
    public static final int ID_2131427951 = 2131427951;
    public static final int ID_2131428783 = 2131428783;
    public static final int ID_2131427568 = 2131427568;
    public static final int ID_2131427986 = 2131427986;
    public static final int ID_2131428785 = 2131428785;
    public static final int ID_2131427569 = 2131427569;
    public static final int ID_2131428013 = 2131428013;
    public static final int ID_2131428797 = 2131428797;
    public static final int ID_2131427570 = 2131427570;
    public static final int ID_2131428015 = 2131428015;
    public static final int ID_2131428806 = 2131428806;
    public static final int ID_2131427572 = 2131427572;
    public static final int ID_2131428016 = 2131428016;
    public static final int ID_2131428824 = 2131428824;
    public static final int ID_2131427582 = 2131427582;
    public static final int ID_2131428017 = 2131428017;
    public static final int ID_2131428825 = 2131428825;
    public static final int ID_2131427593 = 2131427593;
    public static final int ID_2131428018 = 2131428018;
    public static final int ID_2131428826 = 2131428826;
    public static final int ID_2131427594 = 2131427594;
    public static final int ID_2131428023 = 2131428023;
    public static final int ID_2131427596 = 2131427596;
    public static final int ID_2131428165 = 2131428165;
    public static final int ID_2131427597 = 2131427597;
    public static final int ID_2131428189 = 2131428189;
    public static final int ID_2131427598 = 2131427598;
    public static final int ID_2131428190 = 2131428190;
    public static final int ID_2131427607 = 2131427607;
    public static final int ID_2131428191 = 2131428191;
    public static final int ID_2131427664 = 2131427664;
    public static final int ID_2131428203 = 2131428203;
    public static final int ID_2131427670 = 2131427670;
    public static final int ID_2131428208 = 2131428208;
    public static final int ID_2131427674 = 2131427674;
    public static final int ID_2131428237 = 2131428237;
    public static final int ID_2131427702 = 2131427702;
    public static final int ID_2131428355 = 2131428355;
    public static final int ID_2131427703 = 2131427703;
    public static final int ID_2131428370 = 2131428370;
    public static final int ID_2131427706 = 2131427706;
    public static final int ID_2131428372 = 2131428372;
    public static final int ID_2131427790 = 2131427790;
    public static final int ID_2131428374 = 2131428374;
    public static final int ID_2131427792 = 2131427792;
    public static final int ID_2131428375 = 2131428375;
    public static final int ID_2131427796 = 2131427796;
    public static final int ID_2131428376 = 2131428376;
    public static final int ID_2131427797 = 2131427797;
    public static final int ID_2131428378 = 2131428378;
    public static final int ID_2131427798 = 2131427798;
    public static final int ID_2131428379 = 2131428379;
    public static final int ID_2131427799 = 2131427799;
    public static final int ID_2131428381 = 2131428381;
    public static final int ID_2131427800 = 2131427800;
    public static final int ID_2131428395 = 2131428395;
    public static final int ID_2131427801 = 2131427801;
    public static final int ID_2131428455 = 2131428455;
    public static final int ID_2131427802 = 2131427802;
    public static final int ID_2131428467 = 2131428467;
    public static final int ID_2131427803 = 2131427803;
    public static final int ID_2131428480 = 2131428480;
    public static final int ID_2131427805 = 2131427805;
    public static final int ID_2131428482 = 2131428482;
    public static final int ID_2131427806 = 2131427806;
    public static final int ID_2131428562 = 2131428562;
    public static final int ID_2131427807 = 2131427807;
    public static final int ID_2131428564 = 2131428564;
}
