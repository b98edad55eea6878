/*
 * Two-entry enum whose ordinal serves as the page index; not() returns the other entry.
 */
package com.weldavo.pinto_smalto.core.bean.wrapper

enum class DonationBoxPage() {
    후원_순위,
    최근_후원

    ;

    fun index() = ordinal

    fun not(): DonationBoxPage {
        if(this == 후원_순위) return 최근_후원
        return 후원_순위
    }

    companion object {
        /**
         * Only 0 and 1 match an entry; any other index, including negatives, falls back to 후원_순위.
         */
        fun of(index: Int): DonationBoxPage =
            when(index) {
                후원_순위.ordinal -> 후원_순위
                최근_후원.ordinal -> 최근_후원
                else -> 후원_순위
            }

    }
}
