package tutorial;

import gi.a_2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Constant order matters: getArrowOrientation switches on ordinal(), so reordering or inserting
 * constants silently swaps the arrow sides.
 */
public enum BalloonPosition {
  TOP,
  BOTTOM,
  LEFT,
  RIGHT;

  public final a_2 getArrowOrientation() {
    a_2 orientation;
    switch (ordinal()) {
      case 0: {
        orientation = a_2.TOP;
      }
      break;
      case 1: {
        orientation = a_2.BOTTOM;
      }
      break;
      case 2: {
        orientation = a_2.LEFT;
      }
      break;
      case 3: {
        orientation = a_2.RIGHT;
      }
      break;
      // Reached only if a constant is added without a case.
      default:
        throw new NoWhenBranchMatchedException();
    }
    return orientation;
  }
}
