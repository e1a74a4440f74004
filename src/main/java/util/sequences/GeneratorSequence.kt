/*
 * Lazy sequence that starts from a seed value and builds each next item from the one before,
 * ending at the first null.
 */
package util.sequences

internal class GeneratorSequence<T: Any>(private val seedFunction: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    /**
     * Each iterator calls the seed function again, so the sequence can be walked more than once.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            nextItem = if (nextState == -2) seedFunction() else nextFunction(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        // Computes lazily, so each item is built only once, whether or not hasNext was called
        // first.
        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }

            if (nextState == 0) {
                throw NoSuchElementException()
            }

            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }
    }
}
