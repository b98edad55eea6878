/*
 * Compares the checked-in R.java's drawable ids with the generated R.drawable and checks that each
 * id loads a drawable.
 */
package com.weldavo.pinto_smalto

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /** The checked-in R.java's drawables: name to id. */
    private val checkedIn: Map<String, Int> =
        Regex("""int (\w+) = 0x(7f08[0-9a-f]{4});""")
            .findAll(File("../../src/main/java/com/weldavo/pinto_smalto/R.java").readText())
            .associate { it.groupValues[1] to it.groupValues[2].toLong(16).toInt() }

    @Test
    fun everyCheckedInDrawableResolvesAtItsId() {
        val context = RuntimeEnvironment.getApplication()
        val fields = R.drawable::class.java.declaredFields.filter { it.name in checkedIn }
        // Any checked-in name absent from R.drawable makes this fail and appears in the
        // difference.
        assertEquals("missing from R.drawable", emptySet<String>(), checkedIn.keys - fields.map { it.name }.toSet())
        // A misparse that leaves the map nearly empty cannot pass without checking anything.
        assertTrue(fields.size > 150)
        for (f in fields) {
            val id = f.getInt(null)
            // For example, the line "int ic_a = 0x7f080012;" requires R.drawable.ic_a to equal
            // 0x7f080012.
            assertEquals(f.name, checkedIn.getValue(f.name), id)
            assertNotNull(f.name, context.getDrawable(id))
        }
    }
}
