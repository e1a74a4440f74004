/*
 * Lists two transition kinds: no transition and a fade.
 */
package app.animation;

public enum TransitionType
{
    NONE,
    FADE,
}
