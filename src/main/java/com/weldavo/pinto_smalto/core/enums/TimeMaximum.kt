package com.weldavo.pinto_smalto.core.enums

/** How many of each unit make the next: 60 seconds, 60 minutes, 24 hours, 30 days, 12 months. */
enum class TimeMaximum(private val max: Long) {
    SEC(60), MIN(60), HOUR(24), DAY(30), MONTH(12);

    fun time() = max
}
