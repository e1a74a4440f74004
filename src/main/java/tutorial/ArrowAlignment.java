package tutorial;

import com.skydoves.balloon.ArrowOrientationRules;

import kotlin.NoWhenBranchMatchedException;

/**
 * Constant order matters: getArrowOrientationRules switches on ordinal(), so reordering or
 * inserting constants changes the mapping.
 */
public enum ArrowAlignment {
  ALIGN_FIXED,
  ALIGN_ANCHOR;

  public final ArrowOrientationRules getArrowOrientationRules() {
    ArrowOrientationRules rules;
    switch (ordinal()) {
      // Each case maps the constant at this ordinal to the ArrowOrientationRules constant of the same name.
      case 0: {
        rules = ArrowOrientationRules.ALIGN_FIXED;
      }
      break;
      case 1: {
        rules = ArrowOrientationRules.ALIGN_ANCHOR;
      }
      break;
      // Reached only if a constant is added here without a matching case.
      default:
        throw new NoWhenBranchMatchedException();
    }
    return rules;
  }
}
