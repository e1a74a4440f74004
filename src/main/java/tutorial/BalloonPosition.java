/*
 * Sides a balloon can sit on, each mapped by getArrowOrientation to the ArrowOrientation constant
 * of the same name through its ordinal.
 */
package tutorial;

import com.skydoves.balloon.ArrowOrientation;

import kotlin.NoWhenBranchMatchedException;

public enum BalloonPosition {
  TOP,
  BOTTOM,
  LEFT,
  RIGHT;

  public final ArrowOrientation getArrowOrientation() {
    ArrowOrientation orientation;
    // Cases follow declaration order, so reordering the constants without reordering the cases
    // would swap orientations; the default is unreachable.
    switch (ordinal()) {
      case 0: {
        orientation = ArrowOrientation.TOP;
      }
      break;
      case 1: {
        orientation = ArrowOrientation.BOTTOM;
      }
      break;
      case 2: {
        orientation = ArrowOrientation.LEFT;
      }
      break;
      case 3: {
        orientation = ArrowOrientation.RIGHT;
      }
      break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return orientation;
  }
}
