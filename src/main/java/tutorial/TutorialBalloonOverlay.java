/*
 * Describes the highlight cut into a balloon's overlay: a shape kind, a radius and an optional
 * position pair. createShape turns the kind and radius into a Balloon library overlay shape, while
 * equals, hashCode and toString treat all three fields as the value.
 */
package tutorial;

import kotlin.jvm.internal.Intrinsics;


import com.skydoves.balloon.overlay.BalloonOverlayCircle;
import com.skydoves.balloon.overlay.BalloonOverlayRect;
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect;
import com.skydoves.balloon.overlay.BalloonOverlayShape;

import kotlin.Pair;

import app.util.Builders;

import kotlin.NoWhenBranchMatchedException;

public final class TutorialBalloonOverlay {

  public final OverlayShape shape;
  /**
   * Used by the circle and round-rect shapes and ignored for RECT.
   */
  public final float radius;
  /**
   * Null from the two-argument constructor; createShape never reads it, but it takes part in
   * equality.
   */
  public final Pair<Integer, Integer> position;


  public TutorialBalloonOverlay(
      OverlayShape shape,
      float radius) {
    // Only shape is checked, so a null position is allowed.
    Intrinsics.checkNotNullParameter(shape, "shape");
    this.shape = shape;
    this.radius = radius;
    this.position = null;
  }

  public TutorialBalloonOverlay(
      OverlayShape shape,
      float radius,
      Pair<Integer, Integer> position) {
    Intrinsics.checkNotNullParameter(shape, "shape");
    this.shape = shape;
    this.radius = radius;
    this.position = position;
  }

  /**
   * The shape is chosen by OverlayShape ordinal. RECT returns the shared BalloonOverlayRect.INSTANCE and ignores radius.
   * ROUND_SQUARE passes radius as both of BalloonOverlayRoundRect's arguments.
   */
  public final BalloonOverlayShape createShape() {
    BalloonOverlayShape overlayShape;
    switch (shape.ordinal()) {
      case 0: {
        overlayShape = new BalloonOverlayCircle(radius);
      }
      break;
      case 1: {
        overlayShape = BalloonOverlayRect.INSTANCE;
      }
      break;
      case 2: {
        float x = radius;
        // Example: radius 8f yields BalloonOverlayRoundRect(8f, 8f).
        overlayShape = new BalloonOverlayRoundRect(x, x);
      }
      break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return overlayShape;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TutorialBalloonOverlay)) {
      return false;
    }
    var overlay = (TutorialBalloonOverlay) other;
    if (shape != overlay.shape) {
      return false;
    }
    // Boxed Float equality compares bit patterns, which matches floatToIntBits in hashCode.
    if (!Intrinsics.areEqual((Float) radius, (Float) overlay.radius)) {
      return false;
    }
    if (!Intrinsics.areEqual(position, overlay.position)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = shape.hashCode() * 31;
    result = (result + Float.floatToIntBits(radius)) * 31;
    // A null position adds nothing, so it hashes the same as a pair whose hash is 0.
    if (position == null) {
      return result;
    } else {
      return result + position.hashCode();
    }
  }

  @Override
  public String toString() {
    return Builders.newBuilder("TutorialBalloonOverlay(shape=")
        .append(shape)
        .append(", radius=")
        .append(radius)
        .append(", position=")
        .append(position)
        .append(')')
        .toString();
  }
}
