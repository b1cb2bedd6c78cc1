/*
 * Declares integer view ids as static final fields, where each field's name ends in the same
 * number it is given. No field has an initializer at its declaration; every value is set in the
 * single static block at the end. Because of this, the fields are not compile-time constants. Code
 * in other classes reads them at run time instead of inlining them, and they cannot be used as
 * case labels in a switch statement. The first read of any field triggers class initialization,
 * which runs the static block once and sets all fields before the read returns.
 */
package com.weldaza.fma;

/**
 * View resource ids.
 */
public final class ViewIds {
  /**
   * This is a blank final with no initializer, so its only value comes from the static block
   * below; each field in the class is declared the same way.
   */
  public static final int viewId2131361841;

  /**
   * Declarations follow ascending numeric order, matching the order of the assignments in the
   * static block.
   */
  public static final int viewId2131361843;

  public static final int viewId2131361950;

  public static final int viewId2131361969;

  public static final int viewId2131361970;

  public static final int viewId2131361995;

  public static final int viewId2131362010;

  public static final int viewId2131362025;

  public static final int viewId2131362028;

  public static final int viewId2131362029;

  public static final int viewId2131362032;

  public static final int viewId2131362033;

  public static final int viewId2131362035;

  public static final int viewId2131362068;

  public static final int viewId2131362073;

  public static final int viewId2131362109;

  public static final int viewId2131362114;

  public static final int viewId2131362126;

  public static final int viewId2131362127;

  public static final int viewId2131362128;

  public static final int viewId2131362129;

  public static final int viewId2131362147;

  public static final int viewId2131362148;

  public static final int viewId2131362149;

  public static final int viewId2131362151;

  public static final int viewId2131362154;

  public static final int viewId2131362156;

  public static final int viewId2131362189;

  public static final int viewId2131362209;

  public static final int viewId2131362217;

  public static final int viewId2131362232;

  public static final int viewId2131362233;

  public static final int viewId2131362234;

  public static final int viewId2131362246;

  public static final int viewId2131362247;

  public static final int viewId2131362248;

  public static final int viewId2131362249;

  /**
   * The run from viewId2131362246 to viewId2131362250 is unbroken. The next field skips
   * 2131362251, because no field in the class holds that value.
   */
  public static final int viewId2131362250;

  public static final int viewId2131362252;

  public static final int viewId2131362253;

  public static final int viewId2131362254;

  public static final int viewId2131362255;

  public static final int viewId2131362256;

  public static final int viewId2131362266;

  public static final int viewId2131362299;

  public static final int viewId2131362307;

  public static final int viewId2131362308;

  public static final int viewId2131362309;

  public static final int viewId2131362320;

  public static final int viewId2131362343;

  public static final int viewId2131362348;

  public static final int viewId2131362353;

  /**
   * Values before this point are spread out, with gaps of up to 37 between neighbours. A new field
   * can go anywhere in the order, as long as its assignment is added too.
   */
  public static final int viewId2131362377;

  public static final int viewId2131362385;

  public static final int viewId2131362386;

  public static final int viewId2131362417;

  public static final int viewId2131362418;

  public static final int viewId2131362419;

  public static final int viewId2131362454;

  public static final int viewId2131362455;

  public static final int viewId2131362456;

  public static final int viewId2131362464;

  public static final int viewId2131362465;

  public static final int viewId2131362466;

  public static final int viewId2131362467;

  public static final int viewId2131362470;

  public static final int viewId2131362471;

  public static final int viewId2131362472;

  public static final int viewId2131362475;

  public static final int viewId2131362478;

  public static final int viewId2131362502;

  public static final int viewId2131362512;

  public static final int viewId2131362532;

  public static final int viewId2131362534;

  public static final int viewId2131362535;

  public static final int viewId2131362537;

  public static final int viewId2131362538;

  public static final int viewId2131362539;

  public static final int viewId2131362540;

  public static final int viewId2131362541;

  public static final int viewId2131362567;

  public static final int viewId2131362570;

  public static final int viewId2131362577;

  public static final int viewId2131362606;

  public static final int viewId2131362616;

  public static final int viewId2131362625;

