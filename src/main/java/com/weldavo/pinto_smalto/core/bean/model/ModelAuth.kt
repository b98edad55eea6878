/*
 * Holds a nullable birth value, a nullable gender flag and a nation, and can be built from a
 * gender string.
 */
package com.weldavo.pinto_smalto.core.bean.model

data class ModelAuth(
    val birth: Int? = null,
    val gender: Boolean?,
    val nation: String
) {
    /**
     * "male" gives true and "female" gives false; any other string, including other letter cases,
     * gives null.
     */
    constructor(birthJson: Int?, genders: String, nation: String)
            : this(birthJson, if (genders == MALE) true else if (genders == FEMALE) false else null, nation)

    companion object {
        private const val MALE = "male"
        private const val FEMALE = "female"
    }
}
