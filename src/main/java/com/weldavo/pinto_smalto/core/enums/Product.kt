/*
 * Pairs each product, named as its entry, with an Int num.
 */
package com.weldavo.pinto_smalto.core.enums

enum class Product (val num: Int) {
    pinto_1000(100),
    pinto_5000(520),
    pinto_10000(1050),
    pinto_50000(5250),
    pinto_100000(11000),

    gem_event_101(700),
    gem_event_102(1200),

    first_purchase(2000)
}
