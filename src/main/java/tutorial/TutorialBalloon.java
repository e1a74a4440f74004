/*
 * Holds the settings for one tutorial balloon: which side it appears on, how its arrow is aligned
 * and placed, its text and margins, when it dismisses, and an optional overlay. Instances are
 * immutable values; equals and hashCode compare and hash all eleven fields in the same order, so
 * equal balloons hash alike. Two convenience constructors fill in visibleOverlay, either as true
 * or from bits of a defaults mask, and both delegate to the full constructor, which rejects a null
 * position or alignment.
 */
package tutorial;

import kotlin.jvm.internal.Intrinsics;


import hash.HashUtils;

import app.util.Builders;

public final class TutorialBalloon {

  /**
   * Never null, because the full constructor checks it.
   */
  public final BalloonPosition balloonPosition;
  public final ArrowAlignment arrowPositionRules;
  public final String text;
  /**
   * Compared and hashed by its float bits, so NaN equals NaN but 0.0f and -0.0f differ.
   */
  public final float arrowPosition;
  public final int marginLeft;
  public final int marginRight;
  public final boolean dismissWhenTouchOutside;
  public final boolean dismissWhenClicked;
  public final boolean dismissWhenOverlayClicked;
  public final boolean visibleOverlay;
  /**
   * May be null and is set apart from visibleOverlay, so a balloon can have visibleOverlay true
   * and no overlay, as a defaults mask of 0x600 produces.
   */
  public final TutorialBalloonOverlay overlay;


  @Override
  public int hashCode() {
    // Each step adds one field and then multiplies by 31, so field order changes the result; int
    // overflow just wraps.
    var result = balloonPosition.hashCode() * 31;
    result = (arrowPositionRules.hashCode() + result) * 31;
    result = HashUtils.mix(text, result, 31);
    // floatToIntBits matches the boxed Float comparison that equals uses, keeping the hashes of
    // equal objects equal.
    result = (result + Float.floatToIntBits(arrowPosition)) * 31;
    result = (result + marginLeft) * 31;
    result = (result + marginRight) * 31;
    // Each boolean counts as 1 or 0.
    result = (result + (dismissWhenTouchOutside ? 1 : 0)) * 31;
    result = (result + (dismissWhenClicked ? 1 : 0)) * 31;
    result = (result + (dismissWhenOverlayClicked ? 1 : 0)) * 31;
    result = (result + (visibleOverlay ? 1 : 0)) * 31;
    // overlay is optional: a null overlay hashes as 0 here and equals handles it through Intrinsics.areEqual.
    if (overlay == null) {
      return result;
    } else {
      return result + overlay.hashCode();
    }
  }

  @Override
  public String toString() {
    // Lists all eleven fields in declaration order, in the form
    // TutorialBalloon(balloonPosition=TOP, ...).
    return Builders.newBuilder("TutorialBalloon(balloonPosition=")
        .append(balloonPosition)
        .append(", arrowPositionRules=")
        .append(arrowPositionRules)
        .append(", text=")
        .append(text)
        .append(", arrowPosition=")
        .append(arrowPosition)
        .append(", marginLeft=")
        .append(marginLeft)
        .append(", marginRight=")
        .append(marginRight)
        .append(", dismissWhenTouchOutside=")
        .append(dismissWhenTouchOutside)
        .append(", dismissWhenClicked=")
        .append(dismissWhenClicked)
        .append(", dismissWhenOverlayClicked=")
        .append(dismissWhenOverlayClicked)
        .append(", visibleOverlay=")
        .append(visibleOverlay)
        .append(", overlay=")
        .append(overlay)
        .append(')')
        .toString();
  }

  /** Without a visibleOverlay argument the overlay shows (its default, as bit 0x200 gives it). */
  public TutorialBalloon(
      BalloonPosition balloonPosition,
      ArrowAlignment arrowPositionRules,
      String text,
      float arrowPosition,
      int marginLeft,
      int marginRight,
      boolean dismissWhenTouchOutside,
      boolean dismissWhenClicked,
      boolean dismissWhenOverlayClicked,
      TutorialBalloonOverlay overlay) {
    this(
        balloonPosition,
        arrowPositionRules,
        text,
        arrowPosition,
        marginLeft,
        marginRight,
        dismissWhenTouchOutside,
        dismissWhenClicked,
        dismissWhenOverlayClicked,
        true,
        overlay);
  }