  public static final int viewId2131362626;

  public static final int viewId2131362627;

  /**
   * viewId2131362625 through viewId2131362633 form an unbroken run of nine consecutive values.
   */
  public static final int viewId2131362628;

  public static final int viewId2131362629;

  public static final int viewId2131362630;

  public static final int viewId2131362631;

  public static final int viewId2131362632;

  public static final int viewId2131362633;

  public static final int viewId2131362651;

  public static final int viewId2131362652;

  public static final int viewId2131362653;

  public static final int viewId2131362685;

  public static final int viewId2131362705;

  public static final int viewId2131362706;

  public static final int viewId2131362707;

  public static final int viewId2131362712;

  public static final int viewId2131362730;

  public static final int viewId2131362732;

  public static final int viewId2131362733;

  public static final int viewId2131362735;

  public static final int viewId2131362737;

  public static final int viewId2131362739;

  public static final int viewId2131362746;

  public static final int viewId2131362755;

  public static final int viewId2131362759;

  /**
   * From here down to viewId2131362835, the values run without gaps: 2131362835 minus 2131362809
   * is 26, which gives 27 fields, one for each integer.
   */
  public static final int viewId2131362809;

  public static final int viewId2131362810;

  public static final int viewId2131362811;

  public static final int viewId2131362812;

  public static final int viewId2131362813;

  public static final int viewId2131362814;

  public static final int viewId2131362815;

  public static final int viewId2131362816;

  public static final int viewId2131362817;

  public static final int viewId2131362818;

  public static final int viewId2131362819;

  public static final int viewId2131362820;

  public static final int viewId2131362821;

  public static final int viewId2131362822;

  public static final int viewId2131362823;

  public static final int viewId2131362824;

  public static final int viewId2131362825;

  public static final int viewId2131362826;

  public static final int viewId2131362827;

  public static final int viewId2131362828;

  public static final int viewId2131362829;

  public static final int viewId2131362830;

  public static final int viewId2131362831;

  public static final int viewId2131362832;

  public static final int viewId2131362833;

  public static final int viewId2131362834;

  public static final int viewId2131362835;

  /**
   * The run above ends at 2131362835, and this field resumes at 2131362840, so the four values in
   * between have no field.
   */
  public static final int viewId2131362840;

  public static final int viewId2131362841;

  public static final int viewId2131362842;

  public static final int viewId2131362877;

  public static final int viewId2131362880;

  public static final int viewId2131362896;

  public static final int viewId2131362898;

  public static final int viewId2131362922;

  public static final int viewId2131362925;

  public static final int viewId2131362926;

  public static final int viewId2131362928;

  /**
   * The values pass 2131363000 here, still well below Integer.MAX_VALUE of 2147483647, so every id
   * fits in an int without overflow.
   */
  public static final int viewId2131363000;

  public static final int viewId2131363002;

  public static final int viewId2131363005;

  public static final int viewId2131363006;

  public static final int viewId2131363025;

  public static final int viewId2131363036;

  public static final int viewId2131363038;

  public static final int viewId2131363042;

  public static final int viewId2131363043;

  public static final int viewId2131363045;

  public static final int viewId2131363046;

  public static final int viewId2131363047;

  /**
   * viewId2131363049 through viewId2131363053 are consecutive, and so are viewId2131363057 through
   * viewId2131363061 a few lines below.
   */
  public static final int viewId2131363049;

  public static final int viewId2131363050;

  public static final int viewId2131363051;

  public static final int viewId2131363052;

  public static final int viewId2131363053;

  public static final int viewId2131363057;

  public static final int viewId2131363058;

  public static final int viewId2131363059;

  public static final int viewId2131363060;

  public static final int viewId2131363061;

  public static final int viewId2131363063;

  public static final int viewId2131363065;

  public static final int viewId2131363066;

  public static final int viewId2131363068;

  public static final int viewId2131363104;

  /**
   * This field holds the largest value in the class, 2131363105. The smallest is 2131361841, a
   * spread of 1264.
   */
  public static final int viewId2131363105;

