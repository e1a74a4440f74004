@file:JvmName("SportTypeMergeKt")

package app.sync2

import app.core.model.SportType

/**
 * The receiver form of mergeSportTypes that the sport list jobs call on the list they publish:
 * merges the indoor and outdoor variants in place and returns the same list.
 */
fun MutableList<SportType>.mergeSportTypes(): MutableList<SportType> = mergeSportTypes(this)