  // Bit 0x200 of defaults turns the overlay on, bit 0x400 drops the given overlay.
  public TutorialBalloon(
      BalloonPosition balloonPosition,
      ArrowAlignment arrowPositionRules,
      String text,
      float arrowPosition,
      int marginLeft,
      int marginRight,
      boolean dismissWhenTouchOutside,
      boolean dismissWhenClicked,
      boolean dismissWhenOverlayClicked,
      TutorialBalloonOverlay overlay,
      int defaults) {
    // Example: defaults 0x600 gives visibleOverlay true and a null overlay; defaults 0 gives
    // visibleOverlay false and keeps overlay; other bits are ignored here.
    this(
        balloonPosition,
        arrowPositionRules,
        text,
        arrowPosition,
        marginLeft,
        marginRight,
        dismissWhenTouchOutside,
        dismissWhenClicked,
        dismissWhenOverlayClicked,
        (defaults & 0x200) != 0,
        (defaults & 0x400) != 0 ? null : overlay);
  }

  /**
   * Only balloonPosition and arrowPositionRules go through Intrinsics.checkNotNullParameter. text and overlay are stored as
   * given and may be null.
   */
  public TutorialBalloon(
      BalloonPosition balloonPosition,
      ArrowAlignment arrowPositionRules,
      String text,
      float arrowPosition,
      int marginLeft,
      int marginRight,
      boolean dismissWhenTouchOutside,
      boolean dismissWhenClicked,
      boolean dismissWhenOverlayClicked,
      boolean visibleOverlay,
      TutorialBalloonOverlay overlay) {
    Intrinsics.checkNotNullParameter(balloonPosition, "balloonPosition");
    Intrinsics.checkNotNullParameter(arrowPositionRules, "arrowPositionRules");
    this.balloonPosition = balloonPosition;
    this.arrowPositionRules = arrowPositionRules;
    this.text = text;
    this.arrowPosition = arrowPosition;
    this.marginLeft = marginLeft;
    this.marginRight = marginRight;
    this.dismissWhenTouchOutside = dismissWhenTouchOutside;
    this.dismissWhenClicked = dismissWhenClicked;
    this.dismissWhenOverlayClicked = dismissWhenOverlayClicked;
    this.visibleOverlay = visibleOverlay;
    this.overlay = overlay;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof is also false for null, so equals(null) returns false.
    if (!(other instanceof TutorialBalloon)) {
      return false;
    }
    var balloon = (TutorialBalloon) other;
    // Enum fields compare by identity.
    if (balloonPosition != balloon.balloonPosition) {
      return false;
    }
    if (arrowPositionRules != balloon.arrowPositionRules) {
      return false;
    }
    // areEqual treats two null texts as equal and otherwise calls equals.
    if (!Intrinsics.areEqual(text, balloon.text)) {
      return false;
    }
    if (!Intrinsics.areEqual((Float) arrowPosition, (Float) balloon.arrowPosition)) {
      return false;
    }
    if (marginLeft != balloon.marginLeft) {
      return false;
    }
    if (marginRight != balloon.marginRight) {
      return false;
    }
    if (dismissWhenTouchOutside != balloon.dismissWhenTouchOutside) {
      return false;
    }
    if (dismissWhenClicked != balloon.dismissWhenClicked) {
      return false;
    }
    if (dismissWhenOverlayClicked != balloon.dismissWhenOverlayClicked) {
      return false;
    }
    if (visibleOverlay != balloon.visibleOverlay) {
      return false;
    }
    // The overlay compares through TutorialBalloonOverlay.equals, which checks shape, radius and
    // position.
    if (!Intrinsics.areEqual(overlay, balloon.overlay)) {
      return false;
    }
    return true;
  }
}