  static {
    // Each field must be assigned exactly once before this block ends. If a line is removed, the
    // compiler rejects the class for an unassigned blank final, and a second assignment to the
    // same field is rejected as well.
    viewId2131361841 = 2131361841;
    viewId2131361843 = 2131361843;
    viewId2131361950 = 2131361950;
    viewId2131361969 = 2131361969;
    viewId2131361970 = 2131361970;
    viewId2131361995 = 2131361995;
    viewId2131362010 = 2131362010;
    viewId2131362025 = 2131362025;
    viewId2131362028 = 2131362028;
    viewId2131362029 = 2131362029;
    viewId2131362032 = 2131362032;
    viewId2131362033 = 2131362033;
    viewId2131362035 = 2131362035;
    viewId2131362068 = 2131362068;
    viewId2131362073 = 2131362073;
    viewId2131362109 = 2131362109;
    viewId2131362114 = 2131362114;
    viewId2131362126 = 2131362126;
    viewId2131362127 = 2131362127;
    viewId2131362128 = 2131362128;
    viewId2131362129 = 2131362129;
    viewId2131362147 = 2131362147;
    viewId2131362148 = 2131362148;
    viewId2131362149 = 2131362149;
    viewId2131362151 = 2131362151;
    viewId2131362154 = 2131362154;
    viewId2131362156 = 2131362156;
    viewId2131362189 = 2131362189;
    viewId2131362209 = 2131362209;
    viewId2131362217 = 2131362217;
    viewId2131362232 = 2131362232;
    viewId2131362233 = 2131362233;
    viewId2131362234 = 2131362234;
    viewId2131362246 = 2131362246;
    viewId2131362247 = 2131362247;
    // The compiler checks only that each field is assigned once, not that the value matches the
    // name. Changing a field's name without its value here, or the reverse, breaks that match
    // without any error.
    viewId2131362248 = 2131362248;
    viewId2131362249 = 2131362249;
    viewId2131362250 = 2131362250;
    viewId2131362252 = 2131362252;
    viewId2131362253 = 2131362253;
    viewId2131362254 = 2131362254;
    viewId2131362255 = 2131362255;
    viewId2131362256 = 2131362256;
    viewId2131362266 = 2131362266;
    viewId2131362299 = 2131362299;
    viewId2131362307 = 2131362307;
    viewId2131362308 = 2131362308;
    viewId2131362309 = 2131362309;
    viewId2131362320 = 2131362320;
    viewId2131362343 = 2131362343;
    viewId2131362348 = 2131362348;
    viewId2131362353 = 2131362353;
    viewId2131362377 = 2131362377;
    viewId2131362385 = 2131362385;
    viewId2131362386 = 2131362386;
    viewId2131362417 = 2131362417;
    viewId2131362418 = 2131362418;
    viewId2131362419 = 2131362419;
    viewId2131362454 = 2131362454;
    viewId2131362455 = 2131362455;
    viewId2131362456 = 2131362456;
    viewId2131362464 = 2131362464;
    viewId2131362465 = 2131362465;
    viewId2131362466 = 2131362466;
    viewId2131362467 = 2131362467;
    viewId2131362470 = 2131362470;
    viewId2131362471 = 2131362471;
    viewId2131362472 = 2131362472;
    viewId2131362475 = 2131362475;
    viewId2131362478 = 2131362478;
    viewId2131362502 = 2131362502;
    viewId2131362512 = 2131362512;
    viewId2131362532 = 2131362532;
    viewId2131362534 = 2131362534;
    viewId2131362535 = 2131362535;
    viewId2131362537 = 2131362537;
    viewId2131362538 = 2131362538;
    viewId2131362539 = 2131362539;
    viewId2131362540 = 2131362540;
    viewId2131362541 = 2131362541;
    // Order inside this block affects nothing, because no assignment reads another field. The
    // lines are kept in the same sequence as the declarations so that each declaration has a
    // visible partner.
    viewId2131362567 = 2131362567;
    viewId2131362570 = 2131362570;
    viewId2131362577 = 2131362577;
    viewId2131362606 = 2131362606;
    viewId2131362616 = 2131362616;
    viewId2131362625 = 2131362625;
    viewId2131362626 = 2131362626;
    viewId2131362627 = 2131362627;
    viewId2131362628 = 2131362628;
    viewId2131362629 = 2131362629;
    viewId2131362630 = 2131362630;
    viewId2131362631 = 2131362631;
    viewId2131362632 = 2131362632;
    viewId2131362633 = 2131362633;
    viewId2131362651 = 2131362651;
    viewId2131362652 = 2131362652;
    viewId2131362653 = 2131362653;
    viewId2131362685 = 2131362685;
    viewId2131362705 = 2131362705;
    viewId2131362706 = 2131362706;
    viewId2131362707 = 2131362707;
    viewId2131362712 = 2131362712;
    viewId2131362730 = 2131362730;
    viewId2131362732 = 2131362732;
    viewId2131362733 = 2131362733;
    viewId2131362735 = 2131362735;
    viewId2131362737 = 2131362737;
    viewId2131362739 = 2131362739;
    viewId2131362746 = 2131362746;
    viewId2131362755 = 2131362755;
    viewId2131362759 = 2131362759;
    // This stretch mirrors the gap-free declarations, assigning 2131362809 through 2131362835 one
    // after another.
    viewId2131362809 = 2131362809;
    viewId2131362810 = 2131362810;
    viewId2131362811 = 2131362811;
    viewId2131362812 = 2131362812;
    viewId2131362813 = 2131362813;
    viewId2131362814 = 2131362814;
    viewId2131362815 = 2131362815;
    viewId2131362816 = 2131362816;
    viewId2131362817 = 2131362817;
    viewId2131362818 = 2131362818;
    viewId2131362819 = 2131362819;
    viewId2131362820 = 2131362820;
    viewId2131362821 = 2131362821;
    viewId2131362822 = 2131362822;
    viewId2131362823 = 2131362823;
    viewId2131362824 = 2131362824;
    viewId2131362825 = 2131362825;
    viewId2131362826 = 2131362826;
    viewId2131362827 = 2131362827;
    viewId2131362828 = 2131362828;
    viewId2131362829 = 2131362829;
    viewId2131362830 = 2131362830;
    viewId2131362831 = 2131362831;
    viewId2131362832 = 2131362832;
    viewId2131362833 = 2131362833;
    viewId2131362834 = 2131362834;
    viewId2131362835 = 2131362835;
    viewId2131362840 = 2131362840;
    viewId2131362841 = 2131362841;
    viewId2131362842 = 2131362842;
    viewId2131362877 = 2131362877;
    viewId2131362880 = 2131362880;
    viewId2131362896 = 2131362896;
    viewId2131362898 = 2131362898;
    viewId2131362922 = 2131362922;
    viewId2131362925 = 2131362925;
    viewId2131362926 = 2131362926;
    viewId2131362928 = 2131362928;
    // As in the declarations, the values jump from 2131362928 to 2131363000 here, a gap of 72.
    viewId2131363000 = 2131363000;
    viewId2131363002 = 2131363002;
    viewId2131363005 = 2131363005;
    viewId2131363006 = 2131363006;
    viewId2131363025 = 2131363025;
    viewId2131363036 = 2131363036;
    viewId2131363038 = 2131363038;
    viewId2131363042 = 2131363042;
    viewId2131363043 = 2131363043;
    viewId2131363045 = 2131363045;
    viewId2131363046 = 2131363046;
    viewId2131363047 = 2131363047;
    viewId2131363049 = 2131363049;
    viewId2131363050 = 2131363050;
    viewId2131363051 = 2131363051;
    viewId2131363052 = 2131363052;
    viewId2131363053 = 2131363053;
    viewId2131363057 = 2131363057;
    viewId2131363058 = 2131363058;
    viewId2131363059 = 2131363059;
    viewId2131363060 = 2131363060;
    viewId2131363061 = 2131363061;
    viewId2131363063 = 2131363063;
    viewId2131363065 = 2131363065;
    viewId2131363066 = 2131363066;
    viewId2131363068 = 2131363068;
    viewId2131363104 = 2131363104;
    // This is the last assignment, and after it the class is fully initialized. A new id needs
    // both a declaration above and its own line in this block, or compilation fails.
    viewId2131363105 = 2131363105;
  }
}
