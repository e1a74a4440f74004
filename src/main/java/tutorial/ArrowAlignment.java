package tutorial;

import gi.b_2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Constant order matters: getArrowOrientationRules switches on ordinal(), so reordering or
 * inserting constants changes the mapping.
 */
public enum ArrowAlignment {
  ALIGN_FIXED,
  ALIGN_ANCHOR;

  public final b_2 getArrowOrientationRules() {
    b_2 rules;
    switch (ordinal()) {
      // Each case maps the constant at this ordinal to the b_2 constant of the same name.
      case 0: {
        rules = b_2.ALIGN_FIXED;
      }
      break;
      case 1: {
        rules = b_2.ALIGN_ANCHOR;
      }
      break;
      // Reached only if a constant is added here without a matching case.
      default:
        throw new NoWhenBranchMatchedException();
    }
    return rules;
  }
}
