/*
 * Shape kinds that TutorialBalloonOverlay.createShape turns into Balloon overlay shapes by
 * ordinal.
 */
package tutorial;

public enum OverlayShape {
  CIRCLE,
  RECT,
  ROUND_SQUARE
}
